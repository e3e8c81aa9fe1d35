package com.facebook.appevents.a.a.unity;

import android.app.Activity;

import com.facebook.appevents.a.adapters.AdAdapter;
import com.unity3d.ads.UnityAds;

public final class UnityVideoAdapter extends AdAdapter {


    @Override
    public final void init(Activity activity, String adapterKey, String adId, int adType) {
        super.init(activity, adapterKey, adId, adType);
    }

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
