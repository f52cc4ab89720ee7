/*
 * Shared base for the app's tests. A @Before resets the static game, theme, consent and holder
 * state. Static helpers start the main screen, play guesses through the on-screen keys, read views
 * by id name and advance the main looper.
 */
package com.welnorix.game.worldle;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;

import app.ads.ConsentManager;
import app.ads.MainActivityHolder;
import app.ads.ThemeSettings;
import app.ads.WordleGame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Each test starts as a new user: Robolectric gives it empty preferences, and the game's static
 * state, which lives as long as the test JVM, is set back to what empty preferences give.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void freshInstall() {
        // Static fields outlive each test's activity, so anything a test changes, such as row or
        // gameOver, would carry into the next test without these resets.
        WordleGame.wordIndex = 0;
        WordleGame.row = 1;
        WordleGame.played = 0;
        WordleGame.currentGuess = "";
        // Tests that skip startWith play against the default_country resource.
        WordleGame.countryToday = App.instance.getString(R.string.default_country);
        WordleGame.gameOver = false;
        WordleGame.vibrate = true;
        WordleGame.toast = null;
        ThemeSettings.darkTheme = true;
        ThemeSettings.colorBlind = false;
        ThemeSettings.colorNerd = false;
        ConsentManager.personalizedAds = false;
        // Cleared so that listeners which finish the main screen cannot reach an activity left
        // over from an earlier test.
        MainActivityHolder.mainActivity = null;
    }

    /** Starts the main screen on today's game with the given answer. */
    public static MainActivity startWith(String answer) {
        WordleGame.countryToday = answer;
        WordleGame.setGameOver(false); // stamps today, so the screen keeps this answer
        // setup takes the activity through create, start and resume, so the board is ready when
        // this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Types the guess into the current row and presses the on-screen ENTER key. */
    public static void enter(MainActivity activity, String country) {
        // The field name comes from the current WordleGame.row, so the text always goes into the
        // row the game expects next.
        TextView row = (TextView) view(activity, "autoComplete" + WordleGame.row);
        row.setText(country);
        TextView enter = activity.findViewById(R.id.kEnter);
        // Down and up are dispatched through the view, so the key's own touch listener handles
        // them as a real tap.
        enter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        enter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** A guess played to its end: typed, entered, its tiles flipped and the row back to its replayed look. */
    public static void guess(MainActivity activity, String country) {
        enter(activity, country);
        // Moves the main looper 2500 ms forward so the posted flip and row-result work runs before
        // the next guess.
        idle(2500);
    }

    public static View view(MainActivity activity, String name) {
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    /** The drawable resource that a view's background was loaded from. */
    public static int background(View view) {
        // Works because the Robolectric shadow records the resource id the drawable was created
        // from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** The daily reminder's time: 10:00 on the next calendar day. */
    public static void assertTomorrowAtTen(long triggerAtMs) {
        // Seconds are not checked; adding one DAY_OF_YEAR rolls into the next year, so on the last
        // day of a year the expected day is 1.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(triggerAtMs);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals(10, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
    }

    public static void idle(long millis) {
        // Runs every task due within the given time on the main looper; idle(0) runs only what is
        // already due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static String text(MainActivity activity, String name) {
        return ((TextView) view(activity, name)).getText().toString();
    }
}
