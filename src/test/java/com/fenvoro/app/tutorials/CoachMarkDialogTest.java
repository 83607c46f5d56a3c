package com.fenvoro.app.tutorials;

import android.app.Dialog;

import com.fenvoro.lemonade.PepperObjectView;

import host.Device;
import host.PageServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The coach mark: shown once, when a page's big flash content first becomes visible. */
@RunWith(RobolectricTestRunner.class)
public class CoachMarkDialogTest {

    @Rule public PageServer pages = new PageServer(name -> "Page " + name, "<body>a game</body>");

    static void bigFlashShown() throws Exception {
        // The engine reports it through a plug-in view that it creates.
        ReflectionHelpers.callInstanceMethod(PepperObjectView.createNativeCallback(), "onVisibleBigFlashNativeCallback");
        Device.settle();
    }

    @Test
    public void coachMarkShowsOnceWhenBigFlashFirstBecomesVisible() throws Exception {
        Device.open(pages.url("game"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof CoachMarkDialog); // the welcome tutorial shows first

        bigFlashShown();
        Dialog coach = ShadowDialog.getLatestDialog();
        assertTrue(coach instanceof CoachMarkDialog);
        assertTrue(coach.isShowing());
        coach.dismiss();

        bigFlashShown();
        assertSame(coach, ShadowDialog.getLatestDialog());
    }
}
