package com.facebook.appevents.adapters.base.ironsource;

import static org.junit.Assert.*;

import com.facebook.appevents.a.AdTestSupport;
import com.facebook.appevents.a.AdUtils;
import com.ironsource.c.b.b_2;
import com.ironsource.c.b.d_2;
import com.ironsource.c.b.g;
import com.ironsource.c.s;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The demand-only interstitial (107) and rewarded video (307) through AdUtils, down to the SDK's event sinks. */
@RunWith(RobolectricTestRunner.class)
public class IronSourceAdTest extends AdTestSupport {
	/** The data of the first event with this id queued at the sink from index from on. */
	static JSONObject queued(b_2 sink, int from, int id) {
		synchronized (sink) {
			for (int i = from; i < sink.x.size(); i++) if (sink.x.get(i).a == id) return sink.x.get(i).c;
		}
		return null;
	}

	@Test
	public void demandOnlyInterstitial() {
		register(7, "isApp", "isInter1", "isKey107", 107);
		AdUtils.preload("isKey107");
		idle();
		assertTrue(AdUtils.isReady("isKey107"));
		int from = d_2.d().x.size();
		AdUtils.show("isKey107");
		idle();
		assertEquals(Arrays.asList("startLoading", "loaded", "show", "pauseGame", "closed"), events("isKey107"));
		assertNotNull(queued(d_2.d(), from, 2100));
		assertEquals("DefaultInterstitial", s.a().b.z.b); // the show's placement
		assertFalse(AdUtils.isReady("isKey107"));
	}

	@Test
	public void demandOnlyRewardedVideo() {
		register(7, "isApp", "isVideo1", "isKey307", 307);
		AdUtils.preload("isKey307");
		idle();
		assertTrue(AdUtils.isReady("isKey307"));
		int from = g.d().x.size();
		AdUtils.show("isKey307");
		idle();
		assertEquals(Arrays.asList("loaded", "show", "reward"), events("isKey307"));
		assertEquals("DefaultRewardedVideo", queued(g.d(), from, 2).optString("placement"));
	}
}
