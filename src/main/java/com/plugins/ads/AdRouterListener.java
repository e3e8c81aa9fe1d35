package com.plugins.ads;

/**
 * Hears from AdRouter when the game returns to the foreground or goes to the background.
 */
public interface AdRouterListener {
	void onForeground();

	void onBackground();
}
