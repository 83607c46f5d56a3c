package com.fenvoro.app;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvoro.tab.Tab;

import host.Device;
import host.PageServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import unnamed.MenuItem;
import unnamed.PageMenuDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Add to home screen from the page menu: the form fills from the page's web manifest, else from the tab. */
@RunWith(RobolectricTestRunner.class)
public class AddShortcutFragmentTest {

    @Rule public PageServer pages = new PageServer(name -> "Plain " + name, "<body>no manifest</body>")
            .with("app.html", bytes("<html><head><title>App page</title><link rel=\"manifest\" href=\"m/app.json\"></head></html>"))
            .with("m/app.json", bytes("{\"name\": \"Puffin Notes\", \"short_name\": \"Notes\", \"start_url\": \"../start.html\","
                    + " \"orientation\": \"landscape\", \"icons\": [{\"src\": \"icon.png\", \"sizes\": \"96x96\"}]}"));

    static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    AddShortcutFragment addToHomeScreen(String url) throws Exception {
        MultiTabActivity activity = Device.open(url).get();
        activity.mainView.mToolbar.mMenuBtn.performClick();
        Device.settle();
        RecyclerView rows = ((PageMenuDialog) activity.menuDialogRef.get()).slidingMenu.mMenuGrid;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).getTag() == MenuItem.ADD_TO_HOME_SCREEN) rows.getChildAt(i).performClick();
        }
        Device.settle();
        AddShortcutFragment form = (AddShortcutFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("AddShortcutFragment");
        assertNotNull(form);
        assertEquals(View.GONE, form.mLoadingIcon.getVisibility());
        assertTrue(form.mToolbar.mRightBtn.hasOnClickListeners()); // Save is on
        return form;
    }

    @Test
    public void saveAddsAShortcutThatOpensItsPage() throws Exception {
        AddShortcutFragment form = addToHomeScreen(pages.url("app.html"));
        form.mToolbar.mRightBtn.performClick();
        Device.settle();

        ShortcutManager launcher = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        ShortcutInfo shortcut = launcher.getPinnedShortcuts().get(0);
        assertEquals("Notes", shortcut.getShortLabel());
        Tab tab = ((MultiTabActivity) Device.launch(shortcut.getIntent()).get()).getTabManager().getActiveTab();
        assertEquals(pages.url("start.html"), tab.getUrl());
        assertEquals("Plain start.html", tab.getDisplayTitle());
    }

    @Test
    public void theFormFillsFromThePagesManifest() throws Exception {
        AddShortcutFragment form = addToHomeScreen(pages.url("app.html"));
        assertEquals("Notes", form.mTitleText.getText().toString());
        assertEquals(pages.url("start.html"), form.mUrlText.getText().toString());
        assertEquals(1, (int) pages.hits.get("m/icon.png"));
    }

    @Test
    public void withoutAManifestTheFormFillsFromTheTab() throws Exception {
        AddShortcutFragment form = addToHomeScreen(pages.url("plain"));
        assertEquals("Plain plain", form.mTitleText.getText().toString());
        assertEquals(pages.url("plain"), form.mUrlText.getText().toString());
    }
}
