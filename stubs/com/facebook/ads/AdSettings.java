// Stand-in for Facebook Audience Network (audience-network-sdk), which needs the ad network's servers.
package com.facebook.ads;

/**
 * addTestDevice ignores its hash here, whereas the real one marks that device to receive test ads.
 */
public class AdSettings {
    /** Every device gets the same ads here, so there is nothing to set for a test device. */
    public static void addTestDevice(String deviceIdHash) {
    }
}
