/*
 * Handles a click on a search tag. It reads the SearchTag stored as the clicked view's tag, logs
 * the click under the same TopBar_SearchTag_ name to analytics and to the browser's web session
 * log, and opens the tag. It then marks the tag selected in the adapter and refreshes the list.
 */
package unnamed;

import android.view.View;

import com.fenvoro.app.view.searchTag.SearchTagView;
import com.fenvoro.lemonade.BrowserClient;

public class SearchTagClickListener implements View.OnClickListener {

    public final SearchTagView searchTagView;

    public SearchTagClickListener(SearchTagView searchTagView){
        this.searchTagView = searchTagView;
    }

    @Override
    public void onClick(View view) {
        // The clicked view's tag must be a SearchTag. Another type throws ClassCastException, and
        // a null tag fails at searchTag.id.
        SearchTagManager.SearchTag searchTag = (SearchTagManager.SearchTag) view.getTag();
        AnalyticsLogger2.logEvent(LogUtil2.newBuilder("TopBar_SearchTag_").append(searchTag.id).toString());
        BrowserClient.instance.setWebSessionLog("uevent", LogUtil2.newBuilder("TopBar_SearchTag_").append(searchTag.id).toString());
        this.searchTagView.openSearchTag(searchTag);
        SearchTagAdapter tagAdapter = SearchTagView.getTagAdapter(this.searchTagView);
        tagAdapter.selectedTagId = searchTag.id;
        tagAdapter.notifyDataSetChanged();
    }
}
