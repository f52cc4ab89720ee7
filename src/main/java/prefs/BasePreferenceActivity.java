/*
 * Base for the settings screens. onCreate sets the shared settings layout and inflates the
 * preference XML named by getPreferencesXml. The change listener is registered only between
 * onResume and onPause.
 */
package prefs;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.welnorix.game.worldle.App;
import com.welnorix.game.worldle.R;

/**
 * A preference screen shown in the settings layout, with its banner. Subclasses hear every
 * preference change while they are in front.
 */
public abstract class BasePreferenceActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Subclasses override this to inflate a different preference XML into the same layout.
     */
    public int getPreferencesXml() {
        return R.xml.settings;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        addPreferencesFromResource(getPreferencesXml());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on resume and removed on pause, so changes made while another screen is in
        // front are not delivered here.
        App.getDefaultPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        App.getDefaultPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }
}
