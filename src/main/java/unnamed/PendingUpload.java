package unnamed;

import com.fenvoro.lemonade.PuffinPage;

/**
 * The file-upload request in flight: the page waiting for the file, what it accepts, and the file
 * chosen so far.
 */
public class PendingUpload {
    public final PuffinPage mTargetView;
    public final String acceptType;
    public boolean started;
    public String mPath;

    public PendingUpload(PuffinPage view, boolean allowMultipleFiles, String acceptType) {
        this.mTargetView = view;
        this.acceptType = acceptType;
    }
}
