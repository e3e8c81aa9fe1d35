/*
 * Wraps one Vungle placement, adId, as an AdAdapter for video ads and relies on VungleInitAdapter
 * to start the SDK. init takes its start state from VungleInitAdapter.initialized. loadAd skips
 * loading when the SDK is not up, reports loaded when an ad is already cached, or requests one and
 * reports through a callback filtered by placement id. show checks readiness and a cached ad, then
 * plays it and turns the end of playback into a reward or a close. isLoaded is not overridden
 * here, so readiness comes from the base class.
 */
package com.facebook.appevents.a.a.vungle;

import android.app.Activity;

import com.sdk.util.PrefsHelper;
import com.facebook.appevents.a.adapters.AdAdapter;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

public final class VungleVideoAdapter extends AdAdapter {


    @Override
    public final void init(Activity activity, String adapterKey, String adId, int adType) {
        super.init(activity, adapterKey, adId, adType);
        // setInited from VungleInitAdapter.onSuccess later moves an Initing adapter on.
        if (VungleInitAdapter.initialized) {
            state = AdState.Inited;
        }else{
            state = AdState.Initing;
        }
    }

    @Override
    public final void loadAd() {

        // With the SDK not up no request is made; notifyAdContinue is called instead of reporting
        // an error.
        if (!Vungle.isInitialized()) {
            new StringBuilder("AdAdapterVideoVungle_preload_onSdkAdLoadError:").append(adId);
            PrefsHelper.log();
            notifyAdContinue();
        } else {
            // A request is made only when no ad is cached for this placement; otherwise the else
            // branch reports loaded at once.
            if (!Vungle.canPlayAd(adId)) {
                new StringBuilder("AdAdapterVideoVungle_preload_loadAd:").append(adId);
                PrefsHelper.log();
                Vungle.loadAd(adId, new LoadAdCallback() {

                    @Override
                    public void onAdLoad(String ptAdId) {
                        // Callbacks carry the placement id, so results for other placements are
                        // dropped.
                        if(adId.equals(ptAdId))
                            notifyAdLoaded();
                    }
                    @Override
                    public void onError(String ptAdId, Throwable e) {
                        if(adId.equals(ptAdId))
                            notifyAdLoadError("【" + ptAdId + "】" + e.getLocalizedMessage());
                    }
                });
            } else {
                new StringBuilder("AdAdapterVideoVungle_preload_onSdkAdLoaded:").append(adId);
                PrefsHelper.log();
                notifyAdLoaded();
            }
        }
    }

    @Override
    public final void show() {
        if (isReadyToShow()) {
            if (Vungle.canPlayAd(adId)) {
                // notifyAdShowing is sent before playAd, so the adapter is marked showing even
                // before the start callback arrives.
                notifyAdShowing();
                AdConfig adConfig = new AdConfig();
                adConfig.setBackButtonImmediatelyEnabled(true);
                adConfig.setAutoRotate(true);
                adConfig.setMuted(false);
                Vungle.playAd(adId,adConfig, new PlayAdCallback() {
                    @Override
                    public void onAdStart(String ptAdId) {
                        // The game is paused only when this placement's playback starts.
                        if(ptAdId.equals(adId)) {
                            notifyPauseGame();
                        }
                    }
                    @Override
                    public void onAdEnd(String ptAdId, boolean completed, boolean clicked) {
                        // Reward when the video was completed (the second argument; the third one
                        // tells a click), otherwise close; events for other ids are dropped.
                        if (ptAdId.equals(adId)) {
                            if (completed) {
                                notifyRewardGot();
                            } else {
                                notifyAdClosed();
                            }
                        }
                    }
                    @Override
                    public void onError(String ptAdId,Throwable e) {
                        // A playback error is reported as a close.
                        notifyAdClosed();
                  }
                });
                new StringBuilder("AdAdapterVideoVungle_show:").append(adId);
                PrefsHelper.log();
                return;
            }
        }
        // Reached when the base state is not ready or Vungle has no cached ad; the caller is told
        // the ad closed.
        PrefsHelper.log();
        notifyAdClosed();
    }
}
