/*
 * Overlay that shows an upload in progress: it inflates its layout, wires the cancel label to a
 * click listener built with this view, and consumes every touch that reaches it. reset and
 * setProgress do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvoro.puffinCloudappsPaid.R;

public class UploadProgressView extends FrameLayout {
    public TextView mCancel;
    public CancelListener mListener;

    public interface CancelListener {
        void onCancel();
    }

    public UploadProgressView(Context context) {
        super(context);
        // The listener stays null until setOnCancelListener is called.
        this.mListener = null;
        LayoutInflater.from(context).inflate(R.layout.upload_progress_view, this);
        this.mCancel = findViewById(R.id.upload_cancel);
        this.mCancel.setOnClickListener(new UploadCancelClickListener(this));
    }

    public void reset() {
    }

    public void setProgress(int i) {
    }

    /**
     * The file is sent and the server is processing it: the upload can no longer be cancelled.
     */
    public void showProcessing() {
        ((TextView) findViewById(R.id.upload_status)).setText(R.string.upload_processing);
        // Hiding the cancel label removes the only cancel control in this view.
        mCancel.setVisibility(GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return true;
    }

    public void setOnCancelListener(CancelListener cancelListener) {
        this.mListener = cancelListener;
    }

    /**
     * Static accessor for the current listener, which can be null.
     */
    public static CancelListener getCancelListener(UploadProgressView view) {
        return view.mListener;
    }
}
