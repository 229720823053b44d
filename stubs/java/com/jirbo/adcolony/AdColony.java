/*
 * Stand-in for the AdColony SDK (an ad service, not rebuilt here): it plays no video. It keeps the
 * V4VC listeners, which the rewarded ad (AdColonyV4VCAd) rewards.
 */
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AdColony {

    static final List<AdColonyV4VCListener> v4vcListeners = new ArrayList<AdColonyV4VCListener>();

    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
    }

    public static void addV4VCListener(AdColonyV4VCListener listener) {
        v4vcListeners.add(listener);
    }

    public static void removeV4VCListener(AdColonyV4VCListener listener) {
        v4vcListeners.remove(listener);
    }

    public static void pause() {
    }

    public static void resume(Activity activity) {
    }
}
