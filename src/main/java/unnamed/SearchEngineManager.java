/*
 * Keeps a locale-filtered list of search-engine records, each a tab-separated string of key=value
 * fields. It stores the chosen engine's id and localized URL in the default shared preferences.
 * onPivotDataChanged rebuilds the list and reapplies the saved default, and setDefaultEngine saves
 * a new id and applies it. Both then ask BrowserClient to reload settings. The list is guarded by
 * synchronizing on itself, and a missing or unknown engine falls back to the first record.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.text.Html;

import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffinCloudappsPaid.R;

import java.util.ArrayList;

// search engine management
public class SearchEngineManager implements BrowserClient.PivotDataListener {

    
    /**
     * Raw records for the current locale; onPivotDataChanged replaces them as a whole, and the
     * list stays empty until then.
     */
    public ArrayList<String> engines = new ArrayList<>();

    
    public void setDefaultEngine(String engine) {
        // The id is saved before applying so that later rebuilds read it through getDefaultEngine.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(LemonUtilities.sApplicationContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("default_search_engine", engine);
        editor.apply();

        applyEngineUrl(engine);
        BrowserClient.instance.loadSettings();
    }

    
    public void applyEngineUrl(String engine) {
        ArrayList<String> engines = getEngines();
        // With no engines loaded, nothing is written and the search tag flag is left as it was.
        if (engines == null || engines.size() == 0)
            return;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(LemonUtilities.sApplicationContext);
        SharedPreferences.Editor editor = preferences.edit();

        // falls back to the first engine
        int idx = 0;
        // "auto_search_engine" and any id not in the list both keep index 0, so the first record's
        // URL is used.
        if (!engine.equals("auto_search_engine")) {
            for (int i = 0; i < engines.size(); ++i) {
                if (parseField(engines.get(i), "id").equals(engine)) {
                    idx = i;
                    break;
                }
            }
        }
        // Placeholders are filled from the locale: "q?hl={language}" becomes "q?hl=en" for locale
        // "en-US".
        editor.putString("default_search_engine_url", localize(parseField(engines.get(idx), "url")));
        editor.apply();

        // A record containing "no_search_tag" anywhere turns the search tag off, and any other
        // record turns it on.
        SearchTagManager.get().mEnabled = !engines.get(idx).contains("no_search_tag");
    }

    @Override
    public void onPivotDataChanged() {
        // rebuild the engine list for the current locale,
        // then apply the current engine setting again
        if (BrowserClient.instance.isSearchEngineEnabled()) {
            // This is the raw data of possible engines
            String[] enginesData = BrowserClient.instance.getSearchEngines();

            // Get the system locale
            String currentLocale = LemonUtilities.getLocale();
            // Language part of the locale
            String localePartLanguage = currentLocale.substring(0, currentLocale.indexOf("-"));

            // Prepare the collections
            ArrayList<String> defaultCollection = new ArrayList<>();
            // Only the strongest non-empty bucket is kept below.
            ArrayList<String> fullLocalMatchCollection = new ArrayList<>();
            ArrayList<String> onlyLanguageMatchCollection = new ArrayList<>();

            // Sort the data
            for (int i = 0; i < enginesData.length; i++) {
                // The current locale to test with
                String currentSourceLocale = parseField(enginesData[i], "locale");
                // If there is no locale, only add to default collection and try next
                if (currentSourceLocale == null) {
                    defaultCollection.add(enginesData[i]);
                    continue;
                }

                // If it is the exact match, add to full local match
                if (currentSourceLocale.equalsIgnoreCase(currentLocale)) {
                    fullLocalMatchCollection.add(enginesData[i]);
                    continue;
                }

                // Try if the language part in the locale matches
                int dash = currentSourceLocale.indexOf("-");
                // A source locale without a dash is compared whole, so "en" and "en-GB" both match
                // device locale "en-US" by language.
                String sourceLanguage = dash == -1 ? currentSourceLocale : currentSourceLocale.substring(0, dash);
                if (sourceLanguage.equalsIgnoreCase(localePartLanguage)) {
                        onlyLanguageMatchCollection.add(enginesData[i]);
                    continue;
                }
            }

            // Now write to the engines data
            synchronized (this.engines) {
                // Records whose locale matches neither way go into no bucket, and records without
                // a locale are used only when nothing matches.
                engines.clear();
                // On an "en-US" device, "en-US" records beat "en-GB" records, which beat records
                // with no locale.
                if (fullLocalMatchCollection.size() > 0) {
                    engines.addAll(fullLocalMatchCollection);
                } else if (onlyLanguageMatchCollection.size() > 0) {
                    engines.addAll(onlyLanguageMatchCollection);
                } else {
                    engines.addAll(defaultCollection);
                }
            }

            // Reapplies the saved default against the new list, falling back to the first record
            // if that id is no longer present.
            String defaultEngine = getDefaultEngine();
            applyEngineUrl(defaultEngine);
        } else {
            // With engines disabled, the URL comes from a string resource and the engine list is
            // left unchanged.
            String url = LemonUtilities.sApplicationContext.getString(R.string.default_search_url);
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(LemonUtilities.sApplicationContext);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("default_search_engine_url", url);
            editor.apply();
        }

        BrowserClient.instance.loadSettings();
    }

    
    @NonNull
    public String getDefaultEngine() {
        // Returns "" when no engines are loaded.
        ArrayList<String> engines = getEngines();
        if (engines == null || engines.size() == 0)
            return "";

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(LemonUtilities.sApplicationContext);
        // Lookup order is the saved preference, then the config value, then the first record's id.
        String defaultEngine = preferences.getString("default_search_engine", null);
        if (defaultEngine == null) {
            defaultEngine = PuffinConfigUtils.getConfigString(LemonUtilities.sApplicationContext, "default_search_engine");
        }

        int idx = 0;
        if (defaultEngine != null) {
            for (int i = 0; i < engines.size(); ++i) {
                // Unlike applyEngineUrl, this match ignores case, so a saved "Foo" finds a record
                // whose id is "foo".
                if (parseField(engines.get(i), "id").equalsIgnoreCase(defaultEngine)) {
                    idx = i;
                    break;
                }
            }
        }

        return parseField(engines.get(idx), "id");
    }

    
    @NonNull
    public ArrayList<String> getNoSearchEngines() {
        ArrayList<String> noSearchEngines = new ArrayList<>();
        // Copies matching records into a new list under the lock, so callers can use the result
        // without holding the lock.
        synchronized (engines) {
            for (int i = 0; i < engines.size(); i++) {
                if (engines.get(i).contains("no_search_tag")) {
                    noSearchEngines.add(engines.get(i));
                }
            }
        }

        return noSearchEngines;
    }

    
    @NonNull
    public ArrayList<String> getEngines() {
        synchronized (engines) {
            // Hands back the shared list itself, so callers see later rebuilds; the lock is
            // released on return.
            return engines;
        }
    }

    
    public static String localize(String url) {
        String currentLocale = LemonUtilities.getLocale();
        // Splits at the first dash, so "pt-BR" gives "pt" and "BR", and every occurrence of each
        // placeholder is replaced.
        String language = currentLocale.substring(0, currentLocale.indexOf("-"));
        String country = currentLocale.substring(currentLocale.indexOf("-") + 1);
        url = url.replace("{language}", language);
        url = url.replace("{country}", country);
        return url;
    }

    
    /**
     * Each part is split at its first "=", so values may contain "=": in a record with parts
     * "id=x" and "url=q?a=b", field "url" gives "q?a=b". A repeated key keeps the last value, and
     * an absent key gives null.
     */
    public static String parseField(String source, String field) {
        String returnValue = null;
        String[] splitParts = source.split("\t");

        for (int i = 0; i < splitParts.length; ++i) {
            int fieldEnd = splitParts[i].indexOf("=");
            if (fieldEnd == -1)
                continue;
            if (splitParts[i].substring(0, fieldEnd).equals(field)) {
                returnValue = splitParts[i].substring(splitParts[i].indexOf("=") + 1);
            }
        }
        // Name values are decoded as HTML, so an entity such as "&amp;" becomes "&".
        if (returnValue != null && field == "name")
            returnValue = Html.fromHtml(returnValue).toString();

        return returnValue;
    }
}
