/*
 * Checks SdkManager's start-up and lifecycle. The activity reaches ActivityHolder, the first
 * launch logs loginDay1 and saves the update-version flag on a thread, and stop and restart log
 * session end and start with their times. The deferred deep-link callback stores a found link as
 * the referrer channel and marks fbChannelGot, skips fetching once marked, and without a link
 * fetches again until maxDeepLinkRetries. settle and busy let background threads finish between
 * steps.
 */
package com.e.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.e.app.GameActivity;
import com.evtelin.channel.ReferrerReceiver;
import com.facebook.applinks.AppLinkData;
import com.plugins.shared.holder.ActivityHolder;
import com.sdk.retention.LoginStatsReporter;
import com.sdk.util.PrefsHelper;
import com.stats.agent.BaseAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {
    /** The analytics event names recorded since index from. */
    static String events(int from) {
        StringBuilder names = new StringBuilder();
        synchronized (BaseAgent.events) {
            // Keeps each name before its first space, so "sessionEnd {…}" becomes "sessionEnd ";
            // the trailing space makes contains match whole names.
            for (String e : BaseAgent.events.subList(from, BaseAgent.events.size())) names.append(e.split(" ")[0]).append(' ');
        }
        return names.toString();
    }

    @Test
    public void startAndLifecycleReachTheModules() throws Exception {
        int n = BaseAgent.events.size();
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity activity = game.get();
        assertSame(activity, ActivityHolder.activity);
        assertTrue(events(n).contains("loginDay1 "));
        // First launch: the launch data is saved on a thread
        android.content.SharedPreferences prefs = activity.getSharedPreferences("Cocos2dxPrefsFiles", 0);
        // The save happens on another thread, so this waits up to 10 s.
        for (int i = 0; i < 500 && prefs.getInt("1_isUpdateVersionUser", 0) != 1; i++) Thread.sleep(20);
        assertEquals(1, prefs.getInt("1_isUpdateVersionUser", 0));

        long before = PrefsHelper.currentTimeSec();
        n = BaseAgent.events.size();
        game.pause().stop();
        assertTrue(events(n).contains("sessionEnd "));
        // Both times are taken in seconds at or after before.
        assertTrue(LoginStatsReporter.exitGameSec >= before);
        assertTrue(AdConfigManager.enterBackgroundTime >= before);
        n = BaseAgent.events.size();
        game.restart().resume();
        assertTrue(events(n).contains("sessionStart "));
        assertTrue(LoginStatsReporter.enterGameSec >= before);
        // Right after resume the span is too short; moving the start back 600 s makes it too long.
        assertFalse(AdConfigManager.isBackgroundTooLong());
        AdConfigManager.enterBackgroundTime -= 600;
        assertTrue(AdConfigManager.isBackgroundTooLong());
    }

    /** Runs posted work until, for 100 ms, no deep-link thread is left and the main looper is idle (at most 10 s). */
    static void settle() throws InterruptedException {
        for (int i = 0, quiet = 0; i < 500 && quiet < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            // Any busy thread or pending looper work resets the quiet count.
            quiet = busy() || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
        }
    }

    // A thread sleeping before a deep-link message is woken: the interrupt sends the message at once.
    static boolean busy() {
        boolean busy = false;
        for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement f : t.getValue()) {
                boolean sleeper = f.getClassName().startsWith("com.e.core.SdkManager$");
                if (sleeper) t.getKey().interrupt();
                // A thread inside the applinks library counts as busy but is left uninterrupted.
                busy |= sleeper || f.getClassName().startsWith("com.facebook.applinks.");
            }
        }
        return busy;
    }

    @Test
    public void deferredDeepLinkIsStoredOrFetchedAgainUpToTheLimit() throws Exception {
        // Retries then follow without delay.
        SdkManager.retryDelaySeconds = 0;
        SdkManager.deepLinkRetryCount = SdkManager.maxDeepLinkRetries; // earlier launches' retries end
        settle();
        AppLinkData.pending = new AppLinkData("redgame://fb.com/a7");
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        settle();
        assertEquals("true", AdConfigManager.getString("fbChannelGot"));
        assertEquals("redgame://fb.com/a7", ReferrerReceiver.getReferrerChannel(activity));

        // Once got, no fetch happens
        AppLinkData link = AppLinkData.pending = new AppLinkData("redgame://fb.com/");
        // The callback AdSdkConfigurator passes to the Facebook SDK start; calling it directly
        // repeats the deep-link step.
        SdkManager.startupCallback.a();
        settle();
        // The same object still pending shows nothing fetched it.
        assertSame(link, AppLinkData.pending);

        // No link: fetched again until maxDeepLinkRetries answers
        AppLinkData.pending = null;
        AdConfigManager.putString("fbChannelGot", "");
        SdkManager.deepLinkRetryCount = 0;
        // With no link and the count reset, the callback keeps fetching until the count reaches 3.
        SdkManager.maxDeepLinkRetries = 3;
        SdkManager.startupCallback.a();
        settle();
        assertEquals(3, SdkManager.deepLinkRetryCount);
    }
}
