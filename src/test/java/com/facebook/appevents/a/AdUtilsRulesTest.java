/*
 * Checks AdUtils' registry behaviour: which slot a key keeps, which slots a platform adapter
 * links, ready flags, load errors for empty ids, back-key handling and the entry animation that
 * showWithAlpha picks. Each test registers platforms and slots by number and key. idle() then runs
 * the work posted to the main looper, and the test reads AdJniHelper's event log, the ready flag
 * or the adapter's map.
 */
package com.facebook.appevents.a;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import org.cocos2dx.lib.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AdUtils' registry rules, as the game meets them. */
@RunWith(RobolectricTestRunner.class)
public class AdUtilsRulesTest extends AdTestSupport {
    @Test
    public void registration() {
        // A second init with a known key is ignored: the key keeps its first slot.
        register(1, "fb", "h4-r-first", "h4k-r1", 201);
        // Type 101 loads on platform 1 elsewhere, yet preload gives loadError here, because the
        // key stays tied to the 201 slot registered first.
        AdUtils.init("h4-r-second", "h4k-r1", 101);
        AdUtils.preload("h4k-r1");
        idle();
        assertEquals(asList("loadError"), events("h4k-r1"));
        assertFalse(AdUtils.getAdPlatformAdapter(1).adapters.containsKey("h4-r-second"));
        // A slot registered before its platform is not linked to it; a later one is.
        AdUtils.init("h4-r-early", "h4k-r2", 109);
        AdUtils.initPlatformAdpters(9, "x");
        AdUtils.init("h4-r-late", "h4k-r3", 209);
        Map<String, ?> linked = AdUtils.getAdPlatformAdapter(9).adapters;
        assertFalse(linked.containsKey("h4-r-early"));
        assertTrue(linked.containsKey("h4-r-late"));
    }

    @Test
    public void readyAndCancel() {
        assertFalse(AdUtils.isReady("h4k-none"));
        // Cancelling an unknown key must not throw.
        AdUtils.cancelReady("h4k-none");
        register(1, "fb", "h4-r-cancel", "h4k-r4", 101);
        AdUtils.preload("h4k-r4");
        idle();
        assertTrue(AdUtils.isReady("h4k-r4"));
        // cancelReady clears the flag without any show.
        AdUtils.cancelReady("h4k-r4");
        assertFalse(AdUtils.isReady("h4k-r4"));
    }

    @Test
    public void emptyIdReportsLoadError() {
        // Both empty ids fail on preload. The platform 1 error adds a reason after the same
        // prefix, and neither key becomes ready.
        register(0, "am", "", "h4k-r5", 300);
        register(1, "fb", "", "h4k-r6", 101);
        AdUtils.preload("h4k-r5");
        AdUtils.preload("h4k-r6");
        idle();
        assertTrue(AdJniHelper.events.contains("loadError h4k-r5,【1】"));
        assertTrue(AdJniHelper.events.contains("loadError h4k-r6,【1】empty placement id"));
        assertFalse(AdUtils.isReady("h4k-r5") || AdUtils.isReady("h4k-r6"));
    }

    @Test
    public void backPressAsksPlatforms() {
        // While a Chartboost interstitial is on screen its platform adapter takes the back key.
        register(2, "app#sig", "h4-r-cb", "h4k-r7", 102);
        AdUtils.preload("h4k-r7");
        idle();
        AdUtils.show("h4k-r7");
        // While the platform 2 interstitial is shown, the first back press is taken by the
        // platform. After idle() the ad has closed, so the second press finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        idle();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showWithAlphaPicksEntryAnimation() {
        register(1, "fb", "h4-r-alpha", "h4k-r8", 101);
        // Each pair is an alpha duration and the expected enter animation: 900 gives in1000, 2600
        // gives in2500, and 5000 gives in3250.
        int[][] cases = {{900, R.anim.in1000}, {2600, R.anim.in2500}, {5000, R.anim.in3250}};
        for (int[] c : cases) {
            // Preloaded again each round because the show clears ready. idle() after the show lets
            // it finish before the next round.
            AdUtils.preload("h4k-r8");
            idle();
            AdUtils.showWithAlpha("h4k-r8", c[0]);
            assertEquals(c[1], shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
            idle();
        }
    }
}
