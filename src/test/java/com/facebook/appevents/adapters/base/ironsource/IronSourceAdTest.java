package com.facebook.appevents.adapters.base.ironsource;

import static org.junit.Assert.*;

import com.facebook.appevents.a.AdTestSupport;
import com.facebook.appevents.a.AdUtils;
import com.ironsource.c.b.b_2;
import com.ironsource.c.b.d_2;
import com.ironsource.c.b.g;
import com.ironsource.c.e.i;
import com.ironsource.c.e.l;
import com.ironsource.c.s;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

	/** Sets the SDK to mediation mode (0), not initialized (1), capped (2), no placements (3) or none of them (-1). */
	static void fault(int fault, i inter, l video) {
		s sdk = s.a();
		sdk.i = sdk.h_3 = fault != 0;
		sdk.j = sdk.k = fault != 1;
		inter.c = video.c = fault == 2;
		sdk.f.c.b.h = fault == 3 ? null : inter;
		sdk.f.c.a.h = fault == 3 ? null : video;
	}

	/** A load the SDK refuses fails; each show that the SDK refuses closes. */
	@Test
	public void refusedLoadFailsAndFailedShowsClose() {
		register(7, "isApp", "isInter2", "isKey107b", 107);
		register(7, "isApp", "isVideo2", "isKey307b", 307);
		i inter = s.a().f.c.b.h;
		l video = s.a().f.c.a.h;
		fault(1, inter, video);
		AdUtils.preload("isKey107b");
		idle();
		fault(-1, inter, video);
		for (int fault = 0; fault < 4; fault++) {
			AdUtils.preload("isKey107b");
			AdUtils.preload("isKey307b");
			idle();
			fault(fault, inter, video);
			AdUtils.show("isKey107b");
			AdUtils.show("isKey307b");
			idle();
			fault(-1, inter, video);
		}
		List<String> inters = new ArrayList<String>(Arrays.asList("loadError")), videos = new ArrayList<String>();
		for (int fault = 0; fault < 4; fault++) {
			inters.addAll(Arrays.asList("startLoading", "loaded", "show", "closed"));
			videos.addAll(Arrays.asList("loaded", "show", "closed"));
		}
		assertEquals(inters, events("isKey107b"));
		assertEquals(videos, events("isKey307b"));
	}
}
