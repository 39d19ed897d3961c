// Stand-in for the AdMob SDK (play-services-ads), which needs Google Play services and AdMob's servers.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The AdMob banner, inflated from a layout. */
public class AdView extends View {
    private AdListener listener;

    /**
     * Layout attributes such as ad size and unit id go to View only and are ignored here, whereas
     * the real AdView reads them and needs both before it loads.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the network decides the answer, because the request's content is ignored; with no
     * listener set by then, the result goes unheard.
     */
    public void loadAd(AdRequest request) {
        request.deliver(getContext(), () -> {
            if (listener != null) {
                listener.onAdLoaded();
            }
        }, errorCode -> {
            if (listener != null) {
                listener.onAdFailedToLoad(errorCode);
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
