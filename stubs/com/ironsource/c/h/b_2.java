// Stand-in for the ad SDK's capping check: 0 when the placement may show, 1 when capped.
package com.ironsource.c.h;

import android.app.Activity;

import com.ironsource.c.e.i;

public class b_2 {
	public static int b(Activity activity, i placement) {
		return placement.c ? 1 : 0;
	}
}
