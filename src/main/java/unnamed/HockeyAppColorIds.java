/*
 * Integer color resource ids for the HockeyApp screens. Each field is a compile-time constant, so
 * code that reads it has the number inlined when compiled and must be recompiled if a value
 * changes.
 */
package unnamed;

/**
 * Color resource ids used by the HockeyApp screens.
 */
public final class HockeyAppColorIds {
    public static final int hockeyapp_background_header = 2131034307;
    public static final int hockeyapp_background_light = 2131034308;
    public static final int hockeyapp_background_white = 2131034309;
    public static final int hockeyapp_button_background = 2131034310;
    public static final int hockeyapp_button_background_pressed = 2131034311;
    public static final int hockeyapp_button_background_selected = 2131034312;
    public static final int hockeyapp_text_black = 2131034313;
    public static final int hockeyapp_text_light = 2131034314;
    public static final int hockeyapp_text_normal = 2131034315;
    public static final int hockeyapp_text_white = 2131034316;
}
