package unnamed;

import com.fenvoro.app.EditUrlFragment;

public class SelectionUpdateRunnable implements Runnable {
    public final EditUrlFragment fragment;

    public SelectionUpdateRunnable(EditUrlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.updateSelectionButtons();
    }
}
