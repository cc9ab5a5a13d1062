/*
 * Stand-in for the Google Mobile Ads listener, which no registry serves: the callbacks the app
 * overrides. The stand-in ads never call them, since no ad is ever loaded or shown.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
