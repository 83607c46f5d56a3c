package com.fenvoro.picker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.ColorSlider;
import unnamed.OnColorChangedListener;

/** An advanced color picker component. */
public class ColorPickerAdvanced extends LinearLayout
    implements SeekBar.OnSeekBarChangeListener {

  // Our hsv components.
  public final float[] mHsv = new float[3];

  // Color variable.
  public int mCurrentColor;

  /**
   * Hue slider range is 0..360. Saturation and value sliders are 0..100, scaled to 0..1 in mHsv.
   */
  public ColorSlider mH;
  public ColorSlider mS;
  public ColorSlider mV;

  public OnColorChangedListener mListener;

  public ColorPickerAdvanced(Context context) {
    super(context);
    init();
  }

  public ColorPickerAdvanced(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ColorPickerAdvanced(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  /**
   * Adds a slider to hold a column value
   *
   * @param title Title for the slider
   * @param max   Max value for the slider
   * @param changer Listener for the slider's changes
   * @return ColorSlider
   */
  public ColorSlider addSlider(int title, int max,
      SeekBar.OnSeekBarChangeListener changer) {

    View child = ((LayoutInflater) getContext()
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
        .inflate(R.layout.color_picker_advanced_component, null);
    addView(child);

    return new ColorSlider(child, title, max, changer);
  }

  public int getColor() {
    return mCurrentColor;
  }

  // builds the gui
  public final void init() {
    setOrientation(VERTICAL);

    // Make H - S - V sliders
    mH = addSlider(R.string.color_picker_hue, 360, this);
    mS = addSlider(R.string.color_picker_saturation, 100, this);
    mV = addSlider(R.string.color_picker_value, 100, this);
    // Until setColor runs, mHsv holds hue 0, saturation 0 and value 0.
    syncSliders();
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress,
      boolean fromUser) {
    // Our color changed, let each slider display the correct color
    if (fromUser) {
      mHsv[0] = mH.getValue();
      // A slider at 50 gives saturation 0.5f.
      mHsv[1] = mS.getValue() / 100f;
      mHsv[2] = mV.getValue() / 100f;

      // HSVToColor always yields a fully opaque color, so any alpha given to setColor is lost
      // after the first drag.
      mCurrentColor = Color.HSVToColor(mHsv);
      updateHueTrack();
      updateSaturationTrack();
      updateValueTrack();

      if (mListener != null) {
        mListener.onColorChanged(getColor());
      }
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
  }

  /**
   * Synchronizes the hsv data with the sliders
   */
  public final void syncSliders() {
    // Clamp saturation and value to 0..100
    int s = Math.max(Math.min(Math.round(mHsv[1] * 100), 100), 0);
    // Rounding to the slider scale: 0.504 becomes 50.4, which rounds to 50.
    int v = Math.max(Math.min(Math.round(mHsv[2] * 100), 100), 0);

    // Hue is handed over unrounded.
    mH.setValue(mHsv[0]);
    mS.setValue(s);
    mV.setValue(v);

    // Refresh all slider gradients
    updateHueTrack();
    updateSaturationTrack();
    updateValueTrack();
  }

  // Updates the hue slider's gradient for the current saturation and value
  public final void updateHueTrack() {
    float[] hsv = new float[3];
    hsv[1] = mHsv[1];
    hsv[2] = mHsv[2];

    int[] colors = new int[7];
    for (int i = 0; i < colors.length; i++) {
      hsv[0] = i * 60f;
      colors[i] = Color.HSVToColor(hsv);
    }

    mH.setColors(colors);
  }

  /**
   * Gradient runs from saturation 0 to 1 at the current hue and value.
   */
  public final void updateSaturationTrack() {
    float[] hsv = new float[3];
    hsv[0] = mHsv[0];
    hsv[1] = 0;
    hsv[2] = mHsv[2];

    int[] colors = new int[2];
    colors[0] = Color.HSVToColor(hsv);
    hsv[1] = 1;
    colors[1] = Color.HSVToColor(hsv);
    mS.setColors(colors);
  }

  public void setColor(int color) {
    mCurrentColor = color;
    // colorToHSV ignores alpha. mCurrentColor keeps the given alpha until the user drags a slider.
    Color.colorToHSV(mCurrentColor, mHsv);
    syncSliders();
  }

  public void setListener(OnColorChangedListener colorPickerDialogListener) {
    mListener = colorPickerDialogListener;
  }

  // Updates the value slider's gradient for the current hue and saturation
  public final void updateValueTrack() {
    float[] hsv = new float[3];
    hsv[0] = mHsv[0];
    hsv[1] = mHsv[1];
    hsv[2] = 0;

    int[] colors = new int[2];
    colors[0] = Color.HSVToColor(hsv);
    hsv[2] = 1;
    colors[1] = Color.HSVToColor(hsv);
    mV.setColors(colors);
  }
}
