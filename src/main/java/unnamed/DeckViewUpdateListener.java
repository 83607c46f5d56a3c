package unnamed;

import android.animation.ValueAnimator;

import com.appeaser.deckview.views.DeckView;

/**
 * Calls Pi on the deck view on every animation frame.
 */
public class DeckViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final DeckView deckView;

    public DeckViewUpdateListener(DeckView deckView) {
        this.deckView = deckView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.deckView.Pi();
    }
}
