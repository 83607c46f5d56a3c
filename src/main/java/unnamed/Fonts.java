package unnamed;

import android.graphics.Typeface;

/**
 * Typefaces loaded once at start-up.
 */
public final class Fonts {
    public static Typeface iconFont;

    private Fonts() {}
}
