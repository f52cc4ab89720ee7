// Stand-in for the ad SDK, which no registry serves: the reward that a rewarded ad gives.
package com.google.android.gms.ads.rewarded;

/**
 * Empty, unlike the SDK's, which gives the reward's amount and type.
 */
public interface RewardItem {
}
