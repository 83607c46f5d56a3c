package unnamed;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.fenvoro.lemonade.PuffinPage;

import engine.Images;
import host.Device;
import host.PageServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The long-press menu of an image on a page: save image, share image. */
@RunWith(RobolectricTestRunner.class)
public class PageImageTest {

    static final byte[] PICTURE = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4, 5};

    /** Every page shows a decoy image, then pic.png. */
    @Rule public PageServer server = new PageServer(name -> "Pictures",
            "<body><img src=\"decoy.png\"><img src='pic.png'></body>").with("pic.png", PICTURE).with("decoy.png", new byte[] {7});

    Application app;
    PuffinPage page;

    @Before
    public void openPage() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        page = Device.open(server.url("page.html")).get().getTabManager().getActiveTab().puffinPage;
    }

    /** Long-presses the second image and picks the menu item labelled label. */
    void pick(int label) throws Exception {
        Images.longPress(page, 2);
        Device.settle();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        String[] items = new String[menu.getListView().getCount()];
        for (int i = 0; i < items.length; i++) items[i] = String.valueOf(menu.getListView().getItemAtPosition(i));
        shadowOf(menu).clickOnItem(java.util.Arrays.asList(items).indexOf(app.getString(label)));
        Device.settle();
    }

    @Test
    public void savedImageLandsInDownloadsWithItsNotification() throws Exception {
        pick(com.fenvoro.puffinCloudappsPaid.R.string.cmenu_save_image);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // to the device
        Device.settle();

        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "pic.png");
        assertArrayEquals(PICTURE, Files.readAllBytes(saved.toPath()));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("pic.png", shadowOf(shown).getContentTitle().toString());
    }

    @Test
    public void sharedImageGoesOutAsAContentUriOfItsFile() throws Exception {
        pick(com.fenvoro.puffinCloudappsPaid.R.string.cmenu_share_image);

        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        File shared = new File(app.getExternalCacheDir(), "pic.png");
        assertEquals(FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", shared), stream);
        assertEquals("content", stream.getScheme());
        assertArrayEquals(PICTURE, Files.readAllBytes(shared.toPath()));
    }
}
