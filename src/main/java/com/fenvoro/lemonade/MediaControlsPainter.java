/*
 * Supplies bitmaps for video player controls (play, pause, mute on and off, fullscreen and exit
 * icons, plus a gesture tutorial image) through private methods named as native callbacks. The
 * fixed icons are decoded into one static Icons holder shared by all painters. The first instance
 * created builds that holder, and finalize drops it when the reference count returns to zero. The
 * tutorial image belongs to each instance and is redrawn only when the requested size changes.
 */
package com.fenvoro.lemonade;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.fenvoro.puffinCloudappsPaid.R;

public class MediaControlsPainter
{
  // Icons are shared among all instances
  public static int refCount = 0;
  /**
   * Valid only while refCount is above zero; after the count returns to zero, the next constructor
   * decodes the icons again.
   */
  public static Icons sharedIcons;

  public Bitmap tutorialBitmap;

  /**
   * The application context is used only to reach resources for decoding and text.
   */
  public Context mContext = LemonUtilities.sApplicationContext;

  public MediaControlsPainter()
  {
    // The class lock makes the increment here and the decrement in finalize atomic with building
    // or dropping sharedIcons.
    synchronized (MediaControlsPainter.class)
    {
      ++refCount;
      if (refCount == 1)
        sharedIcons = new Icons(mContext);
    }
  }

  public static MediaControlsPainter createNativeCallback()
  {
    return new MediaControlsPainter();
  }

  private Bitmap getExitFullscreenBitmapNativeCallback()
  {
    return sharedIcons.exitBitmap;
  }

  private Bitmap getFullscreenBitmapNativeCallback()
  {
    return sharedIcons.fullscreenBitmap;
  }

  private Bitmap getGestureTutorialBitmapNativeCallback(int width, int height)
  {
    // The cached bitmap is reused unless none exists yet or the requested width or height differs.
    if (tutorialBitmap == null || tutorialBitmap.getWidth() != width || tutorialBitmap.getHeight() != height)
    {
      Resources resources = mContext.getResources();

      // Draw the gesture tutorial image and arrows into one bitmap
      tutorialBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(tutorialBitmap);

      Bitmap seekBitmap = BitmapFactory.decodeResource(resources, R.drawable.player_tutorial_seek);
      canvas.drawBitmap(seekBitmap, (width - seekBitmap.getWidth()) / 2, (height - seekBitmap.getHeight()) / 2, null);

      Bitmap arrowBitmap = BitmapFactory.decodeResource(resources, R.drawable.player_arrow_vertical);
      // (width / 4 - w) / 2 equals width / 8 - w / 2, so the arrow is centered at one eighth of
      // the width. For example, width 800 and arrow 40 give x = 80, spanning 80 to 120 around 100;
      // the next line gives 680, spanning 680 to 720 around 700.
      canvas.drawBitmap(arrowBitmap, (width / 4 - arrowBitmap.getWidth()) / 2, (height - arrowBitmap.getHeight()) / 2, null);
      canvas.drawBitmap(arrowBitmap, (width * 7 / 4 - arrowBitmap.getWidth()) / 2, (height - arrowBitmap.getHeight()) / 2, null);

      // Draw the texts
      Paint paint = new Paint();
      paint.setColor(0xFFFFFFFF);
      paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
      // 16 is scaled by scaledDensity, so the text follows the user's font size setting like 16sp.
      paint.setTextSize(16 * resources.getDisplayMetrics().scaledDensity);
      paint.setTextAlign(Paint.Align.CENTER);

      // The three labels are centered at the same x positions as the left arrow, the seek image
      // and the right arrow, 40 pixels below the top of the seek image.
      canvas.drawText(resources.getString(R.string.gesture_tutorial_brightness), width / 8, (height - seekBitmap.getHeight()) / 2 + 40, paint);
      canvas.drawText(resources.getString(R.string.gesture_tutorial_seek), width / 2, (height - seekBitmap.getHeight()) / 2 + 40, paint);
      canvas.drawText(resources.getString(R.string.gesture_tutorial_volume), width * 7 / 8, (height - seekBitmap.getHeight()) / 2 + 40, paint);
    }

    return tutorialBitmap;
  }

  private Bitmap getMuteOffBitmapNativeCallback()
  {
    return sharedIcons.muteOffBitmap;
  }

  private Bitmap getMuteOnBitmapNativeCallback()
  {
    return sharedIcons.muteOnBitmap;
  }

  private Bitmap getPauseBitmapNativeCallback()
  {
    return sharedIcons.pauseBitmap;
  }

  private Bitmap getPlayBitmapNativeCallback()
  {
    return sharedIcons.playBitmap;
  }

  @Override
  public void finalize() throws Throwable
  {
    synchronized (MediaControlsPainter.class)
    {
      --refCount;
      // When the last painter is finalized, the shared icons are released so their bitmaps can be
      // reclaimed.
      if (refCount == 0)
        sharedIcons = null;
    }

    super.finalize();
  }

  static class Icons
  {
    public Bitmap playBitmap;
    public Bitmap pauseBitmap;
    public Bitmap muteOnBitmap;
    public Bitmap muteOffBitmap;
    public Bitmap fullscreenBitmap;
    public Bitmap exitBitmap;

    public Icons(Context context)
    {
      Resources resources = context.getResources();

      playBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_player_play);
      pauseBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_player_pause);
      muteOnBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_player_mute_on);
      muteOffBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_player_mute_off);

      fullscreenBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_player_fullscreen);
      exitBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_player_exit);
    }

  }

}
