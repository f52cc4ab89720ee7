package com.welnorix.game.worldle.util;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;

import b0.g0_2;
import b0.j0_2;
import b0.k0_2;
import b0.s_2;

import com.google.android.gms.ads.internal.util.a_2;
import com.google.android.gms.internal.ads.x_2;
import com.welnorix.game.worldle.App;
import com.welnorix.game.worldle.MainActivity;
import com.welnorix.game.worldle.R;

import java.util.Calendar;

import r4.Preferences;

/**
 * Posts the daily reminder and then arms the next one. set() fires only once, so this chain is
 * what repeats the reminder.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		// With notifications off, nothing is posted and no next alarm is set, so the chain ends
		// here.
		if (Preferences.getBoolean(R.string.pk_notification, R.bool.default_notification)) {
		
		k0_2 nm = new k0_2(context);
		    
		// Notification channels exist only from API 26. The channel is registered before anything
		// is posted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			  a_2.r();
				NotificationChannel newChannel = x_2.c();
				x_2.l(newChannel);
				NotificationManager notification = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				notification.createNotificationChannel(newChannel);
			}
    
		Intent mainIntent = new Intent(context, MainActivity.class);
        // NEW_TASK is needed to start an activity from a receiver context. CLEAR_TASK makes a tap
        // open a fresh main screen.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	    // FLAG_IMMUTABLE is required for PendingIntents from API 31.
	    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_IMMUTABLE);
	    
		s_2 builder = new s_2(context, "My_Notification_Channel");
		builder.p.icon = R.drawable.icon_notification;
		builder.e = s_2.b(App.instance.getResources().getString(R.string.notif_title));
		builder.f = s_2.b(App.instance.getResources().getString(R.string.notif_summary));
		builder.i = 0;
		builder.g = pendingIntent;
		builder.c();

		Notification notification = builder.a();
		
		BaseBundle extras = notification.extras;
		// Null extras or a missing flag count as false and take the direct branch.
		boolean useSideChannel = extras != null && extras.getBoolean("android.support.useSideChannel");
		
		if (useSideChannel) {
			// Hand the notification to the side channel and clear any direct one
			g0_2 task = new g0_2(context.getPackageName(), notification);		
			
			// The shared k0_2.g is created at most once under the k0_2.f lock, even when receivers
			// run concurrently.
			synchronized (k0_2.f) {
		        if (k0_2.g == null) {
		        	k0_2.g = new j0_2(context.getApplicationContext());
		        }
		        k0_2.g.h.obtainMessage(0, task).sendToTarget();
			}
			nm.b.cancel(null, 0);
		} else {
        nm.b.notify(null, 0, notification);
		}
			
	     //Loop set
		Calendar calendar = Calendar.getInstance();
		AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent2 = new Intent(context, AlarmReceiver.class);
        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
      	PendingIntent pendingIntent2 = PendingIntent.getBroadcast(context, 100, intent2, PendingIntent.FLAG_IMMUTABLE);

        // The next alarm is always 10:00:00 the following day. A late delivery at 10:20 on the 6th
        // still schedules 10:00 on the 7th.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        
        
        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent2);
	}
		
	}
}
