/*
 * Finishes a revealed row by changing the visibility of views found by name. The row's text field,
 * distance and arrow are shown, and its five tiles are taken out of the layout.
 */
package tasks;

import android.view.View;

import com.welnorix.game.worldle.MainActivity;

import lookup.ResourceLookup;
import lookup.ViewNames;

/**
 * Posted after a row's tiles have flipped: brings the row back to the look that
 * MainActivity.onResume replays, with the guess, distance and arrow shown and the tiles hidden.
 */
public final class RowResultAction implements Runnable {
    public final MainActivity activity;
    public final int row;

    public RowResultAction(MainActivity activity, int row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public final void run() {
        for (String prefix : new String[]{"autoComplete", "distance", "arrow"}) {
            // Row 3 gives autoComplete3, distance3 and arrow3; a missing id gives null, and
            // setVisibility then throws.
            ResourceLookup.findView(activity, activity.getResources(), ResourceLookup.concat(row, prefix), "id").setVisibility(View.VISIBLE);
        }
        // j from 1 to 5 covers exactly five tiles: row 2 hides x21 through x25.
        for (int j = 1; j < 6; j++) {
            ResourceLookup.findView(activity, activity.getResources(), ViewNames.concat(row, j, "x", ""), "id").setVisibility(View.GONE);
        }
    }
}
