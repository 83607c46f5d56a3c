package unnamed;

/**
 * Tells the flash theater button which theater views exist now.
 */
public interface FlashTheaterStateProvider {

    boolean hasFlashTheaterControls();

    boolean hasGamepadView();
}
