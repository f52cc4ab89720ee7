/*
 * Runnable posted to a Handler to act on the main activity after a delay. Depending on its mode,
 * it either opens the already built game-over dialog or decides whether the latest guess ended the
 * game.
 */
package app.ads;

import com.welnorix.game.worldle.MainActivity;

public final class DelayedAction implements Runnable {
    public final int mode;
    public final MainActivity activity;

    public DelayedAction(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    // mode 0 shows the dialog, any other mode checks whether the game has ended
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                activity.gameOverDialog.show();
                break;
            default: {
                // A guess matching today's country wins on any row. Only otherwise does a row past
                // 6, meaning all six guesses are used, report a loss.
                if (WordleGame.currentGuess.equalsIgnoreCase(WordleGame.countryToday))
                    activity.showGameOverDialog(true, false);
                else if (WordleGame.row > 6)
                    activity.showGameOverDialog(false, false);
            }
        }
    }
}
