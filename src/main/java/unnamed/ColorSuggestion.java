package unnamed;

/**
 * A color offered in the simple color picker, with its label.
 */
public class ColorSuggestion {
    public final int mColor;
    public final String mLabel;

    public ColorSuggestion(int color, String label) {
        mColor = color;
        mLabel = label;
    }
}
