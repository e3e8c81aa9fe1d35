package com.facebook.appevents.a.a.unity;

import android.app.Activity;

import com.sdk.util.PrefsHelper;
import com.facebook.appevents.adapters.base.AdPlatformAdapter;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Routes Unity Ads callbacks to the adapter keyed by placement id; ids with no adapter are
 * ignored.
 */
public final class UnityAdsAdapter extends AdPlatformAdapter {

    @Override
    public final void init(Activity activity, int adPlatform, String appId) {
        super.init(activity,adPlatform,appId);
        new StringBuilder("int_adPlatform:").append(adPlatform).append(",idList:").append(appId);
        PrefsHelper.log();
        UnityAds.initialize(activity, appId, new IUnityAdsListener() {
            public final void onUnityAdsReady(String i) {
                if (adapters.containsKey(i)) {
                    adapters.get(i).notifyAdLoaded();
                }
            }

            public final void onUnityAdsStart(String i) {
                if (adapters.containsKey(i)) {
                    adapters.get(i).notifyPauseGame();
                }
            }

            public final void onUnityAdsFinish(String i, UnityAds.FinishState finishState) {
                if (adapters.containsKey(i)) {
                    // Only COMPLETED gives a reward; skipped or errored finishes count as a close.
                    if (finishState == UnityAds.FinishState.COMPLETED) {
                        adapters.get(i).notifyRewardGot();
                    }else{
                        adapters.get(i).notifyAdClosed();
                    }
                }
            }

            @Override
            public final void onUnityAdsError(UnityAds.UnityAdsError errorsFromUnityStaticCallback, String s1) {
                if (adapters.containsKey(s1)) {
                    // The error name is wrapped in brackets and followed by the message, for
                    // example 【INTERNAL_ERROR】text. The message is also used as the lookup key
                    // here.
                    adapters.get(s1).notifyAdLoadError("【" + errorsFromUnityStaticCallback.name() + "】" + s1);
                }
            }
        });
    }
}
