package unnamed;

public interface ThumbnailSource {

    boolean isSupported(String extension);
    PageController getInfo();

    String getSource();
    String resolvePath(String id);
    ActiveView fetchThumbnail(int pos, boolean fromCache);
    void setCallback(ActiveView callback);
    int getThumbnailWidth();
    int getThumbnailHeight();
}
