package com.facebook.appevents.a;

import java.util.Collections;
import java.util.List;

/**
 * Ad request settings. No test devices are configured, so AdMob requests add none.
 */
public class AdConfig {
    public static List<String> getTestDevices() {
        return Collections.emptyList();
    }
}
