/*
 * ButterKnife view binding for CallToActionFragment. The constructor looks up each required view
 * in the inflated root and writes it into the fragment's public fields, and unbind nulls those
 * fields again. A binding can be unbound only once.
 */
package com.fenvoro.googleplaybilling;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenvoro.puffinCloudappsPaid.R;

import butterknife.internal.Utils;

public class CallToActionFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value afterwards marks the bindings as cleared.
   */
  private CallToActionFragment target;

  public CallToActionFragment_ViewBinding(CallToActionFragment fragment, View view) {
    this.target = fragment;
    // Each lookup throws if the id is absent or, for the typed ones, if the view has another
    // class. This result is not stored, so it only performs that check.
    Utils.findRequiredViewAsType(view, R.id.call_to_action_textview_title, "field 'mTextViewTitle'", TextView.class);
    fragment.mButtonPurchaseMonthly = Utils.findRequiredView(view, R.id.button_purchase_monthly, "field 'mButtonPurchaseMonthly'");
    fragment.mTextViewPurchaseMonthlyTitle = Utils.findRequiredViewAsType(view, R.id.text_view_title_purchase_monthly, "field 'mTextViewPurchaseMonthlyTitle'", TextView.class);
    fragment.mTextViewPurchaseMonthlyDescription = Utils.findRequiredViewAsType(view, R.id.text_view_description_monthly, "field 'mTextViewPurchaseMonthlyDescription'", TextView.class);
    fragment.mButtonOpenInvitePage = Utils.findRequiredViewAsType(view, R.id.call_to_action_open_invite_page, "field 'mButtonOpenInvitePage'", TextView.class);
    fragment.mButtonUnableToGetSkuInfo = Utils.findRequiredView(view, R.id.button_unable_to_get_sku_info, "field 'mButtonUnableToGetSkuInfo'");
    fragment.mButtonOpenFAQ = Utils.findRequiredViewAsType(view, R.id.button_open_faq, "field 'mButtonOpenFAQ'", TextView.class);

  }

  @Override
  public void unbind() {
    CallToActionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call fails at the check above.
    this.target = null;
    target.mButtonPurchaseMonthly = null;
    target.mTextViewPurchaseMonthlyTitle = null;
    target.mTextViewPurchaseMonthlyDescription = null;
    target.mButtonOpenInvitePage = null;
    target.mButtonUnableToGetSkuInfo = null;
    target.mButtonOpenFAQ = null;
  }
}
