// Stand-in for the Vungle SDK's play callbacks.
package com.vungle.warren;

public interface PlayAdCallback {
	void onAdStart(String id);

	void onAdEnd(String id, boolean completed, boolean ctaClicked);

	void onError(String id, Throwable error);
}
