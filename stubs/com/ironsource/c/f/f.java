// Stand-in for the ad SDK's demand-only rewarded-video listener.
package com.ironsource.c.f;

import com.ironsource.c.d.b_2;
import com.ironsource.c.e.l;

public interface f {
	void a_(String instanceId);

	void b_(String instanceId);

	void a(String instanceId, boolean available);

	void a_(String instanceId, b_2 error);

	void b(String instanceId, l placement);

	void a(String instanceId, l placement);
}
