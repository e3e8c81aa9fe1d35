/*
 * Routes ad requests to per-network adapter objects kept in two static maps: platform adapters
 * keyed by the platform number as a string, and ad adapters keyed by a caller-supplied adapterKey.
 * setActivity must be called before any method that touches activity. Setup, preload, show, banner
 * and native-event calls are posted to the UI thread, while isReady, cancelReady, the lifecycle
 * methods and getNativeAdContent run on the caller's thread. init links a new ad adapter into its
 * platform adapter only if that platform was set up earlier. The Activity lifecycle methods
 * forward to the platform adapters, and resume, pause and destroy also reach every ad adapter.
 */
package com.facebook.appevents.a;

import android.app.Activity;

import com.sdk.util.PrefsHelper;
import com.facebook.appevents.a.a.tapjoy.TapjoyAdapter;
import com.facebook.appevents.a.a.tapjoy.TapjoyVideoAdapter;
import com.facebook.appevents.a.a.unity.UnityAdsAdapter;
import com.facebook.appevents.a.a.unity.UnityVideoAdapter;
import com.facebook.appevents.a.a.vungle.VungleAdapter;
import com.facebook.appevents.a.a.vungle.VungleInitAdapter;
import com.facebook.appevents.a.a.vungle.VungleVideoAdapter;
import com.facebook.appevents.a.adapters.AdAdapter;
import com.facebook.appevents.adapters.admob.AdmobBannerAdapter;
import com.facebook.appevents.adapters.admob.AdmobInterstitialAdapter;
import com.facebook.appevents.adapters.admob.AdmobRewardedVideoAdapter;
import com.facebook.appevents.adapters.admob.RewardedVideoProxyAdapter;
import com.facebook.appevents.adapters.base.AdPlatformAdapter;
import com.facebook.appevents.adapters.base.facebook.FacebookBannerAdapter;
import com.facebook.appevents.adapters.base.facebook.FacebookInterstitialAdapter;
import com.facebook.appevents.adapters.base.facebook.FacebookRewardedVideoAdapter;
import com.facebook.appevents.adapters.base.facebook.FacebookUnsupportedAdapter;
import com.facebook.appevents.adapters.base.ironsource.IronSourceDemandOnlyInterstitialAdapter;
import com.facebook.appevents.adapters.base.ironsource.IronSourceDemandOnlyListenerAdapter;
import com.facebook.appevents.adapters.base.ironsource.IronSourceDemandOnlyRewardedVideoAdapter;
import com.facebook.appevents.applovin.ApplovinInitAdapter;
import com.facebook.appevents.applovin.ApplovinInterstitialAdapter;
import com.facebook.appevents.applovin.ApplovinRewardedAdapter;
import com.facebook.appevents.chartboost.ChartboostInitAdapter;
import com.facebook.appevents.chartboost.ChartboostInterstitialAdapter;

import java.util.HashMap;
import java.util.Map;

public class AdUtils {

    /**
     * Shared Activity used to post work to the UI thread, to initialize adapters and to find the
     * cache directory.
     */
    public static Activity activity;
    /**
     * Ad adapters keyed by adapterKey; the first adapter registered under a key stays in place.
     */
    private static Map<String, AdAdapter> mapAdapter = new HashMap<>();
    /**
     * Platform adapters keyed by the decimal string of the platform number, so platform 3 is
     * stored under "3".
     */
    private static Map<String, AdPlatformAdapter> mapPlatformAdapter = new HashMap<>();

    public static void setActivity(Activity a) {
        activity = a;
    }
    public static void preInit_vungle(String key,String value){

    }

    /**
     * A platform is set up once per number; repeat calls with the same adPlatform are ignored.
     * Unlisted numbers get the base AdPlatformAdapter.
     */
    public static void initPlatformAdpters(final int adPlatform,final String appId) {
        new StringBuilder("initPlatformAdpters(android)_adPlatform:").append(adPlatform).append(", appId = ").append(appId);
        PrefsHelper.log();
        // The map check and the insert both run inside the posted Runnable, so two calls queued
        // for the same platform still create only one adapter.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mapPlatformAdapter.containsKey(adPlatform + "")) return;
                AdPlatformAdapter adapter;
                // Platform numbers 1 and 6, and any number below 0 or above 8, fall through to the
                // default branch.
                switch (adPlatform) {
                    case 0:
                        adapter = new AdmobRewardedVideoAdapter();
                        break;
                    case 2:
                        adapter = new ChartboostInitAdapter();
                        break;
                    case 3:
                        adapter = new ApplovinInitAdapter();
                        break;
                    case 4:
                        adapter = new VungleInitAdapter();
                        break;
                    case 5:
                        adapter = new UnityAdsAdapter();
                        break;
                    case 7:
                        adapter = new IronSourceDemandOnlyListenerAdapter();
                        break;
                    case 8:
                        adapter = new TapjoyAdapter();
                        break;
                    default:
                        adapter = new AdPlatformAdapter();
                        break;
                }

                // The adapter is initialized before it is stored. If init throws, nothing is
                // registered and a later call for the same platform tries again.
                adapter.init(activity, adPlatform, appId);

                mapPlatformAdapter.put(adPlatform + "", adapter);
                new StringBuilder("initPlatformAdpters(android)_adPlatform").append(adPlatform).append(", size = ")
                        .append(mapPlatformAdapter.size());
                PrefsHelper.log();
            }
        });
    }

    /**
     * Creates the adapter class chosen by adType, initializes it and stores it under adapterKey.
     * Repeated keys are ignored.
     */
    public static void init(final String adId,final String adapterKey,final int adType) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The duplicate check runs on the UI thread, alongside the put, for the same
                // reason as in initPlatformAdpters.
                if (mapAdapter.containsKey(adapterKey)) return;
                AdAdapter adapter;
                // Any adType not listed here, such as 105 or 302, gets the base AdAdapter.
                switch (adType) {
                    case 107:
                        adapter = new IronSourceDemandOnlyInterstitialAdapter();
                        break;
                    case 201:
                        adapter = new FacebookUnsupportedAdapter();
                        break;
                    case 100:
                        adapter = new AdmobInterstitialAdapter();
                        break;
                    case 101:
                        adapter = new FacebookInterstitialAdapter();
                        break;
                    case 102:
                        adapter = new ChartboostInterstitialAdapter();
                        break;
                    case 103:
                        adapter = new ApplovinInterstitialAdapter();
                        break;
                    case 104:
                        adapter = new VungleAdapter();
                        break;
                    case 300:
                        adapter = new RewardedVideoProxyAdapter();
                        break;
                    case 301:
                        adapter = new FacebookRewardedVideoAdapter();
                        break;
                    case 304:
                        adapter = new VungleVideoAdapter();
                        break;
                    case 305:
                        adapter = new UnityVideoAdapter();
                        break;
                    case 306:
                        adapter = new ApplovinRewardedAdapter();
                        break;
                    case 307:
                        adapter = new IronSourceDemandOnlyRewardedVideoAdapter();
                        break;
                    case 308:
                        adapter = new TapjoyVideoAdapter();
                        break;
                    case 400:
                        adapter = new AdmobBannerAdapter();
                        break;
                    case 401:
                        adapter = new FacebookBannerAdapter();
                        break;
                    default:
                        adapter = new AdAdapter();
                }

                adapter.init(activity, adapterKey, adId, adType);
                mapAdapter.put(adapterKey, adapter);

                //add platformadapter
                int adPlatform = adType == 306 ? 3 : adType % 100;
                // Linking happens only if initPlatformAdpters for this platform has already run.
                // Otherwise the adapter is kept only in mapAdapter.
                if (mapPlatformAdapter.containsKey(String.valueOf(adPlatform))) {
                    AdPlatformAdapter platformAdapter = mapPlatformAdapter.get(String.valueOf(adPlatform));
                    // When several adapters share an adId on one platform, the first one linked is
                    // kept.
                    if (!platformAdapter.adapters.containsKey(adId)) {
                        platformAdapter.adapters.put(adId, adapter);
                    }

                }
                
            }

        });

    }

    /**
     * Returns null for a platform that has not been set up yet. It reads the map on the caller's
     * thread.
     */
    public static AdPlatformAdapter getAdPlatformAdapter(int platform) {
        if (mapPlatformAdapter.containsKey(String.valueOf(platform))) {
            return mapPlatformAdapter.get(String.valueOf(platform));
        }
        return null;
    }

    /**
     * 预加载委托
     */
    public static void preload(final String adapterKey) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Expects adapterKey to have been registered by an earlier init call whose
                // Runnable has already run.
                mapAdapter.get(adapterKey).loadAd();
            }
        });


    }

    /**
     * 是否已加载好
     */
    public static boolean isReady(String adapterKey) {
        // An unregistered key reports not ready instead of failing.
        if (!mapAdapter.containsKey(adapterKey)) {
            return false;
        }
        return mapAdapter.get(adapterKey).isLoaded();

    }

    /**
     * 取消广告加载
     */
    public static void cancelReady(String adapterKey) {
        if (!mapAdapter.containsKey(adapterKey)) {
            "cancelReady(error)_adapterKey:".concat(String.valueOf(adapterKey));
            PrefsHelper.log();
            return;
        }

        // Runs on the caller's thread, unlike show and preload.
        mapAdapter.get(adapterKey).cancelReady();

    }

    /**
     * 显示广告委托
     */
    public static void show(final String adapterKey) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mapAdapter.get(adapterKey).show();
            }
        });


    }

    /**
     * 显示广告委托
     */
    public static void showWithAlpha(final String adapterKey, final float alpha) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The alpha value is passed unchanged to the adapter, which decides how to apply
                // it.
                mapAdapter.get(adapterKey).showWithAlpha(alpha);
            }
        });


    }
    /**
     * 显示广告委托
     */
    public static void showBanner(final String adapterKey) {

       activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same lookup rule as show: the key must already be registered by init.
                mapAdapter.get(adapterKey).showBanner();
            }
        });
    }
    /**
     * 隐藏广告委托
     */
    public static void hideBanner(final String adapterKey) {

       activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hiding is delegated to the adapter's hide method under the same key rules.
                mapAdapter.get(adapterKey).hide();
            }
        });
    }

    /**
     * 原生广告事件，仅记录日志
     */
    public static void nativeAdShow(final String adapterKey) {

        // Nothing is forwarded to an adapter; only a log entry is made, on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                log("onNativeAdShow", "adapterKey = " + adapterKey);

            }
        });


    }

    /**
     * 原生广告事件，仅记录日志
     */
    public static void nativeAdClicked(final String adapterKey) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                log("onNativeAdClicked", "adapterKey = " + adapterKey);

            }
        });


    }

    /**
     * 原生广告事件，仅记录日志
     */
    public static void nativeAdClosed(final String adapterKey) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                log("onNativeAdClosed", "adapterKey = " + adapterKey);

            }
        });


    }

    /**
     * 原生广告事件，仅记录日志
     */
    public static void nativeAdChoiceClicked(final String adapterKey) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                log("onNativeAdChoiceClicked", "adapterKey = " + adapterKey);
            }

        });


    }

    /**
     * activity 生命周期
     */
    public static void onResume() {
        // Platform adapters are resumed first, then every ad adapter.
        for (String f : mapPlatformAdapter.keySet()) {
            mapPlatformAdapter.get(f).onResume();
        }
        for (String f : mapAdapter.keySet()) {
            mapAdapter.get(f).resume();
        }
    }

    /**
     * activity 生命周期
     */
    public static void onPause() {
        // Uses the same order as onResume: platform adapters first, then ad adapters.
        for (String f : mapPlatformAdapter.keySet()) {
            mapPlatformAdapter.get(f).onPause();
        }
        for (String f : mapAdapter.keySet()) {
            mapAdapter.get(f).pause();
        }

    }

    /**
     * activity 生命周期
     */
    public static void onDestroy() {
        // Neither map is cleared, so destroyed adapters stay registered and later init calls with
        // the same keys are still skipped.
        for (String f : mapPlatformAdapter.keySet()) {
            mapPlatformAdapter.get(f).onDestroy();
        }
        for (String f : mapAdapter.keySet()) {
            mapAdapter.get(f).destroy();
        }
    }

    /**
     * activity 生命周期
     */
    public static void onStart() {
        // Only platform adapters receive onStart; ad adapters do not.
        for (String f : mapPlatformAdapter.keySet()) {
            mapPlatformAdapter.get(f).onStart();
        }

    }

    /**
     * activity 生命周期
     */
    public static void onStop() {
        // As with onStart, only platform adapters are notified.
        for (String f : mapPlatformAdapter.keySet()) {
            mapPlatformAdapter.get(f).onStop();
        }
    }

    /**
     * Returns true as soon as one platform adapter consumes the event, and any remaining adapters
     * are not asked. HashMap iteration order decides which adapter is asked first.
     */
    public static boolean onBackPressed() {
        for (String f : mapPlatformAdapter.keySet()) {
            if (mapPlatformAdapter.get(f).onBackPressed()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns the absolute path of the shared Activity's cache directory.
     */
    public static String getFacebookAdCacheDir(){
        return activity.getCacheDir().getAbsolutePath();
    }

    /**
     * Expects adapterKey to be registered already; the adapter supplies the content string.
     */
    public static String getNativeAdContent(String adapterKey) {
        return mapAdapter.get(adapterKey).getNativeAdContent();
    }

    private static void log(String eventName, String msg) {
        new StringBuilder("AdUtils ").append(eventName).append(" ").append(msg);
        PrefsHelper.log();
    }

}
