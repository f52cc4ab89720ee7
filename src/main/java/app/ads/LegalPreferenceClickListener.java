/*
 * Maps one legal preference entry to an action, chosen by an int mode that is fixed when the
 * listener is built. Each action runs against the activity passed in.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.welnorix.game.worldle.R;

/**
 * Entries of the legal screen: mode 0 opens the licences, 1 the ad consent choice, 2 the privacy
 * policy.
 */
public final class LegalPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final Activity activity;
    public final int mode;

    public LegalPreferenceClickListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (mode) {
            case 1:
                ConsentManager.showConsentChoice(activity);
                break;
            default:
                // Every mode except 0 and 1 also lands here and opens the privacy policy, because
                // only mode 0 selects the licences URL.
                String url = activity.getString(mode == 0 ? R.string.licenses_url : R.string.privacy_policy_url);
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        // Returning true tells the preference framework that the click is handled.
        return true;
    }
}
