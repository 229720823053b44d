/*
 * Stand-in for the ad network SDK (no registry serves it; an ad service is not rebuilt here). It
 * fetches and draws no ad: it caches one ad per request and reports the callbacks that the app
 * listens for, to the listeners that AdConfig held when this Main was created.
 */
package com.ngsat.zboxe285343;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public class Main {

    private final AdListener adListener;
    private final EulaListener eulaListener;
    private AdConfig.AdType cached;

    /**
     * With an EulaListener set, shows the EULA unless it was answered on this device before.
     */
    public Main(Context context) {
        adListener = AdConfig.adListener;
        eulaListener = AdConfig.eulaListener;
        final SharedPreferences answers = context.getSharedPreferences("com.ngsat.zboxe285343.eula", Context.MODE_PRIVATE);
        if (eulaListener == null || answers.contains("agreed")) {
            return;
        }
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean agreed = which == DialogInterface.BUTTON_POSITIVE;
                answers.edit().putBoolean("agreed", agreed).commit();
                eulaListener.optinResult(agreed);
            }
        };
        new AlertDialog.Builder(context).setTitle("End User License Agreement")
                .setMessage("Ads in this app are served by our ad partner. Do you agree to its terms?")
                .setPositiveButton("Agree", answer).setNegativeButton("Decline", answer)
                .setCancelable(false).show();
        eulaListener.showingEula();
    }

    public void startInterstitialAd(AdConfig.AdType adType) {
        cached = adType;
        if (adListener != null) {
            adListener.onAdCached(adType);
        }
    }

    /**
     * Uses up the cached ad: reports it showing, then closed.
     */
    public void showCachedAd(AdConfig.AdType adType) throws Exception {
        if (cached != adType) {
            throw new IllegalStateException("No " + adType + " ad cached");
        }
        cached = null;
        if (adListener != null) {
            adListener.onAdShowing();
            adListener.onAdClosed();
        }
    }

    public void start360BannerAd(Activity activity) {
    }
}
