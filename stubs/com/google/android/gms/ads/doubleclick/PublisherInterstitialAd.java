// Stand-in for the ads SDK, which no registry here serves: only the members that the app calls.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

/**
 * A full-screen ad. There is no ad server, so every load fails, and the failure is posted on the
 * main looper: a listener set right after loadAd still hears it. Only a test makes one load.
 */
public class PublisherInterstitialAd {

    /** The SDK's code for a request that could not reach its server. */
    private static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdListener adListener;

    private boolean loaded;

    public PublisherInterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(PublisherAdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * No ad server answers here, so only a test's own call makes a load succeed; the listener
     * hears it as the SDK's does.
     */
    public void answerLoaded() {
        loaded = true;
        adListener.onAdLoaded();
    }

    /** Opens the ad once it has loaded; otherwise there is nothing to show. */
    public void show() {
        if (loaded && adListener != null) {
            adListener.onAdOpened();
        }
    }
}
