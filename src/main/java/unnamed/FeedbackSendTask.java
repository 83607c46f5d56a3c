/*
 * Background task that sends feedback through the shared FeedbackSender instance. It passes a
 * value read from the FeedbackActivity together with the strings stored at construction.
 */
package unnamed;

import android.os.AsyncTask;

import net.hockeyapp.android.FeedbackActivity;

public class FeedbackSendTask extends AsyncTask<Void, Object, Object> {

    public final FeedbackActivity feedbackActivity;
    public final String text, name, email;

    public FeedbackSendTask(
        final FeedbackActivity feedbackActivity,
        final String text,
        final String name,
        final String email
    ) {
        super();
        this.feedbackActivity = feedbackActivity;
        this.name = text;
        this.text = name;
        this.email = email;
    }

    @Override
    public Object doInBackground(Void[] params) {
        // Runs off the UI thread and returns null, so the task produces no result value.
        FeedbackSender.Holder.INSTANCE.send(FeedbackActivity.a(feedbackActivity), name, text, email);
        return null;
    }
}
