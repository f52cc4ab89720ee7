/*
 * Finishes the screen held by MainActivityHolder, which must be set before the click, or finish()
 * is called on null.
 */
package app.ads;

import android.content.DialogInterface;

/**
 * Exit button of the back-press dialog: leaves the app.
 */
public final class FinishActivityClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivityHolder.mainActivity.finish();
    }
}
