// Stand-in for the AdMob banner size: only the standard banner.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();
}
