/*
 * Hosts a WelcomeTutorialDialog in a non-cancelable fragment. onAttach keeps the activity.
 * onCreateDialog locks the activity's orientation and builds the dialog, and both onStart and
 * onDismiss dereference that dialog, so they depend on it having run. onDismiss releases the lock
 * on non-desktop builds, drops pending handler work and tells the dismiss listener. onStart runs
 * one-time setup for whichever page sits at index 0.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fenvoro.app.tutorials.WelcomeTutorialDialog;
import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffinCloudappsPaid.R;

public class TutorialDialogFragment extends DialogFragment {

    public DialogInterface.OnDismissListener mDismissListener;
    public boolean firstRun;
    public boolean fromSettings;
    public boolean showPrivacy;
    public Activity mActivity;
    public WelcomeTutorialDialog tutorialDialog;

    public TutorialDialogFragment(boolean firstRun, boolean fromSettings, boolean showPrivacy, DialogInterface.OnDismissListener dismissListener) {
        this.firstRun = firstRun;
        this.fromSettings = fromSettings;
        this.showPrivacy = showPrivacy;
        this.mDismissListener = dismissListener;
        // Not cancelable by the back key or by touching outside.
        setCancelable(false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Tablets keep their current orientation; other devices are forced to portrait (1).
        if (LemonUtilities.isTablet()) {
            if (LemonUtilities.isSdkAtLeast(18)) {
                // 14 is the platform's locked orientation, which freezes whatever orientation is
                // current.
                mActivity.setRequestedOrientation(14);
            } else {
                // Below that API level, the matching fixed orientation is derived from the
                // configuration and the display rotation.
                WindowManager windowManager = (WindowManager)mActivity.getSystemService("window");
                int rotation = windowManager.getDefaultDisplay().getRotation();
                int orientation = 1;
                // Portrait configuration (1): rotation 0 or 3 gives portrait (1), and rotation 1
                // or 2 gives reverse portrait (9). For example, rotation 2 yields 9.
                if (mActivity.getResources().getConfiguration().orientation == 1) {
                    if (rotation != 0 && rotation != 3) {
                        orientation = 9;
                    } else {
                        orientation = 1;
                    }
                } else if (rotation != 0 && rotation != 1) {
                    orientation = 8;
                } else {
                    orientation = 0;
                }
                mActivity.setRequestedOrientation(orientation);
            }
        } else {
            mActivity.setRequestedOrientation(1);
        }
        // Stored for onStart and onDismiss, which both use this field.
        tutorialDialog = new WelcomeTutorialDialog(mActivity, firstRun, fromSettings, showPrivacy);
        return tutorialDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!LemonUtilities.isDesktopBuild()) {
            // -1 is unspecified, handing orientation back to the system. Desktop builds keep the
            // requested orientation.
            mActivity.setRequestedOrientation(-1);
        }
        // Removes every pending callback and message so none runs on the dismissed dialog.
        tutorialDialog.mHandler.removeCallbacksAndMessages(null);
        if (mDismissListener != null) {
            // The listener gets the dialog when the fast page reports, or, with no fast page, when
            // location is enabled. Otherwise it gets null.
            mDismissListener.onDismiss((tutorialDialog.fastPage == null ? tutorialDialog.locationEnabled : tutorialDialog.fastPage.isReported()) ? tutorialDialog : null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing firstStart limits this block to the first onStart; later calls only reach the
        // location check below.
        if (tutorialDialog.firstStart) {
            tutorialDialog.firstStart = false;
            tutorialDialog.mPrevBtn.setVisibility(View.GONE);
            tutorialDialog.mNextBtn.setVisibility(View.VISIBLE);
            // With a single page, the next button reads "get started" instead of "next".
            int lastPageIndex = tutorialDialog.pages.size() - 1;
            if (lastPageIndex == 0) {
                tutorialDialog.mNextBtn.setText(R.string.get_started);
            } else {
                tutorialDialog.mNextBtn.setText(R.string.next);
            }
            // Only the first page found at index 0, checked as safe, saving, adblock, then
            // location, gets its setup. Each animation is also guarded by its pending flag so it
            // plays once.
            if (tutorialDialog.safePageIndex == 0) {
                if (tutorialDialog.safeAnimPending) {
                    tutorialDialog.safeAnimPending = false;
                    // One loaded animation runs on both the shield and the tick views.
                    Animation animator = AnimationUtils.loadAnimation(tutorialDialog.getContext(), R.anim.welcome_slide_down_in);
                    tutorialDialog.mSafeShieldView.startAnimation(animator);
                    tutorialDialog.mSafeTickView.startAnimation(animator);
                }
            } else if (tutorialDialog.savingPageIndex == 0) {
                if (tutorialDialog.savingAnimPending) {
                    tutorialDialog.savingAnimPending = false;
                    ObjectAnimator pointerAnim = ObjectAnimator.ofFloat(tutorialDialog.mSavingPointerView, "rotation", 135.0F, 360.0F);
                    // 500 * 8 / 5 is 800 ms for the pointer's turn from 135 to 360 degrees.
                    pointerAnim.setDuration(500 * 8 / 5);
                    pointerAnim.start();
                    // Animate progress bar
                    ObjectAnimator animator = ObjectAnimator.ofInt(tutorialDialog.mSavingProgressBar, "progress", 0, 51);
                    animator.setStartDelay(160);
                    animator.setDuration(640);
                    animator.addListener(new PointerAnimatorListener(tutorialDialog));
                    animator.start();
                }
            } else if (tutorialDialog.adblockPageIndex == 0) {
                if (tutorialDialog.adblockAnimPending) {
                    tutorialDialog.adblockAnimPending = false;
                    float leftTransY = tutorialDialog.mAdblockLeftText2.getTranslationY();
                    float rightTranY = tutorialDialog.mAdblockRightText2.getTranslationY();
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
                    // The delay is 500 * 6 / 5 = 1200 ms. A null interpolator makes the 0 to 1 run
                    // linear. The two starting translations are captured now and passed to the
                    // update listener.
                    valueAnimator.setStartDelay(500 * 6 / 5);
                    valueAnimator.setDuration(640);
                    valueAnimator.setInterpolator(null);
                    valueAnimator.addUpdateListener(new AdblockAnimatorUpdateListener(tutorialDialog, leftTransY, rightTranY));
                    valueAnimator.start();
                }
            } else if (tutorialDialog.locationPageIndex == 0) {
                // With the location page first, the back button is shown. When it is the only
                // page, the button loses its icons and reads "exit".
                tutorialDialog.mPrevBtn.setVisibility(View.VISIBLE);
                if (tutorialDialog.pages.size() == 1) {
                    tutorialDialog.mPrevBtn.setCompoundDrawables((Drawable)null, (Drawable)null, (Drawable)null, (Drawable)null);
                    tutorialDialog.mPrevBtn.setText(R.string.exit);
                }
                tutorialDialog.locationPage.syncLocationState(tutorialDialog.getOwnerActivity());
            }
        }

        // Notify the location page again whenever it is the current page.
        if (tutorialDialog.mViewPager.getCurrentItem() == tutorialDialog.locationPageIndex) {
            tutorialDialog.locationPage.syncLocationState(tutorialDialog.getOwnerActivity());
        }
    }
}
