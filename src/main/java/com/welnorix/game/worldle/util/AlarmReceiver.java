/*
 * Handles the reminder alarm. While notifications are enabled, it posts a notification that opens
 * MainActivity and sets the same alarm again for the next day at 10:00, which makes the reminder
 * repeat daily. When notifications are disabled, neither step runs, so no further alarm is set and
 * the chain ends.
 */
package com.welnorix.game.worldle.util;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.welnorix.game.worldle.App;
import com.welnorix.game.worldle.MainActivity;
import com.welnorix.game.worldle.R;

import java.util.Calendar;

import prefs.Preferences;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (Preferences.getBoolean(R.string.pk_notification, R.bool.default_notification)) {
		
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		    
		Notification.Builder builder = new Notification.Builder(context);
		// Android 8.0 and later require a channel, so one is created, or updated if it already
		// exists, before the builder is tied to it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				NotificationChannel newChannel = new NotificationChannel("My_Notification_Channel",
						App.instance.getResources().getString(R.string.notif_title), NotificationManager.IMPORTANCE_DEFAULT);
				nm.createNotificationChannel(newChannel);
				builder.setChannelId("My_Notification_Channel");
			}
    
		Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	    // NEW_TASK together with CLEAR_TASK opens MainActivity in a fresh task when the
	    // notification is tapped. AutoCancel below then removes the notification.
	    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_IMMUTABLE);
	    
		builder.setSmallIcon(R.drawable.icon_notification);
		builder.setContentTitle(App.instance.getResources().getString(R.string.notif_title));
		builder.setContentText(App.instance.getResources().getString(R.string.notif_summary));
		builder.setPriority(Notification.PRIORITY_DEFAULT);
		builder.setContentIntent(pendingIntent);
		builder.setAutoCancel(true);

        // Posting with a null tag and id 0 means each new reminder replaces the previous one
        // instead of stacking.
        nm.notify(null, 0, builder.build());
			
	     //Loop set
		Calendar calendar = Calendar.getInstance();
		AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent2 = new Intent(context, AlarmReceiver.class);
        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
      	// Request code 100 and the AlarmReceiver target match the PendingIntent in the other
      	// schedulers, so this replaces the pending alarm. Firing at 10:00 Monday sets the next
      	// alarm for 10:00:00 Tuesday.
      	PendingIntent pendingIntent2 = PendingIntent.getBroadcast(context, 100, intent2, PendingIntent.FLAG_IMMUTABLE);

        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        
        
        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent2);
	}
		
	}
}
