// Stand-in for a Tapjoy placement. A request answers success, then content ready (an empty name
// answers failure); a show answers content shown, the video's start and completion, then dismiss.
package com.tapjoy;

public class TJPlacement {
	private final String name;
	private final TJPlacementListener listener;
	private TJPlacementVideoListener video;
	private boolean ready;

	TJPlacement(String name, TJPlacementListener listener) {
		this.name = name;
		this.listener = listener;
	}

	public String getName() { return name; }

	public void setVideoListener(TJPlacementVideoListener video) { this.video = video; }

	public void requestContent() {
		Tapjoy.post(() -> {
			if (name.isEmpty()) {
				listener.onRequestFailure(this, new TJError("no placement name"));
				return;
			}
			ready = true;
			listener.onRequestSuccess(this);
			listener.onContentReady(this);
		});
	}

	public boolean isContentAvailable() { return ready; }

	public boolean isContentReady() { return ready; }

	public void showContent() {
		ready = false;
		Tapjoy.post(() -> {
			listener.onContentShow(this);
			if (video != null) {
				video.onVideoStart(this);
				video.onVideoComplete(this);
			}
			listener.onContentDismiss(this);
		});
	}
}
