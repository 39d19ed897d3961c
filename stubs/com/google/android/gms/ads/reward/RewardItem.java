// Stand-in for the AdMob SDK (play-services-ads), which needs Google Play services and AdMob's servers.
package com.google.android.gms.ads.reward;

/** The reward that a watched video earns. */
public interface RewardItem {
}
