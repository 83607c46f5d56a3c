package unnamed;

public interface TabHost {

    boolean isDesktopMode(String url);
    PageController getPageController();

    String getNewTabUrl();
    String resolvePath(String url);
    ActiveView createStartPageView(int tabId, boolean isPrivate);
    void attachPageView(ActiveView view);
    int getThumbnailWidth();
    int getThumbnailHeight();
}
