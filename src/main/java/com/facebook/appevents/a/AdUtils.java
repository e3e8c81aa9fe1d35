package com.facebook.appevents.a;

import android.app.Activity;

import com.tools.util.PrefsHelper;
import com.facebook.appevents.adapters.base.a_2;
import com.facebook.appevents.adapters.base.b_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Static registry of ad adapters by adapterKey and platform adapters by platform number as a
 * string. Most calls run on the UI thread of the Activity set by setActivity, which must be called
 * first.
 */
public class AdUtils {

    public static Activity activity;
    private static Map<String, a_2> mapAdapter = new HashMap<>();
    private static Map<String, b_2> mapPlatformAdapter = new HashMap<>();

    public static void setActivity(Activity a) {
        activity = a;
    }
    public static void preInit_vungle(String key,String value){

    }

    /**
     * A platform is set up once per number; repeat calls with the same adPlatform are ignored.
     * Unlisted numbers get the base b_2.
     */
    public static void initPlatformAdpters(final int adPlatform,final String appId) {
        new StringBuilder("initPlatformAdpters(android)_adPlatform:").append(adPlatform).append(", appId = ").append(appId);
        PrefsHelper.log();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The check runs on the UI thread, so duplicate posts queued before the first runs
                // still create only one adapter.
                if (mapPlatformAdapter.containsKey(adPlatform + "")) return;
                b_2 adapter;
                switch (adPlatform) {
                    case 0:
                        adapter = new com.facebook.appevents.a.a.a.a_2();
                        break;
                    case 2:
                        adapter = new com.facebook.appevents.a.a.c.a_2();
                        break;
                    case 3:
                        adapter = new com.facebook.appevents.a.a.b.a_2();
                        break;
                    case 4:
                        adapter = new com.facebook.appevents.a.a.h.c_2();
                        break;
                    case 5:
                        adapter = new com.facebook.appevents.a.a.g.a_2();
                        break;
                    case 7:
                        adapter = new com.facebook.appevents.a.a.e.b_2();
                        break;
                    case 8:
                        adapter = new com.facebook.appevents.a.a.f.a_2();
                        break;
                    default:
                        adapter = new b_2();
                        break;
                }

                adapter.a(activity, adPlatform, appId);

                mapPlatformAdapter.put(adPlatform + "", adapter);
                new StringBuilder("initPlatformAdpters(android)_adPlatform").append(adPlatform).append(", size = ")
                        .append(mapPlatformAdapter.size());
                PrefsHelper.log();
            }
        });
    }

    /**
     * Repeat calls with a known adapterKey are ignored, even with a different adId or adType.
     */
    public static void init(final String adId,final String adapterKey,final int adType) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (mapAdapter.containsKey(adapterKey)) return;
                a_2 adapter;
                switch (adType) {
                    case 107:
                        adapter = new com.facebook.appevents.a.a.e.a_2();
                        break;
                    case 201:
                        adapter = new com.facebook.appevents.a.a.d.c_2();
                        break;
                    case 100:
                        adapter = new com.facebook.appevents.a.a.a.c_2();
                        break;
                    case 101:
                        adapter = new com.facebook.appevents.a.a.d.b_2();
                        break;
                    case 102:
                        adapter = new com.facebook.appevents.a.a.c.b_2();
                        break;
                    case 103:
                        adapter = new com.facebook.appevents.a.a.b.b_2();
                        break;
                    case 104:
                        adapter = new com.facebook.appevents.a.a.h.a_2();
                        break;
                    case 300:
                        adapter = new com.facebook.appevents.a.a.a.d_2();
                        break;
                    case 301:
                        adapter = new com.facebook.appevents.a.a.d.d_2();
                        break;
                    case 304:
                        adapter = new com.facebook.appevents.a.a.h.b_2();
                        break;
                    case 305:
                        adapter = new com.facebook.appevents.a.a.g.b_2();
                        break;
                    case 306:
                        adapter = new com.facebook.appevents.a.a.b.c_2();
                        break;
                    case 307:
                        adapter = new com.facebook.appevents.a.a.e.c_2();
                        break;
                    case 308:
                        adapter = new com.facebook.appevents.a.a.f.b_2();
                        break;
                    case 400:
                        adapter = new com.facebook.appevents.a.a.a.b_2();
                        break;
                    case 401:
                        adapter = new com.facebook.appevents.a.a.d.a_2();
                        break;
                    default:
                        adapter = new a_2();
                }

                adapter.a(activity, adapterKey, adId, adType);
                mapAdapter.put(adapterKey, adapter);

                //add platformadapter
                int adPlatform = adType == 306 ? 3 : adType % 100;
                // The ad is linked to its platform only if that platform was set up before this
                // runnable runs. Later platform setup does not pick it up.
                if (mapPlatformAdapter.containsKey(String.valueOf(adPlatform))) {
                    b_2 platformAdapter = mapPlatformAdapter.get(String.valueOf(adPlatform));
                    // The first adapter registered for an adId stays linked to it.
                    if (!platformAdapter.d.containsKey(adId)) {
                        platformAdapter.d.put(adId, adapter);
                    }

                }
                
            }

        });

    }

    /**
     * Returns null when the platform was never set up.
     */
    public static b_2 getAdPlatformAdapter(int platform) {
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
                mapAdapter.get(adapterKey).b();
            }
        });


    }

    /**
     * 是否已加载好
     */
    public static boolean isReady(String adapterKey) {
        if (!mapAdapter.containsKey(adapterKey)) {
            return false;
        }
        return mapAdapter.get(adapterKey).c();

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

        mapAdapter.get(adapterKey).d();

    }

    /**
     * 显示广告委托
     */
    public static void show(final String adapterKey) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mapAdapter.get(adapterKey).f();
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
                a_2 a = mapAdapter.get(adapterKey);
                a.a(alpha);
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
                mapAdapter.get(adapterKey).g();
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
                mapAdapter.get(adapterKey).h();
            }
        });
    }

    /**
     * 原生广告事件，仅记录日志
     */
    public static void nativeAdShow(final String adapterKey) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                log("onNativeAdShow", "adapterKey = " + adapterKey);
                a_2 a = mapAdapter.get(adapterKey);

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
                a_2 a = mapAdapter.get(adapterKey);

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
                a_2 a = mapAdapter.get(adapterKey);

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
                a_2 a = mapAdapter.get(adapterKey);
            }

        });


    }

    /**
     * activity 生命周期
     */
    public static void onResume() {
        // These lifecycle loops run on the calling thread while registration changes the maps on
        // the UI thread.
        for (String f : mapPlatformAdapter.keySet()) {
            mapPlatformAdapter.get(f).a();
        }
        for (String f : mapAdapter.keySet()) {
            mapAdapter.get(f).j();
        }
    }

    /**
     * activity 生命周期
     */
    public static void onPause() {
        for (String f : mapPlatformAdapter.keySet()) {
            mapPlatformAdapter.get(f).b();
        }
        for (String f : mapAdapter.keySet()) {
            mapAdapter.get(f).k();
        }

    }

    /**
     * activity 生命周期
     */
    public static void onDestroy() {
        for (String f : mapPlatformAdapter.keySet()) {
            mapPlatformAdapter.get(f).c();
        }
        for (String f : mapAdapter.keySet()) {
            mapAdapter.get(f).l();
        }
    }

    /**
     * activity 生命周期
     */
    public static void onStart() {
        for (String f : mapPlatformAdapter.keySet()) {
            mapPlatformAdapter.get(f).d();
        }
        for (String f : mapAdapter.keySet()) {
            mapAdapter.get(f);
        }

    }

    /**
     * activity 生命周期
     */
    public static void onStop() {
        for (String f : mapPlatformAdapter.keySet()) {
            mapPlatformAdapter.get(f).e();
        }
        for (String f : mapAdapter.keySet()) {
            mapAdapter.get(f);
        }
    }

    /**
     * Returns true as soon as one platform adapter handles back; the rest are then skipped. Ad
     * adapters are never asked.
     */
    public static boolean onBackPressed() {
        for (String f : mapPlatformAdapter.keySet()) {
            if (mapPlatformAdapter.get(f).f()) {
                return true;
            }
        }
        for (String f : mapAdapter.keySet()) {
            a_2 adapter = mapAdapter.get(f);
        }
        return false;
    }


    /**
     * Needs setActivity first, because it reads the Activity's cache directory.
     */
    public static String getFacebookAdCacheDir(){
        return activity.getCacheDir().getAbsolutePath();
    }

    /**
     * Throws if adapterKey is unknown.
     */
    public static String getNativeAdContent(String adapterKey) {
        return mapAdapter.get(adapterKey).i();
    }

    private static void log(String eventName, String msg) {
        new StringBuilder("AdUtils ").append(eventName).append(" ").append(msg);
        PrefsHelper.log();
    }

}
