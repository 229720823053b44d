/*
 * Stand-in for the AdColony SDK's video ad for a zone: it shows nothing.
 */
package com.jirbo.adcolony;

public class AdColonyVideoAd {

    public AdColonyVideoAd(String zoneId) {
    }

    public void show() {
    }
}
