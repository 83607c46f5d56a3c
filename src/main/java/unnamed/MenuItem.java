package unnamed;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffinCloudappsPaid.R;

/**
 * Rows of the page menu (category 0) and of the debug settings (category 1). SlidingMenuAdapter
 * picks enabled state, switch state and click action by ordinal, so the order here is fixed.
 * type: 0 plain row, 1 switch row, 2 row whose icon carries a notification badge.
 */
public enum MenuItem {
    NEW_TAB(0, 0, R.string.menu_new_tab),
    NEW_INCOGNITO_TAB(0, 0, R.string.menu_new_incognito_tab, Availability.INCOGNITO),
    NEXT_PAGE(0, 0, R.string.menu_next_page),
    OPEN_NEWS_FEED(0, 2, R.string.menu_news_feed, Availability.ALWAYS, R.string.menu_news_feed_promo),
    OPEN_DESKTOP_SITE(0, 1, R.string.menu_desktop_site),
    ADD_BOOKMARK(0, 0, R.string.menu_add_bookmark),
    SHARE(0, 0, R.string.menu_share),
    REFINE_IMAGE(0, 0, R.string.menu_refine_image),
    MOUSE(0, 1, R.string.menu_mouse),
    KEYBOARD(0, 0, R.string.menu_keyboard),
    GAMEPAD(0, 1, R.string.menu_gamepad),
    FLIP_CAMERA(0, 0, R.string.menu_flip_camera),
    MIRROR_CAMERA(0, 0, R.string.menu_mirror_camera),
    FIND_IN_PAGE(0, 0, R.string.menu_find_in_page),
    THEATER(0, 0, R.string.menu_theater),
    ADD_TO_HOME_SCREEN(0, 0, R.string.menu_add_to_home_screen),
    PRINT(0, 0, R.string.menu_print),
    RECONNECT(0, 0, R.string.menu_reconnect),
    HELP(0, 0, R.string.menu_help),
    TV(0, 0, R.string.menu_tv, Availability.TV),
    EXIT(0, 0, R.string.menu_exit),
    ADD_WEB_APP(0, 0, R.string.menu_add_web_app),
    USE_HTTP_TUNNEL(1, 1, R.string.menu_http_tunnel),
    FALLBACK_ON_PROXY_ERROR(1, 1, R.string.menu_proxy_error_fallback),
    FALLBACK_WITH_HTTP_TUNNEL(1, 1, R.string.menu_http_tunnel_fallback),
    VIDEO_FILTERING(1, 1, R.string.menu_video_filtering),
    START_PAGE(1, 0, R.string.menu_start_page),
    ACADEMY_BASIC(0, 0, R.string.menu_academy_basic, Availability.ACADEMY),
    ACADEMY_ADVANCED(0, 0, R.string.menu_academy_advanced, Availability.ACADEMY);

    /**
     * Whether a row is offered in this build.
     */
    public interface Availability {
        Availability ALWAYS = () -> true;
        // Plus and Cloudapps builds have no incognito window.
        Availability INCOGNITO = () -> !LemonUtilities.isPlusBuild() && !LemonUtilities.isCloudappsBuild();
        Availability TV = LemonUtilities::isPuffinTv;
        Availability ACADEMY = LemonUtilities::isAcademyBuild;

        boolean isAvailable();
    }

    public final int category;
    public final int type;
    public final int titleResId;
    public final int iconResId = 0;
    public final Availability availability;
    public final Integer modelStringId;

    MenuItem(int category, int type, int titleResId) {
        this(category, type, titleResId, Availability.ALWAYS, null);
    }

    MenuItem(int category, int type, int titleResId, Availability availability) {
        this(category, type, titleResId, availability, null);
    }

    MenuItem(int category, int type, int titleResId, Availability availability, Integer modelStringId) {
        this.category = category;
        this.type = type;
        this.titleResId = titleResId;
        this.availability = availability;
        this.modelStringId = modelStringId;
    }
}
