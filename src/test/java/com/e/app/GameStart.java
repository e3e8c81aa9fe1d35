package com.e.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.appevents.a.AdJniHelper;
import com.stats.agent.BaseAgent;

import game.sdk.bridge.platform;
import gateway.GatewayServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: Android's part, played by Robolectric. It runs the gateway replacement, takes the
 * launcher activity through its lifecycle and prints what the game, the analytics agent and the
 * gateway received. Run with: mvn -B test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
	@Test
	public void start() throws Exception {
		GatewayServer gateway = GatewayServer.start(Integer.getInteger("http.proxyPort", 18088));
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).create().start().resume();
		settle(gateway);
		game.pause().stop().destroy();
		settle(gateway);
		print("game messages (platform)", platform.messages);
		print("game ad events (AdJniHelper)", AdJniHelper.events);
		print("analytics events", BaseAgent.events);
		print("gateway requests", gateway.requests);
	}

	// Runs posted work until nothing new has reached the gateway or the agent for a second, at
	// most 20 seconds.
	private static void settle(GatewayServer gateway) throws InterruptedException {
		int seen = -1;
		long quiet = 0;
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end && quiet < 1000; quiet += 50) {
			shadowOf(Looper.getMainLooper()).idle();
			int now = gateway.requests.size() + BaseAgent.events.size();
			if (now != seen) {
				seen = now;
				quiet = 0;
			}
			Thread.sleep(50);
		}
	}

	private static void print(String title, List<?> lines) {
		System.out.println("== " + title + " (" + lines.size() + ")");
		synchronized (lines) {
			for (Object line : lines) {
				System.out.println("  " + line);
			}
		}
	}
}
