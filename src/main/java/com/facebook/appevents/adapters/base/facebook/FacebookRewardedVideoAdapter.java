/*
 * Loads and shows a Facebook rewarded video, deciding at close time whether the user earned the
 * reward. loadAd, when canLoad() allows, replaces any earlier RewardedVideoAd, clears rewardEarned
 * and starts the load. The listener sets rewardEarned on completion and, on close, reports either
 * the reward or a plain close. show displays the video only when isReadyToShow() is true and
 * otherwise reports a close.
 */
package com.facebook.appevents.adapters.base.facebook;

import com.sdk.util.PrefsHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.appevents.a.adapters.AdAdapter;

/**
 * 广告适配器 - Facebook 激励视频 广告
 */
public final class FacebookRewardedVideoAdapter extends AdAdapter {
    private RewardedVideoAd rewardedVideoAd = null;

    public FacebookRewardedVideoAdapter() {
    }

    @Override
    public final void loadAd() {
        new StringBuilder("bugAdVideo_preload:").append(canLoad()).append("，state:").append(state);
        PrefsHelper.log();

        if (canLoad()) {
            if (rewardedVideoAd != null) {
                rewardedVideoAd.destroy();
                rewardedVideoAd = null;
            }
            rewardedVideoAd = new RewardedVideoAd(activity, adId);
            rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
                @Override
                public void onError(Ad ad, final AdError error) {
                    notifyAdLoadError("【" + error.getErrorCode() + "】" + error.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    notifyAdLoaded();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    notifyAdClicked();
                    notifyPauseGame();
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    notifyPauseGame();
                }

                @Override
                public void onRewardedVideoClosed() {
                    // Example: closing after the completion callback gives notifyRewardGot, and
                    // closing before it gives notifyAdClosed. The two are exclusive, so a rewarded
                    // close does not also send notifyAdClosed.
                    if (rewardEarned) {
                        notifyRewardGot();
                    } else {
                        notifyAdClosed();
                    }
                }

                @Override
                public void onRewardedVideoCompleted() {
                    rewardEarned = true;
                }
            });

            // Cleared before each load so a reward from the previous video cannot carry over to
            // this one.
            rewardEarned = false;
            notifyAdLoading();
            rewardedVideoAd.loadAd();
            PrefsHelper.log();
        }
    }

    @Override
    public final void show() {
        if (isReadyToShow()) {
            notifyAdShowing();
            rewardedVideoAd.show();
        } else {
            notifyAdClosed();
        }
    }

    /**
     * Set true only by onRewardedVideoCompleted and read only by onRewardedVideoClosed.
     */
    boolean rewardEarned = false;
}
