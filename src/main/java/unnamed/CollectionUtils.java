package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import com.fenvoro.puffinCloudappsPaid.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Small helpers of the single-tab, web app store and subscription screens.
 */
public final class CollectionUtils {
    /** Data the subscription screen estimates to be saved in a month. */
    public static long amountSaved;

    private CollectionUtils() {}

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static <A, B> List<A> firstElements(List<Pair<A, B>> pairs) {
        List<A> firsts = new ArrayList<A>(pairs.size());
        for (Pair<A, B> pair : pairs) {
            firsts.add(pair.first);
        }
        return firsts;
    }

    public static void setAmountSaved(long bytes) {
        amountSaved = bytes;
    }

    /** Offers the connection log to an app that can send text. */
    public static void sendConnectionLog(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, LogViewerDialog.readLog());
        try {
            context.startActivity(Intent.createChooser(intent,
                    context.getString(R.string.connection_error_action_send_log)));
        } catch (Exception e) {
            // no app to send with
        }
    }
}
