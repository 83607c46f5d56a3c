// Stand-in for the native engine's web-app manifest fetcher (not rebuilt): Robolectric shadow of the
// natives of WebappManifestManager. It answers as the engine does, from the manifest that the page's
// <link rel="manifest"> names, where this machine has the page and the manifest (a file: URL, a page
// on 127.0.0.1); else with no manifest.
package engine;

import android.graphics.Color;

import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.lemonade.webapp.WebappManifestManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(WebappManifestManager.class)
public class ShadowWebappManifestManager {

    // The engine's numbering of screen orientation locks and display modes (index = value).
    static final List<String> ORIENTATIONS = Arrays.asList("", "portrait-primary", "portrait-secondary",
            "landscape-primary", "landscape-secondary", "any", "landscape", "portrait", "natural");
    static final List<String> DISPLAYS = Arrays.asList("", "browser", "minimal-ui", "standalone", "fullscreen");

    @RealObject WebappManifestManager manager;

    @Implementation
    protected void nativeRequestManifest(long nativeHandle, PuffinPage page) {
        Engine.Page p = Engine.pageOf(page);
        String pageUrl = p == null || p.index < 0 ? null : p.urls.get(p.index);
        Engine.post(() -> {
            Object[] args = pageUrl == null ? null : manifest(pageUrl);
            if (args == null) {
                ReflectionHelpers.callInstanceMethod(manager, "onCompleteEmptyResult");
                return;
            }
            Class<?>[] types = {String.class, String.class, String.class, int.class, int.class, Object[].class,
                    String.class, boolean.class, int.class, boolean.class, int.class, String.class};
            ClassParameter<?>[] params = new ClassParameter<?>[types.length];
            for (int i = 0; i < types.length; i++) params[i] = ClassParameter.from(types[i], args[i]);
            ReflectionHelpers.callInstanceMethod(manager, "onComplete", params);
        });
    }

    /** onComplete's arguments from the manifest that the page at pageUrl links, or null. */
    static Object[] manifest(String pageUrl) {
        String html = Engine.fetch(pageUrl);
        if (html == null) return null;
        Matcher link = Pattern.compile("<link\\b[^>]*\\brel=[\"']?manifest\\b[^>]*>", Pattern.CASE_INSENSITIVE).matcher(html);
        if (!link.find()) return null;
        Matcher href = Pattern.compile("\\bhref=[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE).matcher(link.group());
        if (!href.find()) return null;
        try {
            URL url = new URL(new URL(pageUrl), href.group(1));
            String text = Engine.fetch(url.toString());
            if (text == null) return null;
            JSONObject json = new JSONObject(text);
            String startUrl = json.has("start_url") ? new URL(url, json.getString("start_url")).toString() : "";
            String scope = json.has("scope") ? new URL(url, json.getString("scope")).toString()
                    : startUrl.isEmpty() ? "" : new URL(new URL(startUrl), ".").toString();
            int orientation = Math.max(ORIENTATIONS.indexOf(json.optString("orientation")), 0);
            int display = DISPLAYS.indexOf(json.optString("display"));
            String background = json.optString("background_color", null);
            JSONArray list = json.optJSONArray("icons");
            Object[] icons = new Object[list == null ? 0 : list.length()];
            for (int i = 0; i < icons.length; i++) {
                JSONObject icon = list.getJSONObject(i);
                int[][] sizes = Engine.sizes(icon.optString("sizes"));
                icons[i] = new WebappManifestManager.ImageResource(new URL(url, icon.getString("src")).toString(),
                        icon.optString("type"), sizes[0], sizes[1], new int[0]);
            }
            return new Object[] {json.optString("name", null), json.optString("short_name", null), startUrl,
                    orientation, orientation, icons, json.optString("theme_color", null), background != null,
                    background == null ? 0 : Color.parseColor(background), display > 0, Math.max(display, 0), scope};
        } catch (JSONException | java.io.IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
