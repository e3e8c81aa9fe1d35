// Stand-in for the ad SDK's listener of rewarded-video instances (z implements it).
package com.ironsource.c;

public interface aa {
	void a(boolean available, ab instance);

	void a(ab instance);

	void a(com.ironsource.c.d.b_2 error, ab instance);

	void b(ab instance);

	void c(ab instance);

	void d(ab instance);
}
