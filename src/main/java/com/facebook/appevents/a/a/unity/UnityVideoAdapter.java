package com.facebook.appevents.a.a.unity;

import android.app.Activity;

import com.facebook.appevents.adapters.base.AdAdapter;
import com.unity3d.ads.UnityAds;

public final class UnityVideoAdapter extends AdAdapter {


    @Override
    public final void init2(Activity activity, String idList, String interval, int Time) {
        super.init2(activity, idList, interval, Time);
    }

    @Override
    public final boolean isLoaded() {
        // idList is used directly as the Unity placement id. Loading is left to the SDK, which
        // reports ready through the platform listener.
        return UnityAds.isReady(idList);
    }

    @Override
    public final void show2() {
        if (UnityAds.isReady(idList)) {
            notifyAdShowing();
            UnityAds.show(activity, idList);
        } else {
            // A placement that is not ready reports a close instead of failing silently.
            notifyAdClosed();
        }
    }
}
