package com.fenvoro.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.fenvoro.app.view.PhoneWebPageToolbar;
import com.fenvoro.puffinCloudappsPaid.R;
import com.fenvoro.tab.Tab;

import host.Device;
import host.PageServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import unnamed.MenuItem;
import unnamed.PageMenuDialog;
import unnamed.SlidingMenuAdapterTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Add to home screen from the page menu: the form fills from the page's web manifest, else from the tab. */
@RunWith(RobolectricTestRunner.class)
public class AddShortcutFragmentTest {

    @Rule public PageServer pages = new PageServer(name -> "Plain " + name, "<body>no manifest</body>")
            .with("app.html", bytes("<html><head><title>App page</title><link rel=\"manifest\" href=\"m/app.json\"></head></html>"))
            .with("m/app.json", bytes("{\"name\": \"Puffin Notes\", \"short_name\": \"Notes\", \"start_url\": \"../start.html\","
                    + " \"orientation\": \"landscape\", \"icons\": [{\"src\": \"icon.png\", \"sizes\": \"96x96\"}]}"))
            .with("linked.html", bytes("<html><head><title>Linked</title><link rel=\"icon\" href=\"i/red.png\"></head></html>"));

    static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    AddShortcutFragment addToHomeScreen(String url) throws Exception {
        return addToHomeScreen(Device.open(url).get());
    }

    AddShortcutFragment addToHomeScreen(MultiTabActivity activity) throws Exception {
        activity.mainView.mToolbar.mMenuBtn.performClick();
        Device.settle();
        RecyclerView rows = ((PageMenuDialog) activity.menuDialogRef.get()).slidingMenu.mMenuGrid;
        SlidingMenuAdapterTest.row(rows, MenuItem.ADD_TO_HOME_SCREEN).performClick();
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

    /** The store's "create web app" window survives a rotation: one form, with the user's edits, closed by one back. */
    @Test
    public void theStoresFormKeepsItsEditsWhenItsWindowIsRecreated() throws Exception {
        Device.prepare();
        ActivityController<? extends Activity> window = Device.launch(new Intent()
                .setClassName(RuntimeEnvironment.getApplication(), AddShortcutActivity.class.getName())
                .putExtra("name", "Notes"));
        EditText title = window.get().findViewById(R.id.titleText);
        assertEquals("Notes", title.getText().toString());
        title.setText("My notes");

        window.recreate();
        Device.settle();
        FragmentActivity activity = (FragmentActivity) window.get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertEquals("My notes", ((EditText) activity.findViewById(R.id.titleText)).getText().toString());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    Bitmap savedIcon() throws Exception {
        ShortcutManager launcher = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        return launcher.getPinnedShortcuts().get(0).getIcon().getBitmap();
    }

    @Test
    public void withoutAManifestTheShortcutTakesThePagesIconLink() throws Exception {
        Bitmap red = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        pages.with("i/red.png", png.toByteArray());

        addToHomeScreen(pages.url("linked.html")).mToolbar.mRightBtn.performClick();
        Device.settle();
        assertEquals(Color.RED, savedIcon().getPixel(4, 4));
    }

    @Test
    public void withNeitherManifestNorIconTheShortcutTakesThePagesThumbnail() throws Exception {
        MultiTabActivity activity = Device.open(pages.url("plain")).get();
        // The tabs view captures the page for its card; picking the card ([start page, plain]) goes back to it.
        ((PhoneWebPageToolbar) activity.mainView.mToolbar).mGotoTabListButton.performClick();
        Device.settle();
        activity.chestnutMenuRef.get().allTabsView.bigThumbnailView.mDeckView.getChildAt(1).performClick();
        Device.settle();

        addToHomeScreen(activity).mToolbar.mRightBtn.performClick();
        Device.settle();
        assertEquals(Color.WHITE, savedIcon().getPixel(4, 4));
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
