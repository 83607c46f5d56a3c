/*
 * Shows a splash layout and can add a centred square icon to it, taken from another installed
 * package's "splash_image" drawable or from a Base64 "icon" extra. The icon is added only when
 * useIntentSplash is already true as onCreate runs; otherwise the plain layout is shown. The
 * activity finishes itself as soon as it is stopped.
 */
package com.fenvoro.webapp;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.BitmapUtils;
import unnamed.CollectionUtils;

public class WebappSplashActivity extends Activity {
    public static final String LOGTAG = WebappSplashActivity.class
            .getCanonicalName();

    public ViewGroup splashView;
    /**
     * Read only in onCreate, so setUseIntentSplash must be called before then to have any effect.
     */
    public boolean useIntentSplash = false;

    public void setUseIntentSplash(boolean use) {
        useIntentSplash = use;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater li = LayoutInflater.from(this);
        // Inflated with no parent, so the root becomes the content view unchanged at the end of
        // onCreate.
        splashView = (ViewGroup) li.inflate(R.layout.webapp_splash_activity,
                null);

        if (useIntentSplash) {
            Drawable drawable = null;
            Bitmap bitmap = null;

            String sourcePkg = getIntent().getStringExtra("sourcePackage");
            String baseImage = getIntent().getStringExtra("icon");


            // A "sourcePackage" extra takes precedence: when it is present, "icon" is ignored,
            // even if loading from the package fails.
            if (sourcePkg != null) {
                // A splash image found here is shown in the centred icon view below; any failure
                // falls through to it without one.
                try {
                    Resources remoteRes = getPackageManager()
                            .getResourcesForApplication(sourcePkg);
                    int resID = remoteRes.getIdentifier("splash_image",
                            "drawable", sourcePkg);
                    drawable = remoteRes.getDrawable(resID);
                    BitmapFactory
                            .decodeResource(remoteRes, resID);
                } catch (Exception e) {
                    // the source package has no usable splash image
                }
            } else if (baseImage != null && !CollectionUtils.isEmpty(baseImage)) {
                bitmap = BitmapUtils.decodeBase64(baseImage);
            }

            // At most one of the two is set, because they come from exclusive branches; with
            // neither, no icon view is added.
            if (bitmap != null || drawable != null) {
                try {
                    // One pixel size, from LemonUtilities.dpToPx(120), serves as both width and
                    // height, so the icon is square.
                    int size = (int) LemonUtilities.dpToPx(120);
                    ImageView iconImage = new ImageView(this);
                    if (drawable != null) {
                        iconImage.setImageDrawable(drawable);
                    }
                    if (bitmap != null) {
                        iconImage.setImageBitmap(bitmap);
                    }

                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
                    lp.gravity = Gravity.CENTER;
                    // FrameLayout parameters with centre gravity place the icon in the middle of
                    // the splash root.
                    splashView.addView(iconImage, lp);
                } catch (Exception e) {
                    // the icon is left out
                }
            }
        }
        setContentView(splashView);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Finishing on stop means the splash does not stay in the back stack once another screen
        // covers it.
        finish();
    }
}
