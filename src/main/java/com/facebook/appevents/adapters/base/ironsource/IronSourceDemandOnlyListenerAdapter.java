/*
 * Wires IronSource demand-only callbacks into this program's adapters and forwards activity
 * lifecycle events to the SDK. init builds a rewarded-video listener and an interstitial listener.
 * It stores each on sdk.e_3 and then runs q.a for that ad unit with the app id. Each callback
 * looks its instance id up in adapters and calls the matching notify method. rewardEarned carries
 * the reward across callbacks: the rewarded callback sets it, and the close callback reads and
 * clears it. onResume and onPause pass the current activity to each SDK component that exists,
 * after the base class has run.
 */
package com.facebook.appevents.adapters.base.ironsource;

import android.app.Activity;

import com.sdk.util.PrefsHelper;
import com.facebook.appevents.adapters.base.AdPlatformAdapter;
import com.ironsource.c.e.l;
import com.ironsource.c.f.e;
import com.ironsource.c.f.f;
import com.ironsource.c.q;
import com.ironsource.c.s;

/**
 * Registers one set of demand-only listeners for the whole SDK and routes each callback to an
 * adapter in adapters by instance id. Ids that are not in the map are ignored.
 */
public final class IronSourceDemandOnlyListenerAdapter extends AdPlatformAdapter {
    @Override
    public final void init(Activity act, final int adPlatform, String appId) {
        super.init(act, adPlatform, appId);

        // 视频回调
        f demanOnlylistener = new f() {
            @Override
            public void a_(final String pid) {
                "onRewardedVideoAdOpened:".concat(String.valueOf(pid));
                // 视频广告打开了
                PrefsHelper.log();
            }

            @Override
            public void b_(final String pid) {
                "onRewardedVideoAdClosed:".concat(String.valueOf(pid));
                // 视频广告关闭了
                PrefsHelper.log();

                if (adapters.containsKey(pid)) {
                    // Example: instance "7" rewarded and then closed gives notifyRewardGot; closed
                    // without the reward callback, it gives notifyAdClosed.
                    if (rewardEarned) {
                        adapters.get(pid).notifyRewardGot();
                    } else {
                        adapters.get(pid).notifyAdClosed();
                    }
                    // The reset happens only when pid is in adapters. A close for an unknown id
                    // leaves the flag as it was for the next video.
                    rewardEarned = false;
                }
            }

            @Override
            public void a(final String pid, final boolean available) {
                new StringBuilder("onRewardedVideoAvailabilityChanged:").append(pid).append(",b:").append(available);
                PrefsHelper.log();

                // Each availability change becomes a load result at once: true means loaded, and
                // false a load error with an empty message.
                if (available) {
                    if (adapters.containsKey(pid)) {
                        adapters.get(pid).notifyAdLoaded();
                    }
                } else {
                    if (adapters.containsKey(pid)) {
                        adapters.get(pid).notifyAdLoadError("");
                    }
                }
            }

            // A failed show closes the ad, so the caller is not left waiting.
            @Override
            public void a_(final String pid, final com.ironsource.c.d.b_2 error) {
                new StringBuilder("onRewardedVideoAdShowFailed:").append(pid).append(",ironSourceError:").append(error);
                PrefsHelper.log();
                if (adapters.containsKey(pid)) {
                    adapters.get(pid).notifyAdClosed();
                }
            }

            @Override
            public void b(final String pid, l placement) {
                "onRewardedVideoAdClicked:".concat(String.valueOf(pid));
                PrefsHelper.log();

                if (adapters.containsKey(pid)) {
                    adapters.get(pid).notifyAdClicked();
                }
            }

            @Override
            public void a(final String pid, l placement) {
                // The flag is shared by all instance ids. The reward is only recorded here and
                // becomes notifyRewardGot at the next close of an id found in adapters.
                rewardEarned = true;
                "onRewardedVideoAdRewarded:".concat(String.valueOf(pid));
                PrefsHelper.log();
            }
        };

        // 单用视频回调侦听器
        s rewardedSdk = s.a();
        rewardedSdk.d.a(com.ironsource.c.d.c_2.a_2.API,
                "setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener)", 1);
        // The listener is assigned before q.a runs for the rewarded unit, so it is in place for
        // callbacks from that call on.
        rewardedSdk.e_3.b = demanOnlylistener;
        // 初始化视频广告单元
        q.a(act, appId, q.a_2.REWARDED_VIDEO);

        e interstitialListener = new e() {
            @Override
            public void a(String instanceId) {
                "onInterstitialAdReady:".concat(String.valueOf(instanceId));

                PrefsHelper.log();
                if (adapters.containsKey(instanceId)) {
                    adapters.get(instanceId).notifyAdLoaded();
                }
            }

            @Override
            public void a(String instanceId, com.ironsource.c.d.b_2 error) {
                new StringBuilder("onInterstitialAdLoadFailed:").append(instanceId).append(",ironSourceError:").append(error.a);

                PrefsHelper.log();
                if (adapters.containsKey(instanceId)) {
                    adapters.get(instanceId).notifyAdLoadError(error.a);
                }
            }

            @Override
            public void b(String instanceId) {
                "onInterstitialAdOpened:".concat(String.valueOf(instanceId));

                PrefsHelper.log();
                if (adapters.containsKey(instanceId)) {
                    // Opening, not clicking, is what pauses the game for demand-only
                    // interstitials.
                    adapters.get(instanceId).notifyPauseGame();
                }
            }

            @Override
            public void c(String instanceId) {
                "onInterstitialAdClosed:".concat(String.valueOf(instanceId));

                PrefsHelper.log();
                if (adapters.containsKey(instanceId)) {
                    adapters.get(instanceId).notifyAdClosed();
                }
            }

            // Show-succeeded is only logged. A failed show closes the ad.
            @Override
            public void d(String instanceId) {
                "onInterstitialAdShowSucceeded:".concat(String.valueOf(instanceId));

                PrefsHelper.log();
            }

            @Override
            public void b(String instanceId, com.ironsource.c.d.b_2 error) {
                "onInterstitialAdShowFailed:".concat(String.valueOf(instanceId));

                PrefsHelper.log();
                if (adapters.containsKey(instanceId)) {
                    adapters.get(instanceId).notifyAdClosed();
                }
            }

            @Override
            public void e(String instanceId) {
                "onInterstitialAdClicked:".concat(String.valueOf(instanceId));

                PrefsHelper.log();
                if (adapters.containsKey(instanceId)) {
                    adapters.get(instanceId).notifyAdClicked();
                }
            }
        };

        // 单用插屏回调侦听器
        s interstitialSdk = s.a();
        interstitialSdk.d.a(com.ironsource.c.d.c_2.a_2.API, "setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener)",
                1);
        // Set before q.a runs for the interstitial unit, in the same order as the rewarded
        // listener above.
        interstitialSdk.e_3.d = interstitialListener;
        // 初始化插页广告单元
        "IronSource_idList:".concat(String.valueOf(appId));
        PrefsHelper.log();
        // Each unit is initialised with its own q.a call and the same appId, rewarded video first.
        q.a(act, appId, q.a_2.INTERSTITIAL);
    }

    /**
     * Starts false and is reset only after a close for an id found in adapters.
     */
    boolean rewardEarned = false;


    @Override
    public final void onResume() {
        // The base onResume runs first, and the SDK work below cannot stop it, since every
        // Throwable is caught and logged.
        super.onResume();

        Activity currentActivity = activity;
        s sdk = s.a();
        try {
            // sdk.g_3 is updated before the components are told;
            // IronSourceDemandOnlyRewardedVideoAdapter passes this field to its capping check in
            // show.
            sdk.g_3 = currentActivity;
            sdk.d.a(com.ironsource.c.d.c_2.a_2.API, "onResume()", 1);
            // Each component is called only if non-null; c gets its b method on resume and its a
            // method on pause, the reverse of the others.
            if (sdk.a != null) {
                sdk.a.a(currentActivity);
            }
            if (sdk.b != null) {
                sdk.b.a(currentActivity);
            }
            if (sdk.c != null) {
                sdk.c.b(currentActivity);
            }
            if (sdk.l != null) {
                sdk.l.a(currentActivity);
            }
            if (sdk.m != null) {
                sdk.m.a(currentActivity);
            }
            return;
        } catch (Throwable ex) {
            sdk.d.a(com.ironsource.c.d.c_2.a_2.API, "onResume()", ex);
            return;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // onPause leaves sdk.g_3 as the last onResume set it.
        Activity currentActivity = activity;
        s sdk = s.a();
        try {
            // This mirrors onResume for pausing, with the same null checks and the same
            // swallowing of errors.
            sdk.d.a(com.ironsource.c.d.c_2.a_2.API, "onPause()", 1);
            if (sdk.a != null) {
                sdk.a.b(currentActivity);
            }
            if (sdk.b != null) {
                sdk.b.b(currentActivity);
            }
            if (sdk.c != null) {
                sdk.c.a(currentActivity);
            }
            if (sdk.l != null) {
                sdk.l.b(currentActivity);
            }
            if (sdk.m != null) {
                sdk.m.b(currentActivity);
            }
            return;
        } catch (Throwable ex) {
            sdk.d.a(com.ironsource.c.d.c_2.a_2.API, "onPause()", ex);
            return;
        }
    }
}
