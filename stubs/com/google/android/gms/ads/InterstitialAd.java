/*
 * Stand-in for the Google Mobile Ads interstitial, which no registry serves and which is not
 * rebuilt here: it never loads an ad, so isLoaded() is false and every caller takes its no-ad path.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * The listener is dropped, so its callbacks never run, unlike the real interstitial.
     */
    public void setAdListener(AdListener listener) {
    }

    /** Serves no ad. */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** Nothing is loaded, so there is nothing to show. */
    public void show() {
    }
}
