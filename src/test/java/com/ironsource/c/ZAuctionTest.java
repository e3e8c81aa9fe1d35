/*
 * Builds a z directly from providers and a config, then follows what it sends to the sink g.d()
 * and what it publishes through ae.a().b. listen() redirects publishing into a list and records
 * the sink's size, so sent() sees only later events carrying this object's auction id. await
 * alternates main-looper idling with 20 ms sleeps for up to 500 rounds, then idles once more.
 * Results are compared as "id instance result" strings.
 */
package com.ironsource.c;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ironsource.c.b.g;
import com.ironsource.c.e.p;
import com.ironsource.c.e.r;
import com.ironsource.c.h.a_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rewarded-video auction manager driven as the SDK drives it: settings in, auction and loads by the SDK. */
@RunWith(RobolectricTestRunner.class)
public class ZAuctionTest {
	/**
	 * A copy-on-write list can take adds from any thread while the test reads it.
	 */
	final List<Boolean> published = new CopyOnWriteArrayList<Boolean>();
	int from;

	@Before
	public void listen() {
		// published::add records each published boolean in order.
		ae.a().b = published::add;
		// Locked on the sink, as sent() is, because events may be added from another thread.
		synchronized (g.d()) {
			from = g.d().x.size();
		}
	}

	static z start(int loadAtOnce, long retry, p... providers) {
		r config = new r();
		config.c = loadAtOnce;
		config.i = new a_2();
		config.i.e = retry;
		// The activity is only built, not created.
		return new z(Robolectric.buildActivity(Activity.class).get(), Arrays.asList(providers), config, "user", "key");
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		// Stops as soon as done holds. After 500 rounds it returns without failing and leaves the
		// assertions to show what is missing.
		for (int t = 0; t < 500 && !done.getAsBoolean(); t++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** "id instance result" of the events this manager sent to the sink since the test began. */
	List<String> sent(z m) {
		List<String> out = new ArrayList<String>();
		synchronized (g.d()) {
			for (com.ironsource.b.b_2 e : g.d().x.subList(from, g.d().x.size())) {
				// optString gives "" for a missing key. Instance name and result are joined with
				// no space, so "1110 true" has no instance and "1004 " has neither.
				if (e.c.optString("auctionId").equals(m.d)) out.add(e.a + " " + e.c.optString("instanceName") + e.c.optString("result"));
			}
		}
		return out;
	}

	@Test
	public void auctionLoadsFirstWinnersInOrderAndAnnouncesOnce() throws Exception {
		// Two loads at once and three providers, with only the first passing true as its fourth
		// argument. The test waits for six matching events.
		z m = start(2, 60000, new p("a1", "net", "id1", true), new p("a2", "net", "id2", false), new p("a3", "net", "id3", false));
		await(() -> sent(m).size() >= 6);
		// Winner names are read from m.b, so the assertion fixes only the first one.
		String w0 = m.b.get(0).t(), w1 = m.b.get(1).t();
		assertEquals("a1", w0); // the bidder comes first
		assertEquals(Arrays.asList("1002 " + w0, "1002 " + w1, "1003 " + w0, "1110 true", "1004 ", "1003 " + w1), sent(m));
		assertTrue(m.b.get(2).f); // third winner left to load
		assertEquals(Arrays.asList(true), published);
	}

	@Test
	public void unavailableWinnerHandsOnToTheNext() throws Exception {
		// The first provider has an empty id, so its load gives 1202 and u2 is loaded next. Only
		// one true is published.
		z m = start(1, 60000, new p("u1", "net", "", true), new p("u2", "net", "id", false));
		await(() -> sent(m).size() >= 5);
		assertEquals(Arrays.asList("1002 u1", "1202 u1", "1003 u2", "1110 true", "1004 "), sent(m));
		assertEquals(Arrays.asList(true), published);
	}

	@Test
	public void emptyAuctionAnnouncesFalseAndSchedulesAnother() throws Exception {
		// With no providers and a retry of 50, the expected events are 1000, then 1110 false, then
		// 1000 again.
		z m = start(1, 50);
		await(() -> sent(m).size() >= 3);
		// m.f is raised once three events are in, and only those three are compared.
		m.f = 3600000;
		assertEquals(Arrays.asList("1000 ", "1110 false", "1000 "), sent(m).subList(0, 3));
		assertEquals(Arrays.asList(false), published);
	}
}
