package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.print.PrintManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ToggleButton;

import com.fenvoro.app.EditBookmarkFragment;
import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.app.settings.ChestnutMenuDialog;
import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.puffinCloudappsPaid.R;

import host.Device;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The page menu, opened from the toolbar's menu button: its rows and what they do to the active tab. */
@RunWith(RobolectricTestRunner.class)
public class SlidingMenuAdapterTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    MultiTabActivity activity;

    void start(String url) throws Exception {
        activity = Device.open(url).get();
    }

    String page(String title) throws Exception {
        File file = folder.newFile("page.html");
        Files.write(file.toPath(), ("<html><title>" + title + "</title></html>").getBytes(StandardCharsets.UTF_8));
        return Uri.fromFile(file).toString();
    }

    RecyclerView openMenu() throws Exception {
        activity.mainView.mToolbar.mMenuBtn.performClick();
        Device.settle();
        PageMenuDialog menu = (PageMenuDialog) activity.menuDialogRef.get();
        assertTrue(menu.isShowing());
        return menu.slidingMenu.mMenuGrid;
    }

    /** The row showing this item, scrolled into the menu, or null when the menu does not offer it. */
    public static View row(RecyclerView rows, MenuItem item) throws Exception {
        rows.scrollToPosition(Math.max(0, ((SlidingMenuAdapter) rows.getAdapter()).mMenuItems.indexOf(item)));
        Device.settle();
        return shown(rows, item);
    }

    /** The row showing this item where the menu lays it out now, or null. */
    static View shown(RecyclerView rows, MenuItem item) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).getTag() == item) return rows.getChildAt(i);
        }
        return null;
    }

    @Test
    public void addBookmarkSavesTheActivePageUnderItsTitle() throws Exception {
        String url = page("Puffin facts");
        start(url);

        row(openMenu(), MenuItem.ADD_BOOKMARK).performClick();
        Device.settle();
        EditBookmarkFragment editor = (EditBookmarkFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("EditBookmarkFragment");
        assertEquals("Puffin facts", editor.mTitleText.getText().toString());
        assertEquals(url, editor.mUrlText.getText().toString());
        editor.mToolbar.mRightBtn.performClick();
        Device.settle();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("EditBookmarkFragment"));
        try (Cursor saved = BookmarkManager.queryBookmarks(url, 10)) {
            assertTrue(saved.moveToFirst());
            assertEquals("Puffin facts", saved.getString(saved.getColumnIndexOrThrow("title")));
            assertEquals(1, saved.getCount());
        }
    }

    @Test
    public void printMakesAPrintJobForTheActivePage() throws Exception {
        start(page("Puffin facts"));
        row(openMenu(), MenuItem.PRINT).performClick();
        Device.settle();
        PrintManager printing = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
        assertEquals("Puffin facts", printing.getPrintJobs().get(0).getInfo().getLabel());
    }

    /** A finger dragged up over view, from its bottom to its top, in steps, dispatched to its window. */
    static void dragUp(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y0 = at[1] + view.getHeight() - 2, y1 = at[1] + 2;
        long t = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
        }
        // The finger rests before it lifts, so the list doesn't fling on.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, y1, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 516, MotionEvent.ACTION_UP, x, y1, 0));
    }

    @Test
    public void theMenusButtonsAndItsLastRowsAreReachedByTouch() throws Exception {
        System.setProperty("engine.webhost", "web.host.test");
        try {
            start(page("Puffin facts"));
            Device.tap(activity.mainView.mToolbar.mMenuBtn);
            PageMenuDialog menu = (PageMenuDialog) activity.menuDialogRef.get();
            assertTrue(menu.slidingMenu.mSettingsBtn.getGlobalVisibleRect(new Rect()));
            Device.tap(menu.slidingMenu.mSettingsBtn);
            ChestnutMenuDialog settings = (ChestnutMenuDialog) ShadowDialog.getLatestDialog();
            assertTrue(settings.isShowing());
            settings.dismiss();
            menu.dismiss();

            Device.tap(activity.mainView.mToolbar.mMenuBtn);
            RecyclerView rows = ((PageMenuDialog) activity.menuDialogRef.get()).slidingMenu.mMenuGrid;
            assertNull(shown(rows, MenuItem.HELP));
            for (int i = 0; i < 10 && shown(rows, MenuItem.HELP) == null; i++) {
                dragUp(rows);
                Device.settle();
            }
            Device.tap(shown(rows, MenuItem.HELP));
        } finally {
            System.clearProperty("engine.webhost");
        }
        String url = activity.getTabManager().getActiveTab().getUrl();
        assertTrue(url, url.startsWith("https://web.host.test/help/?"));
    }

    @Test
    public void desktopSiteRowAndSwitchToggleTheActivePagesMode() throws Exception {
        start(page("Mobile first"));
        PuffinPage page = activity.getTabManager().getActiveTab().puffinPage;
        assertFalse(page.isDesktopMode());

        RecyclerView rows = openMenu();
        row(rows, MenuItem.OPEN_DESKTOP_SITE).performClick();
        Device.settle();
        assertTrue(page.isDesktopMode());
        ToggleButton toggle = row(rows, MenuItem.OPEN_DESKTOP_SITE).findViewById(R.id.switchBtn);
        assertTrue(toggle.isChecked());

        toggle.performClick();
        Device.settle();
        assertFalse(page.isDesktopMode());
        assertFalse(activity.getTabManager().getActiveTab().mDesktopMode);
    }

    @Test
    public void onTheStartPageThePageActionsAreOffAndThisBuildOffersNoIncognitoWindow() throws Exception {
        start(null);
        RecyclerView rows = openMenu();

        assertTrue(row(rows, MenuItem.NEW_TAB).isEnabled());
        assertFalse(row(rows, MenuItem.ADD_BOOKMARK).isEnabled());
        assertFalse(row(rows, MenuItem.SHARE).isEnabled());
        assertFalse(row(rows, MenuItem.FIND_IN_PAGE).isEnabled());
        assertNull(row(rows, MenuItem.NEW_INCOGNITO_TAB));
    }
}
