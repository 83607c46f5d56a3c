package com.fenvoro.lemonade;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.puffinCloudappsPaid.R;
import com.fenvoro.tab.TabManager;

import engine.ShadowPuffinPage;
import host.Device;
import host.PageServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The page's dialogs and prompts that the engine asks for: each shows what the page sent, and its
 * buttons answer the engine through the page's natives, which {@link Answers} records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PuffinPageDialogsTest.Answers.class)
public class PuffinPageDialogsTest {

    /** The engine stand-in's page, also writing down each answer the page sends back to the engine. */
    @DoNotInstrument
    @Implements(PuffinPage.class)
    public static class Answers extends ShadowPuffinPage {
        static final List<String> sent = new ArrayList<>();

        @Implementation
        protected void v(String url, boolean confirmed, String text) {
            sent.add("js " + url + " " + confirmed + " " + text);
        }

        @Implementation
        protected void sdjsd(boolean suppressed) {
            sent.add("suppress " + suppressed);
        }

        @Implementation
        protected void nativeRespondAuthResult(String host, String realm, boolean confirmed, String username,
                String password) {
            sent.add("auth " + host + " " + realm + " " + confirmed + " " + username + " " + password);
        }

        @Implementation
        protected void nativeRespondPermissionsRequest(int requestId, int[] results) {
            sent.add("permissions " + requestId + " " + Arrays.toString(results));
        }

        @Implementation
        protected void w(int[] indices) {
            sent.add("popup " + Arrays.toString(indices));
        }

        @Implementation
        protected void ice(boolean proceed) {
            sent.add("certificate " + proceed);
        }

        @Implementation
        protected void sdtc(double value) {
            sent.add("date/time " + (long) value);
        }
    }

    @Rule public PageServer pages = new PageServer(name -> "Web", "<body>x</body>");

    String url;
    MultiTabActivity activity;
    TabManager tabs;
    PuffinPage page;

    @Before
    public void start() throws Exception {
        Answers.sent.clear();
        url = pages.url("page");
        activity = Device.open(url).get();
        tabs = activity.getTabManager();
        page = tabs.getActiveTab().puffinPage;
        assertEquals(url, page.getUrl());
        // The device reports no free storage, so the app's low-storage warning is open: forget it.
        ShadowDialog.reset();
        ShadowAlertDialog.reset();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog shown() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    static CharSequence message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage();
    }

    @Test
    public void alertShowsTheMessageUnderThePageHostAndOkAnswersThePage() {
        page.onBrowserPageNeedShowAlertDialogNativeCallback("", "Hello from the page", false);
        AlertDialog dialog = shown();
        assertEquals("The page at 127.0.0.1 says:", shadowOf(dialog).getTitle().toString());
        assertEquals("Hello from the page", message(dialog).toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("js " + url + " true "), Answers.sent);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmAnswersFalseOnCancelAndOnBack() {
        page.onBrowserPageNeedShowConfirmDialogNativeCallback("", "Leave?", false);
        AlertDialog dialog = shown();
        assertEquals("Leave?", message(dialog).toString());
        press(dialog, DialogInterface.BUTTON_NEGATIVE);

        page.onBrowserPageNeedShowConfirmDialogNativeCallback("", "Really?", false);
        shown().cancel();
        idle();
        assertEquals(Arrays.asList("js " + url + " false ", "js " + url + " false "), Answers.sent);
    }

    @Test
    public void promptOffersTheDefaultTextAndOkAnswersWithWhatWasTyped() {
        page.onBrowserPageNeedShowPromptDialogNativeCallback("", "Your name?", "Ann", false);
        AlertDialog dialog = shown();
        assertEquals("Your name?", ((TextView) dialog.findViewById(R.id.js_prompt_message)).getText().toString());
        EditText input = dialog.findViewById(R.id.js_prompt_input);
        assertEquals("Ann", input.getText().toString());
        assertFalse(((CheckBox) dialog.findViewById(R.id.js_checkbox)).isShown());
        input.setText("Bob");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("js " + url + " true Bob"), Answers.sent);
    }

    @Test
    public void aSuppressibleDialogsCheckboxTellsTheEngineToStopFurtherDialogs() {
        page.onBrowserPageNeedShowAlertDialogNativeCallback("", "Again", true);
        AlertDialog dialog = shown();
        CheckBox suppress = dialog.findViewById(R.id.js_checkbox);
        assertEquals("Prevent this page from creating additional dialogs", suppress.getText().toString());
        suppress.performClick();
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("suppress true", "js " + url + " true "), Answers.sent);
    }

    @Test
    public void aDialogForAPageInTheBackgroundWaitsUntilItsTabIsShown() {
        int web = tabs.indexOfTab(tabs.getActiveTab());
        tabs.setActiveTab(web == 0 ? 1 : 0);
        idle();
        page.onBrowserPageNeedShowAlertDialogNativeCallback("", "Later", false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog == null || !dialog.isShowing());

        tabs.setActiveTab(web);
        idle();
        assertEquals("Later", message(shown()).toString());
    }

    @Test
    public void authPromptSendsTheTypedCredentialsOrARefusal() {
        page.onNeedShowAuthPromptNativeCallback("127.0.0.1", "Staff only");
        AlertDialog dialog = shown();
        assertEquals("127.0.0.1 requires a username and password. The server says: Staff only",
                ((TextView) dialog.findViewById(R.id.auth_message)).getText().toString());
        ((EditText) dialog.findViewById(R.id.auth_username)).setText("ann");
        ((EditText) dialog.findViewById(R.id.auth_password)).setText("secret");
        press(dialog, DialogInterface.BUTTON_POSITIVE);

        page.onNeedShowAuthPromptNativeCallback("127.0.0.1", "Staff only");
        press(shown(), DialogInterface.BUTTON_NEGATIVE);
        page.onNeedShowAuthPromptNativeCallback("127.0.0.1", "Staff only");
        shown().cancel();
        idle();
        assertEquals(Arrays.asList("auth 127.0.0.1 Staff only true ann secret",
                "auth 127.0.0.1 Staff only false  ", "auth 127.0.0.1 Staff only false  "), Answers.sent);
    }

    @Test
    public void allowingTheCameraAsksAndroidForItThenAnswersGranted() {
        page.onBrowserPageNeedShowPermissionsRequestNativeCallback(7, url, new int[]{9});
        AlertDialog dialog = shown();
        assertEquals("127.0.0.1 wants to use your camera.", message(dialog).toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(Answers.sent.isEmpty());

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(request.requestedPermissions));
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList("permissions 7 [1]"), Answers.sent);
    }

    @Test
    public void blockingOrDismissingARequestAnswersDeniedForEveryType() {
        page.onBrowserPageNeedShowPermissionsRequestNativeCallback(3, url, new int[]{3, 3});
        AlertDialog dialog = shown();
        assertEquals("127.0.0.1 wants to show notifications.", message(dialog).toString());
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        page.onBrowserPageNeedShowPermissionsRequestNativeCallback(4, url, new int[]{8});
        shown().cancel();
        idle();
        assertEquals(Arrays.asList("permissions 3 [2, 2]", "permissions 4 [2]"), Answers.sent);
    }

    @Test
    public void aPermissionTheAppDoesNotDeclareOrAnUnknownTypeIsDeniedWithoutAPrompt() {
        // The app's manifest asks for no location permission.
        page.onBrowserPageNeedShowPermissionsRequestNativeCallback(1, url, new int[]{4});
        page.onBrowserPageNeedShowPermissionsRequestNativeCallback(2, url, new int[]{42});
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Arrays.asList("permissions 1 [2]", "permissions 2 [2]"), Answers.sent);
    }

    @Test
    public void aSiteAllowedOnceIsNotAskedAgain() {
        page.onBrowserPageNeedShowPermissionsRequestNativeCallback(1, url, new int[]{3});
        press(shown(), DialogInterface.BUTTON_POSITIVE);
        ShadowDialog.reset();
        page.onBrowserPageNeedShowPermissionsRequestNativeCallback(2, url, new int[]{3});
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList("permissions 1 [1]", "permissions 2 [1]"), Answers.sent);
    }

    ListView popup(boolean multiple, boolean[] selected, int selectedItem) {
        page.onBrowserPageDidShowPopupMenuNativeCallback(new String[]{"Red", "Green", "Blue"},
                new boolean[]{true, true, true}, new int[]{2, 2, 2}, selected, selectedItem, multiple);
        return (ListView) shadowOf(shown()).getView();
    }

    static void choose(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    @Test
    public void choosingFromASelectPopupAnswersWithTheItemsIndex() {
        ListView list = popup(false, new boolean[3], 0);
        assertEquals(3, list.getCount());
        assertEquals("Blue", list.getAdapter().getItem(2));
        assertEquals(0, list.getCheckedItemPosition());
        choose(list, 2);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(Arrays.asList("popup [2]"), Answers.sent);
    }

    @Test
    public void aMultipleSelectPopupAnswersTheCheckedIndicesOnDoneAndNoneOnCancel() {
        ListView list = popup(true, new boolean[]{true, false, false}, -1);
        choose(list, 0);
        choose(list, 2);
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        popup(false, new boolean[3], -1);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle();
        assertEquals(Arrays.asList("popup [2]", "popup null"), Answers.sent);
    }

    @Test
    public void certificateErrorNamesTheHostAndProceedOrLeaveAnswersThePage() {
        page.onBrowserPageNotifyCertificateErrorNativeCallback("bad.example", "https://bad.example/", "Expired");
        AlertDialog dialog = shown();
        assertEquals("Security warning", shadowOf(dialog).getTitle().toString());
        assertEquals("The certificate of bad.example is not trusted.\nExpired", message(dialog).toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        page.onBrowserPageNotifyCertificateErrorNativeCallback("bad.example", "https://bad.example/", "Expired");
        press(shown(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("certificate true", "certificate false"), Answers.sent);
    }

    @Test
    public void aTimeInputAnswersTheSetTimeInMillisecondsOfTheDay() {
        long halfPastTen = (10 * 60 + 30) * 60_000L;
        page.onBrowserPageDidShowDateTimeChooserNativeCallback(12, halfPastTen, 0, 86_400_000, 60_000);
        press(shown(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("date/time " + halfPastTen), Answers.sent);
    }

    @Test
    public void longPressOnALinkOffersTheLinkMenuAndCopiesTheLink() {
        String link = url + "/next";
        // The engine sends an empty image URL when there is no image.
        page.onBrowserPageDidSetHighlightInfoNativeCallback(0, 0, 40, 20, link, "next", "", 0, false);
        assertTrue(page.onGestureEventBeganNativeCallback(15, 10, 10, 10, 10, 0, 0));
        AlertDialog dialog = shown();
        assertEquals(link, shadowOf(dialog).getTitle().toString());
        assertEquals(Arrays.asList("Open link in new tab", "Copy link address", "Save link"), labels(dialog));
        shadowOf(dialog).clickOnItem(1);
        idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    static List<String> labels(AlertDialog dialog) {
        List<String> labels = new ArrayList<>();
        for (CharSequence item : shadowOf(dialog).getItems()) {
            labels.add(item.toString());
        }
        return labels;
    }
}
