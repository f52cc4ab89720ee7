/*
 * Plays guesses on the main screen against a fixed answer and checks what each row shows. It
 * covers unknown entries, a win, a loss after six misses and a new day. Each test starts from
 * startWith. Several tests then build a second MainActivity with no reset, to check that the rows,
 * the row counter and the stored figures come back from what the first activity saved.
 */
package com.welnorix.game.worldle;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.ads.WordleGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Guesses played on the main screen, with Spain as the answer.
 */
public class GameTest extends AppTestBase {

    @Test
    public void guessShowsDistanceArrowPercentAndTilesAndIsReplayed() {
        MainActivity activity = startWith("Spain");

        enter(activity, "France");
        idle(2000); // every tile has flipped
        // Ids are built from row and tile: i = 1 in row 1 gives x11. So x11 to x14 must show the
        // correct drawable, and x15, checked next, the wrong one.
        for (int i = 1; i <= 4; i++) {
            assertEquals("tile " + i, R.drawable.textback_correct, background(view(activity, "x1" + i)));
        }
        assertEquals(R.drawable.textback_wrong, background(view(activity, "x15")));
        assertEquals("96%", text(activity, "perc1"));
        idle(500);
        // Once the flips end, the tiles are hidden and the row's text field shows again, now
        // disabled, beside its results. Only the next row's field is enabled.
        assertEquals(View.GONE, view(activity, "x11").getVisibility());
        assertEquals(View.VISIBLE, view(activity, "autoComplete1").getVisibility());
        assertEquals("802km", text(activity, "distance1"));
        assertEquals("\u2199\ufe0f", text(activity, "arrow1"));
        assertFalse(view(activity, "autoComplete1").isEnabled());
        assertTrue(view(activity, "autoComplete2").isEnabled());

        // the keyboard's Done on the row does what ENTER does
        TextView row2 = (TextView) view(activity, "autoComplete2");
        row2.setText("Italy");
        row2.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle(2500);
        assertEquals("1374km", text(activity, "distance2"));
        assertEquals("\u2b05\ufe0f", text(activity, "arrow2"));
        assertEquals("93%", text(activity, "perc2"));
        // Two accepted guesses move the row counter from 1 to 3.
        assertEquals(3, WordleGame.row);

        // A fresh activity restores every row's text and results, and it enables only row 3, the
        // next one to play.
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("France", text(reopened, "autoComplete1"));
        assertEquals("802km", text(reopened, "distance1"));
        assertEquals("93%", text(reopened, "perc2"));
        assertTrue(view(reopened, "autoComplete3").isEnabled());
        assertFalse(view(reopened, "autoComplete2").isEnabled());
    }

    @Test
    public void unknownEntryShakesVibratesAndKeepsTheRow() {
        MainActivity activity = startWith("Spain");
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

        enter(activity, "Atlantis");
        // An entry that is not in the list must toast, vibrate and shake the row's word view.
        // After the shake, the row, its field and the counter stay as they were.
        assertEquals(activity.getString(R.string.country_unvalid), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(vibrator).isVibrating());
        assertTrue(view(activity, "word1").getAnimation() != null);
        idle(2500);
        assertEquals(1, WordleGame.row);
        assertTrue(view(activity, "autoComplete1").isEnabled());
        assertEquals("", text(activity, "distance1"));

        // The extra second gives the first vibration time to end, so isVibrating below reflects
        // only the empty entry, made with vibrate switched off.
        idle(1000);
        WordleGame.vibrate = false;
        enter(activity, "");
        assertFalse(shadowOf(vibrator).isVibrating());
        assertEquals(1, WordleGame.row);
    }

    @Test
    public void theAnswerWins() {
        MainActivity activity = startWith("Spain");
        guess(activity, "France");

        enter(activity, "spain"); // typed by hand, it wins as the listed name does
        idle(2000);
        for (int i = 1; i <= 5; i++) {
            assertEquals("tile " + i, R.drawable.textback_correct, background(view(activity, "x2" + i)));
        }
        idle(400);
        // A win must toast the row-two message, end the game, lock row 3 and store one win under
        // pk_save_wons_2, with the streak and played count at 1. The dialog still waits for the
        // next idle.
        assertEquals("0km", text(activity, "distance2"));
        assertEquals("\uD83C\uDF89", text(activity, "arrow2"));
        assertEquals(activity.getString(R.string.msg_won_2), ShadowToast.getTextOfLatestToast());
        assertTrue(WordleGame.gameOver);
        assertFalse(view(activity, "autoComplete3").isEnabled());
        assertEquals(1, App.getDefaultPreferences().getInt("pk_save_wons_2", 0));
        assertEquals(1, App.getDefaultPreferences().getInt(activity.getString(R.string.pk_save_actual_streak), 0));
        assertEquals(1, App.getDefaultPreferences().getInt(activity.getString(R.string.pk_save_played), 0));
        assertFalse(activity.gameOverDialog.isShowing());
        idle(1200);
        assertTrue(activity.gameOverDialog.isShowing());
    }

    @Test
    public void sixMissesLose() {
        // The streak of 4 is stored before the activity starts. With -1 as the default, the 0 read
        // after the loss proves the streak was reset, not merely never written.
        App.getDefaultPreferences().edit().putInt(App.instance.getString(R.string.pk_save_actual_streak), 4).commit();
        MainActivity activity = startWith("Spain");
        for (String country : new String[]{"France", "Italy", "Portugal", "Germany", "Morocco", "Andorra"}) {
            guess(activity, country);
        }
        // The sixth miss ends the game, and the lost message is followed by the answer.
        assertEquals(activity.getString(R.string.msg_lost) + " Spain", ShadowToast.getTextOfLatestToast());
        assertTrue(WordleGame.gameOver);
        assertEquals(0, App.getDefaultPreferences().getInt(activity.getString(R.string.pk_save_actual_streak), -1));
        idle(1200);
        assertTrue(activity.gameOverDialog.isShowing());
        assertEquals("0", ((TextView) activity.gameOverDialog.findViewById(R.id.current_streak)).getText().toString());
        // The result grid holds one line per row played, six here.
        assertEquals(6, WordleGame.buildResultGrid().split("\n").length);
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Andorra", text(reopened, "autoComplete6"));
    }

    @Test
    public void aNewDayPicksANewCountryAndClearsTheBoard() {
        MainActivity activity = startWith("Spain");
        guess(activity, "France");
        // the last game ended yesterday
        App.getDefaultPreferences().edit().putLong(activity.getString(R.string.pk_save_last_gameover),
                System.currentTimeMillis() - 24 * 3600 * 1000L).commit();
        WordleGame.wordIndex = -1; // no drawn index stands for the answer set by name

        // The stored game-over time, a day back, must make the new activity start over: row 1, an
        // empty board and an answer taken from countryNames at a drawn index.
        MainActivity nextDay = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1, WordleGame.row);
        assertEquals(WordleGame.countryNames.get(WordleGame.wordIndex), WordleGame.countryToday);
        assertEquals("", text(nextDay, "distance1"));
        assertTrue(view(nextDay, "autoComplete1").isEnabled());
        // wordIndex was set to -1 above, so it differs only if a new index was drawn.
        assertNotEquals(-1, WordleGame.wordIndex);
    }
}
