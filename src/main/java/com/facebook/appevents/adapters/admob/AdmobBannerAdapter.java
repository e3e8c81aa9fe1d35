/*
 * Shows an AdMob banner at the bottom of the screen for one slot. init builds a full-screen
 * container holding a black bottom strip with the AdView and adds it over the activity's content.
 * It also wires AdMob listener events to the base notify methods and starts the banner hidden.
 * loadAd sends a request, showBanner and hide toggle the container's visibility, and pause, resume
 * and destroy forward to the AdView.
 */
package com.facebook.appevents.adapters.admob;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.sdk.util.PrefsHelper;
import com.facebook.appevents.a.AdConfig;
import com.facebook.appevents.a.adapters.AdAdapter;
import com.facebook.appevents.a.config.AdViewConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public final class AdmobBannerAdapter extends AdAdapter {
    private LinearLayout bannerContainer;
    private AdView adView;

    @Override
    public final void init(Activity activity, String adapterKey, String adId, int adType) {
        super.init(activity, adapterKey, adId, adType);
        "AdAdapterBannerAdmob：init:".concat(String.valueOf(adId));
        PrefsHelper.log();
        // The container fills the screen and pushes its child down, so the strip sits at the
        // bottom edge, raised by the configured margin.
        this.bannerContainer = new LinearLayout(activity);
        this.bannerContainer.setGravity(Gravity.BOTTOM);
        LinearLayout bannerLayout = new LinearLayout(activity);
        bannerLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The strip is full width and as tall as its content. Its bottom margin comes from
        // AdViewConfig.
        LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        blp.setMargins(0, 0, 0, AdViewConfig.getBottomMargin());
        bannerLayout.setLayoutParams(blp);
        bannerLayout.setBackgroundColor(Color.BLACK);
        this.bannerContainer.addView(bannerLayout);
        // addContentView lays the container over the existing content instead of replacing it.
        activity.addContentView(this.bannerContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.adView = new AdView(activity);
        this.adView.setAdUnitId(adId);
        this.adView.setAdSize(AdViewConfig.getAdSize());
        // Scaling is applied about the view's center by default, so a scale other than 1 draws the
        // banner larger or smaller than its laid-out size.
        this.adView.setScaleX(AdViewConfig.getScale());
        this.adView.setScaleY(AdViewConfig.getScale());
        this.adView.setAdListener(new AdListener() {
            public final void onAdLoaded() {
                PrefsHelper.log();
                super.onAdLoaded();
                notifyAdLoaded();
            }

            public final void onAdClosed() {
                PrefsHelper.log();
                super.onAdClosed();
                notifyAdClosed();
            }

            public final void onAdFailedToLoad(int errorCode) {
                "admob_onAdFailedToLoad:".concat(String.valueOf(errorCode));
                PrefsHelper.log();
                super.onAdFailedToLoad(errorCode);
                // The base state becomes Error, and the code is passed as text such as "error 3".
                notifyAdLoadError("error " + errorCode);
            }

            // Opening only calls through; the base state is unchanged.
            public final void onAdOpened() {
                PrefsHelper.log();
                super.onAdOpened();
            }

            // Leaving the app counts as a click and also asks the game to pause.
            public final void onAdLeftApplication() {
                PrefsHelper.log();
                super.onAdLeftApplication();
                notifyAdClicked();
                notifyPauseGame();
            }
        });
        bannerLayout.addView(this.adView);
        // The banner starts hidden and appears only after showBanner(), even once loaded.
        hide();
    }

    private static void logMessage(String type, String msg) {
        new StringBuilder("AdAdapterBannerAdmob ").append(type).append(" ").append(msg);
        PrefsHelper.log();
    }

    @Override
    public final void loadAd() {
        // Unlike the interstitial, this does not check canLoad(), so each call sends a new request
        // whatever the state.
        AdRequest.Builder builder = new AdRequest.Builder();
        for (String testDevice : AdConfig.getTestDevices()) {
            builder.addTestDevice(testDevice);
        }
        AdRequest adRequest = builder.build();
        notifyAdLoading();
        this.adView.loadAd(adRequest);
    }

    @Override
    public final void showBanner() {
        logMessage("showBanner", "");
        super.showBanner();
        // hide() sets GONE, so the hidden banner takes no space.
        this.bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hide() {
        logMessage("hideBanner", "");
        super.hide();
        this.bannerContainer.setVisibility(View.GONE);
    }


    /**
     * Pauses the AdView before the base class, and resume() resumes it after. The two steps
     * mirror each other.
     */
    public final void pause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.pause();
    }

    public final void resume() {
        super.resume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    /**
     * Detaches the AdView from its strip before destroying it; the container and strip stay in the
     * activity's view tree.
     */
    public final void destroy() {
        if (this.adView != null) {
            ViewParent vp = this.adView.getParent();
            if (vp != null) {
                ((ViewGroup) vp).removeView(this.adView);
            }
            this.adView.destroy();
        }
        super.destroy();
    }
}
