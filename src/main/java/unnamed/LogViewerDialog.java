package unnamed;

import android.app.Dialog;
import android.os.Process;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvoro.app.MultiTabActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Shows this process's log (opened from the fenvoro://local/log command).
 */
public class LogViewerDialog extends Dialog {

    public LogViewerDialog(MultiTabActivity activity) {
        super(activity);
        setTitle("Log");
        TextView textView = new TextView(activity);
        textView.setTextIsSelectable(true);
        textView.setText(readLog());
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(textView);
        setContentView(scrollView);
    }

    /**
     * Returns the log lines of this process, or an empty string when the log can't be read.
     */
    public static String readLog() {
        StringBuilder builder = new StringBuilder();
        try {
            java.lang.Process process = Runtime.getRuntime().exec(
                    new String[]{"logcat", "-d", "--pid=" + Process.myPid()});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append('\n');
            }
            reader.close();
        } catch (Exception e) {
            // no log available
        }
        return builder.toString();
    }
}
