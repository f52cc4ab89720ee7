/*
 * One stateless object serves both the Rate button and the cancelling of the back-press dialog.
 * Both paths go through MainActivityHolder, which must already be set.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.welnorix.game.worldle.App;

/**
 * Rate button of the back-press dialog: the dialog is not shown again and the store page of this
 * app opens. Cancelling the dialog leaves the app, as Exit does.
 */
public final class RateAppDialogListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Once this flag is set, a back press finishes the screen without showing the dialog, as
        // BackAndReminderTest checks; this click does not finish the screen itself.
        App.getDefaultPreferences().edit().putBoolean("dontshowagain", true).commit();
        // The market URI names this app's own package.
        MainActivityHolder.mainActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + MainActivityHolder.mainActivity.getPackageName())));
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        MainActivityHolder.mainActivity.finish();
    }
}
