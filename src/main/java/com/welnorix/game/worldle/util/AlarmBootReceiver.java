/*
 * Schedules the daily reminder alarm again when the device finishes booting, as long as
 * notifications are enabled. The alarm is built the same way as in SettingsActivity, so it targets
 * AlarmReceiver.
 */
package com.welnorix.game.worldle.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welnorix.game.worldle.R;

import java.util.Calendar;

import prefs.Preferences;

public class AlarmBootReceiver extends BroadcastReceiver {
	@Override
		public final void onReceive(Context context, Intent intent) {
			// Only the boot-completed action is handled, compared ignoring case. Any other action
			// does nothing.
			if(intent.getAction().equalsIgnoreCase(
						Intent.ACTION_BOOT_COMPLETED)) {
			if (Preferences.getBoolean(R.string.pk_notification, R.bool.default_notification)) {
	
			     // Alarms are lost on reboot: schedule the reminder again for tomorrow at 10:00
			     Calendar calendar = Calendar.getInstance();
			        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			        Intent newIntent = new Intent(context, AlarmReceiver.class);
			        newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				      
				      	// The same request code 100 and target as the other schedulers, so this
				      	// alarm replaces any matching one rather than adding another. The time
				      	// works out the same way: the next day at 10:00:00.
				      	PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, newIntent, PendingIntent.FLAG_IMMUTABLE);
				      	
				        calendar.add(Calendar.DAY_OF_YEAR, 1);
				        calendar.set(Calendar.HOUR_OF_DAY, 10);
				        calendar.set(Calendar.MINUTE, 0);
				        calendar.set(Calendar.SECOND, 0);
				        
				        
				        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
			    	}}

		}
}
