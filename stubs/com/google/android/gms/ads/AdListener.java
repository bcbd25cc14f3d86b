// Stand-in for the ads SDK, which no registry here serves: only the members that the app calls.
package com.google.android.gms.ads;

/** Receives an ad's answers; each one does nothing unless overridden. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
