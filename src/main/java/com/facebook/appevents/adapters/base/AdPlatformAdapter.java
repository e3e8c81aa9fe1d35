package com.facebook.appevents.adapters.base;

import android.app.Activity;

import com.facebook.appevents.a.adapters.AdAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Base adapter for one ad network: set up once per platform, it holds the slot adapters of that
 * network by adId and receives the activity's lifecycle. Platforms without an adapter of their
 * own use it as it is.
 */
public class AdPlatformAdapter {
    protected Activity activity;
    public Map<String, AdAdapter> adapters = new HashMap<String, AdAdapter>();

    public void init(Activity activity, int adPlatform, String appId) {
        this.activity = activity;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public boolean onBackPressed() {
        return false;
    }
}
