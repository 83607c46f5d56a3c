/*
 * Provides a page's dialog hooks by building one dialog per request against the stored activity,
 * each from its own builder class, and returning the created Dialog. The page, message text,
 * JsResult and suppressible flag are handed straight to the builder.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.webkit.JsResult;

import com.fenvoro.lemonade.PuffinPage;

public class DialogFactory implements PuffinPage.DialogProvider {
    public Activity mActivity;
    public FileUploadHelper fileChooser;

    public DialogFactory(Activity activity, FileUploadHelper fileUploadHelper) {
        mActivity = activity;
        fileChooser = fileUploadHelper;
    }

    /**
     * The start and end points reach the selection builder unchanged; no coordinate conversion
     * happens here.
     */
    public Dialog createHighlightDialog(PuffinPage puffinPage, PuffinPage.HighlightInfo highlightInfo, Point start, Point end) {
        return new SelectionDialogBuilder(mActivity, puffinPage, highlightInfo, start, end).create();
    }

    public Dialog createSavePasswordDialog(PuffinPage puffinPage, String origin, String username, PuffinPage.SavePasswordResponder savePasswordResponder) {
        // Incognito pages get null instead of a save-password dialog, so the origin and username
        // are never handed to SaveLoginDialog for such a page.
        if (puffinPage.isIncognito()) {
            return null;
        }
        return new SaveLoginDialog(mActivity, origin, username, savePasswordResponder).create();
    }

    public Dialog createAlertDialog(PuffinPage puffinPage, String url, String title, String message, JsResult jsResult, boolean suppressible) {
        return new JsAlertDialogBuilder(mActivity, puffinPage, title, message, url, jsResult, suppressible).create();
    }

    public Dialog createPromptDialog(PuffinPage puffinPage, String url, String title, String message, String defaultValue, JsResult jsResult, boolean suppressible) {
        return new JsPromptDialog(mActivity, puffinPage, url, url, message, suppressible, defaultValue).create();
    }

    /**
     * canProceed and overridable are passed through as given; this method does not inspect them.
     */
    public Dialog createSslErrorDialog(PuffinPage puffinPage, String url, boolean canProceed, boolean overridable) {
        return new SslErrorDialogBuilder(mActivity, puffinPage, url, canProceed, overridable).create();
    }

    /**
     * Confirm dialogs are built by DialogHost, which takes the same argument order as the alert
     * builder.
     */
    public Dialog createConfirmDialog(PuffinPage puffinPage, String url, String title, String message, JsResult jsResult, boolean suppressible) {
        return new DialogHost(mActivity, puffinPage, title, message, url, jsResult, suppressible).create();
    }

    /**
     * Only the message, the reload flag and the suppressible flag reach the builder; this hook
     * receives no JsResult.
     */
    public Dialog createBeforeUnloadDialog(PuffinPage puffinPage, String message, boolean isReload, boolean suppressible) {
        return new BeforeUnloadDialogBuilder(mActivity, puffinPage, message, isReload, suppressible).create();
    }
}
