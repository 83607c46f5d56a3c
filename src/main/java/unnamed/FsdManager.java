package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.taboola.android.Taboola;
import com.taboola.android.global_components.advertisingid.AdvertisingIdInfo;
import com.taboola.android.global_components.network.NetworkManager;
import com.taboola.android.global_components.network.handlers.KibanaHandler;
import com.taboola.android.utils.OnClickHelper;
import com.taboola.android.utils.SdkDetailsHelper;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads its settings from the "fsdConfig" config value. Keys used here: "ks" (kill switch), "se"
 * (stats), "ll" (variant), "so" and "resetssp".
 */
public class FsdManager {
    public Map<String, String> config;
    public final Context mApplicationContext;
    public final NetworkManager mNetworkManager;
    public KibanaHandler mKibanaHandler;
    public boolean statsEnabled;
    public String variant = "A";
    public FsdScheduler fsdController;
    public static final String TAG = "TVa";

    public FsdManager(NetworkManager networkManager) {
        mApplicationContext = TaboolaSingleton.getInstance().appContext;
        mNetworkManager = networkManager;
        String fsdConfig = Taboola.sTaboolaImpl.loadAndGetConfigManager().getConfigValue(null, "fsdConfig", null);
        config = JsonUtils.toMap(fsdConfig);
        // The variant ends up as "B" (which also raises SDK logging to DEBUG) or as "A" for any
        // other value, so later checks only need to test for "B".
        variant = getLogLevel(variant);
        // Stats sending stays on when "se" is absent.
        statsEnabled = JsonUtils.getBooleanOrDefault(config, "se", true);
        if (variant.equals("B")) {
            SdkLogger.setLogLevel(Log.DEBUG);
        } else {
            variant = "A";
        }
    }


    /**
     * Returns true only when the alias activity is enabled now or was enabled earlier. The kill
     * switch defaults to active, so nothing is enabled unless the config has "ks" set to false.
     */
    public static boolean tryEnableFsd(Context context, @NonNull ConfigManager configManager) {
        configManager.loadCachedConfig();
        String fsdConfig = configManager.getConfigValue(null, "fsdConfig", null);
        Map<String, String> config = JsonUtils.toMap(fsdConfig);
        boolean isKillswitchActive = JsonUtils.getBooleanOrDefault(config, "ks", true);

        // check if ks is open
        if (isKillswitchActive) {
            FsdScheduler.cancelFsdAlarm(context);
            return false;
        }

        // Refused when context is null, on Android 10 (Q) or later, or when Custom Tabs are not
        // supported.
        if (context == null) {
            return false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return false;
        } else if (!OnClickHelper.areChromeCustomTabsSupported(context)) {
            return false;
        }

        // Once the flag is set, the monthly re-check below is skipped.
        boolean fsdEnabled = FsdPrefs.isFsdEnabled(context, false);
        if (fsdEnabled) {
            return true;
        }
        // -1 means no check has been recorded yet, so the check runs right away.
        long lastCheckTimestamp = FsdPrefs.getLastCheckTime(context, -1L);

        if (lastCheckTimestamp != -1) {

            // After a failed check, the next try waits one calendar month. Calendar.add clamps the
            // day: a check on Jan 31 allows the next one on Feb 28 (or 29).
            Calendar now = Calendar.getInstance();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(lastCheckTimestamp);
            calendar.add(Calendar.MONTH, 1);
            boolean timeToEnable = now.getTimeInMillis() >= calendar.getTimeInMillis();
            if (!timeToEnable) {
                return false;
            }
        }
        try {
            String packageName = resolveFsdPackage(context);
            if (TextUtils.isEmpty(packageName) || SdkDetailsHelper.getPackageInfo(context).packageName.equals(packageName)) {
                try {
                    PackageManager pm = context.getPackageManager();
                    ComponentName componentName = new ComponentName(context.getPackageName(), "com.taboola.android.FSDAliasActivity");
                    // DONT_KILL_APP keeps the running process alive while the component state
                    // changes.
                    pm.setComponentEnabledSetting(
                            componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);


                } catch (Exception e) {
                    SdkLogger.d(TAG, e.getMessage());
                    // Rethrown so the outer catch returns false and the enabled flag is never set.
                    throw new Exception(e);
                }
                FsdPrefs.setFsdEnabled(context, true);
                return true;
            } else {
                FsdPrefs.setLastCheckTime(context, System.currentTimeMillis());
                return false;
            }
        } catch (Exception e) {
            // Any failure, including a null context inside resolveFsdPackage, returns false
            // without recording a check time, so the next call retries at once.
            return false;
        }

    }

    /**
     * Reading prefs and sending run on a new thread, off the caller's thread.
     */
    public void sendFsdStats() {
        if (statsEnabled) {
            SdkLogger.d(TAG, "about to send FSD stats ");

            Thread thread = new Thread(new FsdStatsSender(this));
            thread.start();
        } else {
            SdkLogger.d(TAG, "sendFsdStatsToKibana: not allowed to send events.");
        }
    }

    /**
     * Holds the manager weakly, so a pending thread does not keep it alive. If the manager is
     * collected first, nothing is sent.
     */
    private class FsdStatsSender implements Runnable {
        private WeakReference<FsdManager> mWeakReference;

        private FsdStatsSender(FsdManager fsdManager) {
            mWeakReference = new WeakReference<>(fsdManager);
        }

        @Override
        public void run() {
            FsdManager This = mWeakReference.get();
            if (This == null) {
                return;
            }
            try {

                Set<String> fsdStats = FsdPrefs.getStats(This.mApplicationContext);

                if (fsdStats.isEmpty()) {
                    SdkLogger.d(TAG, "no stats for fsd to send ");
                    return;
                }
                if (!isNetworkConnected()) {
                    SdkLogger.d(TAG, "sendFsdStatsToKibana: No network connectivity.");
                    return;
                }

                // Stored entries that do not split into 2 or 3 fields are skipped by
                // createJsonItems.
                JSONArray jsonItems = This.createJsonItems(fsdStats);
                This.sendEvents(jsonItems);

            } catch (Exception e) {
                SdkLogger.e(TAG, LogUtil2.startMessage("addStats: ").append(e.getMessage()).toString(), e);
            }

        }
    }


    /**
     * Returns null on any exception, so callers can receive null entries.
     */
    public final JSONObject buildEventJson(String timestamp, String event, Context applicationContext, @Nullable String analytics) {


        try {
            AdvertisingIdInfo advertisingIdInfo = Taboola.sTaboolaImpl.getAdvertisingIdInfo();
            PackageInfo packageInfo = SdkDetailsHelper.getPackageInfo(applicationContext);
            final JSONObject logObject = new JSONObject();
            // Only the app name and the device model are HTML-encoded; the other fields are stored
            // as they are.
            logObject.put("app", TextUtils.htmlEncode(SdkDetailsHelper.getApplicationName(applicationContext)));
            logObject.put("appid", packageInfo.packageName);
            logObject.put("appv", packageInfo.versionName);
            logObject.put("event", event);
            logObject.put("model", TextUtils.htmlEncode(SdkDetailsHelper.getDeviceName()));
            logObject.put("os", "Android");
            logObject.put("osv", Build.VERSION.RELEASE);
            logObject.put("PublisherId", FsdPrefs.getPublisherId(applicationContext));
            logObject.put("sdk_version", "2.8.1");
            logObject.put("timestamp", timestamp);
            // device_id is added only when the advertising info's jzb flag is false.
            if (!advertisingIdInfo.jzb) {
                logObject.put("device_id", advertisingIdInfo.MG());
            }
            // analytics is left out when it is null or empty.
            if (!TextUtils.isEmpty(analytics)) {
                logObject.put("analytics", analytics);
            }
            return logObject;
        } catch (Exception e) {
            SdkLogger.e(TAG, "Unable to write log", e);
        }
        return null;
    }

    /**
     * Stores "timestamp|eventType", or "timestamp|eventType|value" when a value is given. Example:
     * "2020-01-02T03:04:05.006Z|fsd_success". Only value[0] is used. A value containing "|" makes
     * the entry split into more than 3 fields, and createJsonItems then drops it.
     */
    public void addStats(String variant, long timestamp, String eventType, String... value) {

        try {

            // Variant "B" always records stats. Other variants record only when the send-stats
            // pref allows it.
            if (variant.equals("B") || FsdPrefs.isSendStatsAllowed(mApplicationContext, false)) {

                // Formats in UTC with a literal 'Z'. A new formatter is built on each call because
                // SimpleDateFormat is not thread-safe.
                SimpleDateFormat tformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
                tformat.setTimeZone(TimeZone.getTimeZone("UTC"));
                String ts = tformat.format(new Date(timestamp));
                StringBuilder stringBuilder = new StringBuilder();

                stringBuilder.append(ts);
                stringBuilder.append("|");
                stringBuilder.append(eventType);
                if (value != null && value.length > 0) {
                    stringBuilder.append("|");
                    stringBuilder.append(value[0]);
                }
                SdkLogger.d(TAG, "addStats: " + stringBuilder.toString());
                String stat = stringBuilder.toString();
                FsdPrefs.addStat(mApplicationContext, stat);
            } else {
                SdkLogger.d(TAG, "addStats: Not adding stats for this user.");
            }
        } catch (Exception e) {
            SdkLogger.d(TAG, e.getMessage());
        }
    }

    /**
     * SERIAL_EXECUTOR runs the batches one at a time, in submission order.
     */
    public final void sendEvents(final JSONArray eventsJson) {
        AsyncTask.SERIAL_EXECUTOR.execute(new JsonSender(this, eventsJson));
    }


    /**
     * A new KibanaHandler is created for each batch and stored on the manager before sending.
     */
    private class JsonSender implements Runnable {
        private WeakReference<FsdManager> mWeakReference;
        private final JSONArray mArray;

        private JsonSender(FsdManager fsdManager, JSONArray array) {
            mWeakReference = new WeakReference<>(fsdManager);
            mArray = array;
        }

        @Override
        public void run() {
            FsdManager fsdManager = mWeakReference.get();
            if (fsdManager != null) {
                fsdManager.mKibanaHandler = new KibanaHandler(mApplicationContext, fsdManager.mNetworkManager);
                fsdManager.mKibanaHandler.send(fsdManager.mKibanaHandler.prepareHttpRequest(mArray));
            }
        }
    }


    /**
     * Any exception while reading the network state counts as offline.
     */
    public static boolean isNetworkConnected() {
        try {
            return Taboola.sTaboolaImpl.getNetworkManager().getState().isConnected();
        } catch (Exception e) {
            SdkLogger.d(TAG, LogUtil2.startMessage("Unable to get connectivity info. ").append(e.getMessage()).toString());
        }
        return false;
    }

    /**
     * The default applies when "ks" is absent.
     */
    public boolean isKillSwitchActive(boolean defaultValue) {
        return JsonUtils.getBooleanOrDefault(config, "ks", defaultValue);
    }

    public boolean isSoEnabled(boolean dv) {
        return JsonUtils.getBooleanOrDefault(config, "so", dv);
    }


    /**
     * Stores an "fsd_ft" stat whose value is the send-stats pref, then sends right away. Unlike
     * addStats, this ignores the variant and the pref.
     */
    public void recordFsdStartTime(Calendar startTime) {
        try {
            SimpleDateFormat tformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            tformat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String ts = tformat.format(new Date(startTime.getTimeInMillis()));
            String fsdEnabled = String.valueOf(FsdPrefs.isSendStatsAllowed(mApplicationContext, false));
            String stat = ts + "|fsd_ft|" + fsdEnabled;
            FsdPrefs.addStat(mApplicationContext, stat);
            sendFsdStats();
        } catch (Exception e) {
            SdkLogger.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * A null set gives an empty array. Any exception discards the whole batch and also gives an
     * empty array.
     */
    public final JSONArray createJsonItems(Set<String> items) {
        if (items == null) {
            return new JSONArray();
        }
        try {

            List<JSONObject> itemsJson = new ArrayList<>();
            for (String item : items) {
                // split takes a regex, so the pipe must be escaped. Two fields give an entry
                // without analytics; with three, the third becomes analytics.
                String[] split = item.split("\\|");
                switch (split.length) {
                    case 2:
                        itemsJson.add(createJsonEntry(split[0], split[1], mApplicationContext, null));
                        break;
                    case 3:
                        itemsJson.add(buildEventJson(split[0], split[1], mApplicationContext, split[2]));
                        break;
                    default:
                        SdkLogger.e(TAG, "createJsonItemsToSend: error splitting: " + item);
                }
            }
            return new JSONArray(itemsJson);

        } catch (Exception e) {
            SdkLogger.e(TAG, e.getMessage(), e);
        }
        return new JSONArray();
    }

    private JSONObject createJsonEntry(String timestamp, String event, Context context, @Nullable String extras) {
        JSONObject jsonObject = null;
        try {
            jsonObject = buildEventJson(timestamp, event, context, extras);
        } catch (Exception e) {
            SdkLogger.e(TAG, "createJsonEntry: " + e.getMessage(), e);
        }
        return jsonObject;
    }

    /**
     * A "resetssp" value that differs from the stored one resets the attempt, failure and success
     * times to 0 and then stores the new value. The same value therefore resets only once.
     */
    public void init() {
        try {
            if (fsdController == null) {
                fsdController = new FsdScheduler();
            }
            boolean reset = false;
            String resetSsp = JsonUtils.getStringOrDefault(config, "resetssp", null);
            if (resetSsp != null) {
                if (!resetSsp.equals(FsdPrefs.getResetSsp(TaboolaSingleton.getInstance().appContext, ""))) {
                    reset = true;
                }
            }
            if (reset) {
                FsdPrefs.setLastAttemptTime(mApplicationContext, 0L);
                FsdPrefs.setLastFailureTime(mApplicationContext, 0L);
                FsdPrefs.setLastSuccessTime(mApplicationContext, 0L);
                FsdPrefs.setResetSsp(mApplicationContext, resetSsp);
            }
            // The kill switch defaults to active here too: the alarm is cancelled and nothing is
            // scheduled.
            if (isKillSwitchActive(true)) {
                SdkLogger.d(TAG, "FSD Kill switch is active.");
                if (mApplicationContext != null) {
                    FsdScheduler.cancelFsdAlarm(mApplicationContext);
                }

                return;
            }
            fsdController.schedule2(TaboolaSingleton.getInstance().appContext);
        } catch (Exception e) {
            SdkLogger.e(TAG, LogUtil2.startMessage("FSDManager: ").append(e.getMessage()).toString(), e);
        }
    }

    /**
     * Nothing is posted when context is null or fsdIsActive is true, so the runnable always
     * receives false. Posting to the main looper runs the close on the UI thread.
     */
    public void closeFsdActivity(Context context, boolean fsdIsActive) {
        if (context == null || fsdIsActive) {
            SdkLogger.d(TAG, "should not close FSD activity.");
            return;
        }
        FsdCloseActivityRunnable fsdCloseActivityRunnable = new FsdCloseActivityRunnable(context, fsdIsActive);
        new Handler(Looper.getMainLooper()).post(fsdCloseActivityRunnable);
    }


    /**
     * Returns "com.android.chrome" only when Chrome is the default handler for http links. It
     * returns "" when another app is the default, when nothing resolves, or on an exception. The
     * URL is only resolved, never fetched.
     */
    public String getCustomTabPackageName2(Context context) {

        String customTabPackageName = "";
        try {
            PackageManager pm = context.getPackageManager();

            ResolveInfo defaultResolveInfo = pm.resolveActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")),
                    0);

            if (defaultResolveInfo != null) {
                customTabPackageName = defaultResolveInfo.activityInfo.packageName;


                SdkLogger.d(TAG, "getCustomTabPackageName: default browser = " + (customTabPackageName == null ? "N/A" : customTabPackageName));

                if (customTabPackageName.equals("com.android.chrome")) {
                    return "com.android.chrome";
                }
                return "";
            }
        } catch (Exception e) {
            SdkLogger.e(TAG, LogUtil2.startMessage("getCustomTabPackageName() | ").append(e.getMessage()).toString(), e);
        }
        return customTabPackageName;
    }

    @Nullable
    public static String resolveFsdPackage(Context context) throws Exception {
        if (context == null) {
            SdkLogger.d(TAG, "context is null");
            throw new Exception("Context is null");
        }
        try {

            Uri uri = Uri.parse("tblfsd://fsd");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0);
            if (resolveInfos != null && resolveInfos.size() == 1) {
                ActivityInfo activityInfo = resolveInfos.get(0).activityInfo;
                return activityInfo.packageName;
            } else {
                return null;
            }
        } catch (Exception e) {
            throw new Exception(e);
        }
    }


    public String getLogLevel(String defaultValue) {
        return JsonUtils.getStringOrDefault(config, "ll", defaultValue);
    }

    /**
     * A success resets the persisted failure count to 0 before rescheduling.
     */
    public void onFsdSuccess(String variant) {
        long successTimeInMillis = System.currentTimeMillis();
        FsdPrefs.setLastSuccessTime(mApplicationContext, successTimeInMillis);
        FsdPrefs.setFailureCount(mApplicationContext, 0);
        addStats(variant, successTimeInMillis, "fsd_success");
        if (fsdController == null) {
            fsdController = new FsdScheduler();
        }
        fsdController.schedule2(mApplicationContext);
    }

    /**
     * A failure increments the persisted count, and failReason becomes the stat's event type.
     */
    public void onFsdFailed(String variant, String failReason) {
        long failureTimeInMillis = System.currentTimeMillis();
        FsdPrefs.setLastFailureTime(mApplicationContext, failureTimeInMillis);
        int count = FsdPrefs.getFailureCount(mApplicationContext, 0);
        FsdPrefs.setFailureCount(mApplicationContext, ++count);
        addStats(variant, failureTimeInMillis, failReason);
        if (fsdController == null) {
            fsdController = new FsdScheduler();
        }
        fsdController.schedule2(mApplicationContext);
    }
}
