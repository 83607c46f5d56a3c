/*
 * The phone toolbar, showing either the active tab's host or a search tag title, with refresh,
 * add-tab and URL click listeners. Tab changed, closing, active-changed and matching tab-added
 * events call updateContent. That method reads the active tab through tabManagerRef, sets the
 * title, and then calls updateSearchTag, which chooses between a tag title in the main text colour
 * and the plain host in the URL colour. Orientation events move the URL view's right edge between
 * the add-tab button in landscape and the tab list button otherwise. The constructor needs its
 * fields bound by the superclass and needs the context to be a PuffinActivity.
 */
package com.fenvoro.app.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvoro.app.PuffinActivity;
import com.fenvoro.app.view.searchTag.SearchTagView;
import com.fenvoro.puffinCloudappsPaid.R;
import com.fenvoro.tab.Tab;
import com.fenvoro.tab.TabManager;
import com.shamanland.fonticon.FontIconView;

import java.lang.ref.WeakReference;

import unnamed.AddTabClickListener;
import unnamed.Subscribe;
import unnamed.Preconditions;
import unnamed.ActiveTabChangedEvent;
import unnamed.RefreshClickListener;
import unnamed.SearchTagManager;
import unnamed.StartPageManager;
import unnamed.TabChangedEvent;
import unnamed.TabClosingEvent;
import unnamed.TabAddedEvent;
import unnamed.OrientationChangedEvent;
import unnamed.UrlViewClickListener;

public class PhoneWebPageToolbar extends WebPageToolbar {
    public View mRefreshBtn;
    public View mIncognitoView;
    public TextView mWebTitleTextView;
    public FontIconView mAddTabBtn;
    public View mUrlView;
    public SearchTagView mSearchTagView;

    public int mainTextColor;
    public int urlColor;

    public PhoneWebPageToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mRefreshBtn, mAddTabBtn and mUrlView are used directly after super(), so the layout must
        // contain them or the constructor throws.
        mRefreshBtn.setOnClickListener(new RefreshClickListener(this));

        // The value is the activity's incognito flag. It chooses whether the incognito view shows
        // and which add-tab icon is used.
        boolean isTabletLayout = ((PuffinActivity) context).isIncognito();

        mIncognitoView.setVisibility(isTabletLayout ? VISIBLE : GONE);
        mAddTabBtn.setText(isTabletLayout ? R.string.icon_top_add_tab_incognito : R.string.icon_top_add_tab);
        // The starting orientation is applied here because later changes arrive only through
        // OrientationChangedEvent.
        updateAddTabButton(getContext().getResources().getConfiguration().orientation);

        mAddTabBtn.setOnClickListener(new AddTabClickListener(this));

        mUrlView.setOnClickListener(new UrlViewClickListener(this));

        // get the view style
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.TextViewColor, 0, 0);
        // Each colour falls back to a default resource when the style does not set it. The
        // TypedArray is recycled once both are read.
        urlColor = typedArray.getColor(R.styleable.TextViewColor_puffinUrlColor,
                getResources().getColor(R.color.puffin_default_url));
        mainTextColor = typedArray.getColor(R.styleable.TextViewColor_puffinMainTextColor,
                getResources().getColor(R.color.puffin_default_main_text));
        typedArray.recycle();
    }

    public final void updateSearchTag(String url) {
        // An empty URL skips the lookup and is treated as having no tag.
        SearchTagManager.SearchTag searchTag = Preconditions.isEmpty(url) ? null :
                SearchTagManager.get().findSearchTag(url);
        if (searchTag != null) {
            final String titleText = SearchTagManager.get().getDisplayTitle(url, searchTag);
            mSearchTagView.show(searchTag.id, titleText);

            mWebTitleTextView.setText(titleText);
            mWebTitleTextView.setTextColor(mainTextColor);
        } else {
            mSearchTagView.hide();

            // Without a tag the title text is left as updateContent set it, and only its colour
            // changes.
            mWebTitleTextView.setTextColor(urlColor);
        }
    }

    public final void updateAddTabButton(int orientation) {
        RelativeLayout.LayoutParams layoutParams;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mAddTabBtn.setVisibility(VISIBLE);
            layoutParams = (RelativeLayout.LayoutParams) mUrlView.getLayoutParams();
            // addRule on the existing params replaces the LEFT_OF anchor each time, so switching
            // orientation back and forth does not pile up rules.
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.addTabBtn);
        } else {
            mAddTabBtn.setVisibility(GONE);
            layoutParams = (RelativeLayout.LayoutParams) mUrlView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.gotoTabListBtn);
        }
        // Setting the params again makes the change take effect in layout.
        mUrlView.setLayoutParams(layoutParams);
    }

    @Subscribe
    public void onEvent(TabClosingEvent event) {
        updateContent();
    }

    @Subscribe
    public void onEvent(TabChangedEvent event) {
        updateContent();
    }

    @Subscribe
    public void onEvent(OrientationChangedEvent event) {
        updateAddTabButton(event.orientation);
    }

    @Subscribe
    public void onEvent(TabAddedEvent event) {
        // The title is refreshed only when the added tab is the active one. The search tag is
        // refreshed for the active tab in either case.
        Tab tab = Preconditions.getActiveTab(tabManagerRef);
        if (event.tab == tab)
            updateContent();

        if (tab != null && tab.getUrl() != null)
            updateSearchTag(tab.getUrl());
    }

    @Override
    public void onRestart() {
        mSearchTagView.refresh();
    }

    @Subscribe
    public void onUpdateActive(ActiveTabChangedEvent event) {
        updateContent();
    }

    @Override
    public void setTabManager(WeakReference<TabManager> tabManagerRef) {
        this.tabManagerRef = tabManagerRef;
        // The same weak reference is passed on, so the tab list button and the search tag view
        // read the same manager.
        mGotoTabListButton.setTabManager(tabManagerRef);

        mSearchTagView.setTabManager(tabManagerRef);
    }

    @Override
    public void updateContent() {
        Tab tab = Preconditions.getActiveTab(tabManagerRef);
        if (tab == null)
            return;

        String url = tab.getUrl();
        // A start page shows a fixed string instead of a host. A non-start-page empty URL leaves
        // the title unchanged.
        if (StartPageManager.isStartPageUrl(url)) {
            mWebTitleTextView.setText(R.string.default_url);
        } else if (!Preconditions.isEmpty(url)) {
            // Get actual address from URL
            String host = Uri.parse(url).getHost();
            if (host == null)
                host = url;
            mWebTitleTextView.setText(host);
        }
        updateSearchTag(url);
    }
}
