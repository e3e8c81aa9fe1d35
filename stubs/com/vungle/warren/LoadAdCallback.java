// Stand-in for the Vungle SDK's load callbacks.
package com.vungle.warren;

public interface LoadAdCallback {
	void onAdLoad(String id);

	void onError(String id, Throwable error);
}
