package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.puffinCloudappsPaid.R;

import engine.ShadowPuffinPage;
import host.Device;
import host.PageServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A page asks for a file: the user picks one from the device, or backs out of the picker. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileUploadHelperTest.Uploads.class)
public class FileUploadHelperTest {

    /** The engine stand-in's page, also writing down what the page hands the engine for an upload. */
    @DoNotInstrument
    @Implements(PuffinPage.class)
    public static class Uploads extends ShadowPuffinPage {
        static final List<String> sent = new ArrayList<>();

        @Implementation
        protected void ufs(boolean ok, String name, InputStream stream, long size) throws IOException {
            sent.add("file " + ok + " " + name + " " + size + " " + new String(stream.readAllBytes(), StandardCharsets.UTF_8));
        }

        @Implementation
        protected void uf(boolean ok, String path) {
            sent.add("path " + ok + " " + path);
        }

        @Implementation
        protected void cufc() {
            sent.add("cancel");
        }
    }

    @Rule public PageServer server = new PageServer(name -> "Form", "<body><input type=file></body>");

    Application app;
    MultiTabActivity activity;

    @Before
    public void openForm() throws Exception {
        Uploads.sent.clear();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        activity = Device.open(server.url("form.html")).get();
    }

    /** The page's file input asks; the user picks the device's files; returns the picker's request. */
    ShadowActivity.IntentForResult openPicker() throws Exception {
        PuffinPage page = activity.getTabManager().getActiveTab().puffinPage;
        page.onBrowserPageNeedShowFileChooserDialogNativeCallback(false, "");
        Device.settle();
        AlertDialog sources = ShadowAlertDialog.getLatestAlertDialog();
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < sources.getListView().getCount(); i++) items.add(sources.getListView().getItemAtPosition(i));
        shadowOf(sources).clickOnItem(items.indexOf(app.getString(R.string.upload_choose_from_local)));
        Device.settle();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void chosenFileReachesThePage() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "notes.txt");
        Files.write(file.toPath(), "my notes".getBytes(StandardCharsets.UTF_8));
        Uri chosen = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", file);

        ShadowActivity.IntentForResult picker = openPicker();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(chosen));
        Device.settle();

        assertEquals(Arrays.asList("file true notes.txt 8 my notes"), Uploads.sent);
    }

    @Test
    public void chosenFileUriReachesThePageAsItsPath() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "notes.txt");
        Files.write(file.toPath(), "my notes".getBytes(StandardCharsets.UTF_8));

        ShadowActivity.IntentForResult picker = openPicker();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Device.settle();

        assertEquals(Arrays.asList("path true " + file.getPath()), Uploads.sent);
    }

    @Test
    public void backingOutOfThePickerCancelsThePagesRequest() throws Exception {
        ShadowActivity.IntentForResult picker = openPicker();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        Device.settle();

        assertEquals(Arrays.asList("cancel"), Uploads.sent);
    }
}
