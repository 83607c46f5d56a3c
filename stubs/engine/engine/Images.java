// Stand-in for the native engine's page images (not rebuilt): the images of a page are its <img>
// tags, numbered from 1 in page order, read only where this machine has the page. With no layout,
// a long press names the image instead of a point; saving writes that image's bytes to a file.
package engine;

import android.net.Uri;

import com.fenvoro.lemonade.PuffinPage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Images {

    /** The absolute URLs of the page's images; image id n is entry n - 1. */
    static List<String> of(PuffinPage page) {
        List<String> urls = new ArrayList<>();
        Engine.Page p = Engine.pageOf(page);
        if (p == null || p.index < 0) return urls;
        String base = p.urls.get(p.index);
        String html = Engine.fetch(base);
        if (html == null) return urls;
        Matcher m = Pattern.compile("<img[^>]*\\ssrc=[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE).matcher(html);
        while (m.find()) {
            try {
                urls.add(new URL(new URL(base), m.group(1)).toString());
            } catch (IOException e) {
                urls.add(m.group(1));
            }
        }
        return urls;
    }

    /** The user long-presses image id of page: the engine reports it under the finger, then the long press. */
    public static void longPress(PuffinPage page, long id) {
        String url = of(page).get((int) id - 1);
        Engine.post(() -> {
            page.onBrowserPageDidSetHighlightInfoNativeCallback(0, 0, 100, 100, "", "", url, id, false);
            page.onGestureEventBeganNativeCallback(15, 50, 50, 50, 50, 0, 0);
        });
    }

    /** Writes image id of page to path; false if the page has no such image or it can't be read here. */
    static boolean save(PuffinPage page, long id, String path) {
        List<String> urls = of(page);
        if (id < 1 || id > urls.size()) return false;
        String url = urls.get((int) id - 1);
        if (!url.startsWith("file:") && !Engine.isLocal(Uri.parse(url).getHost())) return false;
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, Paths.get(path), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private Images() {}
}
