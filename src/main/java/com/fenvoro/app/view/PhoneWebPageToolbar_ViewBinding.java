/*
 * The phone toolbar binding. The base binding runs first, and then the phone-only fields are
 * filled from the source view. The toolbar constructor uses mRefreshBtn, mAddTabBtn and mUrlView
 * right after its super call, so these lookups must find their views.
 */
package com.fenvoro.app.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.fenvoro.app.view.searchTag.SearchTagView;
import com.fenvoro.puffinCloudappsPaid.R;
import com.shamanland.fonticon.FontIconView;

import butterknife.internal.Utils;

public class PhoneWebPageToolbar_ViewBinding extends WebPageToolbar_ViewBinding {
  @UiThread
  public PhoneWebPageToolbar_ViewBinding(PhoneWebPageToolbar target) {
    this(target, target);
  }

  @UiThread
  public PhoneWebPageToolbar_ViewBinding(PhoneWebPageToolbar target, View source) {
    super(target, source);

    target.mWebTitleTextView = Utils.findOptionalViewAsType(source, R.id.webTitleTextView, "field 'mWebTitleTextView'", TextView.class);
    // These three use a plain findViewById, with no type check, and give null if the id is absent.
    target.mRefreshBtn = source.findViewById(R.id.refreshBtn);
    target.mIncognitoView = source.findViewById(R.id.incognitoBtn);
    target.mUrlView = source.findViewById(R.id.urlView);
    target.mSearchTagView = Utils.findOptionalViewAsType(source, R.id.searchTagView, "field 'mSearchTagView'", SearchTagView.class);
    target.mAddTabBtn = Utils.findOptionalViewAsType(source, R.id.addTabBtn, "field 'mAddTabBtn'", FontIconView.class);
  }
}
