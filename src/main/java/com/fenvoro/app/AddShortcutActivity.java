/*
 * Hosts the add-shortcut screen as its own activity. On a fresh start it reads the name extra from
 * its launch intent and puts an AddShortcutFragment in ADD_WEB_APP mode onto the back stack, over
 * a placeholder tab that carries that name. It finishes itself as soon as the back stack empties.
 */
package com.fenvoro.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.EditText;

import com.fenvoro.puffinCloudappsPaid.R;
import com.fenvoro.tab.Tab;

import unnamed.AddShortcutEvent;

public class AddShortcutActivity extends FragmentActivity implements FragmentManager.OnBackStackChangedListener {

    /**
     * Holds the name from the launch intent. It is set only on a fresh create and is cleared once
     * onStart has copied it into the title field.
     */
    public String mName;

    @Override
    public void onBackStackChanged() {
        // The fragment is the only back-stack entry, so popping it after save or back leaves zero
        // entries and closes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0)
            finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            mName = getIntent().getStringExtra("name");
        }

        setContentView(R.layout.activity_add_shortcut);

        getSupportFragmentManager().addOnBackStackChangedListener(this);

        // On a restore the system has already recreated the fragment through its no-argument
        // constructor, without a tab. The else branch hands that fragment an empty-titled
        // placeholder instead of adding a new one.
        if (savedInstanceState == null) {
            AddShortcutFragment f = new AddShortcutFragment(new DummyTab(mName), AddShortcutEvent.ShortcutType.ADD_WEB_APP);

            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            t.add(R.id.global_view, f, AddShortcutFragment.class.getSimpleName());
            t.addToBackStack(null).commit();
        } else {
            ((AddShortcutFragment) getSupportFragmentManager().findFragmentById(R.id.global_view)).mTab = new DummyTab(null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(mName != null) {
            ((EditText) findViewById(R.id.titleText)).setText(mName);
            // Clearing it means only the first start overwrites the title, and later starts keep
            // whatever the user typed.
            mName = null;
        }        
    }

    private static class DummyTab extends Tab {
        
        public String mTitle;
        
        public DummyTab(String title) {
            super(false);
            
            // A null title becomes "", so getDisplayTitle never returns null; the restore path
            // passes null here.
            if(title == null)
                title = "";

            mTitle = title;
        }
        
        @Override
        public String getDisplayTitle() {
            return mTitle;
        }
        
        @Override
        public String getUrl() {
            return "";
        }
    }
}
