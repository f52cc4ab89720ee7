/*
 * Tests the back-press rating dialog and the daily reminder. For the dialog it covers Exit,
 * cancel, Rate, and being skipped once rated. For the reminder it covers the notification's
 * content and channel, its tap target, re-arming for the next day, re-arming after a boot, and
 * silence when the setting is off.
 */
package com.welnorix.game.worldle;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.welnorix.game.worldle.util.AlarmBootReceiver;
import com.welnorix.game.worldle.util.AlarmReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BackAndReminderTest extends AppTestBase {

    /**
     * Presses back and returns the newest dialog that Robolectric has recorded.
     */
    private static AlertDialog back(MainActivity activity) {
        activity.onBackPressed();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void backAsksForARating() {
        MainActivity exit = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = back(exit);
        assertEquals(exit.getString(R.string.rate_dialog_title), shadowOf(dialog).getTitle().toString());
        // The negative button finishes the screen, so it is the Exit button.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(exit.isFinishing());

        MainActivity cancel = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Cancelling without any button also finishes, through the cancel listener.
        back(cancel).cancel();
        idle(0);
        assertTrue(cancel.isFinishing());

        MainActivity rate = Robolectric.buildActivity(MainActivity.class).setup().get();
        back(rate).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // Preferences are shared by the four activities in this test, so the flag set here applies
        // to the next one.
        assertTrue(App.getDefaultPreferences().getBoolean("dontshowagain", false));
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The package name is appended to the market URL, so the expected string names this app.
        assertEquals("market://details?id=com.welnorix.game.worldle", store.getDataString());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Taken before back is pressed, so the test can show that no new dialog appears.
        AlertDialog last = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        again.onBackPressed();
        // With dontshowagain set, back finishes the screen at once.
        assertTrue(again.isFinishing());
        assertEquals(last, ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void theReminderPostsAndRearms() {
        Context context = App.instance;
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The receiver is called directly with an explicit intent, so no alarm has to fire.
        new AlarmReceiver().onReceive(context, new Intent(context, AlarmReceiver.class));
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(context.getString(R.string.notif_title), shadowOf(posted).getContentTitle().toString());
        assertEquals(context.getString(R.string.notif_summary), shadowOf(posted).getContentText().toString());
        // On newer Android versions the channel must exist, and not only be named, for the
        // notification to show, hence the second check.
        assertEquals("My_Notification_Channel", posted.getChannelId());
        assertTrue(notifications.getNotificationChannel("My_Notification_Channel") != null);
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        // Tapping the notification opens the main screen.
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        ShadowAlarmManager.ScheduledAlarm next = shadowOf(alarms).peekNextScheduledAlarm();
        // Exactly one alarm means the receiver arms tomorrow's reminder without stacking alarms.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        assertTomorrowAtTen(next.getTriggerAtMs());
        assertEquals(AlarmReceiver.class.getName(), shadowOf(next.operation).getSavedIntent().getComponent().getClassName());

        // after a boot the reminder is armed again
        alarms.cancel(next.operation);
        new AlarmBootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The boot receiver restores the single alarm that was just cancelled.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        // switched off: nothing is posted and nothing armed
        alarms.cancel(next.operation);
        notifications.cancelAll();
        // The switch is the pk_notification preference; with it false, both receivers must do
        // nothing.
        App.getDefaultPreferences().edit().putBoolean(context.getString(R.string.pk_notification), false).commit();
        new AlarmReceiver().onReceive(context, new Intent(context, AlarmReceiver.class));
        new AlarmBootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(0, shadowOf(notifications).size());
        // No alarm is left, so neither receiver re-armed.
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }
}
