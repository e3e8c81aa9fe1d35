/*
 * Starts Chartboost from an appId of the form "id#signature", turns off automatic caching, and
 * installs one delegate. That delegate routes interstitial callbacks by location to entries in the
 * adapters map. The static flag initialized is cleared when init begins and set again in
 * didInitialize, and ChartboostInterstitialAdapter reads it to pick its starting state. Activity
 * lifecycle calls are passed to Chartboost after the base handling. init itself ends by running
 * onCreate, onStart and onResume, so Chartboost receives those calls once at start-up.
 */
package com.facebook.appevents.chartboost;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.sdk.util.PrefsHelper;
import com.facebook.appevents.adapters.base.AdPlatformAdapter;

public final class ChartboostInitAdapter extends AdPlatformAdapter {

    /**
     * Starts true, so an interstitial adapter created before any init begins as Inited. init sets
     * it false until didInitialize runs.
     */
    public static boolean initialized = true;

    @Override
    public final void init(final Activity activity, final int adPlatform, final String appId) {
        super.init(activity, adPlatform, appId);

        // Cleared before appId is parsed, so a malformed appId that returns early leaves the flag
        // false, and no later code here sets it true.
        initialized = false;

        new StringBuilder("int_adPlatform:").append(adPlatform).append(",idList:").append(appId);
        PrefsHelper.log();

        // appId must hold at least two parts split on '#': the first is the app id and the second
        // the app signature, as in "app#sig".
        final String[] ids = appId.split("#");

        // "abc#def#ghi" starts with abc and def and ignores the rest. "abc" alone splits to length
        // 1 and returns without starting Chartboost or installing the delegate.
        if (ids.length >= 2) {
            Chartboost.startWithAppId(activity, ids[0], ids[1]);
            Chartboost.setLoggingLevel(CBLogging.Level.NONE);
        } else {

            PrefsHelper.log();
            return;
        }

        // Turned off so caching happens only when an adapter asks for it through loadAd.
        Chartboost.setAutoCacheAds(false);
        Chartboost.setDelegate(new ChartboostDelegate() {
            @Override
            public final boolean shouldRequestInterstitial(String location) {
                PrefsHelper.log();
                return true;
            }

            @Override
            public final boolean shouldDisplayInterstitial(String location) {
                PrefsHelper.log();
                return true;
            }

            @Override
            public final void didCacheInterstitial(String location) {
                "didCacheInterstitial:".concat(String.valueOf(location));
                PrefsHelper.log();
                // Callbacks for a location with no entry in adapters are dropped after logging;
                // the same guard appears in each routed callback.
                if (adapters.containsKey(location)) {
                    adapters.get(location).notifyAdLoaded();
                }
            }

            @Override
            public final void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
                PrefsHelper.log();
                if (adapters.containsKey(location)) {
                    adapters.get(location).notifyAdLoadError("location:" + location + "error" + error);
                }
            }

            @Override
            public final void didDismissInterstitial(String location) {
                PrefsHelper.log();
                if (adapters.containsKey(location)) {
                    // Dismiss, not close, is where the adapter learns the ad closed;
                    // didCloseInterstitial below only logs.
                    adapters.get(location).notifyAdClosed();
                    adapters.get(location).notifyPauseGame();
                }
            }

            @Override
            public final void didCloseInterstitial(String location) {
                PrefsHelper.log();
            }

            @Override
            public final void didClickInterstitial(String location) {
                PrefsHelper.log();
                if (adapters.containsKey(location)) {
                    adapters.get(location).notifyAdClicked();
                    adapters.get(location).notifyPauseGame();
                }
            }

            @Override
            public final void didDisplayInterstitial(String location) {
                PrefsHelper.log();
                if (adapters.containsKey(location)) {
                    // Display sends only a pause, because show already reported the showing state
                    // before Chartboost displayed the ad.
                    adapters.get(location).notifyPauseGame();
                }
            }

            @Override
            public final void didFailToRecordClick(String location, CBError.CBClickError error) {
                PrefsHelper.log();
            }

            // From here on, the rewarded video and in-play callbacks only log, or do nothing at
            // all in didCacheRewardedVideo, and never reach an adapter.
            @Override
            public final boolean shouldDisplayRewardedVideo(String location) {
                PrefsHelper.log();
                return true;
            }

            @Override
            public final void didCacheRewardedVideo(String location) {

            }

            @Override
            public final void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
                PrefsHelper.log();
            }

            @Override
            public final void didDismissRewardedVideo(String location) {
                PrefsHelper.log();
            }

            @Override
            public final void didCloseRewardedVideo(String location) {
                PrefsHelper.log();
            }

            @Override
            public final void didClickRewardedVideo(String location) {
                PrefsHelper.log();
            }

            @Override
            public final void didCompleteRewardedVideo(String location, int reward) {
                PrefsHelper.log();
            }

            @Override
            public final void didDisplayRewardedVideo(String location) {
                PrefsHelper.log();
            }

            @Override
            public final void willDisplayVideo(String location) {
                PrefsHelper.log();
            }

            @Override
            public final void didCacheInPlay(String location) {
                PrefsHelper.log();
            }

            @Override
            public final void didFailToLoadInPlay(String location, CBError.CBImpressionError error) {
                PrefsHelper.log();
            }

            // Adapters registered before initialization are marked ready here; later ones read the
            // flag in init.
            @Override
            public final void didInitialize() {
                initialized = true;
                PrefsHelper.log();
                for (String key : adapters.keySet()) {
                    adapters.get(key).setInited();
                }
            }
        });

        // onStart and onResume here are the overrides below, so each runs the base handler and
        // then the matching Chartboost call for the same activity.
        Chartboost.onCreate(activity);
        onStart();
        onResume();
    }


    @Override
    public final void onStart() {
        // Each lifecycle override calls super first and then the matching Chartboost method with
        // the stored activity.
        super.onStart();
        Chartboost.onStart(activity);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Chartboost.onResume(activity);
    }

    @Override
    public final void onPause() {
        super.onPause();
        Chartboost.onPause(activity);
    }

    @Override
    public final void onStop() {
        super.onStop();
        Chartboost.onStop(activity);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Chartboost.onDestroy(activity);
    }

    @Override
    public final boolean onBackPressed() {
        super.onBackPressed();
        // Chartboost's answer decides the result, so true means Chartboost took the back press;
        // the value from super is ignored.
        if (Chartboost.onBackPressed())
            return true;

        return false;
    }
}
