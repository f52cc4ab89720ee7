/*
 * Tests the dialog that ends a game, mostly after a win with the second guess. It checks the
 * dialog's figures and countdown, how the dialog comes back, the share text, and a new word bought
 * through a rewarded ad. WordleGame's static state and the stored preferences outlive an activity.
 * So a second activity built in the same test, with no reset between, must show the same finished
 * game.
 */
package com.welnorix.game.worldle;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.google.android.gms.ads.LoadAdError;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import app.ads.RewardedLoadCallback;
import app.ads.WordleGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game-over dialog after a win in the second row, with Spain as the answer.
 */
public class GameOverDialogTest extends AppTestBase {

    /**
     * Plays one miss and then the answer, then waits for the dialog, which GameTest shows is still
     * hidden right after the win.
     */
    private static MainActivity wonInRowTwo() {
        MainActivity activity = startWith("Spain");
        guess(activity, "France");
        guess(activity, "Spain");
        idle(1200);
        assertTrue(activity.gameOverDialog.isShowing());
        return activity;
    }

    private static String field(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void figuresAndCountdown() throws InterruptedException {
        MainActivity activity = wonInRowTwo();
        AlertDialog dialog = activity.gameOverDialog;
        // One game played and won gives 1 played, 100 percent and a current and best streak of 1.
        // record2, the tally for row two where this game was won, reads 1 on the key_correct
        // colour.
        assertEquals("1", field(dialog, R.id.record_played));
        assertEquals("100", field(dialog, R.id.win_perc));
        assertEquals("1", field(dialog, R.id.current_streak));
        assertEquals("1", field(dialog, R.id.max_streak));
        assertEquals("1", field(dialog, R.id.record2));
        assertEquals(activity.getColor(R.color.key_correct),
                ((ColorDrawable) dialog.findViewById(R.id.record2).getBackground()).getColor());

        // Next local midnight: a day is added before hour, minute and second are zeroed. At
        // 22:30:15 that is 5385 seconds away, and 5385 / 3600 = 1 must match the leading 01.
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DATE, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        long left = (midnight.getTimeInMillis() - System.currentTimeMillis()) / 1000;
        String time = field(dialog, R.id.time);
        assertTrue(time, time.matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals(left / 3600, Integer.parseInt(time.substring(0, 2)));
        Thread.sleep(1000); // the countdown reads the wall clock, which the looper's clock does not move
        idle(1000);
        // A real second later the text must have changed, so the countdown keeps ticking while the
        // dialog stays open.
        assertNotEquals(time, field(dialog, R.id.time));

        // ENTER on the finished game, the menu's New game and a reopened screen show the stored figures
        dialog.dismiss();
        enter(activity, "");
        assertEquals("1", field(activity.gameOverDialog, R.id.record_played));
        activity.gameOverDialog.dismiss();
        shadowOf(activity).clickMenuItem(0);
        assertTrue(activity.gameOverDialog.isShowing());
        activity.gameOverDialog.dismiss();
        // Built with no reset, the new activity must restore the ended game and open the dialog by
        // itself.
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(reopened.gameOverDialog.isShowing());
        assertEquals("1", field(reopened.gameOverDialog, R.id.record_played));
        assertEquals("0km", text(reopened, "distance2")); // the winning row is replayed too
        assertEquals("\uD83C\uDF89", text(reopened, "arrow2"));
        // All these showings still count the game only once.
        assertEquals(1, WordleGame.played);
    }

    @Test
    public void newWordThroughTheRewardedAd() {
        MainActivity activity = startWith("Spain");
        guess(activity, "France");
        WordleGame.wordIndex = -1; // no drawn index stands for the answer set by name
        activity.showGameOverDialog(false, true);

        // a failed load tells the player and changes nothing
        new RewardedLoadCallback(activity, () -> { fail("reset without a reward"); return null; }).onAdFailedToLoad(new LoadAdError("no fill"));
        // The reset lambda above fails the test if it runs, and it returns null only because the
        // callback must return a value. A failed load must toast and leave the board on row 2.
        assertEquals(activity.getString(R.string.msg_ad_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(2, WordleGame.row);

        // The stub RewardedAd posts onAdLoaded to the main looper and rewards as soon as it is
        // shown, so idle(0) lets that queued work run before the reset is checked.
        activity.gameOverDialog.findViewById(R.id.newWord).performClick();
        AlertDialog question = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);

        // the unfinished game counts as played and breaks the streak
        assertEquals(1, App.getDefaultPreferences().getInt(activity.getString(R.string.pk_save_played), 0));
        // The -1 default fails this check if the streak was never written.
        assertEquals(0, App.getDefaultPreferences().getInt(activity.getString(R.string.pk_save_actual_streak), -1));
        assertFalse(WordleGame.gameOver);
        assertEquals(1, WordleGame.row);
        // get(-1) would throw, so this also shows that a new wordIndex was drawn.
        assertEquals(WordleGame.countryNames.get(WordleGame.wordIndex), WordleGame.countryToday);
        assertEquals("", text(activity, "distance1"));
        assertTrue(view(activity, "autoComplete1").isEnabled());
    }

    @Test
    public void shareSendsTheGridAndTheStreak() {
        MainActivity activity = wonInRowTwo();
        activity.gameOverDialog.findViewById(R.id.share).performClick();

        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // One line per row played: five tile symbols, then the text of that row's arrow field. In
        // row one the first four symbols are alike and the fifth differs, matching the France
        // tiles in GameTest. In row two all five are alike, and the streak line comes last.
        assertEquals("\uD83D\uDFE9\uD83D\uDFE9\uD83D\uDFE9\uD83D\uDFE9\uD83D\uDFE8\u2199\ufe0f\n"
                + "\uD83D\uDFE9\uD83D\uDFE9\uD83D\uDFE9\uD83D\uDFE9\uD83D\uDFE9\uD83C\uDF89\n"
                + " Current streak \u26a1 1", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
