/*
 * Puts the share-result colours and symbol back to their default strings when the user confirms
 * the dialog. It then restarts the open share settings screen, if any, so its lists reload the
 * restored values. It works with ShareSettingsActivity through that activity's static
 * activeInstance field.
 */
package com.welnorix.game.worldle.settings;

import android.content.Context;
import android.content.Intent;
import android.preference.DialogPreference;
import android.util.AttributeSet;

import com.welnorix.game.worldle.App;
import com.welnorix.game.worldle.R;

import prefs.Preferences;

public class ResetColorsPreference extends DialogPreference {
  public ResetColorsPreference(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public ResetColorsPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Runs whenever the dialog closes, and positiveResult is true only when the user confirmed. The
   * restart below runs whether or not the user confirmed.
   */
  @Override public final void onDialogClosed(boolean positiveResult) {
    if (positiveResult) {
      // The four keys are removed first and synchronously with commit(), then written again with
      // their default resource strings, so each key ends up holding the default rather than being
      // absent.
      App.getDefaultPreferences().edit()
        .remove(App.instance.getString(R.string.pk_settings_color_correct))
        .remove(App.instance.getString(R.string.pk_settings_color_wrong))
        .remove(App.instance.getString(R.string.pk_settings_color_fail))
        .remove(App.instance.getString(R.string.pk_settings_symbol))
        .commit();
      Preferences.putString(App.instance.getString(R.string.pk_settings_color_correct), App.instance.getString(R.string.default_color_correct));
      Preferences.putString(App.instance.getString(R.string.pk_settings_color_wrong), App.instance.getString(R.string.default_color_wrong));
      Preferences.putString(App.instance.getString(R.string.pk_settings_color_fail), App.instance.getString(R.string.default_color_fail));
      Preferences.putString(App.instance.getString(R.string.pk_settings_symbol), App.instance.getString(R.string.default_symbol));    
    }
    // Restart the share settings screen without animation so it shows the restored values
    if (ShareSettingsActivity.activeInstance != null) {
      // The intent is read before finish() so the same screen can be started again from the
      // finishing activity.
      Intent intent = ShareSettingsActivity.activeInstance.getIntent();
      ShareSettingsActivity.activeInstance.overridePendingTransition(0, 0);
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
      ShareSettingsActivity.activeInstance.finish();
      ShareSettingsActivity.activeInstance.overridePendingTransition(0, 0);
      ShareSettingsActivity.activeInstance.startActivity(intent);
    }
  }
}
