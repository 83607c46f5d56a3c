package unnamed;

/**
 * A width and height pair, in pixels or dips as the caller says.
 */
public class Size {
    public final int mWidth;
    public final int mHeight;

    public Size(int width, int height) {
        mWidth = width;
        mHeight = height;
    }
}
