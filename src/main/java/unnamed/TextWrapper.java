package unnamed;

/**
 * Holds one string that is fixed at construction.
 */
public class TextWrapper {
    public final String text;

    public TextWrapper(String text) {
        this.text = text;
    }
}
