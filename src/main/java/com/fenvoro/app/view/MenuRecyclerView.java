/*
 * A RecyclerView that trims its measured height so the last visible row is cut part way through.
 * This happens when the full content height, supplied from outside through setUnspecifiedHeight,
 * is more than the height that was measured.
 */
package com.fenvoro.app.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffinCloudappsPaid.R;

public class MenuRecyclerView extends RecyclerView {

    public int unspecifiedHeight;

    public MenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // when the content is taller than shown, end the height 0.6 of a bar height past whole bar heights
        int measuredHeight = getMeasuredHeight();
        int barHeight = LemonUtilities.getDimenPixelSize(R.dimen.systemBarHeight);
        // The height is trimmed only when the content is at least 0.4 of a bar taller than the
        // measured height. Otherwise the list fits, or nearly fits, and is left as measured.
        if (unspecifiedHeight > barHeight * 0.39999998f + measuredHeight) {
            // For example, with a bar of 48 px and a measured height of 200: 200/48 - 0.6 ≈ 3.57,
            // floor gives 3, adding 0.6 gives 3.6, and 3.6 × 48 = 172.8 rounds up to 173 px.
            double rows = Math.floor((double) measuredHeight / barHeight - 0.6f) + 0.6f;
            int heightForScroll = (int) Math.ceil(rows * barHeight);
            setMeasuredDimension(getMeasuredWidth(), heightForScroll);
        }
    }

    public void setUnspecifiedHeight(int unspecifiedHeight) {
        this.unspecifiedHeight = unspecifiedHeight;
    }
}
