/*
 * Animator update listener that copies each animated value into the thumbnail's zt field and then
 * calls its Pk method.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.appeaser.deckview.views.DeckChildViewThumbnail;

public class ThumbnailAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final DeckChildViewThumbnail thumbnail;

    public ThumbnailAnimationListener(DeckChildViewThumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, because any other type makes this cast throw.
        this.thumbnail.zt = ((Float) animation.getAnimatedValue()).floatValue();
        this.thumbnail.Pk();
    }
}
