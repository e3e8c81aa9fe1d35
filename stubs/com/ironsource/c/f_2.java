// Stand-in for the ad SDK's auction answer callback.
package com.ironsource.c;

import java.util.List;

public interface f_2 {
	void a(boolean success, List<g_2> sortedBidders, String auctionId, int errorCode, String errorMessage, long auctionTime);
}
