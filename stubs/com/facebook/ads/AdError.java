// Stand-in for Facebook Audience Network (audience-network-sdk), which needs the ad network's servers.
package com.facebook.ads;

/** Why a request failed: here always that the device has no connected network. */
public class AdError {
}
