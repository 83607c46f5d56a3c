package unnamed;

/**
 * Receives the color chosen in a color picker.
 */
public interface OnColorChangedListener {
    void onColorChanged(int color);
}
