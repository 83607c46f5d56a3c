/*
 * Dialog click handler for any button it is attached to. It calls DialogHelper.handleUserInput
 * with CrashManagerUserInputSend, a null second argument, the confirm listener, the weak activity
 * reference and the autoSend flag.
 */
package unnamed;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public final class UserInputClickListener implements DialogInterface.OnClickListener {
  public final ConfirmListener listener;
  public final WeakReference activityRef;
  public final boolean autoSend;

  public UserInputClickListener(
      ConfirmListener confirmListener,
      WeakReference activity,
      boolean autoSend) {
    this.listener = confirmListener;
    this.activityRef = activity;
    this.autoSend = autoSend;
  }

  @Override
  public void onClick(DialogInterface dialog, int i) {
    // The clicked button index i is not read, so each button using this listener sends the same
    // input.
    DialogHelper.handleUserInput(
        ReportType.CrashManagerUserInputSend,
        null,
        this.listener,
        this.activityRef,
        this.autoSend);
  }
}
