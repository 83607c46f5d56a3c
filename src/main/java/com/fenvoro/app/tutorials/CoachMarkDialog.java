/*
 * A dialog that shows a coach-mark page inflated from a layout. Taps on the page go to
 * CoachMarkClickListener, and taps on the menu button go to CoachMenuClickListener.
 * showTheaterCoach swaps the text and image to the theater hint and sets a flag, which
 * isTheaterShown exposes to callers.
 */
package com.fenvoro.app.tutorials;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.CoachMarkClickListener;
import unnamed.CoachMenuClickListener;

public class CoachMarkDialog extends Dialog {

    public TextView mCoachTextView;

    public ImageView mCoachImageView;

    public View mMenuBtnView;

    /**
     * Stays false until showTheaterCoach runs. Nothing shown here sets it back.
     */
    public boolean mTheaterShown = false;

    public CoachMarkDialog(final Context context) {
        super(context, R.style.FadeInOutDialog);
        final LayoutInflater inflater = LayoutInflater.from(context);
        View content = inflater.inflate(R.layout.coach_mark_page, null);
        setContentView(content);
        // Binding must come before the listener setup below, because mMenuBtnView is null until
        // then.
        ButterKnife.bind(this, content);

        content.setOnClickListener(new CoachMarkClickListener(this));
        mMenuBtnView.setOnClickListener(new CoachMenuClickListener(this, context));
    }

    public static boolean isTheaterShown(CoachMarkDialog dialog) {
        return dialog.mTheaterShown;
    }

    /**
     * Switches the coach mark to the theater hint.
     */
    public static void showTheaterCoach(CoachMarkDialog dialog) {
        // The flag is set before the views change, so isTheaterShown reports true from this call
        // on.
        dialog.mTheaterShown = true;
        dialog.mCoachTextView.setText(R.string.coach_mark_theater_text);
        dialog.mCoachImageView.setImageResource(R.drawable.coach_theater);
    }
}
