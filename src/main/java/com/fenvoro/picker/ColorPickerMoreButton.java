/*
 * A Button that draws a one-pixel, non-antialiased white outline rectangle beneath its normal
 * content.
 */
package com.fenvoro.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

public class ColorPickerMoreButton extends Button {

  public Paint borderPaint;

  public ColorPickerMoreButton(Context context,
      AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  public ColorPickerMoreButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public void init() {
    borderPaint = new Paint();
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setColor(Color.WHITE);
    borderPaint.setStrokeWidth(1);
    borderPaint.setAntiAlias(false);
  }

  @Override
  public void onDraw(Canvas canvas) {
    // The 0.5 offsets center the 1-pixel stroke on pixel rows. For a width of 100 the sides fall
    // at x 0.5 and 98.5. Drawing before super.onDraw lets the button's content paint over the
    // border.
    canvas.drawRect(0.5F, 0.5F, getWidth() - 1.5F, getHeight() - 1.5F,
        borderPaint);
    super.onDraw(canvas);
  }
}
