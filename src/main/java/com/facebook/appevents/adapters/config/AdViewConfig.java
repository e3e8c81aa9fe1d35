package com.facebook.appevents.adapters.config;

import com.facebook.ads.AdSize;

/**
 * Layout of the Audience Network banner: the standard banner size, at the screen edge, unscaled.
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
