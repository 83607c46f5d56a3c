/*
 * Small variant of the gauge. It supplies its colors, bitmaps, size and text size, and gives the
 * mask paint a color filter whose color is picked from the theme and the incognito state.
 */
package com.fenvoro.app.settings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;

import com.fenvoro.app.PuffinActivity;
import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.AppSettings;
import unnamed.Theme2;

public class SmallDataSavingsCircleView extends AbstractDataSavingsCircleView {
    public SmallDataSavingsCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateFilterColor();
    }

    public SmallDataSavingsCircleView(Context context) {
        super(context);
        updateFilterColor();
    }

    private int getSystemBarColor() {
        // The context must be a PuffinActivity; the flag named isTablet holds isIncognito().
        PuffinActivity activity = (PuffinActivity)getContext();
        boolean isTablet = activity.isIncognito();

        // The default highlight is used only for the DEFAULT theme outside incognito; every other
        // case uses the dark one.
        boolean isDefault =
                AppSettings.instance.getColorTheme() == Theme2.DEFAULT && !isTablet;

        return isDefault ?
                R.color.puffin_default_popup_highlight_bg :
                R.color.puffin_dark_popup_highlight_bg;
    }

    /**
     * Both constructors call this once, after the base constructor. A later theme change needs
     * another call to take effect.
     */
    public final void updateFilterColor() {
        PorterDuffColorFilter filterColor = new PorterDuffColorFilter(
                        getResources().getColor(getSystemBarColor()),
                        PorterDuff.Mode.SRC_IN);
        maskPaint.setColorFilter(filterColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public int getArcColor() {
        return R.color.puffin_global_main_color;
    }

    @Override
    public int getBgColor() {
        return R.color.data_savings_circle_bg;
    }

    @Override
    public int getMarkerDrawable() {
        return R.drawable.top_more_datasavings_pointer;
    }

    @Override
    public int getMaskDrawable() {
        return R.drawable.top_more_datasavings_mask;
    }

    @Override
    public int getSize() {
        return R.dimen.data_savings_circle_size;
    }

    @Override
    public float getTextSize() {
        // The base constructor calls this before the subclass body runs; it depends only on
        // getContext, which View's constructor has already set.
        return getContext().getResources().getDimensionPixelSize(R.dimen.smallText);
    }
}
