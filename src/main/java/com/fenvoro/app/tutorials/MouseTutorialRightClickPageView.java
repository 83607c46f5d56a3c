/*
 * Animates a long-press right-click demo on a tutorial page, driven by delayed runnables posted on
 * the inherited mHandler. startAnimation hides the menu, zeroes the progress and bar, marks the
 * page played and schedules the start runnable one second later. The static helpers let those
 * runnables read and update progress, release the finger, show the menu for three seconds and
 * restart. setVisible starts the demo only on the first visible call, and the bound views must
 * already be set when it runs.
 */
package com.fenvoro.app.tutorials;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.HideMenuRunnable;
import unnamed.MouseTutorialPageView;
import unnamed.ResetRunnable;
import unnamed.StartAnimationRunnable;
import unnamed.TutorialRightClickRunnable;

public class MouseTutorialRightClickPageView extends MouseTutorialPageView{
  private static final String TAG = MouseTutorialRightClickPageView.class.getCanonicalName();

  public View mMenuView;
  public ImageView mFingerView;
  public ProgressBar mProgressBar;

  /**
   * Becomes true when startAnimation runs, so later setVisible(true) calls skip replaying until
   * setPlayed clears it.
   */
  public boolean played;

  public int mProgress;

  /**
   * Built once in the constructor, so getResetRunnable hands back the same object on every call.
   */
  public Runnable resetRunnable;

  public MouseTutorialRightClickPageView(Context context, MouseTutorialPageView.TutorialListener tutorialHost) {
    super(context, tutorialHost);
    played = false;
    mProgress = 0;
    resetRunnable = new ResetRunnable(this);
  }

  public static int getProgress(MouseTutorialRightClickPageView view) {
    return view.mProgress;
  }

  public static int setProgress(MouseTutorialRightClickPageView view, int progress) {
    view.mProgress = progress;
    return progress;
  }

  public static boolean setPlayed(MouseTutorialRightClickPageView view, boolean played) {
    view.played = played;
    return played;
  }

  public static Runnable getResetRunnable(MouseTutorialRightClickPageView view) {
    return view.resetRunnable;
  }

  // Long press finished: show the released hand and hide the progress
  public static void showReleasedFinger(MouseTutorialRightClickPageView view) {
    view.mFingerView.setImageResource(R.drawable.image_mouse_tutorial_hand);
    view.mProgressBar.setVisibility(View.INVISIBLE);
    // The released-hand image shows for 200 ms before TutorialRightClickRunnable runs.
    view.mHandler.postDelayed(new TutorialRightClickRunnable(view), 200L);
  }

  public static void showMenu(MouseTutorialRightClickPageView view) {
    view.mMenuView.setVisibility(View.VISIBLE);
    view.mHandler.postDelayed(new HideMenuRunnable(view), 3000L);
  }

  public static void restartAnimation(MouseTutorialRightClickPageView view) {
    view.startAnimation();
  }

  @Override
  public int getLayoutResId() {
    return R.layout.view_mouse_tutorial_right_click;
  }

  @Override
  public void setVisible(boolean visible) {
    mVisible = visible;
    if (mVisible && ! played) {
      startAnimation();
    }
  }

  public final void startAnimation() {
    mMenuView.setVisibility(View.GONE);
    mProgress = 0;
    mProgressBar.setProgress(0);
    mProgressBar.setVisibility(View.VISIBLE);
    played = true;
    mHandler.postDelayed(new StartAnimationRunnable(this), 1000);
  }
}
