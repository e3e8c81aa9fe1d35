// Stand-in for the ad SDK's relay of rewarded-video callbacks to the publisher's listener
// (mediation mode), held in b.
package com.ironsource.c;

import com.ironsource.c.e.l;

public class ae {
	public interface Listener {
		void a(boolean available);

		default void b() {}

		default void c() {}

		default void a(com.ironsource.c.d.b_2 error) {}

		default void a(l placement) {}
	}

	private static final ae z = new ae();
	public Listener b;

	public static ae a() {
		return z;
	}

	public void a(boolean available) {
		if (b != null) b.a(available);
	}

	public void b() {
		if (b != null) b.b();
	}

	public void c() {
		if (b != null) b.c();
	}

	public void a(com.ironsource.c.d.b_2 error) {
		if (b != null) b.a(error);
	}

	public void a(l placement) {
		if (b != null) b.a(placement);
	}
}
