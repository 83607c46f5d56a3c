package unnamed;

import com.fenvoro.app.NormalActivity;
import com.fenvoro.lemonade.BrowserClient;

import engine.ShadowBrowserClient;
import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

/** Data savings: what the engine's byte counters grew by is booked on the day, and the start page queries it. */
@RunWith(RobolectricTestRunner.class)
// A package of its own gives this class a sandbox of its own, as a new process: the app's one
// BrowserClient is then made under these counters, not left over from another test class.
@Config(shadows = DataSavingsStoreTest.Counters.class, instrumentedPackages = "unnamed.datasavings")
public class DataSavingsStoreTest {

    /** The engine's counters: bytes the pages were made of, bytes that went over the network. */
    @Implements(BrowserClient.class)
    public static class Counters extends ShadowBrowserClient {
        static long original;
        static long network;

        @Implementation
        protected long gsdu() {
            return original;
        }

        @Implementation
        protected long gcdu() {
            return network;
        }
    }

    @Test
    public void eachStopBooksTheCountersGrowthOnToday() throws Exception {
        Counters.original = 0;
        Counters.network = 0;
        ActivityController<NormalActivity> window = Device.open(null);
        window.pause().stop().restart().resume();

        Counters.original = 1000;
        Counters.network = 400;
        window.pause().stop().restart().resume();
        Counters.original = 1500;
        Counters.network = 500;
        window.pause().stop();

        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        BrowserClient client = BrowserClient.instance;
        assertEquals("{\"original\":1500,\"saved\":1000,\"percent\":66}",
                client.onReceiveWebMessageNativeCallback("QueryDataSavingsSummary;start_date=" + today));
        assertEquals("[{\"date\":\"" + today + "\",\"original\":1500,\"saved\":1000}]",
                client.onReceiveWebMessageNativeCallback("QueryDataSavingsDetails;end_date=" + today));
        assertEquals("[]", client.onReceiveWebMessageNativeCallback("QueryDataSavingsDetails;start_date=9999-01-01"));
    }
}
