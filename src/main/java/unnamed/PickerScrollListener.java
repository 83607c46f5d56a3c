/*
 * Clears the host picker's label strings once the number picker enters scroll state 1 (touch
 * scrolling), so plain numbers show while it scrolls.
 */
package unnamed;

import android.widget.NumberPicker;

public class PickerScrollListener implements NumberPicker.OnScrollListener {
    public final PickerHost host;

    public PickerScrollListener(PickerHost pickerHost) {
        this.host = pickerHost;
    }

    @Override
    public void onScrollStateChange(NumberPicker numberPicker, int i) {
        if (i == 1) {
            PickerHost.getPicker(this.host).setDisplayedValues(null);
        }
    }
}
