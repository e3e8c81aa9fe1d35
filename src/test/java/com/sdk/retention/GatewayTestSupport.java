package com.sdk.retention;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.e.app.GameActivity;
import com.sdk.util.PrefsHelper;

import gateway.GatewayServer;

import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The gateway the JVM's proxy points at, and the waits on what reaches it. */
public abstract class GatewayTestSupport {
	protected static GatewayServer gateway;
	protected static final long today = System.currentTimeMillis() / 1000 / 60 / 60 / 24;

	@BeforeClass
	public static void startGateway() {
		gateway = GatewayServer.start(Integer.getInteger("http.proxyPort", 18088));
	}

	/** Idles the main looper until the condition holds, for up to 10 s. */
	protected static void poll(BooleanSupplier done) throws InterruptedException {
		for (int t = 0; t < 500 && !done.getAsBoolean(); t++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	/** The first request of this act answered after the first `from` requests. */
	protected static String request(String act, int from) throws InterruptedException {
		String[] found = {null};
		poll(() -> {
			synchronized (gateway.requests) {
				for (int i = from; i < gateway.requests.size() && found[0] == null; i++) {
					found[0] = gateway.requests.get(i).startsWith(act + " ") ? gateway.requests.get(i) : null;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** The "i" array of a report. */
	protected static JSONArray items(String request) throws Exception {
		return new JSONArray(request.substring(4, request.indexOf(" -> "))).getJSONObject(0).getJSONArray("i");
	}

	protected static void broadcast(Intent intent) {
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void marked() throws InterruptedException {
		poll(() -> PrefsHelper.getLong("ReturnIntervalSendDay2") == today);
	}

	/** Starts the game with the day's stats due and waits until they are sent. */
	protected static ActivityController<GameActivity> launch() throws InterruptedException {
		ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).create();
		LoginStatsReporter.resetSendInterval();
		c.start().resume();
		marked();
		return c;
	}
}
