// Stand-in for Facebook Audience Network (audience-network-sdk), which needs the ad network's servers.
package com.facebook.ads;

/**
 * Empty here, whereas the real Ad interface declares destroy and getPlacementId.
 */
public interface Ad {
}
