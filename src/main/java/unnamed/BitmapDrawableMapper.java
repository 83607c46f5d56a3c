/*
 * Turns a Bitmap into a NativeImage that pairs a drawable with the image URL, scale, width and
 * height captured at construction.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

public final class BitmapDrawableMapper implements BitmapMapper {
    public final String imageUrl;
    public final double scale;
    public final int width;
    public final int height;

    public BitmapDrawableMapper(String imageUrl, double scale, int width, int height) {
        this.imageUrl = imageUrl;
        this.scale = scale;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object apply(Object o) {
        // The input must be a Bitmap, or the cast throws ClassCastException. Resources.getSystem()
        // supplies the resources, so no app context is needed.
        Bitmap bitmap = (Bitmap) o;
        return new NativeImage(new BitmapDrawable(Resources.getSystem(), bitmap), Uri.parse(this.imageUrl),
                this.scale, this.width, this.height);
    }
}
