/*
 * Abstract toolbar that inflates a layout with a tab-list button and a menu button, binds them,
 * fetches the context's event bus and wires their click listeners. The host calls setTabManager
 * before refreshTabCount, and register, unregister or onPause to subscribe or drop this view and
 * the tab button on the bus. Subclasses supply updateContent, which runs after each tab-count
 * refresh.
 */
package com.fenvoro.app.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.fenvoro.puffinCloudappsPaid.R;
import com.fenvoro.tab.TabManager;

import java.lang.ref.WeakReference;

import unnamed.AllTabsClickListener;
import unnamed.MenuButtonClickListener;
import unnamed.ScopeHolder;

public abstract class WebPageToolbar extends RelativeLayout {

    public ScopeHolder eventBus;
    @Nullable
    public WeakReference<TabManager> tabManagerRef;

    public GotoTabListButton mGotoTabListButton;

    public View mMenuBtn;

    public WebPageToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_toolbar, this, true);
        // Binding must come before the two setOnClickListener calls, which would otherwise hit
        // null fields.
        ButterKnife.bind(this, this);
        eventBus = ScopeHolder.get(context);
        mGotoTabListButton.setOnClickListener(new AllTabsClickListener(this));
        mMenuBtn.setOnClickListener(new MenuButtonClickListener(this));
    }

    public static ScopeHolder getEventBus(WebPageToolbar toolbar) {
        return toolbar.eventBus;
    }

    public void refreshTabCount(){
        // The count is pushed to the button first, then the subclass refreshes its own content.
        mGotoTabListButton.setTabCount(TabManager.fromReference(tabManagerRef).getTabCount());
        updateContent();
    }

    public void onRestart() {}
    /**
     * Performs the same unregistration as unregister.
     */
    public void onPause(){
        eventBus.unregister(this);
        eventBus.unregister(mGotoTabListButton);
    }

    public void register(){
        eventBus.register(this);
        eventBus.register(mGotoTabListButton);
    }

    public void unregister(){
        eventBus.unregister(this);
        eventBus.unregister(mGotoTabListButton);
    }

    public void setTabManager(WeakReference<TabManager> ref){
        tabManagerRef = ref;
        mGotoTabListButton.setTabManager(tabManagerRef);
    }

    public abstract void updateContent();
}
