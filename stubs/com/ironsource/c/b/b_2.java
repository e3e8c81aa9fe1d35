// Stand-in for the ad SDK's event-sink base: it fills in each event by the sink's hooks,
// queues it, and on the events the sink sends at once turns the queue into a payload (kept as the
// last one sent; there is no events endpoint here).
package com.ironsource.c.b;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;

public abstract class b_2 {
	protected String v;
	protected int u;
	protected String w;
	/** Events queued since the last payload, and the last payload sent. */
	public ArrayList<com.ironsource.b.b_2> x;
	public String y;
	private int t;

	protected void a() {
		x = new ArrayList<com.ironsource.b.b_2>();
	}

	public synchronized void a(com.ironsource.b.b_2 event) {
		try {
			if (b(event)) f(event);
			if (c(event)) event.c.put("placement", d(event.a));
			event.c.put("tier", e(event));
		} catch (JSONException ex) {
			Log.e(w, "event " + event.a, ex);
		}
		g(event);
		x.add(event);
		if (d(event)) {
			y = new f(++t).a(x, null);
			x.clear();
			Log.i(w, v + " payload " + y);
		}
	}

	protected abstract boolean b(com.ironsource.b.b_2 event);

	protected abstract boolean c(com.ironsource.b.b_2 event);

	protected abstract boolean d(com.ironsource.b.b_2 event);

	protected abstract boolean g(com.ironsource.b.b_2 event);

	protected abstract int e(com.ironsource.b.b_2 event);

	protected abstract void f(com.ironsource.b.b_2 event);

	protected abstract String d(int eventId);
}
