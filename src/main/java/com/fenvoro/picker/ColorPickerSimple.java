package com.fenvoro.picker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ListView;

import unnamed.ColorPickerListener;
import unnamed.ColorSwatch;
import unnamed.ColorSwatchAdapter;
import unnamed.StringResources;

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
    StringResources.color_picker_button_red,
    StringResources.color_picker_button_cyan,
    StringResources.color_picker_button_blue,
    StringResources.color_picker_button_green,
    StringResources.color_picker_button_magenta,
    StringResources.color_picker_button_yellow,
    StringResources.color_picker_button_black,
    StringResources.color_picker_button_white
  };

  /** Click listener that responds to our color selection. */
  public ColorPickerListener listener;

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
  public void onSwatchSelected(ColorSwatch swatch) {
    // listener is assigned only in setPalette, so setPalette must run before any swatch is
    // selected.
    listener.onColorChanged(swatch.mColor);
  }

  /**
   * Assigns a palette of colors to the picker. If colors is null, uses the
   * default preset palette instead.
   */
  public void setPalette(ColorSwatch[] colors, ColorPickerListener listener) {
    // The listener is replaced on every call, whether or not a palette is given.
    this.listener = listener;
    if (colors == null) {
      colors = new ColorSwatch[PRESET_COLORS.length];
      for (int i = 0; i < colors.length; i++) {
        // PRESET_COLORS and PRESET_COLOR_NAMES are indexed together, so they must keep the same
        // length and order.
        colors[i] = new ColorSwatch(PRESET_COLORS[i],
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
