// Stand-in for the Audience Network cache flags of an interstitial load.
package com.facebook.ads;

public enum CacheFlag {
	ALL
}
