package com.facebook.appevents.a.config;

import com.google.android.gms.ads.AdSize;

/**
 * Layout of the AdMob banner: the standard banner size, at the screen edge, unscaled.
 */
public class AdViewConfig {
    public static AdSize getAdSize() {
        return AdSize.BANNER;
    }

    public static int getBottomMargin() {
        return 0;
    }

    public static float getScale() {
        return 1;
    }
}
