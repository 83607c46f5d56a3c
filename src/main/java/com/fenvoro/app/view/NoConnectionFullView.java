/*
 * A full-size connection error view. The constructor inflates the layout, binds the fields with
 * ButterKnife and attaches the button listener. setState hides the button and message, shows them
 * with the send-log label only for the no-RBS state, and then sets the title from the state's
 * resource.
 */
package com.fenvoro.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.NoConnectionBaseView;
import unnamed.NoConnectionFullClickListener;

public class NoConnectionFullView extends NoConnectionBaseView {

    private static final String LOGTAG = NoConnectionFullView.class.getCanonicalName();

    public TextView mTitle;

    public TextView mMsg;

    public Button mActionBtn;

    public NoConnectionFullView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_no_connection_full, this);
        // The binding must run before the next line, since mActionBtn is null until it is bound.
        ButterKnife.bind(this, this);
        mActionBtn.setOnClickListener(new NoConnectionFullClickListener(this));
    }

    @Override
    public void setState(ConnectionState state) {
        connectionState = state;
        // Hiding first means a button or message shown for an earlier state does not stay visible
        // under a new one.
        mActionBtn.setVisibility(View.GONE);
        mMsg.setVisibility(View.GONE);

        // this state offers sending a log
        if (connectionState == ConnectionState.PuffinStatusViewErrorNoRBSConnection) {
            mActionBtn.setText(R.string.connection_error_action_send_log);
            mActionBtn.setVisibility(View.VISIBLE);
            mMsg.setVisibility(View.VISIBLE);
        }

        mTitle.setText(connectionState.titleResId);
    }
}
