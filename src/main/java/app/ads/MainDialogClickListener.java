/*
 * Handles the two game-over dialog buttons by mode. Mode 0 opens a yes/no prompt whose Yes starts
 * the rewarded ad flow. Any other mode builds a share intent from WordleGame's static result grid
 * and streak.
 */
package app.ads;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.welnorix.game.worldle.MainActivity;
import com.welnorix.game.worldle.R;

/**
 * Buttons of the game-over dialog. Mode 0, "New word", asks whether to watch a rewarded ad for a
 * new country; mode 1, "Share", sends the result grid and the streak as plain text.
 */
public final class MainDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int mode;

    public MainDialogClickListener(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // No has a null listener and only closes the prompt; Yes alone hands off to
                // RewardAdClickListener with this activity.
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.new_word_question)
                        .setPositiveButton(R.string.yes, new RewardAdClickListener(activity))
                        .setNegativeButton(R.string.no, null)
                        .show();
                break;
            default: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The grid and the streak are joined with no separator, so any spacing between
                // them must come from the two strings themselves.
                intent.putExtra(Intent.EXTRA_TEXT, WordleGame.buildResultGrid() + WordleGame.getStreakText());
                // The chooser makes the player pick a target app each time, with the share string
                // as its title.
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
            }
        }
    }
}
