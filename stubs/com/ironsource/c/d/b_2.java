// Stand-in for the ad SDK's error: its message.
package com.ironsource.c.d;

public class b_2 {
	public final String a;

	public b_2(String a) {
		this.a = a;
	}

	@Override
	public String toString() {
		return a;
	}
}
