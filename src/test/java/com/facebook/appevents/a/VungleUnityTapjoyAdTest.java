package com.facebook.appevents.a;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.appevents.a.a.tapjoy.TapjoyVideoAdapter;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Vungle, Unity Ads and Tapjoy slots driven through AdUtils as the game drives them. */
@RunWith(RobolectricTestRunner.class)
public class VungleUnityTapjoyAdTest extends AdTestSupport {

    /** Registers, preloads, shows; each of these video flows ends in the reward. */
    private static void loadAndShow(int platform, String appId, String adId, String key, int adType) {
        register(platform, appId, adId, key, adType);
        assertTrue(AdUtils.getAdPlatformAdapter(platform).adapters.containsKey(adId));
        AdUtils.preload(key);
        idle();
        assertEquals(asList("loaded"), events(key));
        assertTrue(AdUtils.isReady(key));
        AdUtils.show(key);
        idle();
        assertEquals(asList("loaded", "show", "pauseGame", "reward"), events(key));
    }

    @Test
    public void vungleInterstitial() {
        loadAndShow(4, "h5vgApp#h5vgPlacement", "h5vgPlacement", "h5vg104", 104);
        assertFalse(AdUtils.isReady("h5vg104"));
    }

    @Test
    public void vungleVideo() {
        loadAndShow(4, "h5vgApp#h5vgVideo", "h5vgVideo", "h5vg304", 304);
        assertFalse(AdUtils.isReady("h5vg304"));
    }

    @Test
    public void unityVideo() {
        UnityAds.placements.add("h5unityVideo");
        loadAndShow(5, "h5unityGame", "h5unityVideo", "h5unity305", 305);
    }

    @Test
    public void tapjoyVideo() {
        loadAndShow(8, "h5tjKey", "h5tjVideo", "h5tj308", 308);
        assertFalse(AdUtils.isReady("h5tj308"));
        assertFalse(new TapjoyVideoAdapter().isLoaded()); // no placement without the platform adapter
    }

    /** The SDK's load failure for an empty placement reaches the game as a load error. */
    @Test
    public void emptyPlacementReportsLoadError() {
        String[] keys = {"h5vgEmpty104", "h5vgEmpty304", "h5tjEmpty308"};
        int[] types = {104, 304, 308};
        for (int i = 0; i < 3; i++) {
            register(types[i] % 100, types[i] == 308 ? "h5tjKey" : "h5vgApp", "", keys[i], types[i]);
            AdUtils.preload(keys[i]);
            idle();
            assertEquals(asList("loadError"), events(keys[i]));
            assertFalse(AdUtils.isReady(keys[i]));
        }
    }
}
