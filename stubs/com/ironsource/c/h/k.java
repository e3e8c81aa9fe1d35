// Stand-in for the ad SDK's session counters, one per slot.
package com.ironsource.c.h;

public class k {
	private static final k z = new k();
	private final int[] c = new int[4];

	public static k a() {
		return z;
	}

	public synchronized void a(int slot) {
		c[slot]++;
	}

	public synchronized int b(int slot) {
		return c[slot];
	}
}
