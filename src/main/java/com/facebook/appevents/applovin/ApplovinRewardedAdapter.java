/*
 * Wraps one AppLovin rewarded slot. loadAd creates rewardedAdView for adId on first use, asks its
 * field a to load, and turns failure codes into readable error text. show checks readiness and
 * passes a reward listener to that same field. Results go back through the base notify methods: a
 * verified reward calls notifyRewardGot, while over-quota, rejection and validation failure each
 * come back as a load error string. Unlike the interstitial adapter, no ad object is kept;
 * readiness comes from the base isLoaded plus the boolean a() on the field.
 */
package com.facebook.appevents.applovin;

import com.applovin.a.c.af;
import com.applovin.adview.d_2;
import com.applovin.d.a_2;
import com.applovin.d.e;
import com.applovin.d.n;
import com.sdk.util.PrefsHelper;
import com.facebook.appevents.a.adapters.AdAdapter;

import java.util.Map;

public final class ApplovinRewardedAdapter extends AdAdapter {

    /**
     * Created on the first supported loadAd and reused for every later load and show. It stays
     * null until then, and show reports closed in that case.
     */
    d_2 rewardedAdView = null;

    @Override
    public final void loadAd() {

        // Unlike the interstitial adapter, there is no init guard here, so this check is the only
        // one before the SDK is used.
        if (!ApplovinInitAdapter.isApiSupported()) {
            PrefsHelper.log();
            notifyAdLoadError("errorState:" + state);
            return;
        }

        // Only one instance is ever built, so the adId passed at first creation is used for every
        // later load, even if adId changes afterwards.
        if (rewardedAdView == null) {
            // Create new incentivized ad instance
            rewardedAdView = new d_2(adId, n.c(activity));
        }

        // When canLoad is false nothing is notified, so the caller gets neither a loading nor an
        // error notice.
        if (canLoad()) {
            notifyAdLoading();
            // Load Ad
            rewardedAdView.a.a(new com.applovin.d.d_2() {
                @Override
                public final void a(a_2 ad) {
                    notifyAdLoaded();
                }

                @Override
                public final void a(int code) {
                    String error = "error_code = ";
                    // Known codes get a name: -7 gives "error_code = INVALID_ZONE" and 204 gives
                    // "error_code = NO_FILL". Any other code goes to the default branch, which
                    // appends a fixed label and the number.
                    switch (code) {
                        case -8:
                            error += "INVALID_AD_TOKEN";
                            break;
                        case -7:
                            error += "INVALID_ZONE";
                            break;
                        case -6:
                            error += "UNABLE_TO_RENDER_AD";
                            break;
                        case -1:
                            error += "UNSPECIFIED_ERROR";
                            break;
                        case -22:
                            error += "SDK_DISABLED";
                            break;
                        case -103:
                            error += "NO_NETWORK";
                            break;
                        case -102:
                            error += "FETCH_AD_TIMEOUT";
                            break;
                        case 204:
                            error += "NO_FILL";
                            break;
                        default:
                            error += "未知 : " + String.valueOf(code);
                            break;
                    }

                    notifyAdLoadError(error);
                }
            });
        }
    }

    @Override
    public final void show() {
        // The null check comes before the a() call, so calling show before any load reports closed
        // instead of throwing.
        if (isLoaded() && rewardedAdView != null && rewardedAdView.a.a()) {
            notifyAdShowing();
            // The pause is sent at show time, not on display as in the interstitial adapter.
            notifyPauseGame();
            af controller = rewardedAdView.a;
            controller.d = null;
            // None of the five callbacks sends notifyAdClosed; outcomes come back only as reward,
            // load error, click and pause notifications.
            controller.a(activity, new e() {
                @Override
                public final void a(a_2 ad, Map<String, String> response) {
                	new StringBuilder("AdAdapterVideoApplovin ").append("userRewardVerified").append(" ").append(response.toString());

                    notifyRewardGot();
                }

                @Override
                public final void b(a_2 ad, Map<String, String> response) {
                   notifyAdLoadError("Reward_Over_Quota");
                }

                @Override
                public final void c(a_2 ad, Map<String, String> response) {
                	new StringBuilder("AdAdapterVideoApplovin ").append("userRewardRejected").append(" ").append("");

                    notifyAdLoadError("Reward_Rejected" );
                }

                @Override
                public final void a(a_2 ad, int responseCode) {
                	new StringBuilder("AdAdapterVideoApplovin ").append("validationRequestFailed").append(" ").append("");

                    // A response code of 500, for example, is reported as "play_error_code_500".
                    notifyAdLoadError("play_error_code_" + String.valueOf(responseCode));
                }

                @Override
                public final void a() {
                	new StringBuilder("AdAdapterVideoApplovin ").append("userDeclinedToViewAd").append(" ").append("");

                    // Declining is reported as a click followed by a pause, not as a close or an
                    // error.
                    notifyAdClicked();
                    notifyPauseGame();
                    // The user declined to view the ad.
                }
            });
        } else {
            notifyAdClosed();
        }
    }

}
