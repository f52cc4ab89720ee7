package com.welnorix.game.worldle;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;

import com.google.ads.consent.ConsentInformation;

import app.ads.BannerAds;
import app.ads.ConsentManager;
import app.ads.LegalPreferenceClickListener;

public class LegalSettingsActivity extends PreferenceActivity {

      @Override
      public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        addPreferencesFromResource(R.layout.legal_prefs);
      }

      @Override
      public void onDestroy() {
        super.onDestroy();
      }

      @Override
      public void onResume()
      {
          super.onResume();
          // Each key must exist in legal_prefs, or findPreference returns null and the next line
          // throws.
          Preference legalPref = findPreference(getString(R.string.pk_licenses));
          legalPref.setOnPreferenceClickListener(new LegalPreferenceClickListener(this, 0));
          legalPref = findPreference(getString(R.string.pk_privacy_policy));
          legalPref.setOnPreferenceClickListener(new LegalPreferenceClickListener(this, 2));

          //pongo el onclicklistener de consent manager solo si eea (dependiendo del país del usuario)
          ConsentInformation consentInformation = ConsentInformation.getInstance(this);
          // The consent entry gets a listener only when consent is needed; otherwise it is removed.
          if (consentInformation.isRequestLocationInEeaOrUnknown()) {
              legalPref = findPreference(getString(R.string.pk_consent_eu));
            legalPref.setOnPreferenceClickListener(new LegalPreferenceClickListener(this, 1));
          } else {
              //elimino la categoría consent para que no salga el titulo (para que no se vean 2 categorias con legal)
              try {
                  Preference   pref = findPreference ("consent_eu");
                  PreferenceCategory cat = (PreferenceCategory) findPreference ("legal");
                  cat.removePreference(pref);
                  // Reached only when both lookups and the removal succeed; any exception skips it
                  // and leaves personalizedAds unchanged.
                  ConsentManager.personalizedAds = true;
              } catch (Exception e) {
              }
          }

          // The banner is requested again on every resume.
          BannerAds.loadBannerAd(this);

      }


}
