// Stand-in for the ad SDK object: its ad units, listeners, placements, logger and state of
// the demand-only start (see q).
package com.ironsource.c;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class s {
	private static s z;
	public final com.ironsource.c.d.d_2 d = com.ironsource.c.d.d_2.a();
	/** Interstitial and rewarded video started in demand-only mode, and initialized (j, k). */
	public boolean i, h_3, j, k;
	public y a;
	public o b;
	public x c, m;
	public z l;
	public final u e_3 = new u();
	public final com.ironsource.c.e.n f = new com.ironsource.c.e.n();
	public Activity g_3;
	final List<b_2> n = new ArrayList<b_2>();

	public static synchronized s a() {
		if (z == null) z = new s();
		return z;
	}

	public void a(b_2 adapter) {
		n.add(adapter);
	}

	public boolean j() {
		return j;
	}

	public boolean i() {
		return k;
	}

	public int f(String placementName) {
		return com.ironsource.c.h.b_2.b(g_3, f.c.b.a(placementName));
	}

	public static String a(String placementName, int status) {
		return status == 0 ? "" : "Placement " + placementName + " is capped";
	}

	public boolean b(String instanceId) {
		return a != null && a.b(instanceId);
	}

	public boolean c(String instanceId) {
		return b != null && b.c(instanceId);
	}
}
