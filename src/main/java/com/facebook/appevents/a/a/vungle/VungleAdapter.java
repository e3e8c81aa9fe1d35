/*
 * Wraps one Vungle placement, adId, as an AdAdapter and relies on VungleInitAdapter to start the
 * SDK. init takes its start state from VungleInitAdapter.initialized. loadAd either moves on when
 * the SDK is not up, reports loaded at once when an ad is already cached, or asks Vungle to load
 * and reports through callbacks filtered by placement id. show plays the ad and maps the end of
 * playback to a reward or a close. The load and show flow matches VungleVideoAdapter; this class
 * also overrides isLoaded.
 */
package com.facebook.appevents.a.a.vungle;

import android.app.Activity;

import com.sdk.util.PrefsHelper;
import com.facebook.appevents.a.adapters.AdAdapter;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

public final class VungleAdapter extends AdAdapter {


    @Override
    public final void init(Activity activity, String adapterKey, String adId, int adType) {
        super.init(activity, adapterKey, adId, adType);
        // Initing adapters are moved to Inited by VungleInitAdapter.onSuccess calling setInited.
        if (VungleInitAdapter.initialized) {
            state = AdState.Inited;
        }else{
            state = AdState.Initing;
        }
    }

    @Override
    public final boolean isLoaded() {
        boolean isReady = false;
        // Needs the base state, a started SDK and a cached ad for this placement; logs the result
        // before returning it.
        if (super.isLoaded() && Vungle.isInitialized() && Vungle.canPlayAd(adId)) {
            isReady = true;
        }
        "AdAdapterVideoVungle_isReady:".concat(String.valueOf(isReady));
        PrefsHelper.log();
        return isReady;
    }

    @Override
    public final void loadAd() {

        // When the SDK is not up, for example on API 23 where VungleInitAdapter skips init, no
        // load is tried and notifyAdContinue is called instead of a load error.
        if (!Vungle.isInitialized()) {
            new StringBuilder("AdAdapterVideoVungle_preload_onSdkAdLoadError:").append(adId);
            PrefsHelper.log();
            notifyAdContinue();
        } else {
            if (!Vungle.canPlayAd(adId)) {
                new StringBuilder("AdAdapterVideoVungle_preload_loadAd:").append(adId);
                PrefsHelper.log();
                Vungle.loadAd(adId, new LoadAdCallback() {

                    @Override
                    public void onAdLoad(String ptAdId) {
                        // Load results for other placement ids are ignored.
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
                // An ad that is already cached is reported loaded without another request.
                notifyAdLoaded();
            }
        }
    }

    @Override
    public final void show() {
        if (isReadyToShow()) {
            if (Vungle.canPlayAd(adId)) {
                notifyAdShowing();
                // Back button usable at once, rotation follows the device, and sound is on.
                AdConfig adConfig = new AdConfig();
                adConfig.setBackButtonImmediatelyEnabled(true);
                adConfig.setAutoRotate(true);
                adConfig.setMuted(false);
                Vungle.playAd(adId,adConfig, new PlayAdCallback() {
                    @Override
                    public void onAdStart(String ptAdId) {
                        if(ptAdId.equals(adId)) {
                            // The game is paused only when playback of this placement starts.
                            notifyPauseGame();
                        }
                    }
                    @Override
                    public void onAdEnd(String ptAdId, boolean completed, boolean clicked) {
                        if (ptAdId.equals(adId)) {
                            // Completion (the second argument) decides reward against close; the
                            // click flag (the third) is ignored.
                            if (completed) {
                                notifyRewardGot();
                            } else {
                                notifyAdClosed();
                            }
                        }
                    }
                    @Override
                    public void onError(String ptAdId,Throwable e) {
                        // Playback errors are reported as a close, not a load error.
                        notifyAdClosed();
                    }
                });
                new StringBuilder("AdAdapterVideoVungle_show:").append(adId);
                PrefsHelper.log();
                return;
            }
        }
        // Reached when the base state is not ready or no ad is cached; the caller still gets a
        // close.
        PrefsHelper.log();
        notifyAdClosed();
    }
}
