/*
 * Starts the AppLovin platform only on API levels that pass isApiSupported. The check runs after
 * the base init has stored the activity, platform and id, so those are kept even when the SDK is
 * skipped. The interstitial and rewarded adapters call the same check before they use the SDK.
 */
package com.facebook.appevents.applovin;

import android.app.Activity;
import android.os.Build;

import game.sdk.bridge.platform;

import com.applovin.d.n;
import com.sdk.util.PrefsHelper;
import com.facebook.appevents.adapters.base.AdPlatformAdapter;

public final class ApplovinInitAdapter extends AdPlatformAdapter {

    @Override
    public final void init(Activity activity, final int adPlatform, final String appId) {
        super.init(activity, adPlatform, appId);

        // On a rejected level the method returns here, so n.b is never called.
        if (!isApiSupported()) {
            PrefsHelper.log();
            return;
        }

        n.b(activity);
        new StringBuilder("int_adPlatform:").append(adPlatform).append(",idList:").append(appId);
        PrefsHelper.log();
    }

    /**
     * Rejects exactly API 16, 17 and 19 and accepts every other level; API 18 or 21, for example,
     * return true.
     */
    public static boolean isApiSupported() {
        return platform.getAndroidAPIVersion() != Build.VERSION_CODES.KITKAT && platform.getAndroidAPIVersion() != Build.VERSION_CODES.JELLY_BEAN_MR1
                && platform.getAndroidAPIVersion() != Build.VERSION_CODES.JELLY_BEAN;
    }
}
