// Stand-in for the ad SDK's rewarded-video instance built from provider settings: bidders
// (settings d) are initialized by b() and give bid data; a(serverData) loads through the network
// adapter and answers availability to the listener.
package com.ironsource.c;

import android.app.Activity;

import com.ironsource.c.e.p;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ab {
	/** b: took part in an auction; f: an auction winner still to load. */
	public boolean b, f;
	private final p e;
	private final aa g;
	private final b_2 h;
	private boolean inited, loading, available;

	public ab(Activity activity, String userId, String appKey, p settings, aa listener, int timeout, b_2 adapter) {
		e = settings;
		g = listener;
		h = adapter;
	}

	public String t() {
		return e.a;
	}

	public boolean i() {
		return e.d;
	}

	public void b() {
		inited = true;
	}

	public boolean j() {
		return inited;
	}

	public Map<String, Object> a() {
		return Collections.<String, Object>singletonMap("instanceId", e.c);
	}

	public void a(String serverData) {
		f = false;
		loading = true;
		h.a(e.c, this);
	}

	void a(boolean available) {
		loading = false;
		this.available = available;
		g.a(available, this);
	}

	public boolean k() {
		return loading;
	}

	public boolean c() {
		return available;
	}

	public void a(Activity activity) {
	}

	public void b(Activity activity) {
	}

	public Map<String, Object> u() {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("provider", h.a);
		data.put("instanceName", e.a);
		return data;
	}
}
