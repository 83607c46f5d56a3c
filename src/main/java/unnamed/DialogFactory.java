package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.webkit.JsResult;

import com.fenvoro.lemonade.PuffinPage;

/**
 * Builds each page dialog on the activity given at construction. Every call creates a new dialog.
 */
public class DialogFactory implements PuffinPage.DialogDelegate {
    public Activity mActivity;
    public FileUploadHelper controller;

    public DialogFactory(Activity activity, FileUploadHelper fileUploadHelper) {
        mActivity = activity;
        controller = fileUploadHelper;
    }

    public Dialog createSelectionDialog(PuffinPage puffinPage, PuffinPage.HighlightInfo highlightInfo, Point start, Point end) {
        return new SelectionDialogBuilder(mActivity, puffinPage, highlightInfo, start, end).create();
    }

    /**
     * For incognito pages no save-login dialog is built and null is returned, so callers must
     * accept null.
     */
    public Dialog createAlertDialog(PuffinPage puffinPage, String origin, String username, PuffinPage.SavePasswordResponder savePasswordResponder) {
        if (puffinPage.isIncognito()) {
            return null;
        }
        return new SaveLoginDialog(mActivity, origin, username, savePasswordResponder).create();
    }

    /**
     * The suppressible flag and the JsResult go to the builder unchanged.
     */
    public Dialog createJsAlertDialog(PuffinPage puffinPage, String title, String message, String url, JsResult jsResult, boolean suppressible) {
        return new JsAlertDialogBuilder(mActivity, puffinPage, title, message, url, jsResult, suppressible).create();
    }

    public Dialog createJsPromptDialog(PuffinPage puffinPage, String title, String message, String url, String defaultValue, JsResult jsResult, boolean suppressible) {
        return new JsPromptDialog(mActivity, puffinPage, title, message, url, suppressible, defaultValue).create();
    }

    /**
     * canProceed and overridable pass unchanged to SslErrorDialogBuilder.
     */
    public Dialog createSslErrorDialog(PuffinPage puffinPage, String url, boolean canProceed, boolean overridable) {
        return new SslErrorDialogBuilder(mActivity, puffinPage, url, canProceed, overridable).create();
    }

    public Dialog createJsConfirmDialog(PuffinPage puffinPage, String title, String message, String url, JsResult jsResult, boolean suppressible) {
        return new DialogHost(mActivity, puffinPage, title, message, url, jsResult, suppressible).create();
    }
}
