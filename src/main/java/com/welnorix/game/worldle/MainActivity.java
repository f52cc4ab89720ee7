/*
 * Runs a daily country-guessing game with six guess rows. Each row takes a country name in an
 * autocomplete field and shows the distance in km, a direction arrow and a closeness percent, with
 * a tinted image of today's country above them. onCreate starts ads, asks for consent info and
 * loads the country list. onResume rebuilds the whole layout on every call: it applies the theme,
 * may schedule an alarm for AlarmReceiver, picks a new country on a new calendar day and replays
 * the saved guesses. Game state lives in static WordleGame fields such as row, gameOver, played
 * and countryToday. showGameOverDialog updates the win statistics in shared preferences and shows
 * a histogram dialog with a countdown to midnight.
 */
package com.welnorix.game.worldle;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import tasks.FlipEndAction;
import tasks.CountdownRunnable;

import com.google.android.gms.ads.MobileAds;
import com.welnorix.game.worldle.util.AlarmReceiver;

import lookup.ResourceLookup;
import lookup.ViewNames;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import input.EditorActionListener;

import app.ads.AdInitListener;
import app.ads.BannerAds;
import app.ads.BaseMenuActivity;
import app.ads.ConsentManager;
import app.ads.DelayedAction;
import app.ads.FinishActivityClickListener;
import app.ads.KeyTouchListener;
import app.ads.MainActivityHolder;
import app.ads.MainDialogClickListener;
import app.ads.RateAppDialogListener;
import app.ads.ThemeSettings;
import app.ads.WordleGame;

import prefs.Preferences;

public class MainActivity extends BaseMenuActivity {

    public static final int  defaultIntValue=0;
    /**
     * Cleared and refilled on every onResume, because setContentView there replaces the old views.
     * Only the ENTER key is put in, so the touch-listener loop in onResume wires that one view.
     */
    public final HashMap<String, TextView> keyViews = new HashMap<String, TextView>();

    /**
     * Holds the last dialog built by showGameOverDialog, so that neither onResume nor a second
     * call stacks another dialog while this one is showing.
     */
    public AlertDialog gameOverDialog;

    public MainActivity() {

    }


    /**
     * Turns the key edge-on, 90 degrees about the Y axis, in 200 ms after the given delay in ms,
     * then passes the view and the new background to FlipEndAction. withLayer keeps a hardware
     * layer only while the animation runs.
     */
    public void animateKeyFlip(final TextView keyView, final Drawable newBackground, int delay) {
        keyView.animate()
                .withLayer()
                .rotationY(90)
                .setDuration(200)
                .withEndAction(new FlipEndAction(keyView, newBackground))
                .setStartDelay(delay)
                .start();
    }

    /**
     * With newGame false, the call records a finished game (one more game played, the win bucket
     * or a streak reset) and then shows the dialog after a delay. With newGame true, as onResume
     * calls it for a game already over, nothing is recounted and the dialog shows at once.
     */
    public void showGameOverDialog(boolean won, boolean newGame)   {


        // Verifica si ya hay un diálogo de "Game Over" abierto
        if (gameOverDialog != null && gameOverDialog.isShowing()) {
            return;
        }

        // The in-memory count is used, not the stored one; it is raised by one below only when a
        // result is recorded.
        int games = WordleGame.played;

        // Wins are stored per number of guesses used, under the keys named by pk_save_wons_1 to
        // pk_save_wons_6. Each reads as the default_integer_zero resource value until first
        // written.
        int wonsGame1 = Preferences.getInt(R.string.pk_save_wons_1, R.integer.default_integer_zero);
        int wonsGame2 = Preferences.getInt(R.string.pk_save_wons_2, R.integer.default_integer_zero);
        int wonsGame3 = Preferences.getInt(R.string.pk_save_wons_3, R.integer.default_integer_zero);
        int wonsGame4 = Preferences.getInt(R.string.pk_save_wons_4, R.integer.default_integer_zero);
        int wonsGame5 = Preferences.getInt(R.string.pk_save_wons_5, R.integer.default_integer_zero);
        int wonsGame6 = Preferences.getInt(R.string.pk_save_wons_6, R.integer.default_integer_zero);

        // This total drives the win percentage below. It is raised by one alongside the bucket on
        // a win, so both stay consistent without a second read.
        int totalWons = wonsGame1 + wonsGame2 + wonsGame3 + wonsGame4 + wonsGame5 + wonsGame6;
        int recordStreak = Preferences.getInt(R.string.pk_save_record_streak, R.integer.default_integer_zero);
        int actualStreak = Preferences.getInt(R.string.pk_save_actual_streak, R.integer.default_integer_zero);

        if (!newGame) {
            //actualizo las estadísticas
            //guardo las ganadas
            //aumento las ganadas si procede
            SharedPreferences.Editor edit = App.getDefaultPreferences().edit();
            //guardo el juego terminado
            WordleGame.setGameOver(true);
            //descanso 1 a la fila actual (ahora no es la actual, es la de la palabra acertada)
            WordleGame.setRow(WordleGame.row - 1);

            //actualizo en el settings
            games++;
            // Both the static field and the preference are updated, so the next dialog and a later
            // restart see the same count.
            WordleGame.played = games;
            String param = App.getAppContext().getResources().getString(R.string.pk_save_played);
            App.getDefaultPreferences().edit().putInt(param, games).commit();

            // The toast text comes from the string resource msg_won_ followed by WordleGame.row,
            // for example msg_won_3 when row is 3. A row with no matching resource makes
            // getIdentifier return 0, and getString then throws Resources.NotFoundException.
            if (won) {
                //juego acertado
                int idResourceID = this.getResources().getIdentifier("msg_won_" + WordleGame.row, "string", this.getPackageName());
                String message = this.getResources().getString(idResourceID);
                WordleGame.showToast(message);

                // Only rows 1 to 6 raise a bucket. For any other row, no bucket changes but
                // totalWons below still rises.
                switch (WordleGame.row) {
                    case 1:
                        wonsGame1++;
                        break;
                    case 2:
                        wonsGame2++;
                        break;
                    case 3:
                        wonsGame3++;
                        break;
                    case 4:
                        wonsGame4++;
                        break;
                    case 5:
                        wonsGame5++;
                        break;
                    case 6:
                        wonsGame6++;
                        break;
                }
                totalWons++;
                // The resource named pk_save_wons_N holds the preference key itself. Resolving it
                // gives the same key that was read above, so the write replaces the count just
                // read.
                String preference = "pk_save_wons_" + WordleGame.row;
                int resourceID = this.getResources().getIdentifier(preference, "string", this.getPackageName());
                param = App.getAppContext().getResources().getString(resourceID);

                // Writes only the bucket raised above. Each commit is a synchronous write on this
                // thread.
                switch (WordleGame.row) {
                    case 1:
                        edit.putInt(param, wonsGame1).commit();
                        break;
                    case 2:
                        edit.putInt(param, wonsGame2).commit();
                        break;
                    case 3:
                        edit.putInt(param, wonsGame3).commit();
                        break;
                    case 4:
                        edit.putInt(param, wonsGame4).commit();
                        break;
                    case 5:
                        edit.putInt(param, wonsGame5).commit();
                        break;
                    case 6:
                        edit.putInt(param, wonsGame6).commit();
                        break;
                }

                // The streak grows by one per recorded win. The record follows only when it is
                // beaten: for example, a streak of 3 with a record of 3 becomes 4 and the record
                // becomes 4.
                actualStreak++;
                edit.putInt(getResources().getString(R.string.pk_save_actual_streak), actualStreak).commit();

                if (actualStreak > recordStreak) {
                    recordStreak = actualStreak;
                    edit.putInt(getResources().getString(R.string.pk_save_record_streak), recordStreak).commit();
                }
            } else {
                //juego no acertado
                //resetear strike diario
                edit.putInt(getResources().getString(R.string.pk_save_actual_streak), 0).commit();
                // The local value is reset as well, so the dialog built below shows 0 rather than
                // the stored streak read before.
                actualStreak = 0;
                WordleGame.showToast(getResources().getString(R.string.msg_lost) + " " + WordleGame.countryToday);
            }
        } else {
            //juego terminado seleccionando El MENU 'Juego Nuevo'
            if (WordleGame.row > 6) {
                //juego perdido
                WordleGame.showToast(getResources().getString(R.string.msg_lost) + " " + WordleGame.countryToday);
            }
        }

        // Create the AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Inflar la vista personalizada
        LayoutInflater inflater = getLayoutInflater();
        // A null root means the layout is inflated without parent layout params; the builder hosts
        // it as the dialog's content.
        View dialogView = inflater.inflate(R.layout.gameover_dialog, null);

        // Configurar la vista de diálogo en el constructor
        builder.setView(dialogView);

        // Ahora puedes configurar los textos en el diseño
        TextView recordPlayed = dialogView.findViewById(R.id.record_played);
        recordPlayed.setText("" + games);

        TextView winPercentage = dialogView.findViewById(R.id.win_perc);
        // Integer percent, truncated: 7 wins in 9 games gives 77.7, shown as 77. With no wins, the
        // division is skipped and 0 is shown.
        int win_perc = 0;
        if (totalWons != 0) {
            win_perc = (int) (((float) totalWons / games) * 100);
        }

        winPercentage.setText("" + win_perc);

        // Configurar textos y barras según sea necesario
        TextView currentStreak = dialogView.findViewById(R.id.current_streak);
        // Shows the local streak, so a win or loss recorded in this call is already counted.
        currentStreak.setText("" + actualStreak);

        TextView maxStreak = dialogView.findViewById(R.id.max_streak);
        maxStreak.setText("" + recordStreak);

        // The largest bucket sets the bar scale. Bars are drawn only for buckets above 0, so max
        // is at least 1 wherever it divides.
        int max = wonsGame1;
        if (wonsGame2 > max) max = wonsGame2;
        if (wonsGame3 > max) max = wonsGame3;
        if (wonsGame4 > max) max = wonsGame4;
        if (wonsGame5 > max) max = wonsGame5;
        if (wonsGame6 > max) max = wonsGame6;

        //record 1
        TextView record1 = dialogView.findViewById(R.id.record1);

        // A bucket with no wins keeps its layout defaults. A drawn bar is highlighted when
        // WordleGame.row equals its guess count.
        if (wonsGame1 > 0) {
            updateRecordBar(record1, wonsGame1, WordleGame.row == 1, max);
        }

        //record 2
        TextView record2 = dialogView.findViewById(R.id.record2);

        if (wonsGame2 > 0) {
            updateRecordBar(record2, wonsGame2, WordleGame.row == 2, max);
        }

        //record 3
        TextView record3 = dialogView.findViewById(R.id.record3);

        if (wonsGame3 > 0) {
            updateRecordBar(record3, wonsGame3, WordleGame.row == 3, max);
        }

        //record 4
        TextView record4 = dialogView.findViewById(R.id.record4);

        if (wonsGame4 > 0) {
            updateRecordBar(record4, wonsGame4, WordleGame.row == 4, max);
        }

        //record 5
        TextView record5 = dialogView.findViewById(R.id.record5);

        if (wonsGame5 > 0) {
            updateRecordBar(record5, wonsGame5, WordleGame.row == 5, max);
        }

        //record 6
        TextView record6 = dialogView.findViewById(R.id.record6);

        if (wonsGame6 > 0) {
            // A lost game also ends on row 6: the bar is marked only when the sixth guess won.
            updateRecordBar(record6, wonsGame6, WordleGame.row == 6 && WordleGame.loadWord(6).equalsIgnoreCase(WordleGame.countryToday), max);
        }


        // The dialog is created before its views get listeners. All lookups below go through
        // dialogView, which the dialog now hosts.
        gameOverDialog = builder.create();


        TextView newWord = dialogView.findViewById(R.id.newWord);
        newWord.setOnClickListener(new MainDialogClickListener(this, 0));
        TextView share = dialogView.findViewById(R.id.share);
        share.setOnClickListener(new MainDialogClickListener(this, 1));

        // The countdown target is the next local midnight: at 15:20, it is 00:00:00 of the next
        // day. Milliseconds are not reset, so the target keeps the current millisecond.
        TextView tiempoRestante = dialogView.findViewById(R.id.time);

        // Obtener la hora actual
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        // Agregar un día a la hora actual
        calendar.add(Calendar.DATE, 1);

        // Establecer la nueva hora (0:00:00)
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        // The first run of the countdown is posted to the main thread. The runnable also receives
        // the handler and the target calendar.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new CountdownRunnable(this,calendar, tiempoRestante, handler));

        // After a game just recorded, showing is handed to DelayedAction with code 0 after 1200
        // ms. When reopened from onResume, the dialog shows immediately.
        if (!newGame) {

            handler.postDelayed(new DelayedAction(this, 0), 1200);
        } else {
            gameOverDialog.show();
        }
    }

    /**
     * Fills the four views of one row, which are found by resource name built from the row number.
     * The field is disabled so a shown guess can't be edited. A 100 percent result replaces the
     * arrow with a fixed symbol.
     */
    public void showGuessResult(int distance,int perc,int row,String guess,String arrow) {
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView)ResourceLookup.findView(MainActivity.this, getResources(),ResourceLookup.concat(row, "autoComplete"),"id");
        autoCompleteTextView.setText(guess);
        autoCompleteTextView.setEnabled(false);
        TextView distanceView=(TextView)ResourceLookup.findView(MainActivity.this, getResources(),ResourceLookup.concat(row, "distance"),"id");
        distanceView.setText(distance+"km");
        if (perc==100) arrow="\uD83C\uDF89";
        TextView arrowView=(TextView)ResourceLookup.findView(MainActivity.this, getResources(),ResourceLookup.concat(row, "arrow"),"id");
        arrowView.setText(arrow);
        TextView percView=(TextView)ResourceLookup.findView(MainActivity.this, getResources(),ResourceLookup.concat(row, "perc"),"id");
        percView.setText(perc+"%");
    }

    /**
     * The bar height in dp is the share of the largest bucket, times 100, with a floor of 20. For
     * example, 3 wins with a max of 10 gives 30 dp, and 1 of 10 gives 10, which is raised to 20.
     * The condition picks key_correct or dark as the background colour; despite its name,
     * textColor is only used for the background.
     */
    public void updateRecordBar(final TextView record, int wonsGame, boolean condition, int max) {
        int heightInDp = (int) (wonsGame / (float) max * 100);
        if (heightInDp < 20) heightInDp = 20;

        int textColor;
        if (condition) {
            textColor = getResources().getColor(R.color.key_correct);
            record.setBackgroundColor(textColor); // Establecer el color de fondo
        } else {
            textColor = getResources().getColor(R.color.dark);
            record.setBackgroundColor(textColor); // Establecer el color de fondo
        }
        record.setText(""+wonsGame);

        // Converts dp to px by the screen density: 30 dp at density 2.0 becomes 60 px. The layout
        // params below then set the view's height to MATCH_PARENT.
        int heightInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightInDp, getResources().getDisplayMetrics());
        record.setHeight(heightInPx);
        Log.d("WORDLE", " dp: " + heightInDp + " px: " + heightInPx);
        android.view.ViewGroup.LayoutParams layoutParams = record.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        record.setLayoutParams(layoutParams);
    }


    @Override
    public void onBackPressed() {

        // The activity is stored before either branch. The else branch finishes through this same
        // reference.
        MainActivityHolder.mainActivity = MainActivity.this;
        SharedPreferences prefs = App.getDefaultPreferences();
        // The rate dialog appears on each back press until the dontshowagain flag is true. The
        // positive button and a cancel both go to RateAppDialogListener; the negative button goes
        // to FinishActivityClickListener.
        if (!prefs.getBoolean("dontshowagain", false)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setTitle(R.string.rate_dialog_title)
                    .setMessage(App.getAppContext().getString(R.string.rate_dialog_message))
                    .setPositiveButton(R.string.btn_positive_action, new RateAppDialogListener())
                    .setNegativeButton(R.string.btn_exit_action,new FinishActivityClickListener())
                    .setOnCancelListener(new RateAppDialogListener())
                    .show();
        } else {
            MainActivityHolder.mainActivity.finish();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_main);

        // Ad SDK setup is started with AdInitListener code 0 as its completion callback.
        MobileAds.initialize(this, new AdInitListener(0));

        // The countries loaded after this must exist before onResume builds adapters from
        // countryNames and looks up countryToday; onCreate always runs first, which ensures that.
        ConsentManager.requestConsentInfo(this);


        //cargo los paises posibles para usar en el AutoCompleteTextView
        WordleGame.loadCountries();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The theme is set before setContentView, so the freshly inflated views use it. Replacing
        // the content view on every resume drops all earlier view state, which is why the rest of
        // this method rebuilds everything from WordleGame.
        setTheme(ThemeSettings.darkTheme ? R.style.Theme_Game_Dark : R.style.Theme_Game_Light);
        setContentView(R.layout.activity_main);
        // When wordIndex is 0, a one-shot alarm is set for 10:00:00 tomorrow in local time. The
        // PendingIntent uses request code 100 and the same intent each time, so setting it again
        // replaces the earlier alarm rather than adding one. set() may deliver the alarm late.
        if (WordleGame.wordIndex==0) {
            // Configura la alarma de la notificación para mañana a las 10 AM
            Calendar calendar = Calendar.getInstance();

            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Intent alarmIntent = new Intent(this, AlarmReceiver.class);
            alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 100, alarmIntent, PendingIntent.FLAG_IMMUTABLE);

            calendar.add(Calendar.DAY_OF_YEAR, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 10);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

            Log.d("WORDLE", "Alarma establecida para la notificación");
        }

       Calendar calendar = Calendar.getInstance();
        // The last game-over time is stored in ms. A missing value reads as 0, which falls on a
        // 1970 date, so it never matches today and a new country is picked.
        calendar.setTimeInMillis(App.getDefaultPreferences().getLong(App.getAppContext().getString(R.string.pk_save_last_gameover), 0L));

        Calendar today = Calendar.getInstance();
        // Days are compared by year and day-of-year in local time: a game ended yesterday at 23:50
        // gives a new country today.
        if (today.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)
                || today.get(Calendar.DAY_OF_YEAR) != calendar.get(Calendar.DAY_OF_YEAR)) {
            //nuevo juego normal en día distinto
            WordleGame.pickRandomWordle();
        }

        // A finished game reopens its dialog with newGame true, so the statistics are not counted
        // twice.
        if (WordleGame.gameOver) {

            // Verifica si ya hay un diálogo de resultado abierto
            if (gameOverDialog == null || !gameOverDialog.isShowing()) {
                showGameOverDialog(false, true);
            }
        }

        // Obtener referencias a las vistas de las teclas
        keyViews.clear();
        keyViews.put("ENTER", findViewById(R.id.kEnter));

        int background;

        // The key background follows ThemeSettings.darkTheme. The guess cells below take theirs
        // from the stored pk_darktheme preference, whose default comes from
        // R.bool.default_darktheme.
        if (ThemeSettings.darkTheme) {
            background=R.drawable.keyback;
        } else {
            background=R.drawable.keyback_light;
        }

        // Asignar un OnTouchListener a cada tecla
        for (String key : keyViews.keySet()) {
            TextView keyView = keyViews.get(key);

            keyView.setBackground(getResources().getDrawable(background));
            keyView.setTextColor(getResources().getColor(ThemeSettings.darkTheme?R.color.text_key:R.color.text_key_light));

            keyView.setOnTouchListener(new KeyTouchListener(MainActivity.this, keyView, key));
        }


        if (Preferences.getBoolean(R.string.pk_darktheme, R.bool.default_darktheme)) {
            background=R.drawable.textback;
        } else
            background=R.drawable.textback_light;
        // Rows 1 to 6. Only the field on WordleGame.row accepts input, and only while the game is
        // not over.
        for (int i = 1; i < 7; i++) {

                AutoCompleteTextView autocomplete = (AutoCompleteTextView)ResourceLookup.
                        findView(this, getResources(),ResourceLookup.concat(i, "autoComplete"),"id");
            autocomplete.setBackground(getResources().getDrawable(background));
            autocomplete.setTextColor(getResources().getColor(ThemeSettings.getForeColor()));

            if ((i==WordleGame.row) && !WordleGame.gameOver)
                autocomplete.setEnabled(true);
            else
                autocomplete.setEnabled(false);

            TextView distance = (TextView)ResourceLookup.
                    findView(this, getResources(),ResourceLookup.concat(i, "distance"),"id");
            distance.setBackground(getResources().getDrawable(background));
            distance.setTextColor(getResources().getColor(ThemeSettings.getForeColor()));

            TextView arrow = (TextView)ResourceLookup.
                    findView(this, getResources(),ResourceLookup.concat(i, "arrow"),"id");
            arrow.setBackground(getResources().getDrawable(background));
            arrow.setTextColor(getResources().getColor(ThemeSettings.getForeColor()));

            TextView perc = (TextView)ResourceLookup.
                    findView(this, getResources(),ResourceLookup.concat(i, "perc"),"id");
            perc.setBackground(getResources().getDrawable(background));
            perc.setTextColor(getResources().getColor(ThemeSettings.getForeColor()));

            // Each row has five extra cells, numbered 1 to 5, named through ViewNames.concat.
            for (int j = 1; j < 6; j++) {
                TextView x = (TextView) (ResourceLookup.findView(this, getResources(), ViewNames.concat(i, j, "x", ""), "id"));
                x.setBackground(getResources().getDrawable(background));
                x.setTextColor(getResources().getColor(ThemeSettings.getForeColor()));
            }
        }

        // Every row also gets an EditorActionListener, which receives the editor action on its
        // field.
        for (int i = 1; i < 7; i++) {

            // Each of the six fields gets its own adapter over countryNames.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>
                    (this, android.R.layout.select_dialog_item, WordleGame.countryNames.toArray(new String[WordleGame.countryNames.size()]));

            //Getting the instance of AutoCompleteTextView
            AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView)ResourceLookup.
                    findView(this, getResources(),ResourceLookup.concat(i, "autoComplete"),"id");

            autoCompleteTextView.setThreshold(1);//will start working from first character
            autoCompleteTextView.setAdapter(adapter);//setting the adapter data into the AutoCompleteTextView

            //Settting up the ActionListener for processing word when ENTER is clicked
            autoCompleteTextView.setOnEditorActionListener(new EditorActionListener(MainActivity.this));

        }


        //drawn image country solution
        String countryCode = WordleGame.findCountry(WordleGame.countryToday).code;
        // The image resource name is country_ plus the lowercased code: a code of FR gives
        // country_fr. A missing drawable makes getIdentifier return 0, and getDrawable then
        // throws.
        int idResourceID = getResources().getIdentifier("country_" + countryCode.toLowerCase(), "drawable", getPackageName());
        Log.d("WORDLE", "country = "+WordleGame.findCountry(WordleGame.countryToday).name+" countourn = country_" + countryCode.toLowerCase());
        Drawable myDrawable = getResources().getDrawable(idResourceID);
        // The tint is applied to the mutated drawable, so other drawables loaded from the same
        // resource keep their own state. SRC_IN keeps the image's alpha and fills it with
        // key_color.
        Drawable myIcon=myDrawable.mutate();
        myIcon.setTint(getResources().getColor(R.color.key_color));
        myIcon.setTintMode(PorterDuff.Mode.SRC_IN);

        ImageView img = this.findViewById(R.id.country);
        img.setImageDrawable(myDrawable);

        int distance;
        int perc;
        String guess;
        String arrow;


        //añadir resultados de intentos anteriores
        for (int i = 1; i < WordleGame.row + (WordleGame.gameOver ? 1 : 0); i++) {
            // Replays saved guesses for rows 1 up to row minus 1, or up to row once the game is
            // over, as row then holds the final guess.
            guess = WordleGame.loadWord(i);
            // Distance, closeness and arrow are recomputed from each saved guess rather than
            // stored, so replayed rows follow whatever WordleGame returns now.
            distance = WordleGame.getDistance(guess);
            // Closeness percent, with 20000 km as zero: 5000 km gives 75, only 0 km gives 100 and
            // the fixed symbol (10 km gives 99), and distances over 20000 km go below 0.
            perc = WordleGame.getCloseness(distance);
            // showGuessResult disables each replayed field and swaps in the fixed symbol for a 100
            // percent row.
            arrow = WordleGame.getDirectionArrow(guess);
            //montar el string resultado
            showGuessResult(distance, perc, i, guess, arrow);
        }

        // load ad
        BannerAds.loadBannerAd(this);

    }


}
