package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

public class UploadProgressView extends FrameLayout {
    public TextView mCancel;
    public CancelListener mListener;

    public interface CancelListener {
    }

    public UploadProgressView(Context context) {
        super(context);
        // Stays null until setOnCancelListener is called.
        this.mListener = null;
        LayoutInflater.from(context).inflate(LayoutIds2.upload_progress_view, this);
        this.mCancel = (TextView) findViewById(IdRes.upload_cancel);
        this.mCancel.setOnClickListener(new UploadCancelClickListener(this));
    }

    public void reset() {
    }

    public void setProgress(int i) {
    }

    /**
     * Always returns true, consuming every touch so nothing beneath this view receives it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return true;
    }

    public void setOnCancelListener(CancelListener cancelListener) {
        this.mListener = cancelListener;
    }

    /**
     * Returns null when no listener was set, so callers must check.
     */
    public static CancelListener getCancelListener(UploadProgressView view) {
        return view.mListener;
    }
}
