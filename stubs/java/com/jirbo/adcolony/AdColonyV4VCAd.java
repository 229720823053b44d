/*
 * Stand-in for the AdColony SDK's rewarded (V4VC) video ad: showing it counts as watched through,
 * so each V4VC listener added to AdColony gets a successful reward.
 */
package com.jirbo.adcolony;

import java.util.ArrayList;

public class AdColonyV4VCAd extends AdColonyVideoAd {

    public AdColonyV4VCAd(String zoneId) {
        super(zoneId);
    }

    @Override
    public void show() {
        for (AdColonyV4VCListener listener : new ArrayList<AdColonyV4VCListener>(AdColony.v4vcListeners)) {
            listener.onAdColonyV4VCReward(new AdColonyV4VCReward(true));
        }
    }
}
