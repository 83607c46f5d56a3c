package unnamed;

import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenvoro.app.EditUrlFragment;
import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.app.NormalActivity;
import com.fenvoro.app.view.PhoneWebPageToolbar;
import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffinCloudappsPaid.R;
import com.fenvoro.tab.Tab;

import host.Device;
import host.PageServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** First start: the welcome, then the search engine chooser the server offers, then the rating prompt the jury asks for. */
@RunWith(RobolectricTestRunner.class)
public class AppLifecycleHandlerTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();
    @Rule public PageServer server = new PageServer(name -> "Found " + name, "")
            .with("api/jury.php", "1".getBytes(StandardCharsets.UTF_8));

    MultiTabActivity activity;

    @After
    public void clearSettings() {
        System.clearProperty("engine.prefs");
        System.clearProperty("engine.hosts");
    }

    /** Opens the main window at first start with these server preferences, and closes the welcome. */
    void firstStart(String prefsJson) throws Exception {
        File prefs = folder.newFile("prefs.json");
        Files.write(prefs.toPath(), prefsJson.getBytes(StandardCharsets.UTF_8));
        System.setProperty("engine.prefs", prefs.getPath());
        System.setProperty("engine.hosts", "jury.example=127.0.0.1:" + server.port() + ",pis.example=127.0.0.1:" + server.port());
        activity = Device.open(null).get();
        // A first start shows the welcome; closing it lets the start go on.
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("welcome")).dismiss();
        Device.settle();
    }

    void type(String text) throws Exception {
        ((PhoneWebPageToolbar) activity.mainView.mToolbar).mUrlView.performClick();
        Device.settle();
        EditUrlFragment editor = (EditUrlFragment) activity.getSupportFragmentManager().findFragmentByTag("EditUrlFragment");
        editor.mEditText.setText(text);
        editor.mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        editor.mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Device.settle();
    }

    @Test
    public void theWelcomeSeenThroughDoesNotShowAtTheNextStart() throws Exception {
        ActivityController<NormalActivity> window = Device.open(null);
        TutorialDialogFragment welcome = (TutorialDialogFragment) window.get().getSupportFragmentManager().findFragmentByTag("welcome");
        for (int page = 0; page < 10 && welcome.getDialog() != null; page++) {
            Device.showFrames(welcome.tutorialDialog.mNextBtn.getRootView()); // the page settles
            Device.tap(welcome.tutorialDialog.mNextBtn);
        }
        window.pause().stop().destroy();
        assertNull(Device.open(null).get().getSupportFragmentManager().findFragmentByTag("welcome"));
    }

    @Test
    public void theOfferedChooserSetsTheEngineThatTypedWordsSearch() throws Exception {
        firstStart("{\"search_engine_enabled\": [\"1\"], \"search_engine_show_initial_selector\": [\"1\"], \"search_engine\": ["
                + "\"id=google\\tname=Google\\turl=" + server.url("google") + "?q={keywords}\", "
                + "\"id=other\\tname=Other\\turl=" + server.url("other") + "?q={keywords}\"]}");
        RadioGroup engines = MultiTabActivity.searchEngineDialogOf(activity).findViewById(R.id.radio_group);
        assertEquals("Other", ((RadioButton) engines.getChildAt(1)).getText().toString());
        ((RadioButton) engines.getChildAt(1)).performClick();
        MultiTabActivity.searchEngineDialogOf(activity).findViewById(R.id.ok_button).performClick();
        Device.settle();
        assertNull(MultiTabActivity.searchEngineDialogOf(activity));
        assertTrue(AppSettings.preferences.prefs.getBoolean("search_engine_selected", false));

        Tab tab = activity.getTabManager().getActiveTab();
        type("puffin facts");
        assertEquals(server.url("other") + "?q=puffin+facts", tab.getUrl());
        assertEquals(Arrays.asList("q=puffin+facts"), server.queries.get("other"));

        type("");
        assertEquals(server.url("other") + "?q=puffin+facts", tab.getUrl());
        assertEquals(1, (int) server.hits.get("other"));
        assertNull(server.hits.get("google"));
    }

    @Test
    public void withoutAChooserTheJuryIsAskedAndItsPromptAnswered() throws Exception {
        firstStart("{}");
        assertNull(MultiTabActivity.searchEngineDialogOf(activity));
        assertTrue(MultiTabActivity.getJuryDialog(activity).isShowing());
        assertEquals("did=" + LemonUtilities.getDeviceId(), server.queries.get("api/jury.php").get(0));

        MultiTabActivity.getJuryDialog(activity).findViewById(R.id.jury_no_button).performClick();
        Device.settle();
        assertTrue(server.queries.get("api/jury.php").contains("did=" + LemonUtilities.getDeviceId() + "&reply=N"));
    }
}
