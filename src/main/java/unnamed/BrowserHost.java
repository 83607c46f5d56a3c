package unnamed;

/**
 * The main view as seen by the page menu: which input overlays are showing.
 */
public interface BrowserHost {
    boolean isMousePadVisible();

    boolean isGamepadVisible();
}
