/*
 * A ViewPager that builds its own adapter and page-change listener, each given this pager,
 * registers both in its constructor and then queues the first-page selection. The tutorial
 * listener stays null until setTutorialListener is called, and the static getters give the helper
 * classes access to these fields.
 */
package com.fenvoro.app.tutorials;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import unnamed.MouseTutorialPageListener;
import unnamed.MouseTutorialPageView;
import unnamed.SelectFirstPageTask;
import unnamed.TutorialPagerAdapter;

public class MouseTutorialViewPager extends ViewPager {
  public MouseTutorialPageView.TutorialListener tutorialListener;
  public final PagerAdapter pagerAdapter;
  public SimpleOnPageChangeListener pageChangeListener;

  public MouseTutorialViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    pagerAdapter = new TutorialPagerAdapter(this);
    setAdapter(pagerAdapter);
    pageChangeListener = new MouseTutorialPageListener(this);
    addOnPageChangeListener(pageChangeListener);

    // Posting defers the selection until the pager's message queue runs it, after construction has
    // finished.
    post(new SelectFirstPageTask(this));
  }

  public static MouseTutorialPageView.TutorialListener getTutorialListener(MouseTutorialViewPager pager) {
    return pager.tutorialListener;
  }

  public static PagerAdapter getPagerAdapter(MouseTutorialViewPager pager) {
    return pager.pagerAdapter;
  }

  public static SimpleOnPageChangeListener getPageChangeListener(MouseTutorialViewPager pager) {
    return pager.pageChangeListener;
  }

  public void setTutorialListener(MouseTutorialPageView.TutorialListener tutorialListener) {
    this.tutorialListener = tutorialListener;
  }
}
