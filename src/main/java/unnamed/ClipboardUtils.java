package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Plain-text access to the device clipboard. The instance made by BrowserClient watches the
 * clipboard for changes.
 */
public class ClipboardUtils {
    public static ClipboardUtils sInstance;

    public final ClipboardManager clipboardManager;
    public final ClipboardCallback callback;

    public ClipboardUtils(Context context, ClipboardCallback callback) {
        this.clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        this.callback = callback;
        clipboardManager.addPrimaryClipChangedListener(callback);
    }

    /**
     * Returns the first clip item as text, or null when the clipboard is empty.
     */
    public static CharSequence getClipboardText(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        return clip.getItemAt(0).coerceToText(context);
    }

    public static void writeText(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static void copyText(Context context, String text) {
        writeText(context, text);
    }

    public static void copyToClipboard(Context context, String text) {
        writeText(context, text);
    }
}
