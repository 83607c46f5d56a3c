package com.fenvoro.googleplaybilling;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.ViewBinder;

/**
 * Views are looked up but not assigned, because the fragment has no fields for them.
 */
public class DataSavingStatsFragment_ViewBinding implements Unbinder {
  public DataSavingStatsFragment_ViewBinding(DataSavingStatsFragment fragment, View view) {
    ViewBinder.findRequiredViewAsType(view, R.id.data_saving_stats_text_data_saved, "field 'mTextViewDataSaved'", TextView.class);
    ViewBinder.findRequiredViewAsType(view, R.id.data_saving_stats_text_data_saving_estimation, "field 'mTextViewDataSavingEstimation'", TextView.class);
    ViewBinder.findRequiredViewAsType(view, R.id.button_next_page, "field 'mButtonNextPage'", Button.class);
    ViewBinder.findRequiredViewAsType(view, R.id.data_saving_stats_button_skip_to_last_page, "field 'mButtonSkipToLastPage'", TextView.class);

  }
}
