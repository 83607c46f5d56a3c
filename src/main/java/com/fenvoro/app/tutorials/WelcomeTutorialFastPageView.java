/*
 * Builds the fast tutorial page. When triggerReport is set, it seeds the report checkbox from
 * status; otherwise it hides both the agree view and the checkbox, and isReported then returns the
 * hidden box's unchanged state.
 */
package com.fenvoro.app.tutorials;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.MouseTutorialPageView;

public class WelcomeTutorialFastPageView extends MouseTutorialPageView {
  public View mAgree;
  public CheckBox mReport;

  public WelcomeTutorialFastPageView(Context context, MouseTutorialPageView.TutorialListener listener, boolean triggerReport, boolean status) {
    super(context, listener);

    if (triggerReport) {
      mReport.setChecked(status);
    } else {
      mAgree.setVisibility(View.GONE);
      mReport.setVisibility(View.GONE);
    }
  }

  @Override
  public int getLayoutResId() {
    return R.layout.view_welcome_tutorial_fast;
  }

  public boolean isReported() {
    return mReport.isChecked();
  }
}
