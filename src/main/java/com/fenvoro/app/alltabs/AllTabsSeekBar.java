/*
 * A seek bar for choosing the tab gallery's span mode. It starts at the stored mode's position, in
 * steps of 33 per mode, and hands changes to SeekBarChangeListener. SpanMode maps each mode to a
 * column count for the current device and orientation.
 */
package com.fenvoro.app.alltabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.fenvoro.lemonade.LemonUtilities;

import unnamed.AppSettings;
import unnamed.SeekBarChangeListener;

public class AllTabsSeekBar extends SeekBar {

    public enum SpanMode {
        THREE,
        TWO,
        ONE;

        public int getBaseSpanCount() {

            if (LemonUtilities.isTablet()) {
                return 3;
            } else {
                return 1;
            }
        }

        public int getSpanCount() {
            // THREE, TWO and ONE give 3, 2 and 1. A tablet adds 2, so THREE gives 5, and a phone
            // in landscape adds 1, so ONE gives 2.
            int baseCount = values().length - ordinal();

            if (LemonUtilities.isTablet()) {
                return baseCount + 2;
            } else if (LemonUtilities.isLandscape()) {
                return baseCount + 1;
            } else {
                return baseCount;
            }
        }
    }

    public int level;

    public AllTabsSeekBar(Context context) {
        super(context);
        init();
    }

    public AllTabsSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public final void init() {

        SpanMode spanMode = AppSettings.instance.getAllTabsScale();
        SpanMode[] values = SpanMode.values();

        for (int i = 0; i < values.length; i++) {
            if (values[i] == spanMode) {
                setProgress(i * 33);
                break;
            }
        }

        setMax(33 * (SpanMode.values().length - 1));
        setOnSeekBarChangeListener(new SeekBarChangeListener(this));
    }
}
