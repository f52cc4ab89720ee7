// Stand-in for the ad SDK, which no registry serves: the network adapter whose extras an ad
// request carries.
package com.google.ads.mediation.admob;

/**
 * Empty, unlike the SDK's adapter; here it only serves as a map key.
 */
public class AdMobAdapter {
}
