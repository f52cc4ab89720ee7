/*
 * Sets the summary before the value is saved, and returns true so the framework stores it.
 */
package prefs;

import android.preference.Preference;

/**
 * Shows the value chosen in a share settings list as its summary.
 */
public final class ChangeListener implements Preference.OnPreferenceChangeListener {
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        preference.setSummary(newValue.toString());
        return true;
    }
}
