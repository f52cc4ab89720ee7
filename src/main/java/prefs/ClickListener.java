/*
 * Opens an outside app for one of two settings entries, picked by mode. Mode 0 starts an e-mail
 * compose, and any other value a store search by publisher name. Both addresses are built from
 * string resources.
 */
package prefs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.welnorix.game.worldle.R;

/**
 * Settings entries: mode 0, Feedback, writes an e-mail to the developer; mode 1, Other apps, opens
 * the developer's listing in the store.
 */
public final class ClickListener implements Preference.OnPreferenceClickListener {
    public final Activity activity;
    public final int mode;

    public ClickListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        if (mode == 0) {
            // ACTION_SENDTO with a mailto URI offers only e-mail apps.
            activity.startActivity(new Intent(Intent.ACTION_SENDTO,
                    Uri.parse("mailto:" + activity.getString(R.string.feedback_email))));
        } else {
            // Every mode other than 0 lands here.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=pub:" + activity.getString(R.string.developer_name))));
        }
        return true;
    }
}
