// Stand-in for the ad SDK's demand-only interstitial listener.
package com.ironsource.c.f;

import com.ironsource.c.d.b_2;

public interface e {
	void a(String instanceId);

	void a(String instanceId, b_2 error);

	void b(String instanceId);

	void c(String instanceId);

	void d(String instanceId);

	void b(String instanceId, b_2 error);

	void e(String instanceId);
}
