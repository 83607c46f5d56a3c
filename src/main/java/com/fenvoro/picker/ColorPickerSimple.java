package com.fenvoro.picker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ListView;

import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.ColorSuggestion;
import unnamed.ColorSwatchAdapter;
import unnamed.OnColorChangedListener;

/** A simple color picker component. */
public class ColorPickerSimple extends ListView
    implements ColorSwatchAdapter.OnSwatchClickListener {

  /** The default palette of preset colors. */
  public static final int[] PRESET_COLORS = new int[] {
    Color.RED,
    Color.CYAN,
    Color.BLUE,
    Color.GREEN,
    Color.MAGENTA,
    Color.YELLOW,
    Color.BLACK,
    Color.WHITE
  };

  /** The names of the default preset colors. */
  public static final int[] PRESET_COLOR_NAMES = new int[] {
    R.string.color_picker_button_red,
    R.string.color_picker_button_cyan,
    R.string.color_picker_button_blue,
    R.string.color_picker_button_green,
    R.string.color_picker_button_magenta,
    R.string.color_picker_button_yellow,
    R.string.color_picker_button_black,
    R.string.color_picker_button_white
  };

  /** Click listener that responds to our color selection. */
  public OnColorChangedListener listener;

  public ColorPickerSimple(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ColorPickerSimple(Context context) {
    super(context);
  }

  public ColorPickerSimple(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /** Forwards the selected swatch's color to the listener. */
  @Override
  public void onSwatchSelected(ColorSuggestion swatch) {
    // listener is assigned only in setPalette, so setPalette must run before any swatch is
    // selected.
    listener.onColorChanged(swatch.mColor);
  }

  /**
   * Assigns a palette of colors to the picker. If colors is null, uses the
   * default preset palette instead.
   */
  public void setPalette(ColorSuggestion[] colors, OnColorChangedListener listener) {
    // The listener is replaced on every call, whether or not a palette is given.
    this.listener = listener;
    if (colors == null) {
      colors = new ColorSuggestion[PRESET_COLORS.length];
      for (int i = 0; i < colors.length; i++) {
        // PRESET_COLORS and PRESET_COLOR_NAMES are indexed together, so they must keep the same
        // length and order.
        colors[i] = new ColorSuggestion(PRESET_COLORS[i],
            getContext().getString(PRESET_COLOR_NAMES[i]));
      }
    }
    ColorSwatchAdapter adapter = new ColorSwatchAdapter(getContext(),
        colors);
    // Swatch clicks come back to onSwatchSelected, which forwards them to listener.
    adapter.mListener = this;
    // Each call builds a new adapter and replaces the previous one.
    setAdapter(adapter);
  }
}
