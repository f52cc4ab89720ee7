/*
 * Listener for the Google Mobile Ads initialization-complete callback. It carries an int id,
 * chosen when it is built, that the callback branches on.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
    /**
     * Picks the branch taken in onInitializationComplete and stays fixed for the listener's
     * lifetime.
     */
    public final int id;

    public AdInitListener(int id) {
        this.id = id;
    }


    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        switch (id) {
        }
    }

    private final void reportStatus(InitializationStatus status) {
    }

    private final void logStatus(InitializationStatus status) {
    }

    private final void checkStatus(InitializationStatus status) {
    }
}
