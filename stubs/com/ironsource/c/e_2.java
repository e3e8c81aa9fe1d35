// Stand-in for the ad SDK's auction client: it answers on the main looper, with a new
// auction id, every instance it was given (bidders, then the others) in the order given, with the
// bid data as server data.
package com.ironsource.c;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class e_2 {
	private static int n;
	private final String a;

	public e_2(Activity activity, String adUnit, String url, int timeout) {
		a = adUnit;
	}

	public void a(Map<String, Object> bidders, List<String> others, int tier, final f_2 callback) {
		final List<g_2> result = new ArrayList<g_2>();
		for (Map.Entry<String, Object> bidder : bidders.entrySet()) {
			result.add(new g_2(bidder.getKey(), String.valueOf(bidder.getValue())));
		}
		for (String name : others) {
			result.add(new g_2(name, ""));
		}
		final String auctionId;
		synchronized (e_2.class) {
			auctionId = a + "-" + ++n;
		}
		new Handler(Looper.getMainLooper()).post(() -> callback.a(true, result, auctionId, 0, null, 0));
	}
}
