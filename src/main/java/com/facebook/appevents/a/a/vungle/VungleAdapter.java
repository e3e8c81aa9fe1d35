package com.facebook.appevents.a.a.vungle;

import android.app.Activity;

import com.ads.util.PrefsHelper;
import com.facebook.appevents.adapters.base.AdAdapter;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

public final class VungleAdapter extends AdAdapter {


    @Override
    public final void init2(Activity activity, String idList, String interval, int Time) {
        super.init2(activity, idList, interval, Time);
        // Init state is taken from the shared flag, so an adapter created after init succeeded
        // starts as Inited.
        if (VungleInitAdapter.initialized) {
            state = AdState.Inited;
        }else{
            state = AdState.Initing;
        }
    }

    @Override
    public final boolean isLoaded() {
        boolean isReady = false;
        // Requires the base state, an initialized SDK and a cached ad for this placement.
        if (super.isLoaded() && Vungle.isInitialized() && Vungle.canPlayAd(idList)) {
            isReady = true;
        }
        "AdAdapterVideoVungle_isReady:".concat(String.valueOf(isReady));
        PrefsHelper.log();
        return isReady;
    }

    @Override
    public final void loadAd2() {

        if (!Vungle.isInitialized()) {
            new StringBuilder("AdAdapterVideoVungle_preload_onSdkAdLoadError:").append(idList);
            PrefsHelper.log();
            // With the SDK not initialized, this asks the caller to continue rather than reporting
            // a load error.
            notifyAdContinue();
        } else {
            if (!Vungle.canPlayAd(idList)) {
                new StringBuilder("AdAdapterVideoVungle_preload_loadAd:").append(idList);
                PrefsHelper.log();
                Vungle.loadAd(idList, new LoadAdCallback() {

                    @Override
                    public void onAdLoad(String ptAdId) {
                        // Load callbacks for other placements are ignored.
                        if(idList.equals(ptAdId))
                            notifyAdLoaded();
                    }
                    @Override
                    public void onError(String ptAdId, Throwable e) {
                        if(idList.equals(ptAdId))
                            notifyAdLoadError("【" + ptAdId + "】" + e.getLocalizedMessage());
                    }
                });
            } else {
                new StringBuilder("AdAdapterVideoVungle_preload_onSdkAdLoaded:").append(idList);
                PrefsHelper.log();
                // Already cached, so the adapter reports loaded without a request.
                notifyAdLoaded();
            }
        }
    }

    @Override
    public final void show2() {
        if (isReadyToShow()) {
            if (Vungle.canPlayAd(idList)) {
                notifyAdShowing();
                AdConfig adConfig = new AdConfig();
                adConfig.setBackButtonImmediatelyEnabled(true);
                adConfig.setAutoRotate(true);
                adConfig.setMuted(false);
                Vungle.playAd(idList,adConfig, new PlayAdCallback() {
                    @Override
                    public void onAdStart(String ptAdId) {
                        if(ptAdId.equals(idList)) {
                            notifyPauseGame();
                        }
                    }
                    @Override
                    public void onAdEnd(String ptAdId, boolean b, boolean b2) {
                        if (ptAdId.equals(idList)) {
                            // The third flag decides reward against close; the second one is
                            // ignored.
                            if (b2) {
                                notifyRewardGot();
                            } else {
                                notifyAdClosed();
                            }
                        }
                    }
                    @Override
                    public void onError(String ptAdId,Throwable e) {
                        // Any play error reports a close, whatever the placement id.
                        notifyAdClosed();
                    }
                });
                new StringBuilder("AdAdapterVideoVungle_show:").append(idList);
                PrefsHelper.log();
                return;
            }
        }
        PrefsHelper.log();
        // Reached when the adapter is not ready or the placement has no playable ad.
        notifyAdClosed();
    }
}
