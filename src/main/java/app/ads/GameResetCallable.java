/*
 * Callable handed by its owning click listener to the rewarded-ad load callback. When called, it
 * counts an unfinished game as played in the default shared preferences and zeroes the saved
 * streak. It then picks a random puzzle and re-runs the owner's activity onResume so the screen
 * follows the new game.
 */
package app.ads;

import com.welnorix.game.worldle.App;
import com.welnorix.game.worldle.R;

import java.util.concurrent.Callable;

public final class GameResetCallable implements Callable<Object> {
    public final RewardAdClickListener owner;


    public GameResetCallable(RewardAdClickListener owner) {
        this.owner = owner;
    }


    @Override
    public final Object call() {
        if (!WordleGame.gameOver) { // an unfinished game counts as played and breaks the streak

            WordleGame.setGameOver(true);
            WordleGame.played++;
            // commit writes synchronously, so the played count is stored before the new puzzle is
            // picked.
            App.getDefaultPreferences().edit()
                    .putInt(
                            App.instance.getApplicationContext().getResources().getString(R.string.pk_save_played),
                            WordleGame.played)
                    .commit();

            App.getDefaultPreferences().edit()
                    .putInt(
                            App.instance.getApplicationContext().getResources().getString(R.string.pk_save_actual_streak),
                            0)
                    .commit();
        }

        WordleGame.pickRandomWordle();
        // onResume is called directly, not by the framework, so the activity's resume logic runs
        // again against the freshly picked puzzle.
        owner.activity.onResume();
        return null;
    }
}
