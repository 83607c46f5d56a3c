/*
 * Holds an API endpoint and its path suffixes, all in static fields. At class load the static
 * block runs decodeString on the stored values. The singleton, built lazily, picks the dev or prod
 * endpoint from a saved "dev_host" preference, and the URL getters join that endpoint with a
 * suffix. applyDevHostIntent can switch and save the choice at runtime, and every caller sees the
 * last choice made.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.widget.Toast;

import com.fenvoro.lemonade.LemonUtilities;

public class GpiapEndpoints {

    /**
     * Base64-decodes the input, subtracts 3*i from the byte at index i while writing it to the
     * mirrored index, then adds 47 to every byte. With five bytes, a 60 at index 1 becomes 57 at
     * index 3 and then 104. The (byte) casts wrap any overflow, and the String uses the platform
     * default charset.
     */
    public static String decodeString(String encodedStr) {
        LogUtil2.D("encodedStr=", encodedStr);
        byte[] bytes = Base64.decode(encodedStr, Base64.DEFAULT);
        byte[] bytes2 = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] - (i * 3));
            bytes2[bytes.length - 1 - i] = bytes[i];
        }
        for (int i2 = 0; i2 < bytes2.length; i2++) {
            bytes2[i2] = (byte) (bytes2[i2] / 1);
            bytes2[i2] = (byte) (bytes2[i2] + 47);
        }
        String decodedStr = new String(bytes2);
        String result = "result decodedStr=" + decodedStr + " encodedStr=" + encodedStr;
        return decodedStr;
    }

    public static String primarySuffix = "";
    public static String secondarySuffix = "";
    /**
     * Holder loads only on the first get(), so the constructor and its preference read run then,
     * not at class load.
     */
    private static class Holder {
        public static final GpiapEndpoints INSTANCE = new GpiapEndpoints();
    }
    public static String tertiarySuffix = "";
    public static String prodEndpoint = "";

    public static String devEndpoint = "";
    public static String endpoint = "";

    public GpiapEndpoints() {
        init(LemonUtilities.sApplicationContext);
    }

    public static GpiapEndpoints get() {
        return Holder.INSTANCE;
    }

    static {
        // Static initializers run in textual order, so these fields already hold their stored
        // values here. endpoint is not decoded because it is only ever assigned one of the decoded
        // prod or dev values.
        prodEndpoint = decodeString(prodEndpoint);
        devEndpoint = decodeString(devEndpoint);
        primarySuffix = decodeString(primarySuffix);
        secondarySuffix = decodeString(secondarySuffix);
        tertiarySuffix = decodeString(tertiarySuffix);
    }

    /**
     * Uses whichever endpoint init or applyDevHostIntent assigned last.
     */
    public String getEndpointUrl() {
        return endpoint + primarySuffix;
    }

    public String getSecondaryEndpointUrl() {
        return endpoint + secondarySuffix;
    }

    public void applyDevHostIntent(Context context, Intent intent) {
        // An intent with the extra switches the host, saves the choice and shows a toast; any
        // other intent re-reads the saved preference.
        if (intent.hasExtra("")) {
            boolean isDevHost = intent.getBooleanExtra("", false);
            context.getSharedPreferences("", 0).edit().putBoolean("dev_host", isDevHost).apply();
            endpoint = isDevHost ? devEndpoint : prodEndpoint;
            Toast.makeText(context, "GPIAP API Endpoint set to: " + (isDevHost ? "dev" : "prod"), Toast.LENGTH_LONG).show();
        } else {
            init(context);
        }
    }

    public void init(Context context) {
        endpoint = context.getSharedPreferences("", 0).getBoolean("dev_host", false) ? devEndpoint : prodEndpoint;
    }
}
