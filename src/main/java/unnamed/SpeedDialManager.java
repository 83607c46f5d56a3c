package unnamed;

/**
 * The single holder of the start page's speed dials.
 */
public class SpeedDialManager {
    private static final SpeedDialManager sInstance = new SpeedDialManager();

    public static SpeedDialManager getInstance() {
        return sInstance;
    }
}
