/*
 * A button that shows the number of tabs. Tab added, removed and list-changed events, and a
 * factory-reset menu action, each read the count again from the TabManager behind the weak
 * reference and write it into the text. setTabManager must be called before any of these events
 * arrive, because updateTabCount resolves the reference only at that moment.
 */
package com.fenvoro.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvoro.puffinCloudappsPaid.R;
import com.fenvoro.tab.TabManager;

import java.lang.ref.WeakReference;

import unnamed.Subscribe;
import unnamed.MenuActionEvent;
import unnamed.TabAddedEvent;
import unnamed.TabRemovedEvent;
import unnamed.TabListChangedEvent;

public class GotoTabListButton extends RelativeLayout {

    public final TextView tabCountText;

    public WeakReference<TabManager> tabManagerRef;

    public GotoTabListButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_go_to_tab_btn, this, true);
        tabCountText = view.findViewById(R.id.tabCountTextView);
    }

    @Subscribe
    public void onEvent(MenuActionEvent event) {
        // Other menu actions leave the count as it is.
        if (event.action == MenuActionEvent.ActionType.FACTORY_RESET)
            updateTabCount();
    }

    @Subscribe
    public void onEvent(TabAddedEvent event) {
        updateTabCount();
    }

    @Subscribe
    public void onEvent(TabRemovedEvent event) {
        updateTabCount();
    }

    @Subscribe
    public void onEvent(TabListChangedEvent event) {
        updateTabCount();
    }

    public void setTabCount(int tabCount) {
        // Concatenating with "" turns the number into text, so the CharSequence overload of
        // setText is used and the number is never treated as a string resource id.
        tabCountText.setText("" + tabCount);
    }

    public void setTabManager(WeakReference<TabManager> tabManagerRef) {
        this.tabManagerRef = tabManagerRef;
    }

    public final void updateTabCount() {
        setTabCount(TabManager.fromReference(tabManagerRef).getTabCount());
    }
}
