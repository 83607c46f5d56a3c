package unnamed;

public class DeferredRunnable implements Runnable {

    public final SponsorDialogClickListener listener;

    public DeferredRunnable(SponsorDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Reads adController and slot when run rather than at construction, so it sees their
        // values at that time.
        this.listener.adController.showSponsorDialog(this.listener.slot);
    }
}
