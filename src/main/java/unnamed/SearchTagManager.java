package unnamed;

import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * Search tags: the search engines whose result URLs can be recognised, so the toolbar can show
 * the searched words instead of the URL.
 */
public class SearchTagManager {
    public static SearchTagManager sInstance;

    public boolean mEnabled = true;

    public static class SearchTag {
        public final String id;
        public final String urlTemplate;

        public SearchTag(String id, String urlTemplate) {
            this.id = id;
            this.urlTemplate = urlTemplate;
        }

        public final String prefix() {
            return urlTemplate.substring(0, urlTemplate.indexOf("{keywords}"));
        }
    }

    public static synchronized SearchTagManager get() {
        if (sInstance == null) {
            sInstance = new SearchTagManager();
        }
        return sInstance;
    }

    /**
     * One tag per search engine whose URL has a {keywords} slot.
     */
    public ArrayList<SearchTag> getTags() {
        ArrayList<SearchTag> tags = new ArrayList<>();
        for (String engine : AppSettings.startPageSettings.getEngines()) {
            String id = SearchEngineManager.parseField(engine, "id");
            String url = SearchEngineManager.parseField(engine, "url");
            if (id != null && url != null && url.contains("{keywords}")) {
                tags.add(new SearchTag(id, SearchEngineManager.localize(url)));
            }
        }
        return tags;
    }

    /**
     * The tag whose URL starts the given URL, or null (also when search tags are disabled).
     */
    public SearchTag findSearchTag(String url) {
        if (!mEnabled) {
            return null;
        }
        for (SearchTag tag : getTags()) {
            String prefix = tag.prefix();
            if (prefix.length() > 0 && url.startsWith(prefix)) {
                return tag;
            }
        }
        return null;
    }

    /**
     * The searched words of a URL found by findSearchTag.
     */
    public String getDisplayTitle(String url, SearchTag tag) {
        String keywords = url.substring(tag.prefix().length());
        int end = keywords.indexOf('&');
        if (end != -1) {
            keywords = keywords.substring(0, end);
        }
        try {
            return URLDecoder.decode(keywords, "UTF-8");
        } catch (Exception e) {
            return keywords;
        }
    }
}
