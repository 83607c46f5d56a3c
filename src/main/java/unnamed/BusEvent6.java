package unnamed;

/**
 * Posted when the soft keyboard is shown or hidden.
 */
public class BusEvent6 {
    public final boolean shown;

    public BusEvent6(boolean shown) {
        this.shown = shown;
    }
}
