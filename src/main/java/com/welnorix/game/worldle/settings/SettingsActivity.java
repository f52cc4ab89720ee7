/*
 * Shows the main game settings screen and reacts to each changed setting by updating shared game
 * state. Hard mode is refused once a game has passed its first row. The theme, colour-blind and
 * colour-nerd switches update static ThemeSettings flags and re-inflate the layout. The
 * notification switch schedules a reminder alarm handled by AlarmReceiver. A language change
 * stores the choice under a second key, picks a new word and closes the screen.
 */
package com.welnorix.game.worldle.settings;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.welnorix.game.worldle.App;
import com.welnorix.game.worldle.R;
import com.welnorix.game.worldle.util.AlarmReceiver;

import java.util.Calendar;

import app.ads.AdInitListener;
import app.ads.BannerAds;
import app.ads.ThemeSettings;
import app.ads.WordleGame;

import prefs.BasePreferenceActivity;
import prefs.ClickListener;
import prefs.Preferences;

public class SettingsActivity extends BasePreferenceActivity {

	@Override
    public final void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        MobileAds.initialize(this, new AdInitListener(1));
    }

  @Override
  public final void onResume() {
		// The theme is applied before setContentView so the layout is inflated with the current
		// dark or light style.
		setTheme(ThemeSettings.darkTheme ? R.style.Theme_Game_Dark : R.style.Theme_Game_Light);
		this.setContentView(R.layout.settings);
  		    	
    	super.onResume();
        findPreference(getString(R.string.pk_other_apps)).setOnPreferenceClickListener(new ClickListener(this, 1));
        findPreference(getString(R.string.pk_feedback)).setOnPreferenceClickListener(new ClickListener(this, 0));
    	BannerAds.loadBannerAd(this);
  }          

  @Override
  public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    // Each branch checks for a null key before matching it against one preference key. At most one
    // branch runs per change.
    if (key != null && Preferences.matches(R.string.pk_hardmode, key)) {
      // Hard mode cannot be switched on in the middle of a game
      if (Preferences.getBoolean(R.string.pk_hardmode, R.bool.default_hardmode) && WordleGame.row > 1) {
        WordleGame.showToast(getResources().getString(R.string.msg_hardmode));
        CheckBoxPreference cb = (CheckBoxPreference) findPreference(key);
        cb.setChecked(false);
        // The value is committed straight away so later reads of pk_hardmode already see false.
        sharedPreferences.edit().putBoolean(key, false).commit();
      }
    } else if (key != null && Preferences.matches(R.string.pk_darktheme, key)) {
      if (Preferences.getBoolean(R.string.pk_darktheme, R.bool.default_darktheme)) {
        ThemeSettings.darkTheme = true;
	  } else {
		ThemeSettings.darkTheme = false;
	  }
      // The layout is inflated again so the screen uses the new flag at once.
      setTheme(ThemeSettings.darkTheme ? R.style.Theme_Game_Dark : R.style.Theme_Game_Light);
      this.setContentView(R.layout.settings);
	} else if (key != null && Preferences.matches(R.string.pk_colorblind, key)) {
      if (Preferences.getBoolean(R.string.pk_colorblind, R.bool.default_colorblind)) {
        ThemeSettings.colorBlind = true;
	  } else {
		ThemeSettings.colorBlind = false;
	  }
      setTheme(ThemeSettings.darkTheme ? R.style.Theme_Game_Dark : R.style.Theme_Game_Light);
      this.setContentView(R.layout.settings);
	} else if (key != null && Preferences.matches(R.string.pk_colornerd, key)) {
      if (Preferences.getBoolean(R.string.pk_colornerd, R.bool.default_colornerd)) {
        ThemeSettings.colorNerd = true;
	  } else {
		ThemeSettings.colorNerd = false;
	  }
      setTheme(ThemeSettings.darkTheme ? R.style.Theme_Game_Dark : R.style.Theme_Game_Light);
      this.setContentView(R.layout.settings);
	} else if (key != null && Preferences.matches(R.string.pk_vibrate, key)) {
      WordleGame.vibrate = Preferences.getBoolean(R.string.pk_vibrate, R.bool.default_vibrate);
	} else if (key != null && Preferences.matches(R.string.pk_notification, key)) {
      if (Preferences.getBoolean(R.string.pk_notification, R.bool.default_notification)) {

        // Schedule the daily reminder for tomorrow at 10:00
        Calendar calendar = Calendar.getInstance();
        // For example, enabling it at 15:30 on a Tuesday gives Wednesday 10:00:00. Enabling it at
        // 08:00 also gives the next day, never the same day. Milliseconds keep their current
        // value.
        AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, AlarmReceiver.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
      
      	// Request code 100 and an intent for AlarmReceiver match the PendingIntent built in both
      	// receivers. AlarmManager.set therefore replaces any reminder already pending instead of
      	// adding a second one.
      	PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 100, intent, PendingIntent.FLAG_IMMUTABLE);
      	
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        
        
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        Log.d("WORDLE", "Alarma establecida para la notificación");
      }
		} else if (key != null && Preferences.matches(R.string.pk_settings_language, key)) {
      // The chosen language is copied to the pk_save_language key and committed before a new word
      // is picked. The screen then closes.
      String lang = Preferences.getString(R.string.pk_settings_language, R.string.default_language);
		  App.getDefaultPreferences().edit()
		    .putString(App.instance.getApplicationContext().getResources().getString(R.string.pk_save_language), lang)
        .commit();
      
      WordleGame.pickRandomWordle();
      finish();
	  }
  }
}
