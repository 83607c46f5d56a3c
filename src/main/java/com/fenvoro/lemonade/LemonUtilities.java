/*
 * Static helpers shared across the app by Java callers and native code: package-name checks that
 * tell which build variant is running, device, locale, network and storage queries, URL cleanup,
 * unit conversion and small file tasks. Nearly every method reads the static sApplicationContext,
 * so it must be assigned before the first call. Methods tagged @CalledByNative are invoked from
 * native code and return plain strings, ints or arrays. Mutable shared state lives in static
 * fields: hasVersionChanged writes previousVersion, getProxyList caches proxy credentials in
 * proxySettings across calls, and isXyzChina steers getClientType.
 */
package com.fenvoro.lemonade;

import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.app.PuffinActivity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.InputDevice;
import android.view.View;
import android.webkit.URLUtil;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.chromium.base.annotations.CalledByNative;

import unnamed.FeatureFlags;
import unnamed.Preconditions;

// Frequently used utility method in Puffin project.
public class LemonUtilities {
    public static final String LOGTAG = LemonUtilities.class.getName();

    /**
     * Application-wide context read by almost every helper here; until it is set, those helpers
     * throw NullPointerException.
     */
    public static Context sApplicationContext;

    public static String cachedString;
    /**
     * Filled on first use by getSharedInstance from the holder class; once set, it is returned as
     * is.
     */
    public static FeatureFlags sharedInstance;
    /**
     * Credential cache for HTTP proxies, matched by address and port. getProxyList appends to it
     * on a lookup miss and searches it before asking the browser client again.
     */
    public static ArrayList<ProxySetting> proxySettings = new ArrayList<ProxySetting>();

    public static boolean isInitialized = false;
    /**
     * Read only by getClientType, to choose between the two tags of that build family.
     */
    public static boolean isXyzChina = false;
    /**
     * Version code last stored on disk, set by hasVersionChanged. It stays 0 when no stored
     * version exists or the file content is not an integer.
     */
    public static int previousVersion = 0;

    /**
     * Case-insensitive. Group 1 is the scheme with its separator ("://" for http and https, ":"
     * for the others) and group 2 is the rest, which lets normalizeUrl lowercase only the scheme.
     */
    public static final Pattern URL_SCHEME_PATTERN =
            Pattern.compile("(?i)((?:http|https):\\/\\/|(?:inline|data|about|content|javascript|cloudmosa):)(.*)");

    public static Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;

    /**
     * Holder idiom: the JVM initializes this nested class, and so builds the default flags, only
     * on first access to INSTANCE.
     */
    private static class InstanceHolder {
        public static final FeatureFlags INSTANCE = new FeatureFlags.Default();
    }

    // check if puffinTV version
    public static boolean isPuffinTv() {
        return sApplicationContext.getPackageName().contains("puffinTV");
    }

    public static boolean isFireOs() {
        // True when the package name has the first marker, or for any TV build whose Build.BRAND
        // equals the given brand string exactly, case included.
        return sApplicationContext.getPackageName().contains("puffinTV.FireOS")
          || (isPuffinTv() && Build.BRAND.equals("Amazon"));
    }

    /**
     * Formats a byte count with decimal (1000-based) units and three significant digits. Example:
     * 1536 gives log10 of 3.19, so digitGroups is 1 and ret is 1.536; the loop scales it to 153.6
     * with magnitude 100, round gives 154, dividing back gives 1.54, and the result is "1.54 KB".
     * Values below 1, negatives included, give "0 B".
     */
    public static String formatBytes(long value) {
        String[] units = new String[] { "B", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB" };

        if (value < 1) {
            return "0 B";
        }

        // Each three decimal digits is one unit step, capped at the last unit so very large values
        // stay in YB.
        int digitGroups = (int) Math.min(Math.floor(Math.log10((double) value) / 3.0d), (double) (units.length - 1));
        double digits = Math.pow(1000.0d, (double) digitGroups);

        double ret = value / digits;

        // Force valid digits
        float magnitude = 1.0f;
        // Scales ret into the range 100 to below 1000 so rounding keeps three significant digits;
        // ret is at least 1 here because value is at least 1.
        while (ret < 100) {
            ret *= 10;
            magnitude *= 10;
        }
        // round it and divide by magnitude to get back to the unit's scale
        String rounded = String.valueOf(Math.round(ret * 1.0d) / magnitude);

        // strip trailing zeros and a trailing decimal point
        if (rounded.indexOf('.') > 0) {
            // A float string always contains a dot. Trailing zeros are removed first, then a bare
            // dot, so "999.0" becomes "999" and "100.0" becomes "100", while zeros before the dot
            // stay.
            rounded = rounded.replaceFirst("0+$", "").replaceFirst("\\.$", "");
        }
        return String.format("%s %s", rounded, units[digitGroups]);
    }

    /**
     * Compares the current version code with the one stored in version.txt under the app's private
     * "version" directory, and rewrites the file whenever it is missing or the codes differ.
     * Returns true on first run and after an update, false otherwise. As a side effect,
     * previousVersion holds the stored value for callers to read afterwards.
     */
    public static boolean hasVersionChanged(Context context) {
        boolean updated = true;
        File file = null;
        file = new File(context.getDir("version", 0), "version.txt");
        int currentVersion = getVersionCode();

        if (file.exists()) {
            String strVersion = "";
            FileInputStream stream = null;
            InputStreamReader streamReader = null;
            BufferedReader buffered = null;
            try {
                stream = new FileInputStream(file);
                streamReader = new InputStreamReader(stream);
                buffered = new BufferedReader(streamReader);
                String read;
                // All lines are concatenated, so a file written by this method yields just the
                // digits of the version code.
                while ((read = buffered.readLine()) != null) {
                    strVersion += read;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Each close is guarded separately so that a failure in one does not skip the
                // others.
                try {
                    if (streamReader != null) streamReader.close();
                } catch (IOException e2) { }
                try {
                    if (stream != null) stream.close();
                } catch (IOException e2) { }
                try {
                     if (buffered != null) buffered.close();
                } catch (IOException e2) { }
            }

            // A parse failure leaves previousVersion unchanged, so the comparison below uses
            // whatever it held before (0 on first use).
            try {
                previousVersion = Integer.parseInt(strVersion);
            } catch (NumberFormatException e) {
            }

            if (previousVersion == currentVersion) {
                updated = false;
            }
        }

        // The file is written both when it was missing and when the versions differ, so the next
        // call returns false until the version code changes again.
        if (updated) {
            file = new File(context.getDir("version", 0), "version.txt");
            FileOutputStream stream = null;
            try {
                stream = new FileOutputStream(file);
                stream.write(String.valueOf(getVersionCode()).getBytes());
                // Setting stream to null after a successful close keeps the finally block from
                // closing it a second time.
                stream.close(); stream = null;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (stream != null) stream.close();
                } catch (IOException e) { }
            }
        }

        return updated;
    }

    /**
     * Opens the store listing for the given context's own package. Any failure, such as having no
     * activity to handle market URIs, is silently ignored.
     */
    public static void openMarketPage(Context context) {
        Intent intent;
        try {
            intent = new Intent();
            String strUrl = "market://details?id=" + context.getPackageName();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(strUrl));
            context.startActivity(intent);
        } catch (Exception e) { }
    }

    /**
     * Returns a name not yet taken in path by inserting " (n)" before the last extension, trying n
     * = 1, 2 and so on in order. Example: with a.txt and "a (1).txt" present, it returns "a
     * (2).txt". A name without a dot gets the suffix at its end.
     */
    public static String uniqueFileName(String path, String filename) {
        File file = new File(path, filename);
        int pos;

        if((pos = filename.lastIndexOf('.')) == -1)
            pos = filename.length();

        String newName = filename;
        for(int i = 1; file.exists(); i++) {
            newName = filename.substring(0, pos) + " (" + i + ")" + filename.substring(pos);
            file = new File(path, newName);
        }

        return newName;

    }

    /**
     * Same as openMarketPage, except the listing is always for the application's package and the
     * given context only starts the activity.
     */
    public static void openMarketPageForApp(Context context) {
        Intent intent;
        try {
            intent = new Intent();
            String strUrl = "market://details?id=" + sApplicationContext.getPackageName();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(strUrl));
            context.startActivity(intent);
        } catch (Exception e) { }
    }

    // Forwards the pair to the browser client, if there is one.
    public static void setWebSessionLog(String key, String value) {
        BrowserClient client = BrowserClient.instance;
        if (client != null) {
            client.setWebSessionLog(key, value);
        }
    }

    public static boolean isTestCrashUrl(String url) {
        // Case-sensitive exact match; other casing or extra characters do not count.
        if (url.equals("puffin://test_crash")) {
            return true;
        }
        return false;
    }

    public static boolean isSdkAtLeast(int sdkVer) {
        return Build.VERSION.SDK_INT >= sdkVer;
    }

    public static String normalizeUrl(String originalUrl) {

        String url = originalUrl.trim(); // remove surrounding whitespace

        // Checked on the trimmed string, so only inner spaces count.
        boolean isContainSpace = url.indexOf(' ') != -1;

        Matcher m = URL_SCHEME_PATTERN.matcher(url);
        if (m.matches()) {
            // make lower case for scheme
            String scheme = m.group(1);
            String lowerCaseScheme = scheme.toLowerCase();
            if (!lowerCaseScheme.equals(scheme)) {
                url = lowerCaseScheme + m.group(2);
            }

            // space to %20
            if (isContainSpace && Patterns.WEB_URL.matcher(url).matches()) {
                url = url.replace(" ", "%20");
            }

            return url;
        } else {
            // no known scheme: guess one for a bare web address
            if (!isContainSpace && Patterns.WEB_URL.matcher(url).matches()) {
                return URLUtil.guessUrl(url);
            }
        }

        // Reached only for input that has no known scheme and is not a plausible address, such as
        // search text; the caller gets its original string back, surrounding whitespace included.
        return originalUrl;
    }

    /**
     * Converts density-independent pixels using the application's display metrics; 16 dp at
     * density 2.0 gives 32.0 px.
     */
    public static float dpToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, sApplicationContext.getResources().getDisplayMetrics());
    }

    public static int getDimenPixelSize(int resId) {
        // Android rounds the dimension to whole pixels and makes any nonzero size at least 1 px.
        return sApplicationContext.getResources().getDimensionPixelSize(resId);
    }

    /**
     * Returns a BitmapDrawable's own bitmap without drawing. Any other drawable is rendered into a
     * new ARGB_8888 bitmap at its intrinsic size.
     */
    public static Bitmap drawableToBitmap (Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if(bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;
        // Drawables without an intrinsic size, such as plain colors, report -1, so a 1x1 bitmap is
        // used and the drawable fills it.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            // Single color bitmap will be created of 1x1 pixel
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // The bounds must cover the canvas, or the drawable draws nothing or only part of itself.
        // This call also changes the drawable's bounds for any later user.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static native int akwk(int width);

    /**
     * Null is a no-op and an IOException from close is swallowed; unchecked exceptions still
     * propagate.
     */
    public static void closeQuietly(@Nullable Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        }
        catch (IOException ignored) {
        }
    }

    /**
     * Returns a context whose resources use the given density. On API 24 and later, a copied
     * configuration yields a separate context and ctx stays unchanged. On older versions the
     * Resources of ctx are updated in place, so every user of those resources sees the new
     * density.
     */
    public static Context withDensityDpi(Context ctx, final int densityDpi) {
        Resources resources = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Configuration newConfig = new Configuration(ctx.getResources().getConfiguration());
            newConfig.densityDpi = densityDpi;
            ctx = ctx.createConfigurationContext(newConfig);
        } else {
            resources = ctx.getResources();
            Configuration config = resources.getConfiguration();
            config.densityDpi = densityDpi;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        // The wrapper is returned on both paths; on the older path it wraps the original ctx.
        return new ContextWrapper(ctx);
    }

    /**
     * Not synchronized, but every caller receives the same holder instance, so a race only repeats
     * the same assignment.
     */
    public static FeatureFlags getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = InstanceHolder.INSTANCE;
        }
        return sharedInstance;
    }

    /**
     * Returns 0 when the package lookup fails; hasVersionChanged then compares and stores that 0
     * like any other code.
     */
    public static int getVersionCode() {
        int versionCode = 0;
        try {
            PackageInfo pInfo = sApplicationContext.getPackageManager().getPackageInfo(sApplicationContext.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }

    /**
     * Deletes depth-first: children go before their directory, because File.delete does not remove
     * a non-empty directory. Delete failures are ignored, and a plain file is deleted directly.
     */
    public static void deleteRecursively(File directory) {
        if (directory.isDirectory()) {

            String[] children = directory.list();
            for (int i = 0; i < children.length; i++) {
                deleteRecursively(new File(directory, children[i]));
            }
        }

        directory.delete();
    }

    /**
     * Joins the locales that the system assets report with commas and no spaces, in the order they
     * are returned.
     */
    @CalledByNative
    public static String getAcceptLanguages() {
        sApplicationContext.getResources();
        String[] localesList = Resources.getSystem().getAssets().getLocales();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < localesList.length; ++i) {
            stringBuilder.append(localesList[i]);
            if (i != localesList.length - 1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    @CalledByNative
    public static String getCachePath() {
        return sApplicationContext.getCacheDir().getAbsolutePath();
    }

    /**
     * Maps the package name to a client tag for native code. The first matching test wins, so a
     * broad test must follow the specific ones it would also match, as desktop AIS comes before
     * desktop. A package that matches nothing gets "".
     */
    @CalledByNative
    public static String getClientType() {
        if (isPuffinApp()) {
            return "lemon";
        } else if (isFreeBuild()) {
            return "lemon_pf";
        } else if (isPlusBuild()) {
            return "lemon_plus";
        } else if (isCloudappsBuild()) {
            return "lemon_cloudapps";
        } else if (sApplicationContext.getPackageName().contains("puffinCloudappsDemo")) {
            return "lemon_cloudapps_demo";
        } else if (sApplicationContext.getPackageName().contains("puffinLite")) {
            return "lemon_pf";
        } else if (isFbBuild()) {
            return "lemon_fb";
        } else if (isAcademyBuild()) {
            return "lemon_academy";
        } else if (isDesktopAisBuild()) {
            return "lemon_desktop_ais";
        } else if(isDesktopBuild()) {
            return "lemon_desktop_demo";
        } else if (isChinaBuild()){
            return "lemon_china";
        } else if (isXyzBuild()){
            // The flag is set outside this method and selects the China tag within this family.
            if (isXyzChina) {
                return "lemon_xyz_china";
            } else {
                return "lemon_xyz";
            }
        } else if(sApplicationContext.getPackageName().contains("puffinTV.AIS")) {
            return "lemon_tv_ais";
        } else if(sApplicationContext.getPackageName().contains("puffinTV.YouTube.AIS")) {
            return "lemon_tv_youtube_ais";
        } else if(sApplicationContext.getPackageName().contains("puffinTV.YouTube")) {
            return "lemon_tv_youtube";
        } else if(sApplicationContext.getPackageName().contains("puffinTV.Demo")) {
            return "lemon_tv_demo";
        } else if(sApplicationContext.getPackageName().contains("puffinTV.Jio")) {
            return "lemon_tv_jio";
        } else if(isPuffinTv()) {
            return "lemon_tv";
        }
        return "";
    }

    /**
     * API 23 and later resolve the color against the theme; older versions ignore the theme.
     */
    @SuppressWarnings("deprecation")
    public static int getColor(@ColorRes int id, @Nullable Resources.Theme theme) {
        if (isSdkAtLeast(Build.VERSION_CODES.M)) {
            return sApplicationContext.getResources().getColor(id, theme);
        }
        return sApplicationContext.getResources().getColor(id);
    }

    /**
     * Builds a device identifier and returns it as a lowercase hash whose last two characters are
     * replaced by a checksum. Plus builds first try telephony IDs: IMEI, then MEID, on API 26 and
     * later, or the legacy ID before that. Any exception, such as a missing permission, is
     * swallowed. If there is no ID, serial, ANDROID_ID, model and manufacturer are concatenated.
     */
    @CalledByNative
    public static String getDeviceId() {
        String deviceId = null;

        if (isPlusBuild()) {
            TelephonyManager tm = (TelephonyManager)sApplicationContext.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                if (isSdkAtLeast(Build.VERSION_CODES.O)) {
                    deviceId = tm.getImei();
                    if (deviceId == null) {
                        deviceId = tm.getMeid();
                    }
                } else {
                    deviceId = tm.getDeviceId();
                }
            } catch (Exception e) {
                // Do nothing
            }
        }
        if (deviceId == null) {
            // get DeviceId by serial and android id

            String serial = Build.SERIAL;
            String aid = Settings.Secure.getString(sApplicationContext.getContentResolver(), "android_id");
            String combined = serial + aid + Build.MODEL + Build.MANUFACTURER;

            deviceId = combined;
        }



        //Calculate checksum here
        String originalHash = Preconditions.hash(deviceId);
        String newHash;
        // Checksum: the numeric values of all characters except the last two are summed mod 256
        // and written as two hex digits in place of those two. Example: for a hash "3bxx", 3 + 11
        // = 14, which is at most 15, so a '0' pad is added and the result ends "3b0e".
        int sum = 0;
        for(int i = 0; i < originalHash.length()-2; i++)
        {
            sum += Character.getNumericValue(originalHash.charAt(i));
        }

        sum = sum%256;
        newHash = originalHash.substring(0,originalHash.length()-2);
        if (sum <= 15) {
            newHash += '0';
        }
        newHash += Integer.toHexString(sum);

        // Locale.ENGLISH keeps the lowercasing independent of the device locale.
        deviceId = newHash.toLowerCase(Locale.ENGLISH);

        return deviceId;
    }

    /**
     * Returns a lowercase language tag such as "en-us" for en_US, or just "fr" when the country is
     * empty. China builds always get "zh-cn".
     */
    @CalledByNative
    public static String getLocale() {
        if (isChinaBuild()) {
            return "zh-cn";
        }
        StringBuffer locale = new StringBuffer();
        Locale localeLanguageCode = Locale.getDefault();
        String language = localeLanguageCode.getLanguage();

        if (language != null) {
            locale.append(language.toLowerCase());
            String country = localeLanguageCode.getCountry();
            if (country != null && country.length() > 0) {
                locale.append("-").append(country.toLowerCase());
            }
        }
        else {
            // unknown language---> use english
            locale.append("en");
        }
        return locale.toString();
    }

    @CalledByNative
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    @CalledByNative
    public static String getModel() {
        return Build.MODEL;
    }

    @CalledByNative
    public static String getOsVersion() {
        // A release string of exactly "N" is reported as the fixed value below; every other
        // release passes through unchanged.
        if ( Build.VERSION.RELEASE.equals("N") ) {
            return "6.0.99";
        }
        return Build.VERSION.RELEASE;
    }

    /**
     * Asks the default ProxySelector which proxies apply to targetUrl and returns one entry per
     * non-direct proxy. HTTP entries are type 1 with address, port and credentials; SOCKS entries
     * are type 3 and carry only the type. An empty array means direct access or a URL that could
     * not be parsed.
     */
    @CalledByNative
    public static ProxySetting[] getProxyList(String targetUrl) {
        List<Proxy> proxyList;
        int proxyCount;
        boolean isFind = false;
        ProxySelector ps = ProxySelector.getDefault();

        URI targetUri;
        try {
            targetUri = URI.create(targetUrl);
        } catch (IllegalArgumentException e) {
            int pos = targetUrl.indexOf("://") + 3;
            int pos2 = targetUrl.substring(pos).indexOf("/") + 1 + pos;

            String newTargetUrl = targetUrl.substring(0, pos2);
            try {
                targetUri = URI.create(newTargetUrl);
            } catch (IllegalArgumentException e2) {
                ProxySetting[] arr = new ProxySetting[0];
                return arr;
            }
        }

        proxyList = ps.select(targetUri);

        proxyCount = 0;
        // The first pass counts non-direct proxies so the array is sized exactly. Proxy.Type has
        // only DIRECT, HTTP and SOCKS, so the second pass fills every slot.
        for (int i = 0; i < proxyList.size(); ++i) {
            Proxy proxy = proxyList.get(i);
            if (proxy.type() != Proxy.Type.DIRECT) {
                proxyCount += 1;
            }
        }

        ProxySetting[] proxySettingList = new ProxySetting[proxyCount];
        int count = 0;
        for (int i = 0; i < proxyList.size(); ++i) {
            Proxy proxy = proxyList.get(i);
            switch(proxy.type()) {
                case HTTP:
                    proxySettingList[count] = new ProxySetting();
                    proxySettingList[count].mType = 1;

                    // The address string is split at its first ':'; without one, the port keeps
                    // its default.
                    int pos = proxy.address().toString().indexOf(":");
                    if (pos != -1) {
                        proxySettingList[count].mAddress = proxy.address().toString().substring(0,pos);
                        proxySettingList[count].mPort = Integer.parseInt(proxy.address().toString().substring(pos + 1));
                    }
                    else {
                        proxySettingList[count].mAddress = proxy.address().toString();
                    }

                    isFind = false;
                    // Credentials come from the static cache when address and port both match. On
                    // a miss, the browser client's cached data is read under "address:port:U" and
                    // "address:port:P" keys and the result is added to the cache. Later calls then
                    // skip that lookup, even if the values were null.
                    for (int j = 0; j < proxySettings.size(); ++j) {
                        if (proxySettingList[count].mAddress.equals(proxySettings.get(j).mAddress)
                            && proxySettingList[count].mPort == proxySettings.get(j).mPort) {
                            proxySettingList[count].mUsername = proxySettings.get(j).mUsername;
                            proxySettingList[count].mPassword = proxySettings.get(j).mPassword;
                            isFind = true;
                            break;
                        }
                    }
                    if (!isFind && BrowserClient.instance != null) {
                        proxySettingList[count].mUsername = BrowserClient.instance.getCachedData(proxySettingList[count].mAddress + ":" + proxySettingList[count].mPort + ":U");
                        proxySettingList[count].mPassword = BrowserClient.instance.getCachedData(proxySettingList[count].mAddress + ":" + proxySettingList[count].mPort + ":P");

                        ProxySetting setting = new ProxySetting();
                        setting.mType = proxySettingList[count].mType;
                        setting.mAddress = proxySettingList[count].mAddress;
                        setting.mPort = proxySettingList[count].mPort;
                        setting.mUsername = proxySettingList[count].mUsername;
                        setting.mPassword = proxySettingList[count].mPassword;

                        proxySettings.add(setting);
                    }
                    ++count;
                    break;

                case DIRECT:
                    break;

                case SOCKS:
                    proxySettingList[count] = new ProxySetting();
                    proxySettingList[count].mType = 3;
                    ++count;
                    break;
            }
        }

        return proxySettingList;
    }

    @CalledByNative
    public static String getPublicPicturePath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }

    @CalledByNative
    public static String getTimezoneId() {
        TimeZone tz = TimeZone.getDefault();
        return tz.getID();
    }

    /**
     * Produces the OS part of the user agent, such as "Android 13". It goes through getOsVersion,
     * so the "N" mapping applies here too; an empty release gives "Android 1.0".
     */
    @CalledByNative
    public static String getUAOsCpu() {
        StringBuffer operatingSystem = new StringBuffer();
        operatingSystem.append("Android ");

        String version = getOsVersion();
        if (version.length() > 0) {
            operatingSystem.append(version);
        }
        else {
            //no version found, set android version 1.0 as default
            operatingSystem.append("1.0");
        }

        return operatingSystem.toString();
    }

    /**
     * Model followed by " Build/" and the build ID.
     */
    @CalledByNative
    public static String getUAPlatform() {
        StringBuffer webPlatform = new StringBuffer();

        webPlatform.append(Build.MODEL);
        webPlatform.append(" Build/");
        webPlatform.append(Build.ID);

        return webPlatform.toString();
    }

    public static String getVersionName() {
        String versionName = "";
        try {
            PackageInfo pInfo = sApplicationContext.getPackageManager().getPackageInfo
                    (sApplicationContext.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    public static boolean isDebug() {
       return false;
    }

    public static boolean isLandscape() {
        Configuration c = sApplicationContext.getResources().getConfiguration();
        return c.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Reports true when an active network exists and is available, which does not require it to be
     * connected yet. A missing ConnectivityManager counts as unreachable.
     */
    @CalledByNative
    public static boolean isNetworkReachable() {
        ConnectivityManager cm = (ConnectivityManager) sApplicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null){
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPuffinApp() {
        // Exact package match ignoring case, or any package containing the debug suffix.
        return (sApplicationContext.getPackageName().equalsIgnoreCase("com.fenvoro.puffin")
            || sApplicationContext.getPackageName().contains("com.fenvoro.puffin.debug"));
    }

    public static boolean isAcademyBuild() {
        return sApplicationContext.getPackageName().contains("puffinAcademy");
    }

    public static boolean isChinaBuild() {
        // Exact, case-sensitive matches, unlike the substring tests used for most other variants.
        return (sApplicationContext.getPackageName().equals("com.fenvoro.puffin.china")
                || sApplicationContext.getPackageName().equals("com.fenvoro.puffin.china.debug"));
    }

    /**
     * Desktop builds always count as tablets; otherwise a smallest screen width of 600 dp or more
     * does.
     */
    public static boolean isTablet() {
        if (isDesktopBuild()) {
            return true;
        }
        int size = sApplicationContext.getResources().getConfiguration().smallestScreenWidthDp;
        if ( size < 600) {
            return false;
        }
        return true;
    }

    /**
     * Rounds to the nearest whole dp: 75 px at density 1.5 gives 50.
     */
    public static int pxToDp(float px) {
        return Math.round(px / sApplicationContext.getResources().getDisplayMetrics().density);
    }

    public static boolean isCloudappsBuild() {
        return (sApplicationContext.getPackageName().contains("puffinCloudappsPaid")
            || sApplicationContext.getPackageName().contains("puffinCloudappsDemo"));
    }

    public static boolean isDesktopBuild() {
        return sApplicationContext.getPackageName().contains("puffinDesktop");
    }

    /**
     * Any package matching this also satisfies isDesktopBuild, so code that must tell the two
     * apart tests this one first, as getClientType does.
     */
    public static boolean isDesktopAisBuild() {
        return sApplicationContext.getPackageName().contains("puffinDesktop.AIS");
    }

    public static boolean isFbBuild() {
        return sApplicationContext.getPackageName().contains("puffinFB");
    }

    public static boolean isFreeBuild() {
        return (sApplicationContext.getPackageName().contains("puffinFree")
                || sApplicationContext.getPackageName().contains("puffinx"));
    }

    public static boolean isAisDevice() {
        return (Build.MANUFACTURER.equals("AIS"));
    }

    public static boolean isPlusBuild() {
        return sApplicationContext.getPackageName().contains("puffinPlus");
    }

    public static boolean isXyzBuild() {
        return sApplicationContext.getPackageName().contains("puffinFor");
    }

    // This build is a phone/tablet browser: not a kiosk, enterprise, test, laptop, internal or
    // beta build, and downloads are on.
    public static boolean isDownloadDisabled() {
        return false;
    }

    /**
     * Fixed false, as are the enterprise, test, laptop, internal and beta checks below; none of
     * them reads device or package state.
     */
    public static boolean isKioskMode() {
        return false;
    }

    public static boolean isEnterpriseMode() {
        return false;
    }

    public static boolean isTestMode() {
        return false;
    }

    public static boolean isLaptopBuild() {
        return false;
    }

    public static boolean isInternalBuild() {
        return false;
    }

    public static boolean isBetaBuild() {
        return false;
    }

    /**
     * True when the device reports a mouse (a non-virtual input device with the mouse source).
     */
    public static boolean isMouseDevice() {
        for (int deviceId : InputDevice.getDeviceIds()) {
            InputDevice device = InputDevice.getDevice(deviceId);
            // Compares the masked bits with the whole SOURCE_MOUSE value because it shares its
            // pointer-class bit with touchscreens and styluses; a plain nonzero test would match
            // those too.
            if (device != null && !device.isVirtual()
                    && (device.getSources() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE) {
                return true;
            }
        }
        return false;
    }

    public static float getDensity() {
        return sApplicationContext.getResources().getDisplayMetrics().density;
    }

    /**
     * Returns the app's files directory on secondary, usually removable, storage on API 23 and
     * later, or null. Index 0 of getExternalFilesDirs is primary storage, and an entry is null
     * when its volume is not mounted.
     */
    public static String getExternalSdCardPath() {
        String path = null;

        if (isSdkAtLeast(Build.VERSION_CODES.M)) {
            File[] files = sApplicationContext.getExternalFilesDirs(null);
            if (files.length > 1 && files[1] != null) {
                path = files[1].getAbsolutePath();
            }
        }
        return path;
    }

    /**
     * Bytes free on the data partition in MiB (1024-based). The float cast before multiplying
     * keeps block count times block size from overflowing int. Example: 1,000,000 blocks of 4096
     * bytes give 3906.25.
     */
    public static float getAvailableDataSpaceMb() {
        String filepath = Environment.getDataDirectory().getAbsolutePath();
        StatFs stat = new StatFs(filepath);
        return (float)stat.getAvailableBlocks() * stat.getBlockSize() / 1024f / 1024f;
    }

    /**
     * The window that now finishes also ends the process on destroy, as the menu's exit does.
     */
    public static void prepareFinish(PuffinActivity activity) {
        // Only MultiTabActivity has this flag; other activity types pass through unchanged.
        if (activity instanceof MultiTabActivity) {
            ((MultiTabActivity) activity).exitRequested = true;
        }
    }

    @CalledByNative
    public static void killProcess() {
        // Ends this process at once, with no lifecycle callbacks and no flush of pending work.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static int getScreenHeight() {
        return sApplicationContext.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Prefers secondary storage and falls back to the label of the shared FeatureFlags instance
     * when there is none.
     */
    public static String getStoragePath() {
        String path = getExternalSdCardPath();
        if (path == null) {
            path = getSharedInstance().getLabel();
        }
        return path;
    }

    public static int getScreenWidth() {
        return sApplicationContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getTotalDataStorageMb() {
        String filepath = Environment.getDataDirectory().getAbsolutePath();
        StatFs stat = new StatFs(filepath);
        // Same computation as getAvailableDataSpaceMb, but over all blocks instead of only the
        // available ones.
        return (float)stat.getBlockCount() * stat.getBlockSize() / 1024f / 1024f;
    }

    /**
     * Sums getTop up the parent chain until it reaches the android.R.id.content view, giving the
     * view's top relative to the content area. Example: a view at top 20 in a parent at top 48
     * that sits directly in content gives 68. The view must be a descendant of the content view.
     */
    public static int getContentTopOffset(View view) {
        if (view != view.getRootView().findViewById(android.R.id.content)) {
            return view.getTop() + getContentTopOffset((View) view.getParent());
        } else {
            return 0;
        }
    }

    // Returns 1 for Wi-Fi, -1 for mobile data, 0 for no connection.
    @CalledByNative
    public static int usingWiFi() {
        boolean mobile = false;

        ConnectivityManager conman = (ConnectivityManager) sApplicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conman == null) {
            return 0;
        }

        // For both network types, connecting counts the same as connected.
        final NetworkInfo mobileInfo = conman.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileInfo != null && mobileInfo.isConnectedOrConnecting()) {
            mobile = true;
        }

        final NetworkInfo wifiInfo = conman.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean wifi = false;
        if (wifiInfo != null && wifiInfo.isConnectedOrConnecting()) {
            wifi = true;
        }

        // Wi-Fi wins when both networks report connected or connecting, so 1 is returned even
        // while mobile data is up.
        if (wifi) {
            return 1;
        }
        return mobile ? -1 : 0;
    }
}
