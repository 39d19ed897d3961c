// Stand-in for the AdMob SDK (play-services-ads), which needs Google Play services and AdMob's servers.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/** A rewarded video: loaded after a filled request; show() plays it through to the end. */
public class RewardedVideoAd {
    private final Context context;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * The ad unit id is ignored, so only the network decides. If no listener is set when the
     * answer runs, as after destroy, loaded stays false and the result is dropped.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        loaded = false;
        request.deliver(context, () -> {
            if (listener != null) {
                loaded = true;
                listener.onRewardedVideoAdLoaded();
            }
        }, errorCode -> {
            if (listener != null) {
                listener.onRewardedVideoAdFailedToLoad(errorCode);
            }
        });
    }

    /** Drops the listener and the video; a request still pending then answers no one. */
    public void destroy(Context context) {
        listener = null;
        loaded = false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The whole sequence runs inside show(), in the order opened, started, completed, rewarded,
     * closed, so a shown video always earns the reward. The real video plays on its own screen and
     * calls these later, and a user who closes it early earns nothing.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new RewardItem() {
            });
            listener.onRewardedVideoAdClosed();
        }
    }
}
