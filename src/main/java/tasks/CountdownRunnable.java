/*
 * A countdown on a Handler that reschedules itself. Each run updates the time view and posts
 * itself again one second later. The shown flag latches once the dialog has been seen showing, so
 * runs before the dialog appears keep going and a run after it is dismissed stops.
 */
package tasks;

import android.app.AlertDialog;
import android.os.Handler;
import android.widget.TextView;

import com.welnorix.game.worldle.MainActivity;

import java.util.Calendar;
import java.util.Locale;

/**
 * Shows the time left until the target as HH:mm:ss and runs again each second. It stops once the
 * dialog it belongs to has been shown and is gone, once the activity is destroyed, or when the
 * time is up.
 */
public final class CountdownRunnable implements Runnable {
    public final MainActivity activity;
    public final Calendar target;
    public final TextView time;
    public final Handler handler;
    /** The game-over dialog that holds the time view, created just before this runnable. */
    public final AlertDialog dialog;
    public boolean shown;

    public CountdownRunnable(MainActivity activity, Calendar target, TextView time, Handler handler) {
        this.activity = activity;
        this.target = target;
        this.time = time;
        this.handler = handler;
        // Taken at construction, so activity.gameOverDialog must already hold the dialog, or run()
        // throws on null.
        this.dialog = activity.gameOverDialog;
    }

    @Override
    public final void run() {
        shown |= dialog.isShowing();
        // Checking shown first means that a dialog not yet showing does not end the countdown.
        if ((shown && !dialog.isShowing()) || activity.isDestroyed()) {
            return;
        }
        // A past target clamps to zero; 3,725,000 ms left gives 3725 s, shown as 01:02:05.
        long left = Math.max(0, target.getTimeInMillis() - System.currentTimeMillis()) / 1000;
        time.setText(String.format(Locale.US, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60));
        // At zero it shows 00:00:00 once and posts nothing more.
        if (left > 0) {
            handler.postDelayed(this, 1000);
        }
    }
}
