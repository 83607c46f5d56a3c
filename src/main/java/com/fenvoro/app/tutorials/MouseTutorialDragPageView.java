/*
 * A mouse tutorial page that teaches dragging. The first time it becomes visible, startDrag resets
 * the progress and posts a ProgressRunnable after one second. The static accessors let such
 * runnables read and update the progress and fetch the drag runnable. startDragAnimations swaps in
 * the drag cursor, hides the bar and moves the triangle, cursor and finger right by the same
 * distance, there and back once. A DragEndListener on the finger animator observes the end of that
 * motion. A size change posts DragLayoutRunnable, so layout-dependent work runs after the current
 * pass.
 */
package com.fenvoro.app.tutorials;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.DragEndListener;
import unnamed.DragLayoutRunnable;
import unnamed.MouseTutorialPageView;
import unnamed.Preconditions;
import unnamed.ProgressRunnable;

public class MouseTutorialDragPageView extends MouseTutorialPageView {
    private final static String TAG = MouseTutorialDragPageView.class.getCanonicalName();

    public MouseTutorialDragPageView(Context context,
                                        TutorialListener tutorialListener) {
        super(context, tutorialListener);
    }

    // progress of the drag progress bar
    public int mProgress = 0;

    /**
     * Set by startDrag. setVisible starts a drag only while this flag is false.
     */
    public boolean mStarted = false;

    public ImageView mCursorView;

    public ImageView mFingerView;

    public View mCursorLayout;

    public View mTriangleView;

    public ProgressBar mProgressBar;

    public View mAnimationLayout;

    public ValueAnimator mCursorAnimator;
    public ValueAnimator mTriangleAnimator;
    public ValueAnimator mFingerAnimator;

    public Runnable mDragRunnable = new ProgressRunnable(this);

    public static int getProgress(MouseTutorialDragPageView view) {
        return view.mProgress;
    }

    /**
     * Returns the value it stored, so a caller can assign the progress and use it in the same
     * expression.
     */
    public static int setProgress(MouseTutorialDragPageView view, int progress) {
        view.mProgress = progress;
        return progress;
    }

    public static Runnable getDragRunnable(MouseTutorialDragPageView view) {
        return view.mDragRunnable;
    }

    /**
     * Switches to the drag cursor, hides the progress bar and starts the drag animations.
     */
    public static void startDragAnimations(MouseTutorialDragPageView view) {
        view.mCursorView.setImageResource(R.drawable.image_mouse_tutorial_drag);
        view.mProgressBar.setVisibility(View.INVISIBLE);
        // This distance makes the finger's right edge end 20dp from the page's right edge. With
        // page width 1000, finger width 100, finger x 300 and 20dp = 40 px, dX is 560, so the
        // finger ends at x 860 with its right edge at 960.
        float dX = view.getWidth() - view.mFingerView.getWidth() - view.mFingerView.getX() - LemonUtilities.dpToPx(20);
        // The triangle, cursor and finger all move by the same dX, so their offsets from each
        // other hold during the motion.
        view.mCursorAnimator = view.createDragAnimator(view.mCursorLayout, dX);
        view.mTriangleAnimator = view.createDragAnimator(view.mTriangleView, dX);
        view.mFingerAnimator = view.createDragAnimator(view.mFingerView, dX);
        view.mFingerAnimator.addListener(new DragEndListener(view));
    }

    /**
     * Places the triangle, cursor and finger at their start positions.
     */
    public static void positionViews(MouseTutorialDragPageView view) {
        view.mTriangleView.setX(LemonUtilities.dpToPx(80));
        // The triangle is centred vertically in the animation layout using int arithmetic. For
        // example, (301 - 100) / 2 gives 100.
        view.mTriangleView.setY((view.mAnimationLayout.getHeight() - view.mTriangleView.getHeight()) / 2);
        // The cursor sits 34dp right of and 26dp below the triangle. The finger is then placed 6dp
        // inside the cursor layout's right and bottom edges.
        view.mCursorLayout.setX(LemonUtilities.dpToPx(34) + view.mTriangleView.getX());
        view.mCursorLayout.setY(LemonUtilities.dpToPx(26) + view.mTriangleView.getY());
        view.mFingerView.setX(view.mCursorLayout.getRight() - LemonUtilities.dpToPx(6));
        view.mFingerView.setY(view.mCursorLayout.getBottom() - LemonUtilities.dpToPx(6));
    }

    /**
     * Builds a straight horizontal path from the view's current position and starts it at once.
     * The animator waits one second, runs two seconds out, then reverses once, so the view returns
     * to its start after about five seconds.
     */
    public final ValueAnimator createDragAnimator(View view, float dx) {
        float startX = view.getX();
        float startY = view.getY();

        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(dx + startX, startY);

        ValueAnimator pathAnimator = Preconditions.createPathAnimator(view, path);
        pathAnimator.setDuration(2000);
        pathAnimator.setStartDelay(1000);
        pathAnimator.setRepeatMode(ValueAnimator.REVERSE);
        pathAnimator.setRepeatCount(1);
        pathAnimator.start();
        return pathAnimator;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_mouse_tutorial_drag;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Posting defers the work until after the current layout pass, when widths and heights are
        // final.
        mHandler.post(new DragLayoutRunnable(this));
    }

    @Override
    public void setVisible(boolean visible) {
        mVisible = visible;
        // Only the first call with visible = true starts a drag. Later visibility changes just
        // record the flag.
        if (mVisible && !mStarted) {
            startDrag();
        }

    }

    public final void startDrag() {
        mProgress = 0;
        mProgressBar.setProgress(0);
        mStarted = true;
        // A new ProgressRunnable is posted here; mDragRunnable is not used for this.
        mHandler.postDelayed(new ProgressRunnable(this), 1000);
    }

}
