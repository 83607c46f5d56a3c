/*
 * Binding for DataSavingStatsFragment that checks four views exist with the expected classes
 * without storing them. unbind only clears the target and throws on a second call.
 */
package com.fenvoro.googleplaybilling;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenvoro.puffinCloudappsPaid.R;

import butterknife.internal.Utils;

public class DataSavingStatsFragment_ViewBinding implements Unbinder {
  private DataSavingStatsFragment target;

  public DataSavingStatsFragment_ViewBinding(DataSavingStatsFragment fragment, View view) {
    this.target = fragment;
    Utils.findRequiredViewAsType(view, R.id.data_saving_stats_text_data_saved, "field 'mTextViewDataSaved'", TextView.class);
    Utils.findRequiredViewAsType(view, R.id.data_saving_stats_text_data_saving_estimation, "field 'mTextViewDataSavingEstimation'", TextView.class);
    // The next-page id must resolve to a Button. The skip id only needs to be a TextView, so a
    // Button there would also pass.
    Utils.findRequiredViewAsType(view, R.id.button_next_page, "field 'mButtonNextPage'", Button.class);
    Utils.findRequiredViewAsType(view, R.id.data_saving_stats_button_skip_to_last_page, "field 'mButtonSkipToLastPage'", TextView.class);

  }

  @Override
  public void unbind() {
    DataSavingStatsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
