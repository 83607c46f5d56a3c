package unnamed;

import com.fenvoro.lemonade.LemonUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

import rx.Single;
import rx.schedulers.Schedulers;

/**
 * Screenshots of sites for the start page, PNG files keyed by URL.
 */
public class ScreenshotCache {
    public File directory() {
        return new File(LemonUtilities.sApplicationContext.getCacheDir(), "screenshots");
    }

    public File fileOf(String url) {
        return new File(directory(), Integer.toHexString(url.hashCode()) + ".png");
    }

    /**
     * The screenshot's bytes; fails when there is none for the URL.
     */
    public Single<byte[]> get(final String url) {
        return Single.fromCallable(new Callable<byte[]>() {
            @Override
            public byte[] call() throws IOException {
                File file = fileOf(url);
                if (!file.exists()) {
                    throw new FileNotFoundException(file.getPath());
                }
                byte[] bytes = new byte[(int) file.length()];
                FileInputStream stream = new FileInputStream(file);
                try {
                    int read = 0;
                    while (read < bytes.length) {
                        int n = stream.read(bytes, read, bytes.length - read);
                        if (n < 0) {
                            break;
                        }
                        read += n;
                    }
                } finally {
                    stream.close();
                }
                return bytes;
            }
        }).subscribeOn(Schedulers.io());
    }

    public void clearScreenshots() {
        File[] files = directory().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
