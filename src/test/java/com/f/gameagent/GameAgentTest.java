/*
 * Drives GameAgent under Robolectric and reads the results from BaseAgent.events, the
 * umeng_general_config prefs and the StatLog error log. Reported events appear from a task thread,
 * so tests poll with await instead of asserting straight after a call. Player levels are checked
 * for being stored and reported. Game levels are checked for being closed with a duration when the
 * next one starts. Bad input, and calls made while the core has no context, are checked for their
 * logged errors and for producing no report.
 */
package com.f.gameagent;

import static org.junit.Assert.*;

import android.content.Context;
import android.util.Log;

import com.stats.agent.BaseAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameAgentTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** The first agent event matching the pattern, waiting up to 10 s for the task thread. */
    static String await(String regex) throws InterruptedException {
        // 500 polls of 20 ms give the 10 s limit. The list is locked while scanned because the
        // task thread may add to it.
        for (int i = 0; i < 500; i++, Thread.sleep(20)) {
            synchronized (BaseAgent.events) {
                for (String e : BaseAgent.events) if (e.matches(regex)) return e;
            }
        }
        throw new AssertionError("no agent event " + regex);
    }

    private String userLevel() {
        return app.getSharedPreferences("umeng_general_config", 0).getString("userlevel", null);
    }

    @Test
    public void playerLevelAndGameLevelSessions() throws Exception {
        GameAgent.init(app);
        GameAgent.setGameLevel("gla");
        GameAgent.setPlayerLevel("pl17");
        await("userlevel \\{level=pl17\\} .*"); // tasks run in order: gla is open by now
        assertEquals("pl17", userLevel());
        // The reset is read back at once with no await, so it must be stored synchronously as "0".
        GameAgent.resetUserLevel();
        assertEquals("0", userLevel());
        // The sleep comes before glb starts, so gla's duration is at least 50 ms.
        Thread.sleep(50);
        GameAgent.setGameLevel("glb");
        GameAgent.setGameLevel("glc");
        // Each level closes and reports the one before, timed from its own start.
        String a = await("gamelevel \\{duration=\\d+, name=gla\\} .*"), b = await("gamelevel \\{duration=\\d+, name=glb\\} .*");
        assertTrue(BaseAgent.events.indexOf(a) < BaseAgent.events.indexOf(b));
        // The regex keeps the first run of digits, which is the duration: "gamelevel {duration=57,
        // name=gla} ..." gives 57.
        long da = Long.parseLong(a.replaceAll("\\D*(\\d+).*", "$1")), db = Long.parseLong(b.replaceAll("\\D*(\\d+).*", "$1"));
        assertTrue(da >= 50 && da < 10000 && db < 10000);
    }

    @Test
    public void badLevelsAndCallsBeforeInitAreRefused() throws Exception {
        GameAgent.init(app);
        // 64 copies of q. The assertions below expect 65 chars to be refused and exactly 64 to be
        // accepted.
        String l64 = new String(new char[64]).replace('\0', 'q');
        GameAgent.setPlayerLevel(" ");
        GameAgent.setGameLevel(null);
        GameAgent.setPlayerLevel(l64 + "q");
        GameAgent.setGameLevel(l64 + "q");
        Field f = GameAgent.class.getDeclaredField("core");
        f.setAccessible(true);
        GameAgentCore core = (GameAgentCore) f.get(null);
        // Clearing the core's context by reflection makes the next two calls fail the before-init
        // check. The later init sets it again.
        core.context = null;
        GameAgent.setPlayerLevel("pl9");
        GameAgent.setGameLevel("gl9");
        GameAgent.init(app);
        GameAgent.setPlayerLevel(l64);
        await("userlevel \\{level=" + l64 + "\\} .*");
        List<String> errors = new ArrayList<String>();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("StatLog")) if (i.type == Log.ERROR) errors.add(i.msg);
        String blank = "Input string is null or empty", tooLong = "Input string must be less than 64 chars",
                early = "UMGameAgent.init(Context) should be called before any game api";
        // One error per refused call, in call order. The 64-char level logs nothing.
        assertEquals(Arrays.asList(blank, blank, tooLong, tooLong, early, early), errors);
        assertEquals(l64, userLevel());
        // pl9 was refused, so no event carries it as a level.
        assertFalse(BaseAgent.events.toString().contains("=pl9}"));
    }
}
