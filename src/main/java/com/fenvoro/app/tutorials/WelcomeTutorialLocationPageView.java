/*
 * Drives the location page's switch. syncLocationState records the activity, unchecks the switch
 * when coarse or fine location permission is missing, and tells the listener whether to show Next.
 * Turning the switch on asks for both permissions through PermissionHelper and hands the outcome
 * to a PermissionResultHandler; turning it off hides Next. syncLocationState has to run before the
 * user toggles the switch, because the request uses the stored activity.
 */
package com.fenvoro.app.tutorials;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.widget.CompoundButton;

import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.MouseTutorialPageView;
import unnamed.PermissionHelper;
import unnamed.PermissionResultHandler;

public class WelcomeTutorialLocationPageView extends MouseTutorialPageView
    implements CompoundButton.OnCheckedChangeListener {

  public CompoundButton mLocation;

  public Activity mActivity;

  public WelcomeTutorialLocationPageView(Context context, MouseTutorialPageView.TutorialListener listener) {
    super(context, listener);

    // The listener is registered here in the constructor, so later setChecked calls, including the
    // one in syncLocationState, also reach onCheckedChanged when the state actually changes.
    mLocation.setOnCheckedChangeListener(this);
  }

  public static Activity getActivityOf(WelcomeTutorialLocationPageView view) {
    return view.mActivity;
  }

  @Override
  public int getLayoutResId() {
    return R.layout.view_welcome_tutorial_location;
  }

  // Unchecks the switch when location permission is missing, then reports its state to the listener.
  public void syncLocationState(Activity activity) {
    mActivity = activity;

    String[] permissions = new String[]{
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    };
    if (!PermissionHelper.hasPermissions((Context) mActivity, permissions)) {
      mLocation.setChecked(false);
    }

    mListener.setNextVisible(mLocation.isChecked());
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (mLocation.isChecked()) {
      final String[] permissions = new String[]{
          Manifest.permission.ACCESS_COARSE_LOCATION,
          Manifest.permission.ACCESS_FINE_LOCATION
      };
      PermissionHelper.requestPermissions(
          mActivity,
          permissions,
          new PermissionResultHandler(this, permissions));
    } else {
      mListener.setNextVisible(false);
    }
  }
}
