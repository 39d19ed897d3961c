// Stand-in for the AdMob SDK (play-services-ads), which needs Google Play services and AdMob's servers.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad: loaded after a filled request; show() opens it, then the user closes it. */
public class InterstitialAd {
    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /** Every ad unit is served alike here. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Cleared first, so isLoaded stays false and show() does nothing until this new request is
        // filled.
        loaded = false;
        request.deliver(context, () -> {
            loaded = true;
            listener.onAdLoaded();
        }, errorCode -> listener.onAdFailedToLoad(errorCode));
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * onAdOpened and onAdClosed both run inside show(), so the ad has closed by the time it
     * returns; the real ad opens a full-screen screen and calls onAdClosed only when the user
     * closes it.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
