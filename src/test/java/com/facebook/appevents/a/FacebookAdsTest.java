/*
 * Checks platform 1, whose adapter is the base AdPlatformAdapter class itself, across four slot
 * types via AdTestSupport.loadAndShow. Type 201 maps to the unsupported slot, which fails on load
 * with the reason Discard ad type and is never ready. The banner test also checks visibility
 * through showBanner and hideBanner, and that overlapping reloads leave a single banner view in
 * its parent.
 */
package com.facebook.appevents.a;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdView;
import com.facebook.appevents.adapters.base.AdPlatformAdapter;
import com.facebook.appevents.adapters.base.facebook.FacebookBannerAdapter;
import com.facebook.appevents.adapters.base.facebook.FacebookInterstitialAdapter;
import com.facebook.appevents.adapters.base.facebook.FacebookRewardedVideoAdapter;
import com.facebook.appevents.adapters.base.facebook.FacebookUnsupportedAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Audience Network (platform 1, the base platform adapter) through AdUtils. */
@RunWith(RobolectricTestRunner.class)
public class FacebookAdsTest extends AdTestSupport {
    @Test
    public void interstitial101() {
        assertEquals(asList("startLoading", "loaded", "ready true", "show", "pauseGame", "closed", "ready false"),
                loadAndShow(1, AdPlatformAdapter.class, FacebookInterstitialAdapter.class, "h4-fb101", "h4k-fb101", 101));
    }

    @Test
    public void unsupported201() {
        // Both ready markers are false and no show events follow, because the slot never loaded.
        assertEquals(asList("loadError", "ready false", "ready false"),
                loadAndShow(1, AdPlatformAdapter.class, FacebookUnsupportedAdapter.class, "h4-fb201", "h4k-fb201", 201));
        assertTrue(AdJniHelper.events.contains("loadError h4k-fb201,Discard ad type"));
    }

    @Test
    public void rewardedVideo301() {
        assertEquals(asList("startLoading", "loaded", "ready true", "show", "pauseGame", "reward", "ready false"),
                loadAndShow(1, AdPlatformAdapter.class, FacebookRewardedVideoAdapter.class, "h4-fb301", "h4k-fb301", 301));
    }

    @Test
    public void banner401() {
        assertEquals(asList("startLoading", "loaded", "ready true", "ready true"),
                loadAndShow(1, AdPlatformAdapter.class, FacebookBannerAdapter.class, "h4-fb401", "h4k-fb401", 401));
        View banner = find(activity.getWindow().getDecorView(), AdView.class);
        assertFalse(banner.isShown());
        AdUtils.showBanner("h4k-fb401");
        assertTrue(banner.isShown());
        AdUtils.hideBanner("h4k-fb401");
        assertFalse(banner.isShown());
        // refreshes, one started while another loads, leave one banner in the slot
        ViewGroup slot = (ViewGroup) banner.getParent();
        AdUtils.preload("h4k-fb401");
        idle();
        // Two preloads with no idle() between them start a load while another is pending. After
        // idle() the parent must hold exactly one child.
        AdUtils.preload("h4k-fb401");
        AdUtils.preload("h4k-fb401");
        idle();
        assertEquals(1, slot.getChildCount());
    }
}
