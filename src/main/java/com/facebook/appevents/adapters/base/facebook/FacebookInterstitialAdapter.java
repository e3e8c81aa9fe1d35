/*
 * Wraps a Facebook interstitial. loadAd, when canLoad() allows, replaces any earlier
 * InterstitialAd with a new one whose listener turns SDK callbacks into the base notify calls:
 * load error, loaded, clicked, pause on display and closed on dismiss. show and showWithAlpha
 * display it only when an instance exists and isReadyToShow() is true. Otherwise they report the
 * ad as closed at once, so the caller is not left waiting. The two differ only in the transition:
 * a system fade, or a custom enter animation chosen from alpha.
 */
package com.facebook.appevents.adapters.base.facebook;

import com.sdk.util.PrefsHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.a.adapters.AdAdapter;

import org.cocos2dx.lib.R;

/**
 * 广告适配器 - Facebook 插页 广告
 */
public final class FacebookInterstitialAdapter extends AdAdapter {
    private InterstitialAd interstitialAd = null;

    public FacebookInterstitialAdapter() {
    }

    @Override
    public final void loadAd() {
        new StringBuilder("facebookBug_preload_lastState:").append(state);
        PrefsHelper.log();

        if (canLoad()) {
            PrefsHelper.log();

            // Each load starts from a fresh InterstitialAd; the earlier one is destroyed rather
            // than reused.
            if (interstitialAd != null) {
                interstitialAd.destroy();
                interstitialAd = null;
            }
            interstitialAd = new InterstitialAd(activity, adId);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                //插屏广告加载失败
                @Override
                public void onError(Ad ad, final AdError error) {
                    notifyAdLoadError("【" + error.getErrorCode() + "】" + error.getErrorMessage());
                }

                //插屏广告加载完成
                @Override
                public void onAdLoaded(Ad ad) {
                    notifyAdLoaded();
                }

                //插屏被点击
                @Override
                public void onAdClicked(Ad ad) {
                    notifyAdClicked();
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                //插屏打开了
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    notifyPauseGame();
                }

                //插屏关闭了
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    notifyAdClosed();
                }
            });


            // The loading notice is sent before loadAd, so it comes ahead of any result the
            // listener reports.
            notifyAdLoading();
            interstitialAd.loadAd(CacheFlag.ALL);
        } else {
            PrefsHelper.log();
        }
    }

    @Override
    public final void show() {
        super.show();

        if (interstitialAd != null && isReadyToShow()) {
            notifyAdShowing();
            interstitialAd.show();
            // overridePendingTransition only applies to a transition started just before it, so it
            // has to follow interstitialAd.show().
            activity.overridePendingTransition(android.R.anim.fade_in,
                    android.R.anim.fade_out);
        } else {
            notifyAdClosed();
        }
    }

    @Override
    public final void showWithAlpha(float alpha) {
        // 如果插屏广告控件不为空，并且已经准备好那么就进行展示插屏广告的方法
        if (interstitialAd != null && isReadyToShow()) {
            // Unlike show, this path does not call super.show() first.
            notifyAdShowing();
            interstitialAd.show();
            // 根据 alpha 选择入场动画
            int enterAnim = R.anim.in3250;
            // Thresholds fall in steps of 250 and the first match wins. Alpha 2600 picks in2500,
            // 3400 picks in3250, and anything under 1250, negatives included, picks in1000.
            if (alpha >= 3250) {
                enterAnim = R.anim.in3250;
            } else if (alpha >= 3000) {
                enterAnim = R.anim.in3000;
            } else if (alpha >= 2750) {
                enterAnim = R.anim.in2750;
            } else if (alpha >= 2500) {
                enterAnim = R.anim.in2500;
            } else if (alpha >= 2250) {
                enterAnim = R.anim.in2250;
            } else if (alpha >= 2000) {
                enterAnim = R.anim.in2000;
            } else if (alpha >= 1750) {
                enterAnim = R.anim.in1750;
            } else if (alpha >= 1500) {
                enterAnim = R.anim.in1500;
            } else if (alpha >= 1250) {
                enterAnim = R.anim.in1250;
            } else {
                enterAnim = R.anim.in1000;
            }
            activity.overridePendingTransition(enterAnim,
                    R.anim.out);
        } else {
            // As in show, when nothing is ready each call reports the ad as closed.
            notifyAdClosed();
        }
    }

    @Override
    public final void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        super.destroy();
    }
}
