package com.facebook.appevents.a.a.unity;

import com.facebook.appevents.a.adapters.AdAdapter;
import com.unity3d.ads.UnityAds;

public final class UnityVideoAdapter extends AdAdapter {

    @Override
    public final boolean isLoaded() {
        // adId is used directly as the Unity placement id. Loading is left to the SDK, which
        // reports ready through the platform listener.
        return UnityAds.isReady(adId);
    }

    @Override
    public final void show() {
        if (UnityAds.isReady(adId)) {
            notifyAdShowing();
            UnityAds.show(activity, adId);
        } else {
            // A placement that is not ready reports a close instead of failing silently.
            notifyAdClosed();
        }
    }
}
