/*
 * Shows the share-result settings, which are three colour lists and a symbol list. On each resume
 * it gives every list a value and shows that value as its summary. It keeps a static reference to
 * itself so ResetColorsPreference can restart it after a reset.
 */
package com.welnorix.game.worldle.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;

import com.google.android.gms.ads.MobileAds;
import com.welnorix.game.worldle.App;
import com.welnorix.game.worldle.R;

import app.ads.AdInitListener;
import app.ads.BannerAds;

import prefs.BasePreferenceActivity;
import prefs.ChangeListener;

public class ShareSettingsActivity extends BasePreferenceActivity {

  /**
   * Set in onCreate to the most recently created instance and read by ResetColorsPreference to
   * restart this screen.
   */
  public static ShareSettingsActivity activeInstance;

  /**
   * Supplies the share settings XML resource to the base preference activity.
   */
  @Override public final int getPreferencesXml() {
    return R.xml.share_prefs;
  }

	@Override
    public final void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	activeInstance = this;
        MobileAds.initialize(this, new AdInitListener(2));
  }

  @Override
  public final void onResume() {
  	super.onResume();

    {
      // Each of the four blocks repeats the same steps for one key. If no value is stored, the
      // first entry is selected, so the toString() call below always has a value. The summary then
      // shows that value and a ChangeListener is attached.
      ListPreference pref = (ListPreference) findPreference(App.instance.getResources().getString(R.string.pk_settings_color_correct));

      if (pref.getValue() == null) {
        pref.setValueIndex(0);
      }

      pref.setSummary(pref.getValue().toString());
      pref.setOnPreferenceChangeListener(new ChangeListener());
    }
    {
      ListPreference pref = (ListPreference) findPreference(App.instance.getResources().getString(R.string.pk_settings_color_wrong));

      if (pref.getValue() == null) {
        pref.setValueIndex(0);
      }
      pref.setSummary(pref.getValue().toString());
      pref.setOnPreferenceChangeListener(new ChangeListener());
    }
    {
      ListPreference pref = (ListPreference) findPreference(App.instance.getResources().getString(R.string.pk_settings_color_fail));

      if (pref.getValue() == null) {
        pref.setValueIndex(0);
      }

      pref.setSummary(pref.getValue().toString());
      pref.setOnPreferenceChangeListener(new ChangeListener());
    }
    {
      ListPreference pref = (ListPreference) findPreference(App.instance.getResources().getString(R.string.pk_settings_symbol));

      if (pref.getValue() == null) {
        pref.setValueIndex(0);
      }

      pref.setSummary(pref.getValue().toString());
      pref.setOnPreferenceChangeListener(new ChangeListener());
    }    	
  	BannerAds.loadBannerAd(this);
  }          

  /**
   * Every change is ignored here.
   */
  @Override public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
  }
}
