package com.fenvoro.singletab;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.CloseClickListener;
import unnamed.IdRes;
import unnamed.MenuClickListener;
import unnamed.NavBackClickListener;
import unnamed.NavForwardClickListener;
import unnamed.ViewBinder;

public class SingleTabMainView_ViewBinding implements Unbinder {
  /**
   * Every lookup below is required. The string names the field or method the view feeds.
   */
  public SingleTabMainView_ViewBinding(SingleTabMainView target, View source) {
    target.mWebView = ViewBinder.findRequiredViewAsType(source, IdRes.browser_view, "field 'mWebView'", PullToRefreshLayout.class);
    target.mWebContentView = ViewBinder.findRequiredViewAsType(source, IdRes.webview, "field 'mWebContentView'", FrameLayout.class);
    target.mControlContainerView = ViewBinder.findRequiredViewAsType(source, IdRes.controlContainer, "field 'mControlContainerView'", FrameLayout.class);
    target.mToolBar = ViewBinder.findRequiredViewAsType(source, IdRes.single_tab_toolbar, "field 'mToolBar'", LinearLayout.class);
    // A view that is both a field and a click target is found once, then cast and given its
    // listener.
    View view;
    view = ViewBinder.findRequiredView(source, IdRes.nav_back, "field 'mToolNavBackButton' and method 'onClickNavBackButton'");
    target.mToolNavBackButton = ViewBinder.castView(view, IdRes.nav_back, "field 'mToolNavBackButton'", ImageView.class);
    view.setOnClickListener(new NavBackClickListener(this, target));
    view = ViewBinder.findRequiredView(source, IdRes.nav_forward, "field 'mToolNavFwdButton' and method 'onClickNavForwardButton'");
    target.mToolNavFwdButton = ViewBinder.castView(view, IdRes.nav_forward, "field 'mToolNavFwdButton'", ImageView.class);
    view.setOnClickListener(new NavForwardClickListener(this, target));
    target.mToolTitleView = ViewBinder.findRequiredViewAsType(source, IdRes.browser_view_title, "field 'mToolTitleView'", TextView.class);
    target.mToolUrlView = ViewBinder.findRequiredViewAsType(source, IdRes.browser_view_url, "field 'mToolUrlView'", TextView.class);
    view = ViewBinder.findRequiredView(source, IdRes.menu, "field 'mToolMenuButton' and method 'onClickToolbarMenuButton'");
    target.mToolMenuButton = ViewBinder.castView(view, IdRes.menu, "field 'mToolMenuButton'", ImageView.class);
    view.setOnClickListener(new MenuClickListener(this, target));
    target.mProgressBar = ViewBinder.findRequiredViewAsType(source, IdRes.progress_bar_view, "field 'mProgressBar'", ProgressBar.class);
    target.mConnectionSpinner = ViewBinder.findRequiredViewAsType(source, IdRes.connection_spinner, "field 'mConnectionSpinner'", ProgressBar.class);
    target.mNoConnectionTextView = ViewBinder.findRequiredViewAsType(source, IdRes.no_connection_view, "field 'mNoConnectionTextView'", TextView.class);
    // The close button has no field. Only its click listener is bound.
    view = ViewBinder.findRequiredView(source, IdRes.close_button, "method 'onClickCloseButton'");
    view.setOnClickListener(new CloseClickListener(this, target));
  }
}
