// Stand-in for the ad SDK's log tags.
package com.ironsource.c.d;

public class c_2 {
	public enum a_2 { API, ADAPTER_CALLBACK, INTERNAL }
}
