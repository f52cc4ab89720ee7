/*
 * Holds a process-wide flag for ad personalisation that every ad request reads. requestConsentInfo
 * sets it from the consent library's location check and the stored preference. showConsentChoice
 * lets the player change it, and store writes both the flag and the preference so the two stay in
 * step.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.ads.consent.ConsentInformation;
import com.welnorix.game.worldle.App;
import com.welnorix.game.worldle.R;

/**
 * Whether ads may be personalised. Where consent is needed (the player's location is in the EEA or
 * unknown) it is the player's stored choice; elsewhere ads are personalised.
 */
public abstract class ConsentManager {
    /**
     * Preference key of the stored choice; a missing entry counts as non-personalised, because it
     * is read with default false.
     */
    public static final String KEY = "personalized_ads";
    /**
     * Static, so it lasts across activities for the life of the process and is false until
     * requestConsentInfo or store runs.
     */
    public static boolean personalizedAds;

    public static void requestConsentInfo(Activity activity) {
        // Outside the EEA the preference is never read; inside it, or when the location is
        // unknown, a player who never chose gets false.
        personalizedAds = !ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown()
                || App.getDefaultPreferences().getBoolean(KEY, false);
    }

    /**
     * Asks the player for personalised or non-personalised ads and stores the choice.
     */
    public static void showConsentChoice(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.consent_question)
                .setPositiveButton(R.string.consent_personalized, (dialog, which) -> store(true))
                .setNegativeButton(R.string.consent_non_personalized, (dialog, which) -> store(false))
                .show();
    }

    private static void store(boolean personalized) {
        personalizedAds = personalized;
        // commit writes synchronously, so the choice is on disk when the click returns.
        App.getDefaultPreferences().edit().putBoolean(KEY, personalized).commit();
    }
}
