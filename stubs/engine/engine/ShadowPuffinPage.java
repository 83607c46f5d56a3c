// Stand-in for the native engine's page (not rebuilt): Robolectric shadow of the natives of PuffinPage
// that loading, history, find-in-page, captures, closing and mouse input need. A load makes the callbacks the
// page expects, in the engine's order, on the main looper.
package engine;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;

import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.lemonade.IconLink;
import com.fenvoro.lemonade.PuffinPage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(PuffinPage.class)
public class ShadowPuffinPage {

    @RealObject PuffinPage page;

    /**
     * Loads url into page; push adds it to the history after the current entry, unless it is the
     * current entry's URL, which loads again in place.
     */
    static void load(PuffinPage page, String url, boolean push) {
        Engine.Page p = Engine.pageOf(page);
        if (p == null) return; // closed meanwhile
        if (push && p.index >= 0 && url.equals(p.urls.get(p.index))) push = false;
        page.onNewNavigationNativeCallback(url, false);
        page.onBrowserPageDidChangeLoadingStateNativeCallback(true);
        page.onBrowserPageUpdateProgressNativeCallback(10);
        page.onBrowserPageDidSetUrlNativeCallback(url);
        String html = Engine.fetch(url);
        String title = Engine.titleOf(url, html);
        p.text = Engine.textOf(html);
        p.findSelection = 0;
        if (push) {
            while (p.urls.size() > p.index + 1) {
                p.urls.remove(p.urls.size() - 1);
                p.titles.remove(p.titles.size() - 1);
            }
            p.urls.add(url);
            p.titles.add(title);
            p.index++;
        } else {
            p.titles.set(p.index, title);
        }
        page.onBrowserPageDidSetTitleNativeCallback(title);
        page.onBrowserPageDidSetIconLinksNativeCallback(iconLinks(url, html));
        page.onBrowserPageUpdateProgressNativeCallback(100);
        // NavigationHistoryInfo(int, String[] titles, String[] urls) reads them in this order.
        page.onBrowserUpdateNavigationHistoryNativeCallback(p.index,
                p.titles.toArray(new String[0]), p.urls.toArray(new String[0]));
        page.onBrowserPageDidChangeLoadingStateNativeCallback(false);
    }

    /**
     * The page's icon links: each {@code <link>} whose rel names an icon ("icon", "shortcut icon",
     * "apple-touch-icon", "apple-touch-icon-precomposed"), its URL made absolute, with its sizes.
     */
    static IconLink[] iconLinks(String pageUrl, String html) {
        List<IconLink> links = new ArrayList<>();
        Matcher tag = Pattern.compile("<link\\b[^>]*>", Pattern.CASE_INSENSITIVE).matcher(html == null ? "" : html);
        while (tag.find()) {
            String rel = " " + Engine.attribute(tag.group(), "rel").toLowerCase(Locale.ROOT) + " ";
            String href = Engine.attribute(tag.group(), "href");
            int type = rel.contains(" apple-touch-icon-precomposed ") ? IconLink.ICON_LINK_TYPE_TOUCH_PRECOMPOSED
                    : rel.contains(" apple-touch-icon ") ? IconLink.ICON_LINK_TYPE_TOUCH
                    : rel.contains(" icon ") ? IconLink.ICON_LINK_TYPE_FAVICON : 0;
            if (type == 0 || href.isEmpty()) continue;
            try {
                int[][] sizes = Engine.sizes(Engine.attribute(tag.group(), "sizes"));
                links.add(new IconLink(type, new URL(new URL(pageUrl), href).toString(), sizes[0], sizes[1]));
            } catch (MalformedURLException e) {
                // not a URL: no link
            }
        }
        return links.toArray(new IconLink[0]);
    }

    /**
     * What the engine loads for a typed input: a URL as it is; words (no scheme) in the search
     * engine's URL that the client gives, at its "{keywords}"; nothing (empty) without one.
     */
    static String searchOrUrl(BrowserClient client, String input) {
        if (input == null || Uri.parse(input).getScheme() != null) return input;
        String template = client.getSearchEngineNativeCallback();
        if (template == null || template.isEmpty()) return "";
        try {
            return template.replace("{keywords}", URLEncoder.encode(input.trim(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    private void go(int delta) {
        Engine.Page p = Engine.pageOf(page);
        if (p == null || p.index + delta < 0 || p.index + delta >= p.urls.size()) return;
        p.index += delta;
        String url = p.urls.get(p.index);
        Engine.post(() -> load(page, url, false));
    }

    @Implementation
    protected boolean nativeIsPageCreated() {
        return Engine.pageOf(page) != null;
    }

    @Implementation
    protected int gpid() {
        Engine.Page p = Engine.pageOf(page);
        return p == null ? -1 : p.id;
    }

    /** The routing id: the engine routes a page's messages by its id. */
    @Implementation
    protected int gri() {
        return gpid();
    }

    /** Navigate: after a creation already asked for, as the engine queues both. */
    @Implementation
    protected void b(String url) {
        Engine.post(() -> {
            String target = searchOrUrl(page.browserClient, url);
            if (Engine.pageOf(page) != null && !target.isEmpty()) load(page, target, true);
        });
    }

    /** Forward. */
    @Implementation
    protected void c() {
        go(1);
    }

    /** Back. */
    @Implementation
    protected void d() {
        go(-1);
    }

    /** Reload. */
    @Implementation
    protected void e() {
        go(0);
    }

    /** Can go back. */
    @Implementation
    protected boolean t() {
        Engine.Page p = Engine.pageOf(page);
        return p != null && p.index > 0;
    }

    /** Can go forward. */
    @Implementation
    protected boolean u() {
        Engine.Page p = Engine.pageOf(page);
        return p != null && p.index < p.urls.size() - 1;
    }

    /** Find in page: the match count, then the first match selected. */
    @Implementation
    protected void ak(String text) {
        Engine.Page p = Engine.pageOf(page);
        if (p == null) return;
        int count = Engine.count(p.text, text);
        p.findSelection = count > 0 ? 1 : 0;
        int selection = p.findSelection;
        Engine.post(() -> {
            page.onReportFindInPageMatchCountNativeCallback(count);
            page.onReportFindInPageSelectionNativeCallback(selection);
        });
    }

    /** Find next: the selection moves on, wrapping after the last match. */
    @Implementation
    protected void al(String text) {
        Engine.Page p = Engine.pageOf(page);
        if (p == null) return;
        int count = Engine.count(p.text, text);
        p.findSelection = count == 0 ? 0 : p.findSelection % count + 1;
        int selection = p.findSelection;
        Engine.post(() -> {
            page.onReportFindInPageMatchCountNativeCallback(count);
            page.onReportFindInPageSelectionNativeCallback(selection);
        });
    }

    /**
     * A touch: nothing is rendered, so every page stays at its top. A gesture whose finger moved down
     * asks the page to scroll up, which it can't; when it ends the engine reports that as unhandled.
     */
    @Implementation
    protected boolean nativeOnTouchEvent(MotionEvent event, long timeMs, int action, int pointerCount,
            int historySize, int actionIndex, float x0, float y0, float x1, float y1, int pointerId0, int pointerId1,
            float touchMajor0, float touchMajor1, float touchMinor0, float touchMinor1, float orientation0,
            float orientation1, float tilt0, float tilt1, float rawX, float rawY, int toolType0, int toolType1,
            int buttonState, int metaState, boolean isTouchHandleEvent, boolean debugEnabled) {
        PageInput.add(page, "touch " + action + " " + (int) x0 + " " + (int) y0);
        if (action == MotionEvent.ACTION_DOWN) {
            downY = y0;
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && y0 > downY) {
            Engine.post(() -> ReflectionHelpers.callInstanceMethod(page, "OnBrowserPageSetScrollUpAndNotHandledNativeCallback",
                    ReflectionHelpers.ClassParameter.from(boolean.class, true)));
        }
        return true;
    }

    private float downY;

    /** Save image: the engine writes the page's image with that id to the file (see {@link Images}). */
    @Implementation
    protected boolean aj(long id, String path) {
        return Images.save(page, id, path);
    }

    /**
     * A capture for the thumbnail cache: nothing is rendered, so the engine answers with a plain white
     * bitmap of the asked size (a page that draws nothing), which it also hands to the page's observers
     * through notifyScreenshot (a public page method that no Java code calls: the engine's).
     */
    @Implementation
    protected void nativeTakeScreenShotForCache(int srcX, int srcY, int srcWidth, int srcHeight, int width, int height) {
        Engine.post(() -> {
            Bitmap shot = null;
            if (width > 0 && height > 0) {
                shot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                shot.eraseColor(Color.WHITE);
                page.notifyScreenshot(shot);
            }
            ReflectionHelpers.callInstanceMethod(page, "onFinishTakeScreenshotNativeCallback",
                    ReflectionHelpers.ClassParameter.from(Bitmap.class, shot));
        });
    }

    /** Close (destroy): the engine closes the page once and tells it so on the main looper. */
    @Implementation
    protected void a() {
        if (Engine.pages.remove(page) != null) Engine.post(page::onBrowserPageWillCloseNativeCallback);
    }

    /** Mouse input: each call is recorded in PageInput; nothing is rendered, so none is handled. */
    @Implementation
    protected boolean nativeOnMouseEvent(long timeMs, int action, float x, float y, int pointerId, float pressure,
            float orientation, float tilt, float rawX, float rawY, int changedButton, int buttonState, int metaState,
            int toolType) {
        PageInput.add(page, "mouse " + action + " " + changedButton + " " + (int) x + " " + (int) y);
        return false;
    }

    @Implementation
    protected void rc(int rawX, int rawY, int x, int y) {
        PageInput.add(page, "right-click " + x + " " + y);
    }

    @Implementation
    protected void wes(int rawX, int rawY, int x, int y, float deltaX, float deltaY) {
        PageInput.add(page, "wheel 8 " + deltaX + " " + deltaY);
    }

    @Implementation
    protected void weu(int rawX, int rawY, int x, int y, float deltaX, float deltaY) {
        PageInput.add(page, "wheel 9 " + deltaX + " " + deltaY);
    }

    @Implementation
    protected void wee(int rawX, int rawY, int x, int y, float deltaX, float deltaY) {
        PageInput.add(page, "wheel 10 " + deltaX + " " + deltaY);
    }
}
