/*
 * Assigns the ad fragment's four views from the given source view, and Butter Knife's Utils throws
 * if an id is missing or of another type. Only a two-argument constructor exists, so the caller
 * must supply the fragment's root view.
 */
package com.fenvoro.app.ad;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenvoro.puffinCloudappsPaid.R;

import butterknife.internal.Utils;

public class DefaultAdsFragment_ViewBinding implements Unbinder {
  @UiThread
  public DefaultAdsFragment_ViewBinding(DefaultAdsFragment target, View source) {
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mBtClose = Utils.findRequiredView(source, R.id.btClose, "field 'mBtClose'");
    target.mCloseCountdownContainer = Utils.findRequiredView(source, R.id.viewCloseCountdownContainer, "field 'mCloseCountdownContainer'");
    target.mTextViewCloseCountdown = Utils.findRequiredViewAsType(source, R.id.textViewCountdown, "field 'mTextViewCloseCountdown'", TextView.class);
  }

  /**
   * Nothing is cleared, so the fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
