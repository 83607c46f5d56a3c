package unnamed;

import android.view.View;

import com.appeaser.deckview.views.DeckChildView;

public class HeaderCheckRunnable implements Runnable {
    public final View view;
    public final DeckChildView deckChildView;

    public HeaderCheckRunnable(DeckChildView deckChildView, View view) {
        this.deckChildView = deckChildView;
        this.view = view;
    }

    @Override
    public void run() {
        // Acts only if the view is still the header's wm when the runnable runs; otherwise it does
        // nothing.
        if (this.view == this.deckChildView.mHeaderView.wm) {
            this.deckChildView.zi();
        }
    }
}
