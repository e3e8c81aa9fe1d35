/*
 * Checks platform 2 and 3 slots with a local loadAndShow that asserts along the way. The id must
 * be linked to its platform, the key must not be ready before preload, the load must give exactly
 * startLoading and loaded, and ready must be cleared after the show. Each test then compares the
 * key's full event list.
 */
package com.facebook.appevents.a;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AppLovin and Chartboost slots driven through AdUtils as the game drives them. */
@RunWith(RobolectricTestRunner.class)
public class ApplovinChartboostAdTest extends AdTestSupport {

    /** Registers, preloads, checks ready, shows; returns the game's events for the key. */
    private static List<String> loadAndShow(int platform, String appId, String adId, String key, int adType) {
        register(platform, appId, adId, key, adType);
        assertTrue(AdUtils.getAdPlatformAdapter(platform).adapters.containsKey(adId));
        // Registration alone does not make a slot ready.
        assertFalse(AdUtils.isReady(key));
        AdUtils.preload(key);
        idle();
        assertEquals(asList("startLoading", "loaded"), events(key));
        assertTrue(AdUtils.isReady(key));
        AdUtils.show(key);
        idle();
        assertFalse(AdUtils.isReady(key));
        return events(key);
    }

    @Test
    public void chartboostInterstitial() {
        // The platform 2 interstitial reports pauseGame a second time after closed, which the
        // platform 3 flow does not.
        assertEquals(asList("startLoading", "loaded", "show", "pauseGame", "closed", "pauseGame"),
                loadAndShow(2, "h6cbApp#h6cbSig", "h6cbLocation", "h6cb102", 102));
    }

    @Test
    public void applovinInterstitial() {
        assertEquals(asList("startLoading", "loaded", "show", "pauseGame", "closed"),
                loadAndShow(3, "h6alApp", "h6alZone", "h6al103", 103));
    }

    @Test
    public void applovinRewarded() {
        // Type 306 ends with reward and no closed event.
        assertEquals(asList("startLoading", "loaded", "show", "pauseGame", "reward"),
                loadAndShow(3, "h6alApp", "h6alRewardZone", "h6al306", 306));
    }
}
