/*
 * Handles the shortcut-created broadcast by passing the intent's promise id to
 * PromiseManager.setState with state -1.
 */
package com.fenvoro.webappstore.shortcut;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.PromiseManager;

public class ShortcutCreatedReceiver
        extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("com.fenvoro.webappstore.shortcut.shortcutCreated")) {
            int promiseId = intent.getIntExtra("promiseId", -1);
            // Minus one is the default returned when the extra is absent, so an intent without a
            // promise id is ignored.
            if(promiseId != -1) {
                PromiseManager.setState(promiseId, -1);
            }
        }
    }
}
