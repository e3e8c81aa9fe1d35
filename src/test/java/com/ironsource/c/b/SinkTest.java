/*
 * Drives the sinks got from g.d() and d_2.d() with events made of an id and optional JSON, then
 * reads back the event data, the sink's x and y, the counter slots of k.a() and the output of f.
 * Sink state and counters carry over from one call to the next, so later asserts in a method
 * depend on the sends before them.
 */
package com.ironsource.c.b;

import static org.junit.Assert.*;

import com.ironsource.c.h.k;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the two event sinks and of the payload builder. */
@RunWith(RobolectricTestRunner.class)
public class SinkTest {
	static com.ironsource.b.b_2 ev(int id, String json) throws Exception {
		// org.json accepts unquoted keys and values, so {placement:P2} reads as
		// {"placement":"P2"}; a null json gives an event without data, which the payload test
		// needs.
		return new com.ironsource.b.b_2(id, json == null ? null : new JSONObject(json));
	}

	/** Sends the event; returns its data as the sink left it. */
	static JSONObject send(b_2 sink, int id, String json) throws Exception {
		com.ironsource.b.b_2 e = ev(id, json);
		sink.a(e);
		return e.c;
	}

	/** Whether the event went out at once: queue emptied, the event last in the payload. */
	static boolean sent(b_2 sink, int id) throws Exception {
		send(sink, id, "{}");
		// The queue is checked first, so a payload left by an earlier flush cannot pass for this
		// event.
		if (!sink.x.isEmpty()) return false;
		JSONArray events = new JSONObject(sink.y).getJSONArray("events");
		// Only the last entry is checked because a flush also carries the events queued before it.
		return events.getJSONObject(events.length() - 1).getInt("eventId") == id;
	}

	@Test
	public void sentAtOnce() throws Exception {
		for (int id : new int[] {6, 5, 10, 14, 305}) assertTrue(sent(g.d(), id));
		for (int id : new int[] {2, 1000, 2100}) assertFalse(sent(g.d(), id));
		for (int id : new int[] {2204, 2005, 3005, 3015}) assertTrue(sent(d_2.d(), id));
		// Id 6 flushes the g sink at once but only queues on this one, so each sink keeps its own
		// set of ids.
		for (int id : new int[] {2100, 2, 6}) assertFalse(sent(d_2.d(), id));
	}

	@Test
	public void placementSetAndAdded() throws Exception {
		send(g.d(), 2, "{placement:P2}");
		assertEquals("P2", send(g.d(), 8, "{}").optString("placement"));
		send(g.d(), 10, "{placement:P10}");
		send(g.d(), 1000, "{placement:X}"); // 1000 does not set it
		// None of these carries a placement, so each shows P10 from id 10, not X from id 1000.
		for (int id : new int[] {5, 9, 19, 20}) assertEquals("P10", send(g.d(), id, "{}").optString("placement"));
		assertEquals("P", send(g.d(), 7, "{placement:P}").optString("placement")); // nor add it
		assertFalse(send(g.d(), 7, "{}").has("placement"));
		// ids 15 and 300-399 keep their own placement, which no id sets
		assertEquals("", send(g.d(), 305, "{placement:P305}").optString("placement", null));
		send(d_2.d(), 2100, "{placement:P}");
		assertFalse(send(d_2.d(), 2101, "{}").has("placement"));
	}

	@Test
	public void counterSlotPerId() throws Exception {
		k c = k.a();
		int s0 = c.b(0), s1 = c.b(1), s2 = c.b(2), s3 = c.b(3);
		send(g.d(), 6, "{}");
		send(g.d(), 305, "{}");
		send(d_2.d(), 2204, "{}");
		send(d_2.d(), 3305, "{}");
		// Each slot rises by exactly one; the two loops below end only if 305 raises slot 0 and
		// 3305 raises slot 3.
		assertEquals(Arrays.asList(s0 + 1, s1 + 1, s2 + 1, s3 + 1), Arrays.asList(c.b(0), c.b(1), c.b(2), c.b(3)));
		while (c.b(0) <= c.b(1)) send(g.d(), 305, "{}"); // slots told apart
		while (c.b(3) <= c.b(2)) send(d_2.d(), 3305, "{}");
		int[][] cases = {{1, 1}, {15, 0}, {300, 0}, {399, 0}, {400, 1}};
		// c.b is read before send runs, so tier must equal the slot's count from before this
		// event; with slot 0 at 7, id 300 needs tier 7.
		for (int[] t : cases) assertEquals(c.b(t[1]), send(g.d(), t[0], "{}").optInt("tier", -1));
		int[][] is = {{2999, 2}, {3000, 3}, {3999, 3}, {4000, 2}};
		for (int[] t : is) assertEquals(c.b(t[1]), send(d_2.d(), t[0], "{}").optInt("tier", -1));
	}

	@Test
	public void payloadLeavesOutEventsWithoutJsonAndDefaultsCommonData() throws Exception {
		ArrayList<com.ironsource.b.b_2> list = new ArrayList<com.ironsource.b.b_2>(Arrays.asList(ev(1, null), ev(2, "{x:1}")));
		JSONObject p = new JSONObject(new f(3).a(list, null));
		// The string compare also fixes key order, x before eventId, which Android's org.json
		// keeps as insertion order.
		assertEquals("[{\"x\":1,\"eventId\":2}]", p.getJSONArray("events").toString());
		assertEquals("{}", p.getJSONObject("common").toString());
		assertEquals("{\"c\":1}", new JSONObject(new f(4).a(list, new JSONObject("{c:1}"))).getJSONObject("common").toString());
	}
}
