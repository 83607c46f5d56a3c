// Stand-in for SCViewPager's com.dev.sacot41.scviewpager.SCViewPager (not served by any registry): a
// ViewPager that also moves views while it pages. Each added ViewAnimator holds key frames per page;
// while the pager scrolls from page n towards n + 1, the frames of page n follow the scroll offset,
// those of earlier pages are complete and those of later pages not begun.
package com.dev.sacot41.scviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.ArrayList;

import unnamed.ViewAnimator;

public class SCViewPager extends ViewPager {
    private final ArrayList<ViewAnimator> animations = new ArrayList<>();

    public SCViewPager(Context context) {
        super(context);
    }

    public SCViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addAnimation(ViewAnimator animation) {
        animations.add(animation);
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        for (ViewAnimator animation : animations) {
            for (Integer entry : animation.animations.keySet()) {
                // There is no page before the first, so frames of page -1 never run.
                if (entry < 0) {
                    continue;
                }
                animation.applyKeyFrame(entry, entry < position ? 1f : entry == position ? offset : 0f);
            }
        }
    }
}
