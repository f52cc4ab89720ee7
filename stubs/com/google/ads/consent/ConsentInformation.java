// Stand-in for the consent SDK, which no registry serves: with no server to locate the player,
// the location is unknown, so consent is asked for.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    private static ConsentInformation instance;

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    /** Whether the request location is in the EEA or unknown. */
    public boolean isRequestLocationInEeaOrUnknown() {
        // Always true here, unlike the SDK, which answers from its last consent update.
        return true;
    }
}
