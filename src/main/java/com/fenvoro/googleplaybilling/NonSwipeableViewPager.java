/*
 * ViewPager that ignores all touch input, so pages change only through setCurrentItem calls. It
 * also swaps in a fixed-duration scroller by reflection.
 */
package com.fenvoro.googleplaybilling;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class NonSwipeableViewPager extends ViewPager {
    public NonSwipeableViewPager(Context context) {
        super(context);
        initScroller();
    }

    public NonSwipeableViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initScroller();
    }

    /**
     * Replaces the ViewPager's scroller with a FixedDurationScroller to change the transition time.
     */
    public final void initScroller() {
        // If the reflection fails, the exception is printed and the default scroller stays in
        // place. The method is final, so the constructors' call cannot reach a subclass override.
        try {
            Field myField = ViewPager.class.getDeclaredField("My");
            myField.setAccessible(true);
            myField.set(this, new FixedDurationScroller(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning false from both handlers means the pager never consumes or intercepts touches, so
     * swipes never turn pages.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    public class FixedDurationScroller extends Scroller {

        public FixedDurationScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        /**
         * The duration argument is discarded, so every scroll through this scroller lasts 350 ms.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Animation time has been set here, and can be modified as desired.
            super.startScroll(startX, startY, dx, dy, 350);
        }
    }
}
