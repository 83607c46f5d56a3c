package com.fenvoro.app;

import android.app.Activity;
import android.os.Bundle;

/**
 * Entry point for intents that address an existing tab (SHOW_TAB): the activity lifecycle manager
 * routes the intent when this activity is created, and the activity closes at once.
 */
public class DispatcherActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
