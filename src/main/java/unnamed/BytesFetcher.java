package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class BytesFetcher {
    public static final String LOGTAG = "";

    public Callbacks2<byte[]> fetchBytes(@NonNull String bytesUrl,
              @Nullable String outputDir) {
        BytesFetchTask task = new BytesFetchTask(this, bytesUrl, outputDir);
        return new Callbacks2<>(task);
    }
}
