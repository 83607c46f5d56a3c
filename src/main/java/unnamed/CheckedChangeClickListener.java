/*
 * Forwards each click to the ActiveView's delegate as a checked-changed event carrying the
 * checkbox state read at click time.
 */
package unnamed;

import android.view.View;

public class CheckedChangeClickListener implements View.OnClickListener {

    public final ActiveView activeView;

    public CheckedChangeClickListener(ActiveView activeView) {
        this.activeView = activeView;
    }

    @Override
    public void onClick(View view) {
        activeView.mDelegate.onCheckedChanged(activeView.checkBox.isChecked());
    }
}
