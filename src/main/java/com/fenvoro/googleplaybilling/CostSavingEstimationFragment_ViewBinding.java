/*
 * Binding for CostSavingEstimationFragment that only verifies the layout. Each lookup throws if
 * its view is missing or has the wrong class, and no result is written to the fragment. unbind
 * just drops the target and throws if called twice.
 */
package com.fenvoro.googleplaybilling;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenvoro.puffinCloudappsPaid.R;

import butterknife.internal.Utils;

public class CostSavingEstimationFragment_ViewBinding implements Unbinder {
  private CostSavingEstimationFragment target;

  public CostSavingEstimationFragment_ViewBinding(CostSavingEstimationFragment fragment, View view) {
    this.target = fragment;
    // The first lookup that fails aborts construction, and its error message carries the quoted
    // field name.
    Utils.findRequiredViewAsType(view, R.id.cost_saving_estimation_edittext_monthly_quota, "field 'mEditTextMonthlyQuota'", EditText.class);
    Utils.findRequiredViewAsType(view, R.id.cost_saving_estimation_textview_monthly_price_label, "field 'mTextViewMonthlyPriceLabel'", TextView.class);
    Utils.findRequiredViewAsType(view, R.id.cost_saving_estimation_edittext_monthly_price, "field 'mEditTextMonthlyPrice'", EditText.class);
    Utils.findRequiredViewAsType(view, R.id.cost_saving_estimation_text_amount_saved, "field 'mTextViewAmountSaved'", TextView.class);
    Utils.findRequiredViewAsType(view, R.id.cost_saving_estimation_text_amount_saving_estimation, "field 'mTextViewAmountSavingEstimation'", TextView.class);

  }

  @Override
  public void unbind() {
    CostSavingEstimationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
