// Stand-in for the ad SDK's error factory.
package com.ironsource.c.h;

import com.ironsource.c.d.b_2;

public class e {
	public static b_2 a(String message, String unit) {
		return new b_2(unit + ": " + message);
	}

	public static b_2 c(String unit, String message) {
		return new b_2(unit + " show failed: " + message);
	}
}
