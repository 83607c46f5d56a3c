/*
 * Builds an alert dialog for picking a color. It starts from an initial value and shows the
 * pending choice as the background of a swatch in a custom title. The simple palette, and later
 * the advanced picker, report to this dialog's own onColorChanged, which only updates
 * mCurrentColor and the swatch. The outer listener hears of a color only through the static
 * notifyListener helper, which serves the button and cancel listeners built in the constructor.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvoro.picker.ColorPickerAdvanced;
import com.fenvoro.picker.ColorPickerSimple;
import com.fenvoro.puffinCloudappsPaid.R;

public class ColorPickerDialog extends AlertDialog implements OnColorChangedListener {
    public final ColorPickerAdvanced advancedPicker;
    public int mCurrentColor;
    public final OnColorChangedListener mListener;
    public final Button moreColorsButton;
    public final ColorPickerSimple simplePicker;
    public final View selectedColorView;
    public final int initialColor;

    /**
     * The title is inflated first so selectedColorView exists before any color is painted. The
     * simple palette gets this dialog as its listener at once. The advanced picker is not wired up
     * until showAdvancedPicker runs.
     */
    public ColorPickerDialog(Context context, OnColorChangedListener onColorChangedListener, int i, ColorSuggestion[] swatchArr) {
        super(context, 0);
        this.mListener = onColorChangedListener;
        this.initialColor = i;
        this.mCurrentColor = this.initialColor;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        View inflate = layoutInflater.inflate(R.layout.color_picker_dialog_title, null);
        setCustomTitle(inflate);
        this.selectedColorView = inflate.findViewById(R.id.selected_color_view);
        ((TextView) inflate.findViewById(R.id.title)).setText(R.string.color_picker_dialog_title);
        // -1 and -2 are AlertDialog's BUTTON_POSITIVE and BUTTON_NEGATIVE ids. Set and Cancel are
        // these two buttons, while a back press or outside touch goes to the separate cancel
        // listener set just after.
        setButton(-1, context.getString(R.string.color_picker_button_set), new ColorPickerSetListener(this));
        setButton(-2, context.getString(R.string.color_picker_button_cancel), new ColorPickerCancelClickListener(this));
        setOnCancelListener(new DialogCancelListener(this));
        View inflate2 = layoutInflater.inflate(R.layout.color_picker_dialog_content, null);
        setView(inflate2);
        this.moreColorsButton = inflate2.findViewById(R.id.more_colors_button);
        this.moreColorsButton.setOnClickListener(new MoreColorsClickListener(this));
        this.advancedPicker = inflate2.findViewById(R.id.color_picker_advanced);
        // 8 is View.GONE, so the dialog opens showing only the simple palette and its more-colors
        // button.
        this.advancedPicker.setVisibility(8);
        this.simplePicker = inflate2.findViewById(R.id.color_picker_simple);
        this.simplePicker.setPalette(swatchArr, this);
        this.mCurrentColor = this.initialColor;
        View view = this.selectedColorView;
        // The title layout may lack the swatch view, so each repaint checks for null first.
        if (view != null) {
            view.setBackgroundColor(this.mCurrentColor);
        }
    }

    // Accessors used by the dialog's button and cancel listeners.
    public static int getCurrentColor(ColorPickerDialog dialog) {
        return dialog.mCurrentColor;
    }

    /**
     * Does nothing when the dialog was built with a null listener, so callers need not check.
     */
    public static void notifyListener(ColorPickerDialog dialog, int i) {
        OnColorChangedListener listener = dialog.mListener;
        if (listener != null) {
            listener.onColorChanged(i);
        }
    }

    public static int getInitialColor(ColorPickerDialog dialog) {
        return dialog.initialColor;
    }

    public static void openAdvancedPicker(ColorPickerDialog dialog) {
        dialog.showAdvancedPicker();
    }

    /**
     * Stores the color and repaints the swatch without telling the outer listener; only
     * notifyListener does that.
     */
    public final void setCurrentColor(int i) {
        this.mCurrentColor = i;
        View view = this.selectedColorView;
        if (view != null) {
            view.setBackgroundColor(this.mCurrentColor);
        }
    }

    /**
     * Hides the palette and the border around the more-colors button, then shows the advanced
     * picker and seeds it with mCurrentColor. A color tapped on the palette therefore carries
     * over. From here the picker's changes flow back through onColorChanged.
     */
    public final void showAdvancedPicker() {
        findViewById(R.id.more_colors_button_border).setVisibility(8);
        findViewById(R.id.color_picker_simple).setVisibility(8);
        this.advancedPicker.setVisibility(0);
        this.advancedPicker.setListener(this);
        this.advancedPicker.setColor(this.mCurrentColor);
    }

    @Override // unnamed.OnColorChangedListener
    public void onColorChanged(int i) {
        setCurrentColor(i);
    }
}
