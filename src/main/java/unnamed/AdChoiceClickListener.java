/*
 * Dialog click handler that stores the tapped item's index in the shared controller's choiceIndex
 * field, so the controller can read the user's choice later.
 */
package unnamed;

import android.content.DialogInterface;

public class AdChoiceClickListener implements DialogInterface.OnClickListener {
  public final AdController adController;

  public AdChoiceClickListener(AdController adController) {
    this.adController = adController;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    adController.choiceIndex = which;
  }
}
