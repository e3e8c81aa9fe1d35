/*
 * Runs AppKeyManager.init under Robolectric against seeded SharedPreferences, then checks which
 * app key and channel the agent was started with, as recorded in BaseAgent.events. The tests share
 * static state: the prefs file, BaseAgent.events, AppKeyManager's static channel and
 * TypedActivity.umType. So each case first clears the channel by reflection, notes the event
 * count, and reads only the events added after it. Overriding the um_type string resource switches
 * between the shipped, channel and weight ways of picking a key.
 */
package com.evtelin.channel;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.e.app.GameActivity;
import com.e.core.AdConfigManager;
import com.e.core.SdkManager;
import com.stats.agent.BaseAgent;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.lib.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppKeyManagerTest {
    /** An activity whose um_type resource reads as the test sets it (null: as shipped). */
    public static class TypedActivity extends Activity {
        /**
         * Static so that the activity Robolectric creates sees the value init() sets. It must go
         * back to null after each run, or later activities in the same process would keep the
         * override.
         */
        static String umType;

        @Override
        public Resources getResources() {
            final Resources r = super.getResources();
            // With an override set, a Resources built from the real assets, metrics and
            // configuration answers only R.string.um_type with umType and passes every other id to
            // the original.
            return umType == null ? r : new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return id == R.string.um_type ? umType : r.getString(id);
                }
            };
        }
    }

    private static SharedPreferences prefs(Context c) {
        // Mode 0 is Context.MODE_PRIVATE. Every seed and read in these tests goes through this one
        // file.
        return c.getSharedPreferences("Cocos2dxPrefsFiles", 0);
    }

    /** Forgets the channel AppKeyManager holds in memory from earlier tests, as a new process would. */
    private static int freshStart() throws Exception {
        // Setting the private static channel to empty makes the next init derive it again. The
        // returned size marks where this run's events begin.
        Field f = AppKeyManager.class.getDeclaredField("channel");
        f.setAccessible(true);
        f.set(null, "");
        return BaseAgent.events.size();
    }

    /** "key=K channel=C" the agent was started with after n; checks K is stored, with its secret. */
    private static String started(Context c, int n) {
        List<String> l = BaseAgent.events;
        String key = prefs(c).getString("um_appKey(new)", null);
        // The secret must be stored under the key's own name with _secret in place of _key, so
        // us_app_key expects us_app_secret.
        assertEquals(key.replace("_key", "_secret"), prefs(c).getString("um_appSecret(new)", null));
        // Only events from index n on are scanned. The result drops the leading "init " and
        // everything from " profile=", so "init key=us_app_key channel=Other profile={...}" gives
        // "key=us_app_key channel=Other".
        for (String e : l.subList(n, l.size())) if (e.startsWith("init key=" + key + " ")) return e.substring(5, e.indexOf(" profile="));
        throw new AssertionError(l.subList(n, l.size()).toString());
    }

    /** Runs init afresh with this um_type, stored referrer and stored channel. */
    private static String init(String umType, String referrer, String channel) throws Exception {
        Activity a = Robolectric.buildActivity(TypedActivity.class).create().get();
        // The stored app key is emptied before each init. commit() writes synchronously, so init
        // reads these values.
        prefs(a).edit().putString("um_appKey(new)", "").putString("um_ReferrerChannel", referrer).putString("um_channel", channel).commit();
        int n = freshStart();
        // The override is set only after the activity exists and is cleared right after init, so
        // started() and later tests see the shipped resources.
        TypedActivity.umType = umType;
        AppKeyManager.init(a);
        TypedActivity.umType = null;
        return started(a, n);
    }

    @Test
    public void gameStartInitsAgentWithCountryKey() throws Exception {
        int n = freshStart();
        GameActivity a = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertEquals("key=us_app_key channel=Other", started(a, n));
    }

    @Test
    public void countryKeyAndChannelRules() throws Exception {
        // With the shipped type and the US locale, the key follows the country. A stored channel
        // wins; otherwise the stored referrer's pid up to its underscore becomes the channel, as
        // fbx_12 gives fbx.
        assertEquals("key=us_app_key channel=store7", init(null, "", "store7"));
        assertEquals("key=us_app_key channel=fbx", init(null, "pid=fbx_12&c=1", ""));
        Locale.setDefault(Locale.FRANCE);
        String s = init(null, "", "");
        // Restored before the assertion, so a failed comparison does not leave the French locale
        // set for later tests.
        Locale.setDefault(Locale.US);
        assertEquals("key=default_app_key channel=Other", s);
    }

    @Test
    public void channelAndWeightTypes() throws Exception {
        // Under the channel type, the key follows the referrer's pid. With no referrer it falls
        // back to default_app_key and channel Other.
        assertEquals("key=adwords_app_key channel=adwords", init("channel", "pid=adwords_5", ""));
        assertEquals("key=default_app_key channel=Other", init("channel", "", ""));
        // The weight type yields one of two keys, so only the suffix pattern a or b is checked.
        assertTrue(init("weight", "", "").matches("key=weight_app_key_[ab] channel=Other"));
    }

    @Test
    public void eventsReachAgentWithParamsAndProfile() throws Exception {
        freshStart();
        Robolectric.buildActivity(GameActivity.class).setup();
        SdkManager.setUserId("uid-e1");
        SdkManager.setUserName("name-e1");
        SdkManager.logEvent("evt-e1");
        AdConfigManager.logEventForPackage("evt-e2", "com.pkg.e2");
        List<String> l = BaseAgent.events;
        // Each event ends with the key and channel the agent started with and the profile built by
        // both setters.
        String tail = " key=us_app_key channel=Other profile={userId=uid-e1, userName=name-e1}";
        // logEventForPackage adds the package as a packagename parameter. The last two events are
        // checked in reverse order of logging.
        assertEquals("evt-e2 {packagename=com.pkg.e2}" + tail, l.get(l.size() - 1));
        assertEquals("evt-e1" + tail, l.get(l.size() - 2));
    }
}
