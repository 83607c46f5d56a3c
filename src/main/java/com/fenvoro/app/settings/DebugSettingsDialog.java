/*
 * Builds a settings dialog whose window depends on the device: on tablets a centered, wrap-content
 * window with padding, otherwise a full-screen window using the slide style. After inflating and
 * binding the layout, it titles the toolbar, attaches a right-button listener, and fills the list
 * with a vertical layout manager and a SlidingMenuAdapter.
 */
package com.fenvoro.app.settings;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.fenvoro.app.view.PuffinToolbar;
import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.RightButtonListener;
import unnamed.SlidingMenuAdapter;

public class DebugSettingsDialog extends Dialog {

    public PuffinToolbar mPuffinToolbar;
    public RecyclerView mSettingsRecyclerView;
    public View mSettingsLayout;

    public DebugSettingsDialog(Context context) {
        // The theme has to be picked inside the super call. isTablet is queried three times, so
        // its answer must not change during construction.
        super(context, LemonUtilities.isTablet() ? R.style.CenterDialog : R.style.SlideUpDownDialog);
        // Set window attributes
        if (LemonUtilities.isTablet()) {
            getWindow().setLayout(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
            );
            getWindow().setGravity(Gravity.CENTER);
        } else {
            getWindow().setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
            );
        }

        // Inflate the layout for this dialog
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_debug_settings, null);
        setContentView(rootView);
        // Binding against rootView uses the two-argument binding constructor, searching the
        // inflated layout rather than the decor view.
        ButterKnife.bind(this, rootView);

        if (LemonUtilities.isTablet()) {
            // On tablets only, 8dp converted to pixels pads all four sides.
            int mostInternalMargin = LemonUtilities.getDimenPixelSize(R.dimen.size_8_dp);
            mSettingsLayout.setPadding(
                    mostInternalMargin,
                    mostInternalMargin,
                    mostInternalMargin,
                    mostInternalMargin);
        }

        // Set toolbar
        mPuffinToolbar.setTitle(getContext().getString(R.string.settings));
        mPuffinToolbar.setRightButton(new RightButtonListener(this));

        // Set adapter
        mSettingsRecyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        );
        mSettingsRecyclerView.setAdapter(new SlidingMenuAdapter(context, 1, null, null));
    }

}
