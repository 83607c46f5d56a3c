// Stand-in for the native engine and the rendering servers behind it (not rebuilt): the plain state
// that the shadows in this package keep. No rendering and no network protocol: a page's text is read
// only where this machine has it (a file: URL, a page on 127.0.0.1); else the title is the host.
package engine;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Engine {

    /** One native page: its id and the history that back, forward and reload walk. */
    public static final class Page {
        public final int id;
        public final List<String> urls = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();
        public int index = -1;
        public String text = "";
        public int findSelection;

        Page(int id) {
            this.id = id;
        }
    }

    static final Map<Object, Page> pages = new IdentityHashMap<>();
    static int nextPageId = 1;
    static int connectionState = -1;

    static final Handler main = new Handler(Looper.getMainLooper());

    public static Page pageOf(Object page) {
        return pages.get(page);
    }

    static Page create(Object page, int requestedId) {
        int id = requestedId > 0 ? requestedId : nextPageId;
        nextPageId = Math.max(nextPageId, id) + 1;
        Page p = new Page(id);
        pages.put(page, p);
        return p;
    }

    static void post(Runnable r) {
        main.post(r);
    }

    /** The page's HTML where this machine has it, else null. */
    static String fetch(String url) {
        try {
            Uri uri = Uri.parse(url);
            if ("file".equals(uri.getScheme())) {
                try (InputStream in = new FileInputStream(new File(uri.getPath()))) {
                    return read(in);
                }
            }
            if (("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) && isLocal(uri.getHost())) {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(2000);
                c.setReadTimeout(2000);
                try (InputStream in = c.getInputStream()) {
                    return read(in);
                } finally {
                    c.disconnect();
                }
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
        return null;
    }

    /** Whether host is this machine, the only one a page can be read from here. */
    static boolean isLocal(String host) {
        return "127.0.0.1".equals(host) || "localhost".equals(host);
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    static String titleOf(String url, String html) {
        if (html != null) {
            Matcher m = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(html);
            if (m.find() && !m.group(1).trim().isEmpty()) return m.group(1).trim();
        }
        String host = Uri.parse(url).getHost();
        return host != null && !host.isEmpty() ? host : url;
    }

    static String textOf(String html) {
        if (html == null) return "";
        String body = html.replaceAll("(?is)<(script|style|title)[^>]*>.*?</\\1>", " ");
        return body.replaceAll("<[^>]*>", " ").replaceAll("&nbsp;", " ").replaceAll("\\s+", " ").trim();
    }

    /** The value of the attribute name in an HTML tag, quoted or not; "" without one. */
    static String attribute(String tag, String name) {
        Matcher m = Pattern.compile("\\s" + name + "\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))",
                Pattern.CASE_INSENSITIVE).matcher(tag);
        if (!m.find()) return "";
        return m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3);
    }

    /** The widths and heights of a sizes list ("16x16 32x32"); a size that is not WxH ("any") is left out. */
    static int[][] sizes(String list) {
        String[] sizes = list.trim().toLowerCase(Locale.ROOT).split("\\s+");
        int[] widths = new int[sizes.length], heights = new int[sizes.length];
        int n = 0;
        for (String size : sizes) {
            String[] wh = size.split("x");
            if (wh.length != 2 || !wh[0].matches("\\d+") || !wh[1].matches("\\d+")) continue;
            widths[n] = Integer.parseInt(wh[0]);
            heights[n++] = Integer.parseInt(wh[1]);
        }
        return new int[][] {Arrays.copyOf(widths, n), Arrays.copyOf(heights, n)};
    }

    static int count(String text, String query) {
        if (query == null || query.isEmpty()) return 0;
        String t = text.toLowerCase(Locale.ROOT), q = query.toLowerCase(Locale.ROOT);
        int n = 0;
        for (int i = t.indexOf(q); i >= 0; i = t.indexOf(q, i + q.length())) n++;
        return n;
    }

    private Engine() {}
}
