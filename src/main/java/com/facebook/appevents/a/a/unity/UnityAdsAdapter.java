/*
 * Initialises Unity Ads with the app id and routes its listener events to the AdAdapter registered
 * under the placement id in the inherited adapters map: ready becomes loaded, start pauses the
 * game, and finish becomes a reward or a close. Events for ids with no registered adapter are
 * dropped. UnityVideoAdapter does no loading of its own and relies on these events.
 */
package com.facebook.appevents.a.a.unity;

import android.app.Activity;

import com.sdk.util.PrefsHelper;
import com.facebook.appevents.adapters.base.AdPlatformAdapter;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public final class UnityAdsAdapter extends AdPlatformAdapter {

    @Override
    public final void init(Activity activity, int adPlatform, String appId) {
        super.init(activity,adPlatform,appId);
        new StringBuilder("int_adPlatform:").append(adPlatform).append(",idList:").append(appId);
        PrefsHelper.log();
        UnityAds.initialize(activity, appId, new IUnityAdsListener() {
            public final void onUnityAdsReady(String placementId) {
                if (adapters.containsKey(placementId)) {
                    adapters.get(placementId).notifyAdLoaded();
                }
            }

            public final void onUnityAdsStart(String placementId) {
                if (adapters.containsKey(placementId)) {
                    adapters.get(placementId).notifyPauseGame();
                }
            }

            public final void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                if (adapters.containsKey(placementId)) {
                    // Only COMPLETED grants the reward; SKIPPED and ERROR finishes are reported as
                    // a close.
                    if (finishState == UnityAds.FinishState.COMPLETED) {
                        adapters.get(placementId).notifyRewardGot();
                    }else{
                        adapters.get(placementId).notifyAdClosed();
                    }
                }
            }

            @Override
            public final void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                if (adapters.containsKey(message)) {
                    // The text handed on is the error name in 【】 brackets followed by the message,
                    // for example "【INTERNAL_ERROR】" then the text.
                    adapters.get(message).notifyAdLoadError("【" + error.name() + "】" + message);
                }
            }
        });
    }
}
