/*
 * Handles a click on a URL suggestion. It logs an analytics event plus a tab-separated web session
 * entry naming the suggestion kind and the edit field's text, then posts a UrlSubmittedEvent with
 * that text on the edit text's event bus. For ids of 10 and up the kind comes from the clicked
 * view's tag.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.fenvoro.app.view.UrlEditText;
import com.fenvoro.lemonade.BrowserClient;

public class UrlSuggestionClickListener implements AdapterView.OnItemClickListener {
    public final UrlEditText editText;

    public UrlSuggestionClickListener(UrlEditText urlEditText){
        editText = urlEditText;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Read once, so both the logs and the submitted event carry the same text.
        String searchText = editText.getText().toString();

        // ids below 10 belong to video suggestions
        if (id >= 10L) {

            // The tag must be a SuggestionType; a kind without a case here logs nothing, but the
            // text is still submitted.
            switch (((SearchSuggestionAdapter.SuggestionType) view.getTag())) {
                case HISTORY:
                    AnalyticsLogger2.logEvent("Url_History");
                    String webSessionLog = "Url_History\t" + searchText;
                    BrowserClient.instance.setWebSessionLog("uevent", webSessionLog);
                    break;
                case BOOKMARK:
                    AnalyticsLogger2.logEvent("Url_Bookmark");
                    webSessionLog = "Url_Bookmark\t" + searchText;
                    BrowserClient.instance.setWebSessionLog("uevent", webSessionLog);
                    break;
                case GOOGLE_SUGGESTION:
                    // Both search-suggestion cases share one analytics event name; only the
                    // session log label tells them apart.
                    AnalyticsLogger2.logEvent("Url_SearchSuggestion");
                    webSessionLog = "Url_SearchSuggestion_Google\t" + searchText;
                    BrowserClient.instance.setWebSessionLog("uevent", webSessionLog);
                    break;
                case PUFFIN_SUGGESTION:
                    AnalyticsLogger2.logEvent("Url_SearchSuggestion");
                    webSessionLog = "Url_SearchSuggestion_NP\t" + searchText;
                    BrowserClient.instance.setWebSessionLog("uevent", webSessionLog);
                    break;
            }
        } else {
            // Natural search video linkout
            AnalyticsLogger2.logEvent("Url_SearchSuggestion_NP_Twitter_Video");
            String webSessionLog = "Url_SearchSuggestion_NP_Twitter_Video\t" + searchText;
            BrowserClient.instance.setWebSessionLog("uevent", webSessionLog);
        }

        // Every click submits, whatever its kind, and only after logging.
        UrlEditText.getEventBus(editText).dispatcher.post(new UrlSubmittedEvent(searchText));
    }
}
