/*
 * Parses init data reported by a web view and passes each placement's settings to
 * verifyPublisherConfiguration on the TaboolaJs instance. It then starts an integration
 * verification request, built from the page URL and the web view's context.
 */
package unnamed;

import android.os.Bundle;
import android.webkit.WebView;

import com.taboola.android.integration_verifier.requests.VerificationRequest;
import com.taboola.android.integration_verifier.testing.TestIDs;
import com.taboola.android.integration_verifier.utility.IVLogger;
import com.taboola.android.js.TaboolaJs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InitDataCallback implements JsInitDataListener {

    public final TaboolaJs taboolaJs;
    public final WebView webView;

    public InitDataCallback(TaboolaJs taboolaJs, WebView webView) {
        this.taboolaJs = taboolaJs;
        this.webView = webView;
    }

    @Override
    public void onJsInitDataAvailable(String dataJsonString) {
        IVLogger.log("TaboolaJs | getInitDataFromWebView | onJsInitDataAvailable | dataJsonString = " + dataJsonString);
        try {
            JSONObject testObject = new JSONObject(dataJsonString);
            // getJSONArray throws when "placements" is missing or not an array, which skips every
            // verification step below.
            JSONArray placementsArray = testObject.getJSONArray("placements");

            int placementsCount = placementsArray.length();
            if (placementsCount == 0) {
                // With no placements, one check still runs with "Stub" values and a null
                // placement, and the session publisher id is not set.
                taboolaJs.verifyPublisherConfiguration("Stub", "Stub", null, "Stub", "Stub", "Stub");
            } else {
                // The session publisher comes from the top-level config_publisher, the same value the
                // loop below passes.
                taboolaJs.integrationVerifier.getSessionData().setPublisherId(testObject.optString("config_publisher"));
                for (int i = 0; i < placementsCount; i++) {
                    JSONObject placement = placementsArray.getJSONObject(i);
                    // optString yields an empty string for a missing key. The publisher and page
                    // type come from the top-level object, so every placement shares them.
                    taboolaJs.verifyPublisherConfiguration(
                            placement.optString("config_mode"),
                            placement.optString("config_container"),
                            placement.optString("config_placement"),
                            placement.optString("config_target_type"),
                            testObject.optString("config_publisher"),
                            testObject.optString("config_page_type"));
                }
            }


            String pageUrl = testObject.optString("config_pageurl");
            Bundle parameters = new Bundle();
            parameters.putString("crawlingUrlTest_key_crawling_url", pageUrl);
            parameters.putInt("integration_verifier_key_integrationType", 2);
            // This runs after either branch, so the request is sent even when there are no
            // placements.
            taboolaJs.integrationVerifier.verify(new VerificationRequest(webView.getContext(), parameters, new TestIDs(8)));
        } catch (JSONException e) {
            // A JSON error is only logged. If it happens mid-loop, the earlier placements have
            // already been checked and no verification request is sent.
            IVLogger.log("TaboolaJs | getInitDataFromWebView | JSONException = " + e.getLocalizedMessage());
        }
    }
}
