/*
 * Starts the Vungle SDK for the platform and reports success to every registered adapter. The
 * appId string is split on '#': the first part is the Vungle app id and any further parts are
 * placement ids passed to Vungle.init, so "app#p1#p2" gives app id "app" and placements p1 and p2;
 * with one part the init without placements is used. The static initialized flag is lowered on API
 * 23, where no init happens, and is read by the Vungle ad adapters to pick their start state.
 * Errors are only logged.
 */
package com.facebook.appevents.a.a.vungle;

import android.app.Activity;
import android.os.Build;

import com.sdk.util.PrefsHelper;
import com.facebook.appevents.adapters.base.AdPlatformAdapter;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;

import game.sdk.bridge.platform;

import java.util.ArrayList;

public final class VungleInitAdapter extends AdPlatformAdapter implements InitCallback {

    /**
     * Starts true and is lowered only by the API 23 branch, so adapters created on other versions
     * start Inited.
     */
    public static boolean initialized = true;

    @Override
    public final void init(Activity activity, int adPlatform, final String appId) {
        super.init(activity,adPlatform,appId);
        // Vungle is not initialized on API level 23
        if (platform.getAndroidAPIVersion() == Build.VERSION_CODES.M) {
            PrefsHelper.log();
            initialized = false;
            return;
        }
        new StringBuilder("int_adPlatform:").append(adPlatform).append(",idList:").append(appId);
        PrefsHelper.log();

        // First entry is the app id, the rest are placement ids
        String[] split = appId.split("#");
        new StringBuilder("int_").append(split.length);
        PrefsHelper.log();
        // Placement ids start at index 1 because index 0 is the app id.
        if (split.length > 1) {
            ArrayList placementIds = new ArrayList();
            for (int i = 1; i < split.length; i++) {
                placementIds.add(split[i]);
                new StringBuilder("index:").append(i).append(",id:").append(split[i]);
                PrefsHelper.log();
            }
            // The application context is passed rather than the activity.
            Vungle.init(placementIds, split[0], activity.getApplicationContext(), this);
            return;
        }
        new StringBuilder(",id:").append(split[0]);
        PrefsHelper.log();
        Vungle.init(split[0], activity.getApplicationContext(), this);
    }

    @Override
    public final void onSuccess() {
        // Each registered adapter is marked inited, moving those created in Initing on.
        initialized = true;
        PrefsHelper.log();
        for (String id : adapters.keySet()) {
            adapters.get(id).setInited();
        }
    }

    @Override
    public final void onError(Throwable th) {
        new StringBuilder("AdAdapterVungle_onFailure:,").append(th).append(",").append(th.getLocalizedMessage());
        PrefsHelper.log();
    }

    @Override
    public final void onAutoCacheAdAvailable(String placementId) {

    }
}
