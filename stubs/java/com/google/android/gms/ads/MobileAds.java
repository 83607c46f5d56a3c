// Stand-in for Google Mobile Ads' MobileAds (not served by any registry): the SDK's start-up call.
// Ads are not rebuilt: it starts nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
