/*
 * Sets up a single-tab web-app activity from its launching intent. restoreState takes the page URL
 * from the intent data, lets a "navigate" extra replace it, and builds a WebappConfig from the
 * extras, or a fixed default when that yields none. The feature, orientation, data-URI and layout
 * overrides all read that config, so restoreState has to run before any of them. onNewIntent loads
 * a later "navigate" URL in the active tab, and the "id" extra is passed to the tab controller on
 * resume while connected and on every connection-state callback.
 */
package com.fenvoro.webapp;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;

import com.fenvoro.singletab.SingleTabActivity;

import unnamed.WebappConfig;

public class WebappActivity extends SingleTabActivity {
    private static final String TAG = WebappActivity.class.getCanonicalName();
    public String mPageUrl;
    public WebappConfig webappConfig;

    @Override
    public boolean hasFlashTheater() {
        return webappConfig.flashTheater;
    }

    @Override
    public boolean usesTabs() {
        return webappConfig.tabs;
    }

    @Override
    public boolean isFullscreenAllowed() {
        return webappConfig.fullscreen;
    }

    @Override
    public int getDefaultOrientation() {
        // Orientation code 1 maps to portrait and 2 to sensor landscape; every other value,
        // including unknown ones, leaves the orientation unspecified.
        switch (webappConfig.orientation) {
            case 1:
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            case 2:
                return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            default:
                return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        }
    }

    @Override
    public Uri getDataUri() {
        return webappConfig.dataUri;
    }

    @Override
    public String getHomeUrl() {
        return mPageUrl;
    }

    public final void handleIdExtra() {
        // Without an "id" extra, the controller's app id is left as it is.
        String id = getIntent().getStringExtra("id");
        if (id != null) {
            tabSession.getController().setAppId(id);
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // The launching intent must carry a data URI; getData() is dereferenced before any extras
        // are checked.
        mPageUrl = getIntent().getData().toString();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String s = extras.getString("navigate");
            if (s != null) {
                mPageUrl = s;
            }
            webappConfig = WebappConfig.fromBundle(extras);
        }
        // Covers both an intent with no extras and a null result from WebappConfig.fromBundle.
        if (webappConfig == null) {
            webappConfig = new WebappConfig(false, false, false, false, true, true, 0,
                    0, null);
        }
    }

    @Override
    public int forceLayout() {
        return webappConfig.layoutMode;
    }

    @Override
    public void onNewIntent(Intent intent) {
        String url = intent.getStringExtra("navigate");
        if (url != null) {
            // The URL is written into the intent's data before loading, so the intent carries the
            // new address afterwards.
            intent.setData(Uri.parse(url));
            Uri dataUri = intent.getData();
            if (dataUri != null) {
                tabSession.getActiveTab().loadUrl(dataUri.toString());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (browserClient.isConnected()) {
            handleIdExtra();
        }
    }

    @Override
    public void onConnectionStateChanged(int state) {
        // State 2 only counts when the activity was flagged disconnected: the pending connection
        // check is cancelled and the view is refreshed with the new flags.
        if ((state == 2)
                && disconnected) {
            mHandler.removeCallbacks(connectionCheckTask);
            disconnected = false;
            browserClientDisconnected = true;
            mainView.updateConnectionState(true, -1,
                    browserClientDisconnected, pageLoaded);
        }
        // Runs for every state, not only the reconnect case above.
        handleIdExtra();
    }
}
