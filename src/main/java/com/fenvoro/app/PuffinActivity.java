/*
 * Base activity for the browser windows: it shows their prompts and passes links to other apps. In
 * openExternalUrl the URL becomes an intent. If no app resolves it, the intent's fallback URL is
 * loaded in the page, or else a store link for its package is tried; otherwise the user confirms
 * in a dialog. The auth, not-responding and update prompts each keep their dialog in a field, and
 * a non-null field blocks a second prompt until a dismiss method or static setter resets it.
 * Subclasses supply window and tab details through the abstract methods.
 */
package com.fenvoro.app;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.puffinCloudappsPaid.R;
import com.fenvoro.tab.TabManager;

import unnamed.CancelDialogListener;
import unnamed.CancelExternalListener;
import unnamed.FileUploadHelper;
import unnamed.FullscreenHelper;
import unnamed.FullscreenRequest;
import unnamed.HighlightOverlayLayout;
import unnamed.KeyboardVisibilityHelper;
import unnamed.LogUtil2;
import unnamed.NotRespondingNegativeListener;
import unnamed.NotRespondingPositiveListener;
import unnamed.OpenExternalPositiveListener;
import unnamed.PageController;
import unnamed.PermissionHelper;
import unnamed.PuffinCancelListener;
import unnamed.ScopeHolder;
import unnamed.ThemedAlertDialogBuilder;
import unnamed.AuthDialogCancelListener;
import unnamed.AuthPositiveListener;
import unnamed.UpdateChangedListener;
import unnamed.UpgradeDialogListener;
import unnamed.WebDialogView;

public abstract class PuffinActivity extends FragmentActivity implements FullscreenHelper.Callback {
	public static final String LOGTAG = PuffinActivity.class.getCanonicalName();

	public BrowserClient browserClient;

	public FullscreenHelper fullscreenHelper;
	public FileUploadHelper resultHandler;
	public WebDialogView updateChecker;

	/**
	 * These static setters and loadFallbackUrl give other classes access to this activity's dialog
	 * fields and fallback handling; each setter returns its argument so the call can be used as a
	 * value.
	 */
	public static AlertDialog setNotRespondingDialog(PuffinActivity activity, AlertDialog dialog) {
		activity.notRespondingDialog = dialog;
		return dialog;
	}

	public static WebDialogView setUpdateChecker(PuffinActivity activity, WebDialogView dialogView) {
		activity.updateChecker = dialogView;
		return dialogView;
	}

	public static boolean loadFallbackUrl(PuffinActivity activity, PuffinPage page, Intent intent) {
		return activity.handleFallbackUrl(page, intent);
	}

	public static AlertDialog setAuthDialog(PuffinActivity activity, AlertDialog dialog) {
		activity.authDialog = dialog;
		return dialog;
	}

	public abstract PageController getPageController();

	// What the pages ask of the window they are shown in (through its WindowPageController).
	public abstract HighlightOverlayLayout getContainerView();

	public abstract KeyboardVisibilityHelper getViewportHelper();

	public abstract TabManager getTabManager();

	public abstract boolean requestFullscreen(FullscreenRequest request);

	public abstract void enterFullscreen(boolean sticky);

	public abstract void exitFullscreen();

	public abstract void setMousePadScrolling(boolean enabled);

	public abstract void onGlobalViewLayout(int visibleW, int visibleH);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature only works before content is added, so a subclass must call
		// super.onCreate before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Every activity reads the same static BrowserClient.instance field.
		browserClient = BrowserClient.instance;
		resultHandler = new FileUploadHelper(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		started = true;
	}

	@Override
	public void onStop() {
		super.onStop();
		started = false;
	}

	/**
	 * Returns whether the activity is in between {@link #onStart()} and {@link #onStop()}.
	 * {@code true} if the activity is started; {@code false} otherwise.
	 *
	 */
	public boolean isStarted() {
		return started;
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ScopeHolder.removeInstance(this);
	}

	/**
	 * Returns true only when the intent carries a non-empty browser_fallback_url string extra,
	 * which is then loaded in the given page; a missing or empty extra leaves the page untouched.
	 */
	public final boolean handleFallbackUrl(PuffinPage page, Intent intent) {

		String fallbackUrl = intent.getStringExtra("browser_fallback_url");
		if (fallbackUrl == null || fallbackUrl.equals("")) {
			return false;
		}
		page.loadUrl(fallbackUrl);
		return true;
	}

	public void openExternalUrl(final PuffinPage page, String url) {

		if (url.equals("about:blank;") || url.startsWith("fenvoro://")) {
			return;
		}

		try {
			// With URI_INTENT_SCHEME an intent: URI yields the intent it describes, and any other
			// URI becomes an ACTION_VIEW intent whose data is that URI.
			final Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
			// Clearing component and selector makes resolution go through intent filters only, and
			// BROWSABLE limits it to activities that accept links from a browser.
			intent.setComponent(null);
			intent.setSelector(null);
			intent.addCategory(Intent.CATEGORY_BROWSABLE);

			// Attempt to resolve the intent we just created to see if there is an application
			// available to handle it.
			ComponentName componentName = intent.resolveActivity(getPackageManager());
			if (componentName == null) {
				// The intent cannot be handled by any application, drop this intent, or jump to
				// market to show relevant applications that can handle it
				if (!handleFallbackUrl(page, intent)) {
					String packageName = intent.getPackage();
					if (packageName != null && !packageName.equals("")) {
						openExternalUrl(page, "market://details?id=" + packageName);
					}
				}
			} else {
				// ask user if the user wish to open external application
				new ThemedAlertDialogBuilder(PuffinActivity.this)
						.setTitle(R.string.confirm_exit_puffin)
						.setMessage(R.string.confirm_open_external)
						.setNegativeButton(R.string.alert_dialog_no,
								new CancelExternalListener(this, page, intent))
						.setPositiveButton(R.string.alert_dialog_yes,
								new OpenExternalPositiveListener(PuffinActivity.this, intent, page))
						.show();
			}
		} catch (Exception ex) {
			// Any exception, such as one from parseUri on a malformed URI, ends the attempt with
			// nothing loaded and no dialog shown.
			LogUtil2.buildMessage("Bad URI ", url, ": ").append(ex.getMessage()).toString();
		}
	}

	public boolean isIncognito() {
		return false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes 2, 6 and 8 go to the FileUploadHelper with success meaning resultCode ==
		// RESULT_OK, so a canceled picker for code 2 passes false; every other code goes to the
		// superclass.
		switch (requestCode) {
			case 2:
			case 6:
			case 8:
				resultHandler.onActivityResult(this, requestCode,
						resultCode == RESULT_OK, data);
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Every configuration change delivered here, not just a rotation, hands the current
		// default display to the client.
		Display display = getWindowManager().getDefaultDisplay();
		browserClient.onDisplayRotated(display);
	}

	/**
	 * While authDialog is non-null, further requests return without showing anything.
	 */
	public void showAuthDialog(int requestId, String host, int port, String realm, DialogInterface.OnDismissListener dismissListener) {

		if (authDialog != null) {
			return;
		}

		// For host h and port 8080, the first format argument is "h:8080" and the realm is the
		// second.
		String title = String.format(getString(R.string.auth_request), host + ":" + port, realm);

		LayoutInflater inflater = getLayoutInflater();
		View authPromptView = inflater.inflate(R.layout.auth_request_prompt, null);

		TextView messageTextView = authPromptView.findViewById(R.id.auth_message);
		EditText usernameEditText = authPromptView.findViewById(R.id.auth_username);
		EditText passwordEditText = authPromptView.findViewById(R.id.auth_password);

		messageTextView.setText(title);

		DialogInterface.OnClickListener authPostiveClickListener = new AuthPositiveListener(this, host, port, usernameEditText, passwordEditText, requestId);

		authDialog = new ThemedAlertDialogBuilder(PuffinActivity.this)
				.setView(authPromptView)
				.setPositiveButton(R.string.alert_dialog_ok, authPostiveClickListener)
				.setNegativeButton(R.string.alert_dialog_cancel, new AuthDialogCancelListener(this))
				.setOnCancelListener(new PuffinCancelListener(this))
				.show();

		if (dismissListener != null) {
			authDialog.setOnDismissListener(dismissListener);
		}
	}

	/**
	 * cancel also fires the PuffinCancelListener set on the builder; clearing the field lets the
	 * next showAuthDialog build a new prompt.
	 */
	public void dismissAuthDialog() {
		if (authDialog != null) {
			authDialog.cancel();
			authDialog = null;
		}
	}

	/**
	 * isFlashProcess picks the title and the positive action (reload the page or reconnect) and is
	 * passed to all three listeners; only one prompt exists while notRespondingDialog is set.
	 */
	public void showNotRespondingDialog(boolean isFlashProcess, DialogInterface.OnDismissListener dismissListener) {
		if (notRespondingDialog != null) {
			return;
		}
		ThemedAlertDialogBuilder builder = new ThemedAlertDialogBuilder(PuffinActivity.this);
		builder.setTitle(isFlashProcess ? R.string.flash_not_responding : R.string.webpage_not_responding)
				.setPositiveButton(isFlashProcess ? R.string.reload_the_page : R.string.reconnect, new NotRespondingPositiveListener(PuffinActivity.this, isFlashProcess))
				.setNegativeButton(R.string.dialog_wait, new NotRespondingNegativeListener(this, isFlashProcess))
				.setOnCancelListener(new CancelDialogListener(PuffinActivity.this, isFlashProcess));
		notRespondingDialog = builder.show();

		if (dismissListener != null) {
			notRespondingDialog.setOnDismissListener(dismissListener);
		}
	}

	/**
	 * Cancelling also fires the CancelDialogListener; the field is then cleared so a new prompt
	 * can appear.
	 */
	public void dismissNotRespondingDialog() {
		if (notRespondingDialog != null) {
			notRespondingDialog.cancel();
			notRespondingDialog = null;
		}
	}

	/**
	 * Forced and normal prompts share updateChecker, so the first one shown blocks the other until
	 * the field is reset, for example through setUpdateChecker. A URL with no query gains
	 * ?clientType=…&puffinId=…&force=1.
	 */
	public void showForcedUpdatePrompt(String title, String url) {
		if (updateChecker != null) {
			return;
		}
		String urlStr = Uri.parse(url).buildUpon().appendQueryParameter("clientType",
				BrowserClient.gct()).appendQueryParameter("puffinId", browserClient.getPuffinIdText()).appendQueryParameter("force", "1").toString();
		updateChecker = new WebDialogView(PuffinActivity.this, urlStr, false);
		updateChecker.setOnChangedListener(new UpdateChangedListener(this, title));
	}

	/**
	 * Differs from showForcedUpdatePrompt only in force=0, true as WebDialogView's third argument,
	 * and the UpgradeDialogListener.
	 */
	public void showUpdatePrompt(String title, String url) {
		if (updateChecker != null) {
			return;
		}
		String urlStr = Uri.parse(url).buildUpon().appendQueryParameter("clientType",
				BrowserClient.gct()).appendQueryParameter("puffinId", browserClient.getPuffinIdText()).appendQueryParameter("force", "0").toString();
		updateChecker = new WebDialogView(PuffinActivity.this, urlStr, true);
		updateChecker.setOnChangedListener(new UpgradeDialogListener(this, title));
	}

	public FileUploadHelper getResultHandler() {
		return resultHandler;
	}

	public abstract PuffinPage getPage(int index);

	public void onBrowserClientConnected(boolean newSession) {
		resultHandler.dismissDialog(newSession);
	}

	/**
	 * Created on first call, so fullscreenHelper stays null until requested; read it through this
	 * getter, not the field.
	 */
	public FullscreenHelper getFullscreenHelper() {
		if (fullscreenHelper == null) {
			fullscreenHelper = new FullscreenHelper(getWindow(), this);
		}
		return fullscreenHelper;
	}

	@Override
	public void onReloadRequested() {
		browserClient.syncMediaPlaybackState();
	}

	public boolean started = false;
	public AlertDialog authDialog = null;
	public AlertDialog notRespondingDialog = null;
}
