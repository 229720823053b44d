/*
 * Stand-in for the ad network SDK's ad callbacks: the ones the app implements.
 */
package com.ngsat.zboxe285343;

public interface AdListener {

    void onAdCached(AdConfig.AdType adType);

    void onIntegrationError(String message);

    void onAdError(String message);

    void noAdListener();

    void onAdShowing();

    void onAdClosed();

    void onAdLoadingListener();

    void onAdLoadedListener();

    void onCloseListener();

    void onAdExpandedListner();

    void onAdClickedListener();
}
