package unnamed;

import android.animation.ValueAnimator;

import com.fenvoro.app.tutorials.WelcomeTutorialDialog;

/**
 * Removes the ads of the adblock page: they fade out while the lower texts, laid out shifted down
 * by the ads, move up to their place (translation from the initial value to 0).
 */
public class AdblockAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final WelcomeTutorialDialog dialog;
    public final float initLeftY;
    public final float initRightY;

    public AdblockAnimatorUpdateListener(WelcomeTutorialDialog dialog, float initLeftY, float initRightY) {
        this.dialog = dialog;
        this.initLeftY = initLeftY;
        this.initRightY = initRightY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        dialog.mAdblockTopAd.setAlpha(1.0f - fraction);
        dialog.mAdblockRightGreenAd.setAlpha(1.0f - fraction);
        dialog.mAdblockRightYellowAd.setAlpha(1.0f - fraction);
        dialog.mAdblockLeftText2.setTranslationY(initLeftY * (1.0f - fraction));
        dialog.mAdblockRightText2.setTranslationY(initRightY * (1.0f - fraction));
    }
}
