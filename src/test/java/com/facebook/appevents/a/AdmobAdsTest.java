/*
 * Runs AdTestSupport.loadAndShow for three platform 0 slot types and compares each key's events,
 * including the ready markers added after the load and after the show. In all three the platform
 * adapter class is AdmobRewardedVideoAdapter. The slot class follows the type: 100 interstitial,
 * 300 through RewardedVideoProxyAdapter, 400 banner.
 */
package com.facebook.appevents.a;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.facebook.appevents.adapters.admob.AdmobBannerAdapter;
import com.facebook.appevents.adapters.admob.AdmobInterstitialAdapter;
import com.facebook.appevents.adapters.admob.AdmobRewardedVideoAdapter;
import com.facebook.appevents.adapters.admob.RewardedVideoProxyAdapter;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AdMob (platform 0) through AdUtils: interstitial, rewarded video, banner. */
@RunWith(RobolectricTestRunner.class)
public class AdmobAdsTest extends AdTestSupport {
    @Test
    public void interstitial100() {
        // Not ready after it closes, so the slot needs a new preload before its next show.
        assertEquals(asList("startLoading", "loaded", "ready true", "show", "pauseGame", "closed", "ready false"),
                loadAndShow(0, AdmobRewardedVideoAdapter.class, AdmobInterstitialAdapter.class, "h4-am100", "h4k-am100", 100));
    }

    @Test
    public void rewardedVideo300() {
        // The show also marks every type-300 slot failed, the shown one included.
        assertEquals(asList("startLoading", "loaded", "ready true", "show", "loadedState2Failed", "pauseGame", "reward", "ready false"),
                loadAndShow(0, AdmobRewardedVideoAdapter.class, RewardedVideoProxyAdapter.class, "h4-am300", "h4k-am300", 300));
    }

    @Test
    public void banner400() {
        // A banner gives no show events and stays ready after AdUtils.show. Only showBanner and
        // hideBanner change whether it is shown.
        assertEquals(asList("startLoading", "loaded", "ready true", "ready true"),
                loadAndShow(0, AdmobRewardedVideoAdapter.class, AdmobBannerAdapter.class, "h4-am400", "h4k-am400", 400));
        // The AdView is already in the window tree, hidden, before showBanner.
        View banner = find(activity.getWindow().getDecorView(), AdView.class);
        assertFalse(banner.isShown());
        AdUtils.showBanner("h4k-am400");
        assertTrue(banner.isShown());
        AdUtils.hideBanner("h4k-am400");
        assertFalse(banner.isShown());
    }
}
