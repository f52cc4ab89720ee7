/*
 * Builds one ad request whose extras depend on the consent flag at the moment of building, and
 * loads it into the banner view of the given screen.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.welnorix.game.worldle.R;

/**
 * Loads the banner of a screen into its AdView, and builds the ad request that banners and the
 * rewarded ad share.
 */
public abstract class BannerAds {

    public static void loadBannerAd(Activity activity) {
        // The activity's layout must contain R.id.adView; without it findViewById gives null and
        // loadAd throws.
        AdView adView = activity.findViewById(R.id.adView);
        adView.loadAd(adRequest());
    }

    /**
     * Reads ConsentManager.personalizedAds on every call, and the flag starts false, so before any
     * consent check the request is non-personalised.
     */
    public static AdRequest adRequest() {
        Bundle extras = new Bundle();
        if (!ConsentManager.personalizedAds) {
            // without consent only non-personalized ads are requested
            extras.putString("npa", "1");
        }
        return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
    }
}
