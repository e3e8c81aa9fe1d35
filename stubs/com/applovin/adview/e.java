// Stand-in for the com.applovin SDK's interstitial factory (obfuscated name as the adapters call it).
package com.applovin.adview;

import android.content.Context;

import com.applovin.d.n;

public class e {
	public static f a(n sdk, Context context) {
		return new f();
	}
}
