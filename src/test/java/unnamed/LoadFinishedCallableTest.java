package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.fenvoro.app.IncognitoActivity;
import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.app.NormalActivity;
import com.fenvoro.chestnut.ChestnutClient;
import com.fenvoro.chestnut.model.BrowsingHistory;

import host.Device;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A finished page load is recorded in the history, with its title; an incognito window records nothing. */
@RunWith(RobolectricTestRunner.class)
public class LoadFinishedCallableTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private String page(String name, String title) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), ("<html><title>" + title + "</title><body>x</body></html>")
                .getBytes(StandardCharsets.UTF_8));
        return Uri.fromFile(file).toString();
    }

    private static MultiTabActivity open(Class<? extends MultiTabActivity> type, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The history as the start page reads it: the entry for url, or null. */
    private static BrowsingHistory entry(String url) {
        for (BrowsingHistory h : ChestnutClient.instance.getBrowsingHistoriesNativeCallback(0, 0)) {
            if (url.equals(h.url)) return h;
        }
        return null;
    }

    @Test
    public void normalLoadIsRecordedWithItsTitleIncognitoLoadIsNot() throws Exception {
        String secret = page("secret.html", "Secret page");
        String visited = page("visited.html", "Visited page");
        Device.prepare();

        MultiTabActivity incognito = open(IncognitoActivity.class, secret);
        Device.settle();
        assertEquals(secret, incognito.getTabManager().getActiveTab().getUrl());
        open(NormalActivity.class, visited);
        // The title is added a second after the load finishes.
        for (int i = 0; i < 6 && (entry(visited) == null || entry(visited).title == null); i++) {
            Device.settle();
        }

        assertEquals("Visited page", entry(visited).title);
        assertNull(entry(secret));
    }
}
