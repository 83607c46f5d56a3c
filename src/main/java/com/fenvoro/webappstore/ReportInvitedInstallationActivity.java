/*
 * Runs an invited-installation flow against an HTTPS API host. verifyInvitation waits for the
 * browser connection, GETs the verification endpoint through RelayFetcher and hands the sender
 * name, or null, to VerifyCallback. launch opens this activity with the host, link id and sender
 * name as extras. onCreate shows a description with the sender name filled in, plus two email
 * fields. submitReport checks the email, POSTs it as JSON and passes a boolean result to
 * ReportCallback. Both network paths first run ensureBrowserConnected, which registers a temporary
 * connection listener, records it in the static pendingListener and removes it when the wait
 * completes, errors or times out.
 */
package com.fenvoro.webappstore;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.lemonade.RelayFetcher;
import com.fenvoro.puffinCloudappsPaid.R;

import java.util.concurrent.TimeUnit;

import org.chromium.base.Callback;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Completable;
import rx.Notification;
import rx.Scheduler;
import rx.Single;
import rx.SingleEmitter;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.CancelClickListener;
import unnamed.ConnectedListener;
import unnamed.LeaveConfirmClickListener;
import unnamed.ReportCallback;
import unnamed.SubmitClickListener;
import unnamed.ThemedAlertDialogBuilder;
import unnamed.VerifyCallback;

public class ReportInvitedInstallationActivity extends Activity {

    public static final String LOGTAG = ReportInvitedInstallationActivity.class
            .getCanonicalName();

    /**
     * These keys are shared by launch, which writes the extras, and onCreate, which reads them.
     */
    private static final String EXTRA_API_BASE = "extra_apiBase";
    private static final String EXTRA_LINK_ID = "extra_linkId";
    private static final String EXTRA_INVITE_SENDER_NAME = "extra_inviteSenderName";

    public String apiBase;
    public String linkId;
    public String inviteSenderName;

    public TextView descriptionView;
    public EditText emailInput;
    public EditText confirmEmailInput;
    public Button submitButton;

    /**
     * Holds the listener of the latest connection wait; it is cleared only by that same wait, so
     * an older wait finishing cannot clear a newer one.
     */
    public static BrowserClient.ConnectionStateListener pendingListener;

    static {
        new Handler();
    }

    public ReportInvitedInstallationActivity() {
    }

    public static void launch(Activity context, String apiBase,
                              String linkId, String inviteSenderName) {
        // The intent is built on the application context but started from the caller's activity,
        // so the new screen joins that activity's task.
        Intent intent = new Intent(LemonUtilities.sApplicationContext, ReportInvitedInstallationActivity.class);
        intent.putExtra(EXTRA_API_BASE, apiBase);
        intent.putExtra(EXTRA_LINK_ID, linkId);
        intent.putExtra(EXTRA_INVITE_SENDER_NAME, inviteSenderName);
        context.startActivity(intent);
    }

    /**
     * Returns a Completable that completes once BrowserClient is connected, or an already finished one
     * if it is connected now. Throws if no BrowserClient instance exists.
     */
    public static Completable ensureBrowserConnected() {
        final BrowserClient client = BrowserClient.instance;

        if (client == null) {
            throw new RuntimeException("BrowserClient is not initialized");
        } else if (client.isConnected()) {
            return Completable.complete();
        }

        // A one-element array lets the emitter body and the cleanup lambda share, and later clear,
        // the same listener reference.
        final BrowserClient.ConnectionStateListener[] waitListener =
                new BrowserClient.ConnectionStateListener[1];
        // The body runs once per subscription, registering a fresh ConnectedListener that holds
        // this emitter.
        Completable connectTask = Completable.fromEmitter(emitter -> {

            waitListener[0] = new ConnectedListener(emitter);
            pendingListener = waitListener[0];

            if (client != null) {
                client.addConnectionStateListener(waitListener[0]);
            }
        });

        // Waits at most three minutes for the browser connection
        TimeUnit unit = TimeUnit.MINUTES;
        Scheduler scheduler = Schedulers.computation();
        if (unit == null) {
            throw new NullPointerException();
        }
        if (scheduler == null) {
            throw new NullPointerException();
        }

        // If three minutes pass without completion, the timeout ends the Completable with an error
        // on the computation scheduler. doOnEach runs on either outcome, so the listener is always
        // unregistered.
        return connectTask.timeout(3L, unit, scheduler)
                .doOnEach((Action1<Notification<Object>>) result -> {
                    if (waitListener[0] != null) {
                        if (client != null) {
                            client.removeConnectionStateListener(waitListener[0]);
                        }

                        if (pendingListener == waitListener[0]) {
                            pendingListener = null;
                        }
                        waitListener[0] = null;
                    }
                });
    }

    public static boolean verifyInvitation(Activity context, final String apiBase,
                                           String linkId) {
        // In any other package nothing is requested and false is returned; true only means a
        // request was started, and the result arrives later.
        if (!LemonUtilities.sApplicationContext.getPackageName().contains("puffinCloudappsPaid"))
            return false;

        // ensureBrowserConnected() is called right here, not on subscription, so a missing
        // BrowserClient throws out of this method before any request.
        final Completable task = Completable.complete()
                .subscribeOn(Schedulers.io())
                .andThen(ensureBrowserConnected());

        Uri url = Uri.parse("https://" + apiBase).buildUpon().path(
                "/api/verifyInvitedInstallation.php").
                appendQueryParameter("linkid", linkId).appendQueryParameter("deviceId",
                LemonUtilities.getDeviceId()).build();

        Action1<SingleEmitter<Object>> f = emitter -> {
            new RelayFetcher(url.toString(), "GET", null, null, null, response -> {
                String inviteSenderName = null;

                // The name is set only when there is no fetch error, the status is 2xx, "success"
                // is true and data.verify_result is true. Any other response, or malformed JSON,
                // leaves it null.
                if (response.errorCode == 0 && response.statusCode >= 200
                        && response.statusCode < 300) {
                    try {
                        JSONObject json = new JSONObject(response.body);
                        if (json.getBoolean("success")
                                && json.getJSONObject("data")
                                .getBoolean("verify_result")) {
                            inviteSenderName = json.getJSONObject("data").getString("invite_sender_name");
                        }
                    } catch (JSONException e) {
                        // do nothing
                    }

                }

                emitter.onSuccess(inviteSenderName);
            });

        };
        // Subscribing starts the whole chain: on the io scheduler it waits for the connection and
        // then fetches.
        task.andThen(Single.fromEmitter(f)).subscribe(new VerifyCallback(context, apiBase, linkId));
        return true;
    }

    public static void submitReport(ReportInvitedInstallationActivity context) {
        String email = context.emailInput.getText().toString();
        String confirmEmail = context.confirmEmailInput.getText().toString();

        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()
                || !email.equals(confirmEmail)) {
            Toast.makeText(LemonUtilities.sApplicationContext, "Please confirm your email is input correctly.", Toast.LENGTH_LONG)
                    .show();
            return;
        }

        String apiBase = context.apiBase;
        String linkId = context.linkId;

        // As in verifyInvitation, this call runs eagerly and throws when no BrowserClient exists.
        final Completable task = Completable.complete()
                .subscribeOn(Schedulers.io())
                .andThen(ensureBrowserConnected());

        Uri url = Uri.parse("https://" + apiBase).buildUpon().path(
                "/api/reportInvitedInstallation.php").build();

        JSONObject postJson = new JSONObject();
        try {
            postJson.put("deviceId", LemonUtilities.getDeviceId());
            postJson.put("linkid", linkId);
            postJson.put("email", email);
            // After the check above, the confirmation equals email, so the same value goes in both
            // fields.
            postJson.put("confirmEmail", email);
        } catch (JSONException e) {
        }

        Action1<SingleEmitter<Object>> f = emitter -> {
            Callback<RelayFetcher.Response> callback = response -> {
                // The result stays false unless the response is a clean 2xx whose body has
                // "success" set to true.
                boolean success = false;
                if (response.errorCode == 0 && response.statusCode >= 200
                        && response.statusCode < 300) {
                    try {
                        JSONObject json = new JSONObject(response.body);
                        success = json.getBoolean("success");

                    } catch (JSONException e) {
                        // do nothing
                    }

                }

                emitter.onSuccess(success);
            };
            new RelayFetcher(url.toString(), "POST", "application/json", null, postJson.toString(), callback);

        };
        // ReportCallback receives the boolean once the connection wait and the POST have both
        // finished.
        task.andThen(Single.fromEmitter(f)).
                subscribe(new ReportCallback(context));

    }

    @Override
    public void onBackPressed() {
        // Back is intercepted with a confirmation dialog, so leaving happens only through its
        // yes-button listener.
        new ThemedAlertDialogBuilder(this)
                .setTitle("Are you sure to leave?")
                .setMessage("You will not able to get free subscription code if you leave.")
                .setPositiveButton(R.string.alert_dialog_yes,
                        new LeaveConfirmClickListener(this))
                .setNegativeButton(R.string.alert_dialog_no,
                        new CancelClickListener(this))
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        // These extras are written by launch under the same keys.
        apiBase = intent.getStringExtra(EXTRA_API_BASE);
        linkId = intent.getStringExtra(EXTRA_LINK_ID);
        inviteSenderName = intent.getStringExtra(EXTRA_INVITE_SENDER_NAME);

        setContentView(R.layout.activity_report_invited_installation);

        descriptionView = findViewById(R.id.report_invited_installation_text_description);
        emailInput = findViewById(R.id.report_invited_installation_edittext_email);
        confirmEmailInput = findViewById(R.id.report_invited_installation_edittext_confirm_email);
        submitButton = findViewById(R.id.report_invited_installation_button_submit);

        String desc = getString(R.string.activity_report_invited_installation_desciption_text);
        // The {{INVITE_SENDER_NAME}} placeholder in the string resource is replaced with the name
        // passed in at launch.
        descriptionView.setText(desc.replace("{{INVITE_SENDER_NAME}}", inviteSenderName));

        submitButton.setOnClickListener(new SubmitClickListener(this));
    }
}
