/*
 * Binds SingleTabMainView's view fields to views in a given layout and wires click listeners for
 * the toolbar buttons, through the ButterKnife Unbinder contract. The constructor does all lookups
 * at once. Each lookup throws if the id is missing or the view has the wrong type, and the quoted
 * descriptions name the field or method in that error. unbind clears the same fields again and can
 * run only once.
 */
package com.fenvoro.singletab;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.CloseClickListener;
import unnamed.NavBackClickListener;
import unnamed.NavForwardClickListener;
import unnamed.ToolbarMenuClickListener;

public class SingleTabMainView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private SingleTabMainView target;

  public SingleTabMainView_ViewBinding(SingleTabMainView target, View source) {
    this.target = target;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.browser_view, "field 'mWebView'", PullToRefreshLayout.class);
    target.mWebContentView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebContentView'", FrameLayout.class);
    target.mControlContainerView = Utils.findRequiredViewAsType(source, R.id.controlContainer, "field 'mControlContainerView'", FrameLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.single_tab_toolbar, "field 'mToolBar'", LinearLayout.class);
    View view;
    // The view is looked up once and used both for the typed field and for its click listener,
    // which is handed this binding and the target.
    view = Utils.findRequiredView(source, R.id.nav_back, "field 'mToolNavBackButton' and method 'onClickNavBackButton'");
    target.mToolNavBackButton = Utils.castView(view, R.id.nav_back, "field 'mToolNavBackButton'", ImageView.class);
    view.setOnClickListener(new NavBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.nav_forward, "field 'mToolNavFwdButton' and method 'onClickNavForwardButton'");
    target.mToolNavFwdButton = Utils.castView(view, R.id.nav_forward, "field 'mToolNavFwdButton'", ImageView.class);
    view.setOnClickListener(new NavForwardClickListener(this, target));
    target.mToolTitleView = Utils.findRequiredViewAsType(source, R.id.browser_view_title, "field 'mToolTitleView'", TextView.class);
    target.mToolUrlView = Utils.findRequiredViewAsType(source, R.id.browser_view_url, "field 'mToolUrlView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu, "field 'mToolMenuButton' and method 'onClickToolbarMenuButton'");
    target.mToolMenuButton = Utils.castView(view, R.id.menu, "field 'mToolMenuButton'", ImageView.class);
    view.setOnClickListener(new ToolbarMenuClickListener(this, target));
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_view, "field 'mProgressBar'", ProgressBar.class);
    target.mConnectionSpinner = Utils.findRequiredViewAsType(source, R.id.connection_spinner, "field 'mConnectionSpinner'", ProgressBar.class);
    target.mNoConnectionTextView = Utils.findRequiredViewAsType(source, R.id.no_connection_view, "field 'mNoConnectionTextView'", TextView.class);
    // The close button gets only a listener; no field keeps the view.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onClickCloseButton'");
    view.setOnClickListener(new CloseClickListener(this, target));
  }

  @Override
  public void unbind() {
    SingleTabMainView target = this.target;
    // A second call throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulls every field the constructor set, so the target no longer holds the views; calling its
    // view methods after this would throw a NullPointerException.
    target.mWebView = null;
    target.mWebContentView = null;
    target.mControlContainerView = null;
    target.mToolBar = null;
    target.mToolNavBackButton = null;
    target.mToolNavFwdButton = null;
    target.mToolTitleView = null;
    target.mToolUrlView = null;
    target.mToolMenuButton = null;
    target.mProgressBar = null;
    target.mConnectionSpinner = null;
    target.mNoConnectionTextView = null;
  }
}
