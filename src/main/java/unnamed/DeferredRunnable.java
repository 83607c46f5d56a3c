package unnamed;

public class DeferredRunnable implements Runnable {

    public final SponsorDialogClickListener listener;

    public DeferredRunnable(SponsorDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Reads adController and reason when run rather than at construction, so it sees their
        // values at that time.
        AdController.promptSponsor(this.listener.adController, this.listener.reason);
    }
}
