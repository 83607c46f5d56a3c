/*
 * Supplies native code with text-selection handle bitmaps. For each handle it resolves a theme
 * attribute to a resource id and decodes it, first through the theme's resources and then through
 * the app's. If neither gives a bitmap, it draws a Drawable from the theme, or else the app's
 * bundled drawable, onto a new ARGB_8888 bitmap of the drawable's intrinsic size.
 */
package com.fenvoro.lemonade;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import org.chromium.base.annotations.CalledByNative;

import com.fenvoro.puffinCloudappsPaid.R;

public class UIResources {

    /**
     * In each array, index 0 is the platform theme attribute and index 1 the app's own drawable,
     * used as the last fallback.
     */
    public static final int[] LEFT_HANDLE_ATTRS = {
            android.R.attr.textSelectHandleLeft,
            R.drawable.text_select_handle_left
    };

    public static final int[] CENTER_HANDLE_ATTRS = {
            android.R.attr.textSelectHandle,
            R.drawable.text_select_handle_middle
    };

    public static final int[] RIGHT_HANDLE_ATTRS = {
            android.R.attr.textSelectHandleRight,
            R.drawable.text_select_handle_right
    };

    @SuppressWarnings("unused")
    @CalledByNative
    public static Bitmap getCenterHandleBitmap() {
        // Relies on LemonUtilities.sApplicationContext being set before native code calls this.
        return getHandleBitmap(LemonUtilities.sApplicationContext, CENTER_HANDLE_ATTRS);
    }

    public static Bitmap getHandleBitmap(Context context, int[] attrs) {

        // Try to decode the default handle
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs);
        int resId = a.getResourceId(a.getIndex(0), 0);
        // The theme's resources can differ from the context's, so a second decode is tried below.
        Resources resources = a.getResources();
        a.recycle();

        Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = bitmapConfig;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, resId, options);
        // BitmapFactory returns null when the resource cannot be decoded as a bitmap, such as an
        // XML drawable, which leads to the fallbacks.
        if (bitmap != null) {
            return bitmap;
        }

        // Try the same resource id in the app's own resources
        if (resources != context.getResources()) {
            bitmap = BitmapFactory.decodeResource(context.getResources(),
                                                  resId,
                                                  options);
            if (bitmap != null) {
                return bitmap;
            }
        }

        Drawable drawable;

        // Default background decoder
        a = context.getTheme().obtainStyledAttributes(attrs);
        drawable = a.getDrawable(0);
        if (drawable == null) {
            try {
                // A missing resource is ignored so that the bundled drawable fallback below still
                // runs.
                drawable = context.getResources().getDrawable(a.getResourceId(0, 0));
            } catch (Resources.NotFoundException e) {
            }
        }
        a.recycle();

        if (drawable == null) {
            // Fall back to the bundled handle drawable
            drawable = context.getResources().getDrawable(attrs[1]);
        }

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // The bitmap is exactly the drawable's intrinsic size, and the drawable is scaled to fill
        // it.
        Bitmap drawableBackgroundBitmap = Bitmap.createBitmap(width, height, bitmapConfig);
        Canvas canvas = new Canvas(drawableBackgroundBitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return drawableBackgroundBitmap;
    }

    @SuppressWarnings("unused")
    @CalledByNative
    public static Bitmap getLeftHandleBitmap() {
        return getHandleBitmap(LemonUtilities.sApplicationContext, LEFT_HANDLE_ATTRS);
    }

    @SuppressWarnings("unused")
    @CalledByNative
    public static Bitmap getRightHandleBitmap() {
        return getHandleBitmap(LemonUtilities.sApplicationContext, RIGHT_HANDLE_ATTRS);
    }
}
