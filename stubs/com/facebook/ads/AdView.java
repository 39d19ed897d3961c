// Stand-in for Facebook Audience Network (audience-network-sdk), which needs the ad network's servers.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

/**
 * A banner of the given size. A request is filled when the device has a connected network and
 * reports onError when it has none, later on the main thread.
 */
public class AdView extends View implements Ad {
    private AdListener listener;

    /**
     * The placement id is ignored here, whereas the real banner asks the network's servers for
     * that placement. Only the height is used, as a minimum in pixels: 50 dp at density 2 gives
     * 100.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setMinimumHeight(Math.round(size.height * context.getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Answers as an AdMob request does: both stand-ins share one network check. */
    public void loadAd() {
        // The listener is read only when the posted answer runs, so one set after loadAd still
        // hears it. onAdClicked and onLoggingImpression are never called here, unlike in the real
        // banner once it is shown.
        new AdRequest.Builder().build().deliver(getContext(), () -> {
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        }, errorCode -> {
            if (listener != null) {
                listener.onError(this, new AdError());
            }
        });
    }
}
