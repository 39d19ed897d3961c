// Stand-in for the AdMob SDK (play-services-ads), which needs Google Play services and AdMob's servers.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * initialize does nothing here, whereas the real one starts the SDK before ads are loaded.
 */
public class MobileAds {
    /** Nothing to set up: the stand-in's requests need no application id. */
    public static void initialize(Context context, String applicationCode) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd(context);
    }
}
