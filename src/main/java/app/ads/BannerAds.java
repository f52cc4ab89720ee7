package app.ads;

import android.app.Activity;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.welnorix.game.worldle.R;

/**
 * Loads the banner of a screen into its AdView.
 */
public abstract class BannerAds {

    public static void loadBannerAd(Activity activity) {
        Bundle extras = new Bundle();
        if (!ConsentManager.personalizedAds) {
            // without consent only non-personalized ads are requested
            extras.putString("npa", "1");
        }
        AdView adView = activity.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
    }
}
