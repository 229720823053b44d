/*
 * Stand-in for the ad network SDK's settings (the SDK isn't served by any registry): it keeps the
 * listeners that the app sets, for Main to take; the other settings have nothing to act on here.
 */
package com.ngsat.zboxe285343;

public class AdConfig {

    public enum AdType { smartwall }

    public enum EulaLanguage { ENGLISH }

    static AdListener adListener;
    static EulaListener eulaListener;

    public static void setAppId(int appId) {
    }

    public static void setApiKey(String apiKey) {
    }

    public static void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public static void setEulaListener(EulaListener listener) {
        eulaListener = listener;
    }

    public static void setCachingEnabled(boolean enabled) {
    }

    public static void setPlacementId(int placementId) {
    }

    public static void setEulaLanguage(EulaLanguage language) {
    }
}
