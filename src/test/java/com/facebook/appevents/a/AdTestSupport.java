package com.facebook.appevents.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.e.app.GameActivity;
import com.facebook.appevents.adapters.base.AdPlatformAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;

/** Launches the game's activity and drives AdUtils as the game does. */
public abstract class AdTestSupport {
    protected GameActivity activity;

    @Before
    public void launchGame() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets up the platform and one slot, as the game does before its first preload. */
    protected static void register(int platform, String appId, String adId, String key, int adType) {
        AdUtils.initPlatformAdpters(platform, appId);
        AdUtils.init(adId, key, adType);
        idle();
    }

    /** The names of the game's ad events whose first argument is this adapter key, in order. */
    protected static List<String> events(String key) {
        List<String> names = new ArrayList<String>();
        synchronized (AdJniHelper.events) {
            for (String e : AdJniHelper.events) {
                String[] parts = e.split(" ", 2);
                if (parts.length == 2 && parts[1].split(",")[0].equals(key)) {
                    names.add(parts[0]);
                }
            }
        }
        return names;
    }

    /**
     * Registers a slot (checking the platform adapter's class and the slot's class as linked to
     * it), preloads and shows it as the game does. Returns the key's events, with "ready true/false"
     * added after the load and after the show.
     */
    protected static List<String> loadAndShow(int platform, Class<?> platformClass, Class<?> slotClass, String adId, String key, int adType) {
        register(platform, "app" + platform, adId, key, adType);
        AdPlatformAdapter p = AdUtils.getAdPlatformAdapter(platform);
        assertEquals(platformClass, p.getClass());
        assertEquals(slotClass, p.adapters.get(adId).getClass());
        AdUtils.preload(key);
        idle();
        List<String> out = events(key);
        out.add("ready " + AdUtils.isReady(key));
        AdUtils.show(key);
        idle();
        List<String> all = events(key);
        out.addAll(all.subList(out.size() - 1, all.size()));
        out.add("ready " + AdUtils.isReady(key));
        return out;
    }

    /** The first view of this class in the tree under v, or null. */
    protected static View find(View v, Class<?> c) {
        if (c.isInstance(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), c);
            if (f != null) return f;
        }
        return null;
    }
}
