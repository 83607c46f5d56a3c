/*
 * Multi-tab activity that reports itself as incognito, applies the Incognito theme and, once
 * created, sets FLAG_SECURE on its window.
 */
package com.fenvoro.app;

import android.os.Bundle;
import android.view.WindowManager;

import com.fenvoro.puffinCloudappsPaid.R;

public class IncognitoActivity extends MultiTabActivity {

	@Override
    public boolean isIncognito(){
        return true;
    }
    @Override
    public int getThemeResId(){
        return R.style.Incognito;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //disable screenshot
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
    }
}
