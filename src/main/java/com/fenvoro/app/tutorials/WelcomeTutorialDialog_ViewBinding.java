/*
 * Looks up every view the welcome tutorial dialog needs and stores each one directly in the
 * dialog's fields, using Butter Knife's Utils helpers. The one-argument constructor roots the
 * search at the dialog window's decor view and passes it to the two-argument constructor, which
 * does every lookup in a single pass. The views form five page roots, view_page0 to view_page4,
 * each followed by that page's own views, with the pager and both navigation buttons bound first.
 * Every lookup is required, so the dialog's window must already hold this layout when binding
 * runs.
 */
package com.fenvoro.app.tutorials;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenvoro.puffinCloudappsPaid.R;
import com.dev.sacot41.scviewpager.SCViewPager;

import butterknife.internal.Utils;

public class WelcomeTutorialDialog_ViewBinding implements Unbinder {
  @UiThread
  public WelcomeTutorialDialog_ViewBinding(WelcomeTutorialDialog target) {
    // Calls getWindow() on the dialog, so its content must be set before this constructor runs;
    // the decor view then contains the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeTutorialDialog_ViewBinding(WelcomeTutorialDialog target, View source) {
    // findRequiredViewAsType both finds and casts, so a missing id or a view of another type fails
    // binding, and the quoted field text is what the resulting error names.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", SCViewPager.class);
    target.mPrevBtn = Utils.findRequiredViewAsType(source, R.id.prevBtn, "field 'mPrevBtn'", TextView.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.nextBtn, "field 'mNextBtn'", TextView.class);

    // Plain findRequiredView returns a View, so these fields need no cast and the layout may use
    // any view class for them.
    target.mCircleBg1View = Utils.findRequiredView(source, R.id.welcome_bg1, "field 'mCircleBg1View'");
    target.mCircleBg2View = Utils.findRequiredView(source, R.id.welcome_bg2, "field 'mCircleBg2View'");

    // Each page root is followed by the views with that page's id prefix, here welcome_safe_.
    target.mSafeView = Utils.findRequiredView(source, R.id.view_page0, "field 'mSafeView'");
    target.mSafeVirus1View = Utils.findRequiredView(source, R.id.welcome_safe_virus1, "field 'mSafeVirus1View'");
    target.mSafeVirus2View = Utils.findRequiredView(source, R.id.welcome_safe_virus2, "field 'mSafeVirus2View'");
    target.mSafeShieldView = Utils.findRequiredView(source, R.id.welcome_safe_shield, "field 'mSafeShieldView'");
    target.mSafeTickView = Utils.findRequiredView(source, R.id.welcome_safe_tick, "field 'mSafeTickView'");

    target.mSavingView = Utils.findRequiredView(source, R.id.view_page1, "field 'mSavingView'");
    target.mSavingBgView = Utils.findRequiredView(source, R.id.welcome_saving_bg, "field 'mSavingBgView'");
    target.mSavingMaskView = Utils.findRequiredView(source, R.id.welcome_saving_mask, "field 'mSavingMaskView'");
    target.mSavingServerView = Utils.findRequiredView(source, R.id.welcome_saving_server, "field 'mSavingServerView'");
    target.mSavingPointerView = Utils.findRequiredView(source, R.id.welcome_saving_pointer, "field 'mSavingPointerView'");
    target.mSavingProgressBar = Utils.findRequiredView(source, R.id.welcome_saving_progress, "field 'mSavingProgressBar'");


    // The view_page2 group pairs each element with a view whose id adds _path, giving seven pairs
    // after the page root.
    target.mAdblockView = Utils.findRequiredView(source, R.id.view_page2, "field 'mAdblockView'");
    target.mAdblockTopAd = Utils.findRequiredView(source, R.id.welcome_adblock_top_ad, "field 'mAdblockTopAd'");
    target.mAdblockTopAdPath = Utils.findRequiredView(source, R.id.welcome_adblock_top_ad_path, "field 'mAdblockTopAdPath'");

    target.mAdblockRightGreenAd = Utils.findRequiredView(source, R.id.welcome_adblock_right_green_ad, "field 'mAdblockRightGreenAd'");
    target.mAdblockRightGreenAdPath = Utils.findRequiredView(source, R.id.welcome_adblock_right_green_ad_path, "field 'mAdblockRightGreenAdPath'");

    target.mAdblockRightYellowAd = Utils.findRequiredView(source, R.id.welcome_adblock_right_yellow_ad, "field 'mAdblockRightYellowAd'");
    target.mAdblockRightYellowAdPath = Utils.findRequiredView(source, R.id.welcome_adblock_right_yellow_ad_path, "field 'mAdblockRightYellowAdPath'");

    target.mAdblockLeftText = Utils.findRequiredView(source, R.id.welcome_adblock_left_text, "field 'mAdblockLeftText'");
    target.mAdblockLeftTextPath = Utils.findRequiredView(source, R.id.welcome_adblock_left_text_path, "field 'mAdblockLeftTextPath'");

    target.mAdblockLeftText2 = Utils.findRequiredView(source, R.id.welcome_adblock_left_text_2, "field 'mAdblockLeftText2'");
    target.mAdblockLeftText2Path = Utils.findRequiredView(source, R.id.welcome_adblock_left_text_2_path, "field 'mAdblockLeftText2Path'");

    target.mAdblockRightText = Utils.findRequiredView(source, R.id.welcome_adblock_right_text, "field 'mAdblockRightText'");
    target.mAdblockRightTextPath = Utils.findRequiredView(source, R.id.welcome_adblock_right_text_path, "field 'mAdblockRightTextPath'");

    target.mAdblockRightText2 = Utils.findRequiredView(source, R.id.welcome_adblock_right_text_2, "field 'mAdblockRightText2'");
    target.mAdblockRightText2Path = Utils.findRequiredView(source, R.id.welcome_adblock_right_text_2_path, "field 'mAdblockRightText2Path'");


    // view_page3 is followed by two background views, a rocket view and three mask views.
    target.mFastView = Utils.findRequiredView(source, R.id.view_page3, "field 'mFastView'");

    target.mFastBg1View = Utils.findRequiredView(source, R.id.welcome_fast_bg1, "field 'mFastBg1View'");
    target.mFastBg2View = Utils.findRequiredView(source, R.id.welcome_fast_bg2, "field 'mFastBg2View'");

    target.mFastRocketView = Utils.findRequiredView(source, R.id.welcome_fast_rocket, "field 'mFastRocketView'");
    target.mFastMaskView = Utils.findRequiredView(source, R.id.welcome_fast_mask, "field 'mFastMaskView'");
    target.mFastMaskLeftView = Utils.findRequiredView(source, R.id.welcome_fast_mask_left, "field 'mFastMaskLeftView'");
    target.mFastMaskBottomView = Utils.findRequiredView(source, R.id.welcome_fast_mask_bottom, "field 'mFastMaskBottomView'");

    // Only the root of view_page4 is bound here, and no views follow it.
    target.mLocationView = Utils.findRequiredView(source, R.id.view_page4, "field 'mLocationView'");
  }

  /**
   * Nothing is cleared, so the fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
