package unnamed;

/**
 * The single manager of the views that serve start-page pages.
 */
public class PageViewManager {

    /**
     * A view that serves start-page pages.
     */
    public interface PageView {
    }

    private static final PageViewManager sInstance = new PageViewManager();

    public static PageViewManager getInstance() {
        return sInstance;
    }
}
