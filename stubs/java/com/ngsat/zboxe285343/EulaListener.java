/*
 * Stand-in for the ad network SDK's EULA callbacks.
 */
package com.ngsat.zboxe285343;

public interface EulaListener {

    void optinResult(boolean agreed);

    void showingEula();
}
