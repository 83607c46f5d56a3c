/*
 * Shows the welcome slides in a dialog: the constructor binds the views, adds the chosen pages
 * while recording each one's index, and registers animators on the pager that move shared
 * background views as pages scroll. Indexes stay -1 for pages that were not added, so no pager
 * position matches them. onPageSelected, and onStart for the first page, set the buttons and start
 * each page's intro animation once, guarded by the pending flags, while onPageScrolled toggles the
 * fast-page masks. As the pages' listener, it dismisses itself when the tutorial finishes and lets
 * pages hide the next button.
 */
package com.fenvoro.app.tutorials;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoro.puffinCloudappsPaid.R;
import com.dev.sacot41.scviewpager.SCViewPager;

import java.util.ArrayList;

import unnamed.AdblockAnimatorUpdateListener;
import unnamed.FadeAnimation;
import unnamed.MouseTutorialPageView;
import unnamed.NextClickListener;
import unnamed.PointerAnimatorListener;
import unnamed.Preconditions;
import unnamed.PrevClickListener;
import unnamed.SlideAnimation;
import unnamed.TutorialAnimatorListener;
import unnamed.ViewAnimator;
import unnamed.WelcomeSavingTutorialView;
import unnamed.WelcomePagerAdapter;
import unnamed.WelcomeTutorialAdblockView;
import unnamed.WelcomeTutorialView;

public class WelcomeTutorialDialog extends Dialog implements ViewPager.OnPageChangeListener, MouseTutorialPageView.TutorialListener{
  public SCViewPager mViewPager;

  public TextView mPrevBtn;
  public TextView mNextBtn;
  public View mCircleBg1View;
  public View mCircleBg2View;

  public View mSafeView;
  public View mSafeVirus1View;
  public View mSafeVirus2View;
  public View mSafeShieldView;
  public View mSafeTickView;

  public View mSavingView;
  public View mSavingServerView;
  public View mSavingBgView;
  public View mSavingMaskView;
  public View mSavingPointerView;
  public View mSavingProgressBar;

  public View mAdblockView;
  public View mAdblockTopAd;
  public View mAdblockTopAdPath;
  public View mAdblockRightGreenAd;
  public View mAdblockRightGreenAdPath;
  public View mAdblockRightYellowAd;
  public View mAdblockRightYellowAdPath;
  public View mAdblockLeftText;
  public View mAdblockLeftTextPath;
  public View mAdblockLeftText2;
  public View mAdblockLeftText2Path;
  public View mAdblockRightText;
  public View mAdblockRightTextPath;
  public View mAdblockRightText2;
  public View mAdblockRightText2Path;

  public View mFastView;
  public View mFastBg1View;
  public View mFastBg2View;
  public View mFastRocketView;
  public View mFastMaskLeftView;
  public View mFastMaskBottomView;
  public View mFastMaskView;

  public View mLocationView;

  /**
   * Each flag turns false the first time its animation starts, whether from onStart or
   * onPageSelected, so each intro plays at most once per dialog.
   */
  public boolean safeAnimPending = true;
  public boolean savingAnimPending = true;
  public boolean adblockAnimPending = true;

  public Handler mHandler = new Handler();
  public WelcomeTutorialFastPageView fastPage;
  public WelcomeTutorialLocationPageView locationPage;

  public ArrayList<MouseTutorialPageView> pages = new ArrayList<>();
  /**
   * -1 marks a page that was not added; positions start at 0, so comparisons against an absent
   * page's index never match.
   */
  public int safePageIndex = -1;
  public int savingPageIndex = -1;
  public int adblockPageIndex = -1;
  public int fastPageIndex = -1;
  public int locationPageIndex = -1;
  /**
   * Lets onStart set up the first page only on its first call.
   */
  public boolean firstStart = true;
  public boolean locationEnabled;
  /**
   * Field initializers run in order, so pages already exists when the adapter is built with this
   * dialog.
   */
  public final PagerAdapter pagerAdapter = new WelcomePagerAdapter(this);

  public WelcomeTutorialDialog(Context context, boolean showSlides, boolean firstLocationChoose,
      boolean locationPermissionOptional) {
    super(context, R.style.SlideUpDownDialog);
    View contentView = LayoutInflater.from(context).inflate(R.layout.view_welcome_tutorial, null);
    setContentView(contentView);
    // Binding fills the view fields, so it must come before the circle animations and button
    // listeners below.
    ButterKnife.bind(this, contentView);
    Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.welcome_circle);
    mCircleBg1View.startAnimation(anim);
    mCircleBg2View.startAnimation(anim);
    mPrevBtn.setOnClickListener(new PrevClickListener(this));
    mNextBtn.setOnClickListener(new NextClickListener(this));
    locationEnabled = firstLocationChoose;
    if (showSlides) {
      // Each index is read as pages.size() just before its addPage, so it equals the page's
      // position: with slides and location both on, safe is 0, saving 1, adblock 2, fast 3 and
      // location 4; with only location, it is 0.
      this.safePageIndex = this.pages.size();
      addPage(new WelcomeTutorialView(getContext(), this));
      this.savingPageIndex = this.pages.size();
      addPage(new WelcomeSavingTutorialView(getContext(), this));
      this.adblockPageIndex = this.pages.size();
      addPage(new WelcomeTutorialAdblockView(getContext(), this));
      this.fastPage = new WelcomeTutorialFastPageView(getContext(), this, false, firstLocationChoose);
      this.fastPageIndex = this.pages.size();
      addPage(this.fastPage);
    }
    if (locationPermissionOptional) {
      this.locationPage = new WelcomeTutorialLocationPageView(getContext(), this);
      this.locationPageIndex = this.pages.size();
      addPage(this.locationPage);
    }
    // The adapter is attached only after every page has been added.
    mViewPager.setAdapter(this.pagerAdapter);
    mViewPager.addOnPageChangeListener(this);

    WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    Point screenPoint = new Point();
    display.getSize(screenPoint);
    // 1.5 times the screen width, e.g. 1620 px on a 1080 px-wide screen.
    int screenEdgeSize = (int) (((double) screenPoint.x) * 1.5d);
    if (this.safePageIndex >= 0) {
      mSafeView.setVisibility(View.VISIBLE);
      ViewAnimator virus1Animation = new ViewAnimator(mSafeVirus1View);
      // Each safe-page view is keyed to the safe page with its own x distance: for a 1080 px
      // width, virus1 gets -1620, virus2 and shield -1080, and tick -972.
      virus1Animation.addAnimation(new SlideAnimation(getContext(), this.safePageIndex, -screenEdgeSize, 0));
      mViewPager.addAnimation(virus1Animation);
      ViewAnimator virus2Animation = new ViewAnimator(mSafeVirus2View);
      virus2Animation.addAnimation(new SlideAnimation(getContext(), this.safePageIndex, -screenPoint.x, 0));
      mViewPager.addAnimation(virus2Animation);
      ViewAnimator shieldAnimation = new ViewAnimator(mSafeShieldView);
      shieldAnimation.addAnimation(new SlideAnimation(getContext(), this.safePageIndex, -screenPoint.x, 0));
      mViewPager.addAnimation(shieldAnimation);
      ViewAnimator tickAnimation = new ViewAnimator(mSafeTickView);
      tickAnimation.addAnimation(new SlideAnimation(getContext(), this.safePageIndex,
          (int) (((double) screenPoint.x) * -0.9d), 0));
      mViewPager.addAnimation(tickAnimation);
    }
    if (this.savingPageIndex >= 0) {
      mSavingView.setVisibility(View.VISIBLE);
      ViewAnimator maskAnimation = new ViewAnimator(mSavingMaskView);
      // The three saving-page overlays start fully transparent, then get fades keyed to pager
      // positions 0 and 1 with amounts 1 and -1.
      maskAnimation.setAlpha(0.0f);
      maskAnimation.addAnimation(new FadeAnimation(getContext(), 0, 1.0f));
      maskAnimation.addAnimation(new FadeAnimation(getContext(), 1, -1.0f));
      mViewPager.addAnimation(maskAnimation);
      ViewAnimator bgAnimation = new ViewAnimator(mSavingBgView);
      bgAnimation.setAlpha(0.0f);
      bgAnimation.addAnimation(new FadeAnimation(getContext(), 0, 1.0f));
      bgAnimation.addAnimation(new FadeAnimation(getContext(), 1, -1.0f));
      mViewPager.addAnimation(bgAnimation);
      ViewAnimator progressAnimation = new ViewAnimator(mSavingProgressBar);
      progressAnimation.setAlpha(0.0f);
      progressAnimation.addAnimation(new FadeAnimation(getContext(), 0, 1.0f));
      progressAnimation.addAnimation(new FadeAnimation(getContext(), 1, -1.0f));
      mViewPager.addAnimation(progressAnimation);
      ViewAnimator serverAnimation = new ViewAnimator(mSavingServerView);
      // The server's position is set to screenEdgeSize for x and null for y, and it gets two equal
      // slides keyed to the page before the saving page and to the saving page itself.
      serverAnimation.setPosition(Integer.valueOf(screenEdgeSize), null);
      serverAnimation.addAnimation(new SlideAnimation(getContext(), this.savingPageIndex - 1, -screenEdgeSize, 0));
      serverAnimation.addAnimation(new SlideAnimation(getContext(), this.savingPageIndex, -screenEdgeSize, 0));
      mViewPager.addAnimation(serverAnimation);
      ViewAnimator pointerAnimation = new ViewAnimator(mSavingPointerView);
      pointerAnimation.setPosition(Integer.valueOf(screenPoint.x), null);
      pointerAnimation.addAnimation(new SlideAnimation(getContext(), this.savingPageIndex - 1, -screenPoint.x, 0));
      pointerAnimation.addAnimation(new SlideAnimation(getContext(), this.savingPageIndex, -screenPoint.x, 0));
      mViewPager.addAnimation(pointerAnimation);
    }
    if (this.adblockPageIndex >= 0) {
      mAdblockView.setVisibility(View.VISIBLE);
      ViewAnimator adblockAnimation = new ViewAnimator(mAdblockView);
      adblockAnimation.setPosition(Integer.valueOf(screenPoint.x), null);
      adblockAnimation.addAnimation(new SlideAnimation(getContext(), this.adblockPageIndex - 1, -screenPoint.x, 0));
      adblockAnimation.addAnimation(new SlideAnimation(getContext(), this.adblockPageIndex, -screenPoint.x, 0));
      mViewPager.addAnimation(adblockAnimation);
    }
    if (this.fastPageIndex >= 0) {
      mFastView.setVisibility(View.VISIBLE);
      ViewAnimator translationY = new ViewAnimator(mFastBg1View);
      // The position is set only when another page comes before the fast page; the slide for
      // fastPageIndex - 1 is still added when that is -1.
      if (this.fastPageIndex > 0) {
        translationY.setPosition(Integer.valueOf(screenEdgeSize), null);
      }
      translationY.addAnimation(new SlideAnimation(getContext(), this.fastPageIndex - 1, -screenEdgeSize, 0));
      translationY.addAnimation(new SlideAnimation(getContext(), this.fastPageIndex, -screenEdgeSize, 0));
      mViewPager.addAnimation(translationY);
      translationY = new ViewAnimator(mFastBg2View);
      if (this.fastPageIndex > 0) {
        translationY.setPosition(Integer.valueOf(screenPoint.x), null);
      }
      translationY.addAnimation(new SlideAnimation(getContext(), this.fastPageIndex - 1, -screenPoint.x, 0));
      translationY.addAnimation(new SlideAnimation(getContext(), this.fastPageIndex, -screenPoint.x, 0));
      mViewPager.addAnimation(translationY);
      translationY = new ViewAnimator(mFastRocketView);
      // Uses the longer screen side: on 1080x1920 it is 1920 and rocketDistance 2880, so the
      // rocket's position is set to (-1920, 1920) and its slides use (1920, -1920) and (2880,
      // -2880).
      int maxScreenSize = Math.max(screenPoint.x, screenPoint.y);
      int rocketDistance = (int) (((double) maxScreenSize) * 1.5d);
      if (this.fastPageIndex > 0) {
        translationY.setPosition(Integer.valueOf(-maxScreenSize), Integer.valueOf(maxScreenSize));
      }
      translationY.addAnimation(new SlideAnimation(getContext(), this.fastPageIndex - 1, maxScreenSize, -maxScreenSize));
      translationY.addAnimation(new SlideAnimation(getContext(), this.fastPageIndex, rocketDistance, -rocketDistance));
      mViewPager.addAnimation(translationY);
    }
    if (this.locationPageIndex >= 0) {
      mLocationView.setVisibility(View.VISIBLE);
      ViewAnimator translationX = new ViewAnimator(mLocationView);
      // The location view's position is set to the screen width unless it is the first page, and
      // it gets a slide only for the page before it.
      if (this.locationPageIndex > 0) {
        translationX.setPosition(Integer.valueOf(screenPoint.x), null);
      }
      translationX.addAnimation(new SlideAnimation(getContext(), this.locationPageIndex - 1, -screenPoint.x, 0));
      mViewPager.addAnimation(translationX);
    }
  }

  /**
   * These static getters give the helper listener classes access to dialog fields.
   */
  public static ArrayList<MouseTutorialPageView> getPages(WelcomeTutorialDialog dialog) {
    return dialog.pages;
  }

  public static int getLocationPageIndex(WelcomeTutorialDialog dialog) {
    return dialog.locationPageIndex;
  }

  public static int getFastPageIndex(WelcomeTutorialDialog dialog) {
    return dialog.fastPageIndex;
  }

  // Flies the rocket diagonally up and to the right, out of the screen
  public static void launchRocket(WelcomeTutorialDialog dialog) {
    Display display = ((WindowManager) dialog.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    Point screenPoint = new Point();
    display.getSize(screenPoint);
    double maxScreenSize = Math.max(screenPoint.x, screenPoint.y);
    float startX = dialog.mFastRocketView.getX();
    float startY = dialog.mFastRocketView.getY();
    float currentX = dialog.mFastRocketView.getX();
    // The distance is 1.5 times the longer screen side and is used for both axes; on 1080x1920 it
    // is 2880, so the path ends 2880 px right of and above the start, a 45-degree line in the
    // parent's coordinates.
    float distance = (int) (maxScreenSize * 1.5d);
    float endY = dialog.mFastRocketView.getY() - distance;
    Path path = new Path();
    path.moveTo(startX, startY);
    path.lineTo(currentX + distance, endY);
    ValueAnimator animator = Preconditions.createPathAnimator(dialog.mFastRocketView, path);
    // The move takes 800 ms at constant speed; the attached listener receives the animator's
    // lifecycle callbacks.
    animator.setDuration(800L);
    animator.setInterpolator(new LinearInterpolator());
    animator.addListener(new TutorialAnimatorListener(dialog));
    animator.start();
  }

  public static Handler getHandler(WelcomeTutorialDialog dialog) {
    return dialog.mHandler;
  }

  public final void addPage(MouseTutorialPageView page) {
    // Tags each page with its class's simple name, e.g. "WelcomeTutorialView".
    page.setTag(page.getClass().getSimpleName());
    this.pages.add(page);
  }

  @Override
  public void onTutorialFinished() {
    this.dismiss();
  }

  @Override
  public void setNextVisible(boolean visible) {
    // GONE also removes the button from layout, unlike INVISIBLE.
    this.mNextBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void onPageScrollStateChanged(int state) {
    // 0 is SCROLL_STATE_IDLE, so the next button is re-enabled each time the pager settles.
    if (state == 0) {
      this.mNextBtn.setEnabled(true);
    }
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // 4 is View.INVISIBLE and the 0 below is View.VISIBLE.
    int i = 4;
    // Masks appear while the fast page is current or is being reached from the page before it: the
    // left and main masks past 66% of the swipe, the bottom mask earlier, past 50%. For
    // fastPageIndex 3, position 2 at offset 0.6 shows only the bottom mask, at 0.7 all three, and
    // position 4 hides them all.
    if ((position == this.fastPageIndex - 1 && ((double) positionOffset) > 0.66d) || position == this.fastPageIndex) {
      this.mFastMaskLeftView.setVisibility(View.VISIBLE);
      this.mFastMaskView.setVisibility(View.VISIBLE);
    } else {
      this.mFastMaskLeftView.setVisibility(View.INVISIBLE);
      this.mFastMaskView.setVisibility(View.INVISIBLE);
    }
    View view = this.mFastMaskBottomView;
    if ((position == this.fastPageIndex - 1 && ((double) positionOffset) > 0.5d)
        || position == this.fastPageIndex) {
      i = 0;
    }
    view.setVisibility(i);
  }

  public void onPageSelected(int position) {
    // The first page hides the previous button, and setVisibility(0) makes next visible on every
    // selection.
    this.mPrevBtn.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    this.mNextBtn.setVisibility(0);
    // The last page labels the button get_started, any other page next.
    this.mNextBtn.setText(position == this.pages.size() - 1 ? R.string.get_started : R.string.next);
    ObjectAnimator oa;
    // Only one branch can run: every added page has a distinct index, and absent ones are -1.
    if (position == this.safePageIndex) {
      if (this.safeAnimPending) {
        this.safeAnimPending = false;
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.welcome_slide_down_in);
        this.mSafeShieldView.startAnimation(anim);
        this.mSafeTickView.startAnimation(anim);
      }
    } else if (position == this.savingPageIndex) {
      if (this.savingAnimPending) {
        this.savingAnimPending = false;
        // The pointer rotates from 135 to 360 degrees over 800 ms while the bar fills from 0 to
        // 51, starting 160 ms later and lasting 640 ms, so both end at 800 ms.
        oa = ObjectAnimator.ofFloat(this.mSavingPointerView, "rotation", 135.0f, 360.0f);
        oa.setDuration(800L);
        oa.start();
        oa = ObjectAnimator.ofInt(this.mSavingProgressBar, "progress", 0, 51);
        oa.setStartDelay(160L);
        oa.setDuration(640L);
        oa.addListener(new PointerAnimatorListener(this));
        oa.start();
      }
    } else if (position == this.adblockPageIndex) {
      if (this.adblockAnimPending) {
        this.adblockAnimPending = false;
        // The two second-line text offsets are captured before animating and passed to the update
        // listener; the fraction runs from 0 to 1 over 640 ms after a 600 ms delay, and a null
        // interpolator makes it linear.
        float initLeftY = this.mAdblockLeftText2.getTranslationY();
        float initRightY = this.mAdblockRightText2.getTranslationY();
        ValueAnimator vAnim = ValueAnimator.ofFloat(0.0f, 1.0f);
        vAnim.setStartDelay(600L);
        vAnim.setDuration(640L);
        vAnim.setInterpolator(null);
        vAnim.addUpdateListener(new AdblockAnimatorUpdateListener(this, initLeftY, initRightY));
        vAnim.start();
      }
    } else if (position == this.locationPageIndex) {
      // The location page shows the previous button even at position 0; when it is the only page,
      // that button becomes a plain exit label with no drawables.
      mPrevBtn.setVisibility(View.VISIBLE);
      if (this.pages.size() == 1) {
        mPrevBtn.setCompoundDrawables(null, null, null, null);
        mPrevBtn.setText(R.string.exit);
      }
      // Location state is refreshed from the owner activity each time this page is selected.
      this.locationPage.syncLocationState(getOwnerActivity());
    }
  }

  @Override
  public void onStart() {
    ObjectAnimator oa;
    // Does for the first page what onPageSelected does for later selections, since the dialog
    // opens on it.
    if (this.firstStart) {
      this.firstStart = false;
      this.mPrevBtn.setVisibility(View.GONE);
      this.mNextBtn.setVisibility(0);
      // Only a single page (size 1) shows get_started; an empty list gives -1 and shows next.
      this.mNextBtn.setText(this.pages.size() - 1 == 0 ? R.string.get_started : R.string.next);
      if (this.safePageIndex == 0) {
        if (this.safeAnimPending) {
          this.safeAnimPending = false;
          Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.welcome_slide_down_in);
          this.mSafeShieldView.startAnimation(anim);
          this.mSafeTickView.startAnimation(anim);
        }
      } else if (this.savingPageIndex == 0) {
        if (this.savingAnimPending) {
          this.savingAnimPending = false;
          oa = ObjectAnimator.ofFloat(this.mSavingPointerView, "rotation", 135.0f, 360.0f);
          oa.setDuration(800L);
          oa.start();
          oa = ObjectAnimator.ofInt(this.mSavingProgressBar, "progress", 0, 51);
          oa.setStartDelay(160L);
          oa.setDuration(640L);
          oa.addListener(new PointerAnimatorListener(this));
          oa.start();
        }
      } else if (this.adblockPageIndex == 0) {
        if (this.adblockAnimPending) {
          this.adblockAnimPending = false;
          float initLeftY = this.mAdblockLeftText2.getTranslationY();
          float initRightY = this.mAdblockRightText2.getTranslationY();
          ValueAnimator vAnim = ValueAnimator.ofFloat(0.0f, 1.0f);
          vAnim.setStartDelay(600L);
          vAnim.setDuration(640L);
          vAnim.setInterpolator(null);
          vAnim.addUpdateListener(new AdblockAnimatorUpdateListener(this, initLeftY, initRightY));
          vAnim.start();
        }
      } else if (this.locationPageIndex == 0) {
        mPrevBtn.setVisibility(View.VISIBLE);
        if (this.pages.size() == 1) {
          mPrevBtn.setCompoundDrawables(null, null, null, null);
          mPrevBtn.setText(R.string.exit);
        }
        this.locationPage.syncLocationState(getOwnerActivity());
      }
    }
    // Runs on every start, so returning to the dialog while on the location page resyncs it; when
    // locationPageIndex is 0, the first start syncs twice, once above and once here.
    if (this.mViewPager.getCurrentItem() == this.locationPageIndex) {
      this.locationPage.syncLocationState(getOwnerActivity());
    }
  }
}
