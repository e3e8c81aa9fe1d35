/*
 * Checks that the game hears one background and one foreground message per real change, not per
 * repeated signal. Memory-trim levels 20, 40, 60 and 80 and the screen-off broadcast each arm one
 * background message that the next pause and resume deliver with its foreground pair, while levels
 * 10 and 15 arm nothing. Messages are read from platform.messages, the list the game bridge
 * appends to.
 */
package com.e.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import game.sdk.bridge.platform;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameApplicationTest {
    /**
     * How far into platform.messages the last received() call read.
     */
    private int seen;

    /** The background and foreground messages the game received since the last call. */
    private String received() {
        List<String> got = new ArrayList<String>();
        synchronized (platform.messages) {
            // The start argument is evaluated before the end, so the old seen starts the view and
            // seen then moves to the current size in the same expression.
            for (String m : platform.messages.subList(seen, seen = platform.messages.size())) {
                if (m.startsWith("applicationEnter")) got.add(m);
            }
        }
        return got.toString();
    }

    @Test
    public void backgroundAndForegroundReachTheGameOncePerChange() {
        GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        // Discards the launch messages, so each check sees only its own step.
        received();
        String change = "[applicationEnterBackground(), applicationEnterForeground()]";
        for (int level : new int[] {20, 40, 60, 80}) {
            app.onTrimMemory(level);
            // The repeated trim call must not add a second pair.
            app.onTrimMemory(level);
            game.pause().resume().pause().resume();
            assertEquals(change, received());
        }
        app.onTrimMemory(10);
        app.onTrimMemory(15);
        game.pause().resume();
        assertEquals("[]", received());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The broadcasts reach their receiver only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        game.pause().resume().pause().resume();
        assertEquals(change, received());
    }
}
