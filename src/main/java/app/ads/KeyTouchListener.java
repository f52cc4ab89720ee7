/*
 * Touch handler for one on-screen keyboard key: it tints the key while pressed and, for ENTER,
 * checks the current row's typed country against the known names. A valid guess is scored through
 * WordleGame (distance, closeness percent, arrow) and shown via the activity. Its five tiles flip
 * 400 ms apart, the row counter advances, and RowResultAction and a DelayedAction are posted to
 * run after the flips. An invalid guess gets a toast, optional vibration and a shake. Game state
 * is read and written through WordleGame's static fields.
 */
package app.ads;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.welnorix.game.worldle.App;
import com.welnorix.game.worldle.MainActivity;
import com.welnorix.game.worldle.R;

import animation.PercentUpdateListener;
import lookup.ResourceLookup;
import lookup.ViewNames;
import tasks.RowResultAction;

public final class KeyTouchListener implements View.OnTouchListener {
    public final TextView key;
    public final String label;
    public final MainActivity activity;

    public KeyTouchListener(MainActivity activity, TextView key, String label) {
        this.key = key;
        this.label = label;
        this.activity = activity;
    }


    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Every key gets the pressed colour on down. Returning true keeps the matching ACTION_UP
        // coming to this listener.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            key.setBackgroundColor(
                    activity.getResources().getColor(
                            ThemeSettings.darkTheme ? R.color.key_pressed_color : R.color.key_pressed_color_light));

            // This is a reference comparison, so only a label holding the same String object as
            // the "ENTER" literal (such as one passed from that literal, since literals are
            // interned) reaches the guess logic.
            if (label != "ENTER") {
                return true;
            }
            AutoCompleteTextView auto;
            // Once the game is over or all six rows are used, ENTER calls
            // showGameOverDialog(false, true) instead of reading input.
            if (!WordleGame.gameOver && WordleGame.row <= 6) {
                auto = (AutoCompleteTextView) ResourceLookup.findView(activity, activity.getResources(), "autoComplete" + WordleGame.row, "id");
            } else {
                activity.showGameOverDialog(false, true);
                return true;
            }
            boolean valid = false;

            String name = auto.getText().toString();

            // The typed text is matched against the known names ignoring case; an empty or unknown
            // entry leaves valid false.
            for (int i = 0; i < WordleGame.countryNames.size(); i++) {
                if (WordleGame.countryNames.get(i).toUpperCase().equals(name.toUpperCase())) {
                    valid = true;
                    break;
                }
            }
            if (valid) {
                // Scoring uses the raw typed text, which passed the case-insensitive check but
                // keeps the player's casing.
                int distance = WordleGame.getDistance(auto.getText().toString());
                int perc = WordleGame.getCloseness(distance);
                String arrow = WordleGame.getDirectionArrow(auto.getText().toString());
                Log.d("WORDLE", " distance = " + distance + " klms perc = " + perc + " arrow = " + arrow);

                WordleGame.setCurrentGuess(auto.getText().toString());

                String guess = auto.getText().toString();
                activity.showGuessResult(distance, perc, WordleGame.row, guess, arrow);

                // Row is captured before setRow advances it, so the views hidden and tiles flipped
                // below belong to the row just guessed.
                int row = WordleGame.row;
                String id_auto = ResourceLookup.concat(row, "autoComplete");
                String id_distance = ResourceLookup.concat(row, "distance");
                String id_arrow = ResourceLookup.concat(row, "arrow");
                String id_percent = ResourceLookup.concat(row, "perc");

                auto = (AutoCompleteTextView) ResourceLookup.findView(activity, activity.getResources(), id_auto, "id");
                auto.setVisibility(View.GONE);

                TextView textview_distance = (TextView) ResourceLookup.findView(activity, activity.getResources(), id_distance, "id");
                textview_distance.setVisibility(View.GONE);

                TextView textview_arrow = (TextView) ResourceLookup.findView(activity, activity.getResources(), id_arrow, "id");
                textview_arrow.setVisibility(View.GONE);

                TextView textview_percent = (TextView) ResourceLookup.findView(activity, activity.getResources(), id_percent, "id");
                // The count-up takes 400 ms per 20 percent, matching the tile flip spacing. For
                // example, 75 runs 3.75 * 400 = 1500 ms, 33 truncates 660.0 to 660 ms, and 0
                // finishes at once.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, perc);
                valueAnimator.setDuration((int)((double) perc / 20 * 400));
                valueAnimator.addUpdateListener(new PercentUpdateListener(textview_percent));
                valueAnimator.start();

                TextView textView;
                String id;
                int correct;
                int wrong;
                int fail;

                int delay = 0;
                // Five tiles worth 20 percent each: full from i*20 on, as in buildResultGrid, partial above the tile's
                // midpoint, otherwise failed. For example, 75 gives three full, one partial and
                // one failed.
                for (int i = 1; i < 6; i++) {
                    id = ViewNames.concat(row, i, "x", "");
                    textView = (TextView) ResourceLookup.findView(activity, activity.getResources(), id, "id");
                    textView.setVisibility(View.VISIBLE);

                    // Colour-blind drawables win over the nerd set when both flags are on. The
                    // fail drawable depends only on the dark theme.
                    if (ThemeSettings.colorBlind) {
                        correct = R.drawable.textback_correct_blind;
                        wrong = R.drawable.textback_wrong_blind;
                    }
                    else if (ThemeSettings.colorNerd) {
                        correct = R.drawable.textback_correct_nerd;
                        wrong = R.drawable.textback_wrong_nerd;
                    }
                    else {
                        correct = R.drawable.textback_correct;
                        wrong = R.drawable.textback_wrong;
                    }
                    fail = ThemeSettings.darkTheme ? R.drawable.textback_fail : R.drawable.textback_fail_light;

                    if (perc >= i * 20) {
                        activity.animateKeyFlip(textView, activity.getResources().getDrawable(correct), delay);
                    } else if (perc > (i - 1) * 20 + 10) {
                        activity.animateKeyFlip(textView, activity.getResources().getDrawable(wrong), delay);
                    } else {
                        activity.animateKeyFlip(textView, activity.getResources().getDrawable(fail), delay);
                    }

                    delay += 400;
                }

                Handler handler = new Handler();
                // Tile flips start at 0, 400, 800, 1200 and 1600 ms, leaving delay at 2000, so
                // RowResultAction runs at 2200 ms.
                handler.postDelayed(new RowResultAction(activity, row), delay+200);

                WordleGame.setRow(WordleGame.row+1);
                // The next input is enabled only while rows remain and the guess just set is not
                // today's country. After a sixth guess row becomes 7 and nothing is enabled.
                if (WordleGame.row <= 6 && !WordleGame.currentGuess.equalsIgnoreCase(WordleGame.countryToday)) {
                    auto = (AutoCompleteTextView) ResourceLookup.findView(activity, activity.getResources(), "autoComplete" + WordleGame.row, "id");
                    auto.setEnabled(true);
                }

                // Mode 1 checks for a win or loss at 2300 ms, just after RowResultAction at 2200
                // ms.
                new Handler().postDelayed(new DelayedAction(activity, 1), 2300);
            } else {
                WordleGame.showToast(activity.getResources().getString(R.string.country_unvalid));

                // Vibration is opt-in through WordleGame.vibrate and lasts 200 ms on both API
                // paths.
                if (WordleGame.vibrate) {
                    Vibrator vibrator = (Vibrator) App.instance.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                    else //deprecated in API 26
                        vibrator.vibrate(200);
                }

                final Animation animShake = AnimationUtils.loadAnimation(activity, R.anim.shakeanim);

                // An invalid guess does not advance the row, so the shake plays on the row the
                // player is still typing in.
                String id = ResourceLookup.concat(WordleGame.row, "word");
                ResourceLookup.findView(activity, activity.getResources(), id, "id").startAnimation(animShake);
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Restores the unpressed colour on release for any key.
            key.setBackgroundColor(
                    activity.getResources().getColor(
                            ThemeSettings.darkTheme ? R.color.key_color : R.color.key_color_light));
            return true;
        }
        // Other actions, such as move or cancel, are not consumed and leave the key colour
        // unchanged.
        return false;
    }
}
