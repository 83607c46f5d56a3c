package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvoro.puffinCloudappsPaid.R;

/**
 * Covers a page that crashed again soon after a recreate. It tells why, lets the user send a
 * report, and either go on with the recreated page (dismiss) or close it.
 */
public class CrashOverlayView extends FrameLayout {
    public enum Reason {
        BrowserCrashed,
        FlashCrashed,
        MemoryLimitExceed,
        None
    }

    public interface Listener {
        void onOverlayDismissed(boolean report);

        void onOverlayClosed(boolean report);
    }

    public final Listener listener;
    public final CheckBox reportCheckBox;

    public CrashOverlayView(Activity activity, Reason reason, Listener listener) {
        super(activity);
        this.listener = listener;
        LayoutInflater.from(activity).inflate(R.layout.crash_overlay_view, this);
        int messageId;
        switch (reason) {
            case FlashCrashed:
                messageId = R.string.crash_overlay_flash_crashed;
                break;
            case MemoryLimitExceed:
                messageId = R.string.crash_overlay_memory_limit;
                break;
            default:
                messageId = R.string.crash_overlay_browser_crashed;
                break;
        }
        ((TextView) findViewById(R.id.crash_overlay_message)).setText(messageId);
        reportCheckBox = findViewById(R.id.crash_overlay_report);
        // The overlay takes every touch, so the crashed page below gets none.
        setClickable(true);
        findViewById(R.id.crash_overlay_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashOverlayView.this.listener.onOverlayDismissed(reportCheckBox.isChecked());
            }
        });
        findViewById(R.id.crash_overlay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashOverlayView.this.listener.onOverlayClosed(reportCheckBox.isChecked());
            }
        });
    }
}
