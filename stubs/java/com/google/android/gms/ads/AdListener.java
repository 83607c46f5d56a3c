// Stand-in for Google Mobile Ads' AdListener (not served by any registry): the callbacks a banner
// listener overrides; the stand-in AdView never loads an ad, so none is called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
