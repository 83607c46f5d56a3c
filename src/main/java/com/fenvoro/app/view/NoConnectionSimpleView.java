/*
 * A compact connection status banner. setState first restores a baseline: button hidden, title
 * centred, default background, and 4 dp top and bottom padding. Then the state's changes are
 * applied on top, so each call starts from the same base whatever the previous state was. The
 * title text joins the state's title with its message, if there is one, using a space on tablets
 * and a newline otherwise. Two handlers are also provided: one sends a connection log and the
 * other asks the browser client to refresh its connections.
 */
package com.fenvoro.app.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.CollectionUtils;
import unnamed.LogUtil2;
import unnamed.NoConnectionBaseView;
import unnamed.NoConnectionClickListener;

public class NoConnectionSimpleView extends NoConnectionBaseView {

    public TextView mTitle;

    public TextView mActionBtn;

    public View mView;

    public NoConnectionSimpleView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_no_connection_simple, this);
        ButterKnife.bind(this, this);
        mActionBtn.setOnClickListener(new NoConnectionClickListener(this));
    }

    @Override
    public void onDestroy() {
    }

    public void handleDisabledWifi() {
        CollectionUtils.sendConnectionLog(getContext());
    }

    public void handleNoServer() {
        BrowserClient.instance.refreshConnections();
    }

    private void setGravityTo(int gravity) {
        mTitle.setGravity(gravity);
    }

    @Override
    public void setState(ConnectionState state) {
        connectionState = state;

        mActionBtn.setVisibility(View.GONE);
        mTitle.setGravity(Gravity.CENTER);
        mView.setBackgroundResource(R.color.puffin_default_main_text);
        // Left and right padding are copied from this view's own padding, and only the top and
        // bottom are set per state.
        mView.setPadding(getPaddingLeft(), (int) getResources().getDimension(R.dimen.size_4_dp), getPaddingRight(),
                (int) getResources().getDimension(R.dimen.size_4_dp));

        // Slow connecting and reconnecting give a warning background. No RBS connection adds send-log,
        // start alignment and 16 dp padding. No network gives 16 dp padding only. An unstable
        // network adds reconnect and start alignment with the 4 dp padding.
        switch (state) {
            case PuffinStatusViewErrorSlowConnecting:
            case PuffinStatusViewErrorSlowReconnecting:
                mView.setBackgroundResource(R.color.puffin_default_warning_bg);
                break;
            case PuffinStatusViewErrorNoRBSConnection:
                mActionBtn.setVisibility(View.VISIBLE);
                mActionBtn.setText(R.string.connection_error_action_send_log);
                mTitle.setGravity(Gravity.START);
                mView.setPadding(getPaddingLeft(), (int) getResources().getDimension(R.dimen.size_16_dp),
                        getPaddingRight(), (int) getResources().getDimension(R.dimen.size_16_dp));
                break;
            case PuffinStatusViewErrorNoNetwork:
                mView.setPadding(getPaddingLeft(), (int) getResources().getDimension(R.dimen.size_16_dp),
                        getPaddingRight(), (int) getResources().getDimension(R.dimen.size_16_dp));
                break;
            case PuffinStatusViewErrorNetworkNotStable:
                mActionBtn.setVisibility(View.VISIBLE);
                mActionBtn.setText(R.string.connection_error_action_reconnect);
                mTitle.setGravity(Gravity.START);
                break;
            default:
                break;
        }

        String text = getContext().getString(state.titleResId);
        // A messageResId of 0 means the state has no message. For example, on a phone a title "No
        // network" with a message "Check settings" becomes "No network\nCheck settings".
        if (state.messageResId != 0) {
            text = LogUtil2.newBuilder(text)
                    .append(LemonUtilities.isTablet() ? " " : "\n")
                    .append(getContext().getString(state.messageResId))
                    .toString();
        }
        mTitle.setText(text);
    }
}
