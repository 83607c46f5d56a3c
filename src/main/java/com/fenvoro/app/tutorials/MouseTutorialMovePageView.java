/*
 * A mouse tutorial page that teaches moving the cursor. Each size change posts MoveLayoutRunnable
 * so the work runs after the current layout pass. A global-layout listener is attached when the
 * page is constructed. positionViews places the cursor 60dp from the left, centred vertically,
 * with the finger at the cursor's centre. startFingerAnimation glides the finger to the cursor's
 * centre in one second and then notifies MoveFingerEndListener. createAnimations builds matching
 * arc animations for the finger and the cursor, with MoveEndListener on the cursor's set.
 * setVisible replays those sets when the page becomes visible.
 */
package com.fenvoro.app.tutorials;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.view.View;
import android.widget.ImageView;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.MouseTutorialPageView;
import unnamed.MoveEndListener;
import unnamed.MoveFingerEndListener;
import unnamed.MoveGlobalLayoutListener;
import unnamed.MoveLayoutRunnable;
import unnamed.Preconditions;

public class MouseTutorialMovePageView extends MouseTutorialPageView {
    public final static String TAG = MouseTutorialMovePageView.class.getCanonicalName();

    public MouseTutorialMovePageView(final Context context, TutorialListener tutorialListener) {
        super(context, tutorialListener);
        getViewTreeObserver().addOnGlobalLayoutListener(new MoveGlobalLayoutListener(this));
    }

    public View mCursorView;

    public ImageView mFingerView;

    public View mAnimationLayout;

    public AnimatorSet mFingerAnimatorSet;
    public AnimatorSet mCursorAnimatorSet;

    public boolean mVisible = false;

    public static void startFingerAnimation(MouseTutorialMovePageView pageView) {
        float startX = pageView.mFingerView.getX();
        float startY = pageView.mFingerView.getY();
        // The target is the cursor's centre. For example, a cursor at x 120 that is 40 px wide
        // gives finishX 140.
        float finishX = pageView.mCursorView.getX() + pageView.mCursorView.getWidth() / 2;
        float finishY = pageView.mCursorView.getY() + pageView.mCursorView.getHeight() / 2;

        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(finishX, finishY);

        ValueAnimator pathAnimator = Preconditions.createPathAnimator(pageView.mFingerView, path);
        pathAnimator.setDuration(1000);
        pathAnimator.addListener(new MoveFingerEndListener(pageView));
        pathAnimator.start();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_mouse_tutorial_move;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        mHandler.post(new MoveLayoutRunnable(this));
    }

    /**
     * Both views get the same horizontal travel and arc height, so the finger stays over the
     * cursor while they move. With width 1000, finger 90, cursor 60 at x 120 and 30dp = 60 px, dX
     * is 670.
     */
    public static void createAnimations(MouseTutorialMovePageView pageView) {
        // horizontal travel and arc height of the move animation
        float dX = pageView.getWidth() - pageView.mFingerView.getWidth() - pageView.mCursorView.getWidth()
                - pageView.mCursorView.getX() - LemonUtilities.dpToPx(30);
        // The arc height is a third of the height left after the finger and cursor, using int
        // division. With height 600, finger 90 and cursor 60, dY is 150.
        float dY = (pageView.getHeight() - pageView.mFingerView.getHeight() - pageView.mCursorView.getHeight()) / 3;
        pageView.mFingerAnimatorSet = pageView.createMoveAnimator(pageView.mFingerView, dX, dY);
        pageView.mCursorAnimatorSet = pageView.createMoveAnimator(pageView.mCursorView, dX, dY);
        pageView.mCursorAnimatorSet.addListener(new MoveEndListener(pageView));
    }

    public static void positionViews(MouseTutorialMovePageView pageView) {
        pageView.mCursorView.setX(LemonUtilities.dpToPx(60));
        // The cursor is centred vertically in the animation layout using int arithmetic.
        pageView.mCursorView.setY((pageView.mAnimationLayout.getHeight() - pageView.mCursorView.getHeight()) / 2);

        // The finger's top-left corner is set to the cursor's centre.
        pageView.mFingerView.setX(pageView.mCursorView.getX() + pageView.mCursorView.getWidth() / 2);
        pageView.mFingerView.setY(pageView.mCursorView.getY() + pageView.mCursorView.getHeight() / 2);
    }

    /**
     * Builds two quadratic curves and plays them in sequence, starting at once. The first goes
     * from the start to start + dx, bulging upward. The second comes back, bulging downward.
     * Because the control point is dy off the line, each curve peaks dy/2 away; dy 150 gives 75
     * px. Total time is 100 + 2000 + 500 + 2000 = 4600 ms.
     */
    public final AnimatorSet createMoveAnimator(View view, float dx, float dy) {
        float startX = view.getX();
        float startY = view.getY();
        float finishX = startX + dx;
        float middleX = (startX + finishX) / 2;

        Path path = new Path();
        path.moveTo(startX, startY);
        path.quadTo(middleX, startY - dy, finishX, startY);

        ValueAnimator forwardPathAnimator = Preconditions.createPathAnimator(view, path);
        forwardPathAnimator.setDuration(2000);
        forwardPathAnimator.setStartDelay(100);

        path = new Path();
        path.moveTo(finishX, startY);
        path.quadTo(middleX, startY + dy, startX, startY);

        ValueAnimator backPathAnimator = Preconditions.createPathAnimator(view, path);
        backPathAnimator.setDuration(2000);
        backPathAnimator.setStartDelay(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(forwardPathAnimator, backPathAnimator);
        animatorSet.start();
        return animatorSet;
    }

    @Override
    public void setVisible(boolean visible) {
        mVisible = visible;
        if (mVisible) {
            // Before createAnimations has run, the sets are null and nothing starts. After a set
            // has finished, isStarted is false, so becoming visible plays it again from the
            // beginning.
            if (mFingerAnimatorSet != null && !mFingerAnimatorSet.isStarted()) {
                mFingerAnimatorSet.start();
            }
            if (mFingerAnimatorSet != null && !mCursorAnimatorSet.isStarted()) {
                mCursorAnimatorSet.start();
            }
        }
    }

}
