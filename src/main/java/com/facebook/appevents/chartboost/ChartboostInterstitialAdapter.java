/*
 * Drives one Chartboost interstitial location named by adId. Results come back only through the
 * delegate in ChartboostInitAdapter, which looks up the adapter by location. init picks Inited or
 * Initing from the static initialized flag, loadAd asks Chartboost to cache the location, and
 * isLoaded asks Chartboost's cache instead of keeping a field. showWithAlpha shows the ad like
 * show and then replaces the activity transition with an animation chosen from the alpha value.
 */
package com.facebook.appevents.chartboost;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.sdk.util.PrefsHelper;
import com.facebook.appevents.a.adapters.AdAdapter;

import org.cocos2dx.lib.R;

public final class ChartboostInterstitialAdapter extends AdAdapter {

    @Override
    public final void init(Activity activity, String adapterKey, String adId, int adType) {
        super.init(activity, adapterKey, adId, adType);

        // In the Initing case, the delegate's didInitialize later calls setInited on this adapter
        // if it is in the adapters map.
        if (ChartboostInitAdapter.initialized) {
            state = AdState.Inited;
        } else {
            state = AdState.Initing;
        }

    }

    @Override
    public final void loadAd() {
        if (canLoad()) {
            notifyAdLoading();
            new StringBuilder("chartboost请求广告adId:").append(adId);
            PrefsHelper.log();
            Chartboost.cacheInterstitial(adId);
        } else if (state == AdState.Initing) {
            new StringBuilder("chartboost请求广告adId:失败，等待超时_key:").append(adapterKey).append(",lastState:").append(state);
            PrefsHelper.log();
            notifyAdContinue();
        }
    }

    @Override
    public final boolean isLoaded() {
        // Chartboost is asked again on every call, so the result can turn false without any
        // callback if Chartboost no longer holds the interstitial.
        return isReadyToShow() && Chartboost.hasInterstitial(adId);
    }

    @Override
    public final void show() {
        if (isLoaded()) {
            notifyAdShowing();
            Chartboost.showInterstitial(adId);
        } else {
            notifyAdClosed();
        }


    }

    @Override
    public final void showWithAlpha(float alpha) {
        if (isLoaded()) {
            notifyAdShowing();
            Chartboost.showInterstitial(adId);
            int resid = 0;
            // Picks the entry animation by alpha in steps of 250; for example 2600 uses in2500,
            // and anything below 1250 uses in1000.
            if (alpha >= 3250) {
                resid = R.anim.in3250;
            } else if (alpha >= 3000) {
                resid = R.anim.in3000;
            } else if (alpha >= 2750) {
                resid = R.anim.in2750;
            } else if (alpha >= 2500) {
                resid = R.anim.in2500;
            } else if (alpha >= 2250) {
                resid = R.anim.in2250;
            } else if (alpha >= 2000) {
                resid = R.anim.in2000;
            } else if (alpha >= 1750) {
                resid = R.anim.in1750;
            } else if (alpha >= 1500) {
                resid = R.anim.in1500;
            } else if (alpha >= 1250) {
                resid = R.anim.in1250;
            } else {
                resid = R.anim.in1000;
            }

            // R.anim.out is the exit animation for every alpha; only the entry animation varies.
            activity.overridePendingTransition(resid, R.anim.out);
        } else {
            notifyAdClosed();
        }
    }

}
