/*
 * Handles ad types that have no real adapter: each loadAd fails at once with "Discard ad type",
 * and getNativeAdContent returns an empty string.
 */
package com.facebook.appevents.adapters.base.facebook;

import com.facebook.appevents.a.adapters.AdAdapter;

/*
 *不支持的广告适配器
 */
public final class FacebookUnsupportedAdapter extends AdAdapter {

    public FacebookUnsupportedAdapter() {
    }

    @Override
    public final String getNativeAdContent() {
        return "";
    }

    @Override
    public final void loadAd() {
        notifyAdLoadError("Discard ad type");
    }
}
