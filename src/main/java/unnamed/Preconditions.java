package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;

import com.fenvoro.lemonade.IconLink;
import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.tab.Tab;
import com.fenvoro.tab.TabManager;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Small static helpers shared by the app's views and the browser client.
 */
public final class Preconditions {
    private Preconditions() {}

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /**
     * UTC "yyyy-MM-dd HH:mm:ss", the form of SQLite's CURRENT_TIMESTAMP, so stored dates compare
     * as text.
     */
    public static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isEmpty(CharSequence value) {
        return TextUtils.isEmpty(value);
    }

    /**
     * Lowercase hex MD5 of the UTF-8 bytes, always 32 characters.
     */
    public static String hash(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hides the status and navigation bars for fullscreen; a swipe shows them for a moment.
     */
    public static void updateSystemUi(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Null when the reference, its tab container or the active tab is gone.
     */
    public static Tab getActiveTab(WeakReference<? extends TabContainer> ref) {
        TabContainer container = ref == null ? null : ref.get();
        if (!(container instanceof TabManager)) {
            return null;
        }
        return ((TabManager) container).getActiveTab();
    }

    public static PuffinPage getActivePage(WeakReference<TabManager> ref) {
        Tab tab = getActiveTab(ref);
        return tab == null ? null : tab.puffinPage;
    }

    public static int getCurrentTabIndex(WeakReference<TabManager> ref) {
        TabManager manager = ref == null ? null : ref.get();
        return manager == null ? -1 : manager.mActivePosition;
    }

    /**
     * Moves the view's top-left corner along the path.
     */
    public static ValueAnimator createPathAnimator(View view, Path path) {
        return ObjectAnimator.ofFloat(view, View.X, View.Y, path);
    }

    /**
     * Sets the picker to the given date, kept inside [minMillis, maxMillis] when that range is
     * valid, and limits the picker to the range. The hour and minute only matter for the clamp.
     */
    public static void initDatePicker(DatePicker picker, DatePicker.OnDateChangedListener listener, int year,
            int month, int day, int hour, int minute, long minMillis, long maxMillis) {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month, day, hour, minute);
        if (minMillis < maxMillis) {
            if (date.getTimeInMillis() < minMillis) {
                date.setTimeInMillis(minMillis);
            } else if (date.getTimeInMillis() > maxMillis) {
                date.setTimeInMillis(maxMillis);
            }
            // The order avoids a min date later than the current max date.
            if (minMillis > picker.getMaxDate()) {
                picker.setMaxDate(maxMillis);
                picker.setMinDate(minMillis);
            } else {
                picker.setMinDate(minMillis);
                picker.setMaxDate(maxMillis);
            }
        }
        picker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), listener);
    }

    public static void setupDatePicker(DatePicker picker, DatePicker.OnDateChangedListener listener, int year,
            int month, int day, int hour, int minute, long minMillis, long maxMillis) {
        initDatePicker(picker, listener, year, month, day, hour, minute, minMillis, maxMillis);
    }

    /**
     * Picks the icon whose size best fits the desired width at the device scale: the smallest
     * size at least that wide, else the widest smaller one. Icons that list no size count only
     * when no listed size exists; then the first of them is taken. Null when icons is empty.
     */
    public static <T extends SizeTable> T selectBestMatch(T[] icons, Rect desiredSize, float scale) {
        int desired = Math.round(desiredSize.width() * scale);
        T bestLarger = null;
        int bestLargerWidth = Integer.MAX_VALUE;
        T bestSmaller = null;
        int bestSmallerWidth = -1;
        T unsized = null;
        for (T icon : icons) {
            if (icon.sizesCount() == 0) {
                if (unsized == null) {
                    unsized = icon;
                }
                continue;
            }
            for (int i = 0; i < icon.sizesCount(); i++) {
                int width = icon.getSize(i).mWidth;
                if (width >= desired && width < bestLargerWidth) {
                    bestLarger = icon;
                    bestLargerWidth = width;
                } else if (width < desired && width > bestSmallerWidth) {
                    bestSmaller = icon;
                    bestSmallerWidth = width;
                }
            }
        }
        if (bestLarger != null) {
            return bestLarger;
        }
        return bestSmaller != null ? bestSmaller : unsized;
    }
}
