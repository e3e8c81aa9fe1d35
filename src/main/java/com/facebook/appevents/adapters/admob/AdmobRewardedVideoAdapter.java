/*
 * Platform-level AdMob rewarded video handler shared by all rewarded slots. init starts the Mobile
 * Ads SDK with the app id. loadRewardedAd builds the single rewarded-video instance and its
 * listener once. The listener routes each event to the slot found under the adId field in the
 * adapters map from AdPlatformAdapter, and RewardedVideoProxyAdapter sets that field before
 * loading or showing. Pause, resume and destroy reach that instance once it exists.
 */
package com.facebook.appevents.adapters.admob;

import android.app.Activity;

import com.sdk.util.PrefsHelper;
import com.facebook.appevents.a.adapters.AdAdapter;
import com.facebook.appevents.adapters.base.AdPlatformAdapter;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.Set;

public final class AdmobRewardedVideoAdapter extends AdPlatformAdapter {

    /**
     * Written by the proxy before it loads or shows; events go to adapters.get(adId), and an id
     * not in the map drops the event.
     */
    String adId = "";
    @Override
    public final void init(Activity activity,int adPlatform,String appId) {
        super.init(activity,adPlatform,appId);
        MobileAds.initialize(activity, appId);
        new StringBuilder("int_adPlatform:").append(adPlatform).append(",idList:").append(appId);
        PrefsHelper.log();
    }

    RewardedVideoAd rewardedVideoAd = null;
    /**
     * Set by onRewarded or onRewardedVideoCompleted and read and cleared on close, so it covers
     * one showing.
     */
    boolean rewarded = false;
    public final void loadRewardedAd() {
        // Only the first call builds the instance and listener; later calls do nothing.
        if(rewardedVideoAd == null)
        {
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this.activity);
            rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public final void onRewardedVideoAdLeftApplication() {
                    if(adapters.containsKey(adId))
                    {
                        adapters.get(adId).notifyAdClicked();
                        adapters.get(adId).notifyPauseGame();
                    }
                }
                @Override
                public final void onRewarded(RewardItem item) {
                    rewarded = true;
                }
                @Override
                public final void onRewardedVideoAdClosed() {
                    if(adapters.containsKey(adId)) {
                        // A close after a reward sends notifyRewardGot instead of notifyAdClosed;
                        // both leave the slot Closed.
                        if(rewarded)
                            adapters.get(adId).notifyRewardGot();
                        else
                            adapters.get(adId).notifyAdClosed();
                    }
                    // Cleared even when the id is unknown, so a reward never carries over to the
                    // next showing.
                    rewarded = false;
                }

                @Override
                public final void onRewardedVideoAdFailedToLoad(int errorCode) {
                    // When no ad is left loaded, every pending type-300 slot is marked failed,
                    // not just the current one.
                    if(!rewardedVideoAd.isLoaded())
                    {
                        failAllPending();
                    }
                    if(adapters.containsKey(adId) ) {
                        // Error code 3 gets the No Fill label; any other code is sent in brackets,
                        // e.g. 【2】.
                        if(errorCode == 3)
                        {
                            adapters.get(adId).notifyAdLoadError("【No Fill】");
                        }else
                            adapters.get(adId).notifyAdLoadError("【"+errorCode+"】");
                    }

                }

                @Override
                public final void onRewardedVideoAdOpened() {

                }

                @Override
                public final void onRewardedVideoCompleted() {
                    rewarded = true;

                }

                @Override
                public final void onRewardedVideoAdLoaded() {
                    if(adapters.containsKey(adId))
                        adapters.get(adId).notifyAdLoaded();
                }
                @Override
                public final void onRewardedVideoStarted() {
                    if(adapters.containsKey(adId)) {
                        adapters.get(adId).notifyPauseGame();
                    }
                }

            });
        }
    }

    // Marks every adapter of ad type 300 as failed.
    public final void failAllPending()
    {
        // notifyLoadFailed sets Error on each matching slot, so canLoad() lets it load again
        // later.
        Set<String> keys = adapters.keySet();
        for (String key : keys) {
            AdAdapter adapter = adapters.get(key);
            if(adapter.getAdType() == 300 )
            {
                adapter.notifyLoadFailed();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The instance exists only after the first loadRewardedAd, hence the null check.
        if(rewardedVideoAd!=null)
            rewardedVideoAd.pause(activity);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if(rewardedVideoAd!=null)
            rewardedVideoAd.resume(activity);
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(rewardedVideoAd!=null)
        {
            rewardedVideoAd.destroy(activity);
        }
    }
}
