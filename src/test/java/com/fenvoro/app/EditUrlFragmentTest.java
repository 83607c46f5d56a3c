package com.fenvoro.app;

import android.view.KeyEvent;

import com.fenvoro.app.view.PhoneWebPageToolbar;
import com.fenvoro.tab.Tab;

import host.Device;
import host.PageServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Typing an address: the toolbar's URL view opens the editor, Enter loads the text in the active tab. */
@RunWith(RobolectricTestRunner.class)
public class EditUrlFragmentTest {

    @Rule public PageServer pages = new PageServer(name -> "Page " + name, "");

    MultiTabActivity activity;

    void start(String url) throws Exception {
        activity = Device.open(url).get();
    }

    /** Taps the toolbar's URL view; returns the editor it opens. */
    EditUrlFragment openEditor() throws Exception {
        ((PhoneWebPageToolbar) activity.mainView.mToolbar).mUrlView.performClick();
        Device.settle();
        return (EditUrlFragment) activity.getSupportFragmentManager().findFragmentByTag("EditUrlFragment");
    }

    void enter(EditUrlFragment editor) throws Exception {
        editor.mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        editor.mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Device.settle();
    }

    @Test
    public void typedAddressLoadsInTheActiveTab() throws Exception {
        start(pages.url("first"));
        Tab tab = activity.getTabManager().getActiveTab();

        EditUrlFragment editor = openEditor();
        editor.mEditText.setText("127.0.0.1:" + pages.port() + "/typed");
        enter(editor);

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("EditUrlFragment"));
        assertEquals(tab, activity.getTabManager().getActiveTab());
        assertEquals(pages.url("typed"), tab.getUrl());
        assertEquals("Page typed", tab.getDisplayTitle());
        assertEquals(1, (int) pages.hits.get("typed"));
    }

    @Test
    public void editorStartsFromTheTabsAddressRevertsToItAndBackLoadsNothing() throws Exception {
        start(pages.url("first"));
        Tab tab = activity.getTabManager().getActiveTab();

        int loads = pages.hits.get("first");
        EditUrlFragment editor = openEditor();
        assertEquals(pages.url("first"), editor.mEditText.getText().toString());
        assertFalse(editor.mRevertBtn.isEnabled());
        editor.mEditText.setText("something else");
        assertTrue(editor.mRevertBtn.isEnabled());
        editor.mRevertBtn.performClick();
        assertEquals(pages.url("first"), editor.mEditText.getText().toString());
        assertFalse(editor.mRevertBtn.isEnabled());

        // Back leaves the editor and the tab where it was, whatever was typed.
        editor.mEditText.setText(pages.url("never"));
        editor.mEditText.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Device.settle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("EditUrlFragment"));
        assertEquals(pages.url("first"), tab.getUrl());
        assertNull(pages.hits.get("never"));
        assertEquals(loads, (int) pages.hits.get("first"));
    }
}
