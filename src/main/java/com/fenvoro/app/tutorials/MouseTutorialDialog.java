/*
 * A non-cancelable dialog that hosts the mouse tutorial pager, with previous and next buttons. The
 * dialog registers itself as the pager's page-change listener, so each page selection updates
 * which buttons are visible. Finishing the tutorial is handed to the TutorialFinishListener that
 * is set on the pager.
 */
package com.fenvoro.app.tutorials;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.PreviousPageClickListener;
import unnamed.TutorialFinishListener;
import unnamed.TutorialNextClickListener;

public class MouseTutorialDialog extends Dialog implements ViewPager.OnPageChangeListener {

    public MouseTutorialViewPager mViewPager;

    public View mPrevBtn;

    public View mNextBtn;

    public MouseTutorialDialog(Context context) {
        super(context, R.style.SlideUpDownDialog);

        final LayoutInflater inflater = LayoutInflater.from(context);
        View content = inflater.inflate(R.layout.view_mouse_tutorial, null);
        setContentView(content);
        ButterKnife.bind(this, content);
        // The back key and outside touches do not dismiss this dialog. Leaving goes through the
        // tutorial's own listeners.
        setCancelable(false);

        mPrevBtn.setOnClickListener(new PreviousPageClickListener(this));

        mNextBtn.setOnClickListener(new TutorialNextClickListener(this));

        mViewPager.setTutorialListener(new TutorialFinishListener(this, context));

        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // do nothing
    }

    @Override
    public void onPageSelected(int position) {
        // With three pages: page 0 hides Previous, page 2 hides Next, and page 1 shows both.
        // INVISIBLE keeps the buttons' space in the layout, so the pager does not shift.
        mPrevBtn.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        // The last index is count - 1, so a one-page adapter hides both buttons on page 0.
        mNextBtn.setVisibility(position == mViewPager.getAdapter().getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // do nothing
    }
}
