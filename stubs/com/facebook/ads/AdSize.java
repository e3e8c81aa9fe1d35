// Stand-in for the Audience Network banner size: only the standard banner.
package com.facebook.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();
}
