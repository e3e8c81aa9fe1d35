/*
 * Runs an AdMob interstitial for one slot. The first loadAd creates the InterstitialAd and routes
 * its listener events to the base notify methods. Each loadAd call then requests only when
 * canLoad() allows it. show and showWithAlpha display the ad when the state is Loaded and set the
 * activity's transition; otherwise they report a close at once.
 */
package com.facebook.appevents.adapters.admob;

import com.facebook.appevents.a.AdConfig;
import com.facebook.appevents.a.adapters.AdAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.R;

public final class
AdmobInterstitialAdapter
        extends AdAdapter
{
    private InterstitialAd interstitialAd = null;
    @Override
    public final void loadAd() {
        super.loadAd();
        // Created once and reused, so the listener is attached only on the first call.
        if(interstitialAd == null){
            interstitialAd = new InterstitialAd(this.activity);
            interstitialAd.setAdUnitId(this.adId);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public final void onAdLoaded() {
                    super.onAdLoaded();
                    notifyAdLoaded();
                }
                @Override
                public final void onAdClosed() {
                    super.onAdClosed();
                    notifyAdClosed();
                }
                @Override
                public final void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    notifyAdLoadError(String.valueOf(errorCode));
                }
                @Override
                public final void onAdOpened() {
                    // Asks the game to pause as the ad opens, before the super call.
                    notifyPauseGame();
                    super.onAdOpened();
                }
                @Override
                public final void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    notifyAdClicked();
                    notifyPauseGame();
                }
            });
        }
        if (canLoad()) {
            AdRequest.Builder builder = new AdRequest.Builder();
            for (String testDevice : AdConfig.getTestDevices()) {
                builder.addTestDevice(testDevice);
            }
            AdRequest adRequest = builder.build();
            notifyAdLoading();
            this.interstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public final void show() {
        super.show();
        if (isReadyToShow()) {
            notifyAdShowing();
            this.interstitialAd.show();
            // Replaces the activity transition with the platform fade-in and fade-out animations.
            this.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        else
        {
            // With no loaded ad, native code gets a close at once and the state becomes Closed,
            // which canLoad() accepts for a reload.
            notifyAdClosed();
        }
    }
    @Override
    public final void showWithAlpha(float alpha) {
        {
            if (isReadyToShow()) {
                notifyAdShowing();
                this.interstitialAd.show();
                // This starting value is replaced by the chain below in every case.
                int resid = R.anim.in3250;
                if(alpha >= 3250)
                    resid = R.anim.in3250;
                else if(alpha >= 3000)
                    resid = R.anim.in3000;
                else if(alpha >= 2750)
                    resid = R.anim.in2750;
                else if(alpha >= 2500)
                    resid = R.anim.in2500;
                else if(alpha >= 2250)
                    resid = R.anim.in2250;
                else if(alpha >= 2000)
                    resid = R.anim.in2000;
                else if(alpha >= 1750)
                    resid = R.anim.in1750;
                else if(alpha >= 1500)
                    resid = R.anim.in1500;
                else if(alpha >= 1250)
                    resid = R.anim.in1250;
                else
                    resid = R.anim.in1000;

                // The exit animation is R.anim.out whichever entry is picked.
                this.activity.overridePendingTransition(resid, R.anim.out);
            }
            else
            {
                notifyAdClosed();
            }
        }
    }


}
