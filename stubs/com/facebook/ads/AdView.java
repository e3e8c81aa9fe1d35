// Stand-in for the Audience Network banner view: a load answers loaded (an error for an empty
// placement id) on the main looper; destroy stops its answers.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
	private final String id;
	private AdListener listener;

	public AdView(Context context, String id, AdSize size) {
		super(context);
		this.id = id;
	}

	public void setAdListener(AdListener l) {
		listener = l;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener == null) return;
			if (id.isEmpty()) listener.onError(this, new AdError(1, "empty placement id"));
			else listener.onAdLoaded(this);
		});
	}

	public void destroy() {
		listener = null;
	}
}
