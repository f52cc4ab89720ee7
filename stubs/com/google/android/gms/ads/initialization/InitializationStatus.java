// Stand-in for the ad SDK, which no registry serves: the status that initialization reports.
package com.google.android.gms.ads.initialization;

/**
 * Empty, unlike the SDK's, which gives each adapter's status.
 */
public interface InitializationStatus {
}
