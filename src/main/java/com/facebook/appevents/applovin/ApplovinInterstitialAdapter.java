/*
 * Wraps one AppLovin interstitial slot. init builds adView for the activity and registers display,
 * hide and click listeners, and loadAd requests an ad for adId and stores the result in currentAd.
 * isLoaded and show then depend on that field. Each listener compares the callback's ad with
 * currentAd by reference, so callbacks for any other ad are only logged and never reach the base
 * notify methods. show calls adView only when currentAd is set, and currentAd is set only by a
 * load callback.
 */
package com.facebook.appevents.applovin;

import android.app.Activity;

import com.applovin.adview.e;
import com.applovin.adview.f;
import com.applovin.d.a_2;
import com.applovin.d.b_2;
import com.applovin.d.c_2;
import com.applovin.d.d_2;
import com.applovin.d.n;
import com.sdk.util.PrefsHelper;
import com.facebook.appevents.a.adapters.AdAdapter;

public final class ApplovinInterstitialAdapter extends AdAdapter {

    /**
     * Holds the ad from the last successful load. It is cleared when a load starts, when a load
     * fails and on an unsupported API, and the listeners compare each callback's ad with it.
     */
    a_2 currentAd = null;
    private n adSdk = null;
    private f adView = null;

    @Override
    public final void init(Activity activity, String adapterKey, String adId, int adType) {
        super.init(activity, adapterKey, adId, adType);

        // Returning here leaves adView null and registers no listeners, so no display, hide or
        // click notification can arrive for this adapter.
        if (!ApplovinInitAdapter.isApiSupported()) {
            PrefsHelper.log();
            return;
        }

        new StringBuilder("init:").append(adId);
        PrefsHelper.log();

        // Needs the activity given here; every later call on adView assumes init ran on a
        // supported API level.
        adView = e.a(n.c(activity), activity);

        // Both callbacks of this listener ignore any ad other than currentAd, so a hide or display
        // from an ad that an earlier load replaced is only logged.
        adView.a(new c_2() {
            @Override
            public final void b(a_2 ad) {
                // Interstitial Ad is displayed on screen
                if (currentAd == ad) {
                    new StringBuilder("adDisplayed_true:").append(adId);
                    PrefsHelper.log();
                    // Pausing happens on display, not on show, so a show that never appears does
                    // not pause the game.
                    notifyPauseGame();
                } else {
                    new StringBuilder("adDisplayed_false:").append(adId);
                    PrefsHelper.log();
                }
            }

            @Override
            public final void a_(a_2 ad) {
                // Interstitial Ad is hidden from screen
                if (currentAd == ad) {
                    new StringBuilder("adHidden_true:").append(adId);
                    PrefsHelper.log();
                    // This close pairs with the notifyAdShowing sent by show, and comes only when
                    // the shown ad is hidden.
                    notifyAdClosed();
                } else {
                    new StringBuilder("adHidden_false:").append(adId);
                    PrefsHelper.log();
                }
            }
        });

        adView.a(new b_2() {
            @Override
            public final void a(a_2 ad) {
                // Interstitial Ad is clicked
                if (currentAd == ad) {
                    new StringBuilder("adClicked_true:").append(adId);
                    PrefsHelper.log();
                    // A click reports both a click and a pause, so a click after display sends a
                    // second pause on top of the one from the display callback.
                    notifyAdClicked();
                    notifyPauseGame();
                } else {
                    new StringBuilder("adClicked_false:").append(adId);
                    PrefsHelper.log();
                }
            }
        });

    }

    @Override
    public final void loadAd() {
        // Clears currentAd so isLoaded stays false and show falls through to notifyAdClosed.
        if (!ApplovinInitAdapter.isApiSupported()) {
            PrefsHelper.log();
            currentAd = null;
            notifyAdLoadError("errorState:" + state);
            return;
        }

        new StringBuilder("preload:").append(adId).append(",state:").append(state);
        PrefsHelper.log();
        // When canLoad is false the call only logs and sends no loading or error notification, so
        // the caller hears nothing back from this request.
        if (canLoad()) {
            new StringBuilder("onSdkAdStartLoading:").append(state);
            PrefsHelper.log();
            notifyAdLoading();

            // Clearing before the request makes isLoaded report false while the request is in
            // flight, even if an earlier ad was ready.
            currentAd = null;
            // Load an interstitial ad
            n.c(activity).n().a(adId, new d_2() {
                @Override
                public final void a(a_2 ad) {
                    // currentAd is set before notifyAdLoaded, so code that reacts to the loaded
                    // notice by calling isLoaded or show already finds the ad.
                    currentAd = ad;
                    notifyAdLoaded();
                    new StringBuilder("adReceived:").append(adId);
                    PrefsHelper.log();
                }

                @Override
                public final void a(int code) {
                    // A failed load drops any ad, so a later show reports closed instead of
                    // showing.
                    currentAd = null;
                    notifyAdLoadError(String.valueOf(code));
                    new StringBuilder("failedToReceiveAd:").append(adId).append(",error:").append(code);
                    PrefsHelper.log();
                }
            });
        } else {
            new StringBuilder("onSdkAdLoadError:").append(adId).append(",state:").append(state);
            PrefsHelper.log();
        }
    }

    @Override
    public final boolean isLoaded() {
        new StringBuilder("isReady:").append(adId).append(",state:").append(state);
        PrefsHelper.log();

        // Needs both the base state and a stored ad. For example, a state that allows showing with
        // currentAd null after a failed load gives false.
        return isReadyToShow() && currentAd != null;
    }

    @Override
    public final void show() {
        // Going through isLoaded logs the readiness check on each show. When the slot is not
        // ready, closed is reported at once, so the caller does not wait for a hide callback that
        // will never come.
        if (isLoaded()) {
            new StringBuilder("show_onSdkAdShowing:").append(adId).append(",state:").append(state);
            PrefsHelper.log();
            notifyAdShowing();
            // Show the loaded ad
            adView.a(currentAd);
        } else {
            new StringBuilder("show_onSdkAdClosed:").append(adId).append(",state:").append(state);
            PrefsHelper.log();
            notifyAdClosed();
        }
    }

}
