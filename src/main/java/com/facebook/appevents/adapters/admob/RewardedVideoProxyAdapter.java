/*
 * One rewarded-video slot that drives the shared AdMob rewarded instance through the platform
 * adapter at index 0. Before loading or showing, it writes its own ad id into that adapter so
 * listener events come back to this slot. Showing starts the shared ad and then marks every
 * type-300 slot failed.
 */
package com.facebook.appevents.adapters.admob;

import android.app.Activity;

import com.facebook.appevents.a.AdConfig;
import com.facebook.appevents.a.AdUtils;
import com.facebook.appevents.a.adapters.AdAdapter;
import com.facebook.appevents.adapters.base.AdPlatformAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public final class
RewardedVideoProxyAdapter
        extends AdAdapter
{
    AdmobRewardedVideoAdapter rewardedAdapter = null;
    @Override
    public final void init(Activity activity, String adapterKey, String adId, int adType) {
        super.init(activity, adapterKey, adId, adType);
        // If index 0 is null, rewardedAdapter stays null and loadAd() and show() do nothing.
        AdPlatformAdapter p = AdUtils.getAdPlatformAdapter(0);
        if(p!=null) {
            // The cast requires index 0 to hold an AdmobRewardedVideoAdapter; any other type there
            // throws ClassCastException.
            this.rewardedAdapter = (AdmobRewardedVideoAdapter) p;
        }
    }

    @Override
    public final void loadAd() {
        super.loadAd();
        if(rewardedAdapter == null)
            return;
        // Runs before canLoad() so the listener exists even when no request is sent.
        rewardedAdapter.loadRewardedAd();
        if (canLoad()) {
            // Set only when a request goes out, so the last slot to request receives the load
            // events.
            rewardedAdapter.adId = this.adId;
            AdRequest.Builder builder = new AdRequest.Builder();
            for (String testDevice : AdConfig.getTestDevices()) {
                builder.addTestDevice(testDevice);
            }
            AdRequest adRequest = builder.build();
            notifyAdLoading();
            // Passes this slot's own ad unit id, so slots share the instance but each loads its
            // own unit.
            MobileAds.getRewardedVideoAdInstance(this.activity).loadAd(this.adId, adRequest);
        }
    }

    @Override
    public final void show() {
        super.show();
        if(rewardedAdapter == null)
            return;
        if (isReadyToShow()) {
            rewardedAdapter.adId = this.adId;
            notifyAdShowing();
            MobileAds.getRewardedVideoAdInstance(this.activity).show();
            // After a show starts, every other type-300 slot is marked failed, since the
            // shared instance no longer holds a loaded ad.
            this.rewardedAdapter.failAllPending();
        }
        else
        {
            // When not Loaded, including while a showing is on, native code gets a close at once.
            notifyAdClosed();
        }
    }

    public final void resume() {
        MobileAds.getRewardedVideoAdInstance(this.activity).resume(this.activity);
        super.resume();
    }
    public final void pause() {
        MobileAds.getRewardedVideoAdInstance(this.activity).pause(this.activity);
        super.pause();
    }
    /**
     * Destroys the SDK's rewarded instance, which other rewarded slots also use.
     */
    public final void destroy() {
        MobileAds.getRewardedVideoAdInstance( this.activity).destroy(this.activity);
        super.destroy();
    }
}
