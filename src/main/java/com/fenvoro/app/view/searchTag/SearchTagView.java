/*
 * Horizontal strip of search tags. refresh copies the tags from SearchTagManager into the adapter,
 * and show stores the keyword and current engine and makes the strip visible. A tap on a tag goes
 * through the adapter's click listener back to openSearchTag, which fills the tag's URL template
 * with the encoded keyword and loads it in the active tab. The keyword should be set by show
 * before a tag is opened.
 */
package com.fenvoro.app.view.searchTag;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.tab.TabManager;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;

import unnamed.LogUtil2;
import unnamed.SearchEngineManager;
import unnamed.SearchTagAdapter;
import unnamed.SearchTagClickListener;
import unnamed.SearchTagManager;
import unnamed.SpacingItemDecoration;

public class SearchTagView extends RecyclerView {
    public WeakReference<TabManager> tabManagerRef;
    public final SearchTagAdapter mAdapter;
    public String keyword;

    public SearchTagView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Converts 8dp to pixels for the screen density, so a density of 2.0 gives 16 pixels.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        addItemDecoration(new SpacingItemDecoration(0, 0, margin, 0));
        mAdapter = new SearchTagAdapter(4, new SearchTagClickListener(this));
        setAdapter(mAdapter);
    }

    public static SearchTagAdapter getTagAdapter(SearchTagView view) {
        return view.mAdapter;
    }

    public void setTabManager(WeakReference<TabManager> ref) {
        tabManagerRef = ref;
    }
    
    public void show(String currentEngine, String keyword){
        this.keyword = keyword;
        setVisibility(View.VISIBLE);

        mAdapter.currentEngine = currentEngine;
        mAdapter.notifyDataSetChanged();
    }

    public void hide() {
        // After hide, a tag opened before the next show encodes an empty keyword.
        keyword = "";
        setVisibility(View.GONE);
    }

    public void refresh() {
        ArrayList<SearchTagManager.SearchTag> list = SearchTagManager.get().getTags();
        // Clearing and refilling keeps the adapter's own list instance rather than replacing it.
        mAdapter.list.clear();
        mAdapter.list.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    public void openSearchTag(SearchTagManager.SearchTag tag) {
        String encodedKeyword;
        try {
            // URLEncoder turns "red shoes" into "red+shoes", while the Uri.encode fallback would
            // give "red%20shoes".
            encodedKeyword = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodedKeyword = Uri.encode(keyword);
        }

        // replace substitutes every "{keywords}" occurrence, so a template ending in
        // "q={keywords}" becomes "q=red+shoes".
        String url = tag.urlTemplate.replace("{keywords}", encodedKeyword);
        url = SearchEngineManager.localize(url);
        TabManager tm = TabManager.fromReference(tabManagerRef);
        // When the tab manager is gone, nothing is loaded or logged.
        if (tm != null) {
            tm.loadUrlInActiveTab(url, true);
            // The log record holds tab-separated fields: the URL, the raw keyword, then "i" for a
            // private tab or "n" otherwise.
            BrowserClient.instance.setWebSessionLog("search_tag", LogUtil2.newBuilder(url).append("\t").append(keyword).append("\t").append(tm.isPrivate ? "i" : "n").toString());
        }
    }
}
