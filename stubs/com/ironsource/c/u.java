// Stand-in for the ad SDK's holder of the publisher's demand-only listeners (rewarded
// video b, interstitial d) and the placement of the interstitial being shown (h_3); it reports
// show failures to them (with no instance id when the failure is the placement's).
package com.ironsource.c;

import com.ironsource.c.d.b_2;
import com.ironsource.c.e.i;
import com.ironsource.c.f.e;
import com.ironsource.c.f.f;

public class u {
	public f b;
	public e d;
	public i h_3;

	public void b(String instanceId, b_2 error) {
		d.b(instanceId, error);
	}

	public void d(b_2 error) {
		d.b(null, error);
	}

	public void a_(String instanceId, b_2 error) {
		b.a_(instanceId, error);
	}

	public void e(b_2 error) {
		b.a_(null, error);
	}
}
