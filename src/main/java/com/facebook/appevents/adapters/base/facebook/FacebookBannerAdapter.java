/*
 * Shows a Facebook banner pinned to the bottom of the activity. init builds a full-screen
 * LinearLayout holding a bottom-centred black container, and loadAd swaps AdView instances inside
 * that container. bannerAd is the newest request, and previousBannerAd is the one kept on screen
 * until the newest loads. The SDK listener callbacks clean up whichever of the two they concern.
 * showBanner and hide only toggle the outer layout, so loading goes on while it is hidden, and
 * init must run before them or loadAd because they use the layouts it creates.
 */
package com.facebook.appevents.adapters.base.facebook;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sdk.util.PrefsHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.appevents.adapters.config.AdViewConfig;
import com.facebook.appevents.a.adapters.AdAdapter;

/**
 * 广告适配器 - Facebook Banner 广告
 */
public final class FacebookBannerAdapter extends AdAdapter {
    /**
     * Newest AdView created by loadAd; null before the first load and after that banner reports an
     * error.
     */
    AdView bannerAd = null;
    /**
     * AdView kept visible while bannerAd loads; it is only set to a non-null value in loadAd, from
     * a bannerAd that already existed.
     */
    AdView previousBannerAd = null;

    private LinearLayout rootLayout;
    private LinearLayout adContainer;

    @Override
    public final void init(Activity act, String adapterKey, String adId, int adType) {
        super.init(act, adapterKey, adId, adType);

        rootLayout = new LinearLayout(act);
        // Gravity.BOTTOM on the full-height root keeps the container at the bottom edge, and the
        // margin from AdViewConfig lifts it by that many pixels.
        rootLayout.setGravity(Gravity.BOTTOM);
        adContainer = new LinearLayout(act);
        adContainer.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, AdViewConfig.getBottomMargin());
        adContainer.setLayoutParams(layoutParams);
        adContainer.setBackgroundColor(Color.BLACK);
        rootLayout.addView(adContainer);

        // addContentView lays the root over the activity's existing content rather than replacing
        // it.
        act.addContentView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The layout starts hidden; showBanner() makes it visible.
        hide();
    }

    @Override
    public final void loadAd() {
        PrefsHelper.log();
        super.loadAd();

        notifyAdLoading();

        // The old banner stays attached and visible until the new one reports onAdLoaded, so the
        // slot never goes blank while a refresh is loading. A banner still loading is dropped.
        if (previousBannerAd == null) {
            // Example: on the first call both are null, so previous stays null and A is created.
            // The second call moves A to previousBannerAd and creates B. A third call before B
            // loads finds A still there, so B is removed and destroyed and C takes its place while
            // A keeps showing.
            previousBannerAd = bannerAd;
        } else if (bannerAd != null) {
            adContainer.removeView(bannerAd);
            bannerAd.destroy();
        }
        bannerAd = new AdView(activity, adId, AdViewConfig.getAdSize());
        // Scaling changes how the view is drawn, not the space the LinearLayout measures for it.
        bannerAd.setScaleX(AdViewConfig.getScale());
        bannerAd.setScaleY(AdViewConfig.getScale());

        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                new StringBuilder("facebook_onError(").append(adError.getErrorCode()).append(")").append(adError.getErrorMessage());
                PrefsHelper.log();
                // The load error is reported whichever of the two banners failed.
                notifyAdLoadError("banner(" + adError.getErrorCode() + ")" + adError.getErrorMessage());
                // On error only the banner that failed is dropped; a loaded previousBannerAd
                // stays and keeps showing.
                if (ad == bannerAd) {
                    adContainer.removeView(bannerAd);
                    bannerAd.destroy();
                    bannerAd = null;
                } else if (ad == previousBannerAd) {
                    adContainer.removeView(previousBannerAd);
                    previousBannerAd.destroy();
                    previousBannerAd = null;
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                PrefsHelper.log();
                notifyAdLoaded();
                // Once the new banner has loaded, the old one is removed and destroyed.
                if (previousBannerAd != null) {
                    adContainer.removeView(previousBannerAd);
                    previousBannerAd.destroy();
                    previousBannerAd = null;
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                PrefsHelper.log();
                notifyAdClicked();
                notifyPauseGame();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                PrefsHelper.log();
            }
        });
        // The view is added before loadAd, beside the old one until that is removed.
        adContainer.addView(bannerAd);
        bannerAd.loadAd();
    }

    @Override
    public final void showBanner() {
        super.showBanner();

        rootLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hide() {
        super.hide();

        rootLayout.setVisibility(View.GONE);
    }

    @Override
    public final void destroy() {
        if (bannerAd != null) {
            // Both AdViews are destroyed before super.destroy() runs.
            bannerAd.destroy();
            bannerAd = null;
        }
        if (previousBannerAd != null) {
            previousBannerAd.destroy();
            previousBannerAd = null;
        }

        super.destroy();
    }

}
