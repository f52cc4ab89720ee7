/*
 * Holds the state of a daily guess-the-country game in static fields that mirror the app's default
 * shared preferences, and turns each guess into a distance, a closeness score, a direction arrow
 * and a shareable grid. The static initializer restores saved progress the first time the class is
 * used, and loadCountries must fill the two parallel lists before any method that looks a country
 * up. pickRandomWordle chooses the target and resets saved progress. The set methods change a
 * field and its stored value together. buildResultGrid replays saved guesses through loadWord,
 * getDistance, getCloseness and getDirectionArrow, and showToast reuses one Toast for every
 * message.
 */
package app.ads;

import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welnorix.game.worldle.App;
import com.welnorix.game.worldle.R;

import prefs.Preferences;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Abstract and made only of static members, so it cannot be instantiated and all callers use it
 * through the class name; every field here is process-wide state shared by whoever reads it.
 */
public abstract class WordleGame {


    // common shared preferences:
    public static int wordIndex;
    /**
     * Row of the guess in progress, counting from 1. setCurrentGuess uses it to build the
     * preference key, and buildResultGrid uses it to decide how many saved rows to list.
     */
    public static int row;
    /**
     * Restored from preferences with a default of zero; no method in this class changes it.
     */
    public static int played;

    /**
     * Text of the guess being typed. setCurrentGuess keeps it in step with the preference for the
     * current row.
     */
    public static String currentGuess;


    /**
     * Name of the target country as countryNames holds it. It is matched back to a Country by
     * findCountry, so it must match a loaded name, ignoring case, or lookups fall back to the ES
     * entry.
     */
    public static String countryToday;
    public static boolean gameOver;
    public static boolean vibrate;

    /**
     * Starts null; showToast creates it on the first message and reuses it afterwards.
     */
    public static Toast toast;

    static {
        // The block runs once, on first use of the class, and reads App.instance, so the
        // application object must already exist by then. Each read falls back to the resource
        // default named in its second argument when the key has never been saved.
        Preferences.getInt(R.string.pk_save_column, R.integer.default_integer_one);

        // The row number is appended as text, so this forms the key for row 1. loadWord(1) builds
        // the same key, and setCurrentGuess writes it while row is 1.
        String currentGuessKey = App.instance.getApplicationContext().getResources().getString(R.string.pk_save_word_) + 1;
        String defaultString = App.instance.getString(R.string.default_string);
        currentGuess = App.getDefaultPreferences().getString(currentGuessKey, defaultString);
        Preferences.getString(R.string.pk_actual_result, R.string.default_string);
        Preferences.getString(R.string.pk_save_fails, R.string.default_string);
        Preferences.getString(R.string.pk_save_wrongs, R.string.default_string);
        Preferences.getString(R.string.pk_save_corrects, R.string.default_string);
        // gameOver, played, vibrate, wordIndex, row and countryToday are the only values from this
        // block kept in fields. Later changes to them go through the set methods or
        // pickRandomWordle, which write them back.
        gameOver = Preferences.getBoolean(R.string.pk_save_game_over, R.bool.default_gameover);
        played = Preferences.getInt(R.string.pk_save_played, R.integer.default_integer_zero);
        Preferences.getString(R.string.pk_save_language, R.string.default_language);
        vibrate = Preferences.getBoolean( R.string.pk_vibrate, R.bool.default_vibrate );

        // The saved index is what pickRandomWordle compares a fresh random index against. Together
        // with countryToday, it is what lets a restart continue the same puzzle.
        wordIndex = Preferences.getInt(R.string.pk_save_wordle, R.integer.default_integer_zero);
        row = Preferences.getInt(R.string.pk_save_row, R.integer.default_integer_one);
        countryToday = Preferences.getString(R.string.pk_save_country_today, R.string.default_country );
    }




    /**
     * Filled only by loadCountries; it stays empty until that runs, and code that indexes into it
     * or scans it depends on that call.
     */
    public static final ArrayList <Country> countries = new ArrayList<Country>();
    /**
     * Parallel to countries: the name at index i belongs to the Country at index i.
     * pickRandomWordle reads a name by the index it drew from countries.size().
     */
    public static final ArrayList <String> countryNames = new ArrayList<String>();

    /**
     * Both lists are cleared first, so a repeated call rebuilds them instead of adding duplicates.
     * The two lists stay parallel: entry i of countryNames comes from entry i of countries.
     */
    public static void loadCountries() {
        countries.clear();
        countryNames.clear();

        // Each entry gets a two-letter code, then a latitude and a longitude in decimal degrees,
        // with south and west negative. The order of these 229 calls fixes the index of each
        // country, and so what a stored wordIndex refers to.
        countries.add( new Country( App.getAppContext(), "AD", 42.546245, 1.601554 ) );
        countries.add( new Country( App.getAppContext(), "AE", 23.424076, 53.847818 ) );
        countries.add( new Country( App.getAppContext(), "AF", 33.93911, 67.709953 ) );
        countries.add( new Country( App.getAppContext(), "AG", 17.060816, -61.796428 ) );
        countries.add( new Country( App.getAppContext(), "AI", 18.220554, -63.068615 ) );
        countries.add( new Country( App.getAppContext(), "AL", 41.153332, 20.168331 ) );
        countries.add( new Country( App.getAppContext(), "AM", 40.069099, 45.038189 ) );
        countries.add( new Country( App.getAppContext(), "AO", -11.202692, 17.873887 ) );
        countries.add( new Country( App.getAppContext(), "AQ", -75.250973, -0.071389 ) );
        countries.add( new Country( App.getAppContext(), "AR", -38.416097, -63.616672 ) );
        countries.add( new Country( App.getAppContext(), "AS", -14.270972, -170.132217 ) );
        countries.add( new Country( App.getAppContext(), "AU", -25.274398, 133.775136 ) );
        countries.add( new Country( App.getAppContext(), "AW", 12.52111, -69.968338 ) );
        countries.add( new Country( App.getAppContext(), "AZ", 40.143105, 47.576927 ) );
        countries.add( new Country( App.getAppContext(), "BA", 43.915886, 17.679076 ) );
        countries.add( new Country( App.getAppContext(), "BB", 13.193887, -59.543198 ) );
        countries.add( new Country( App.getAppContext(), "BD", 23.684994, 90.356331 ) );
        countries.add( new Country( App.getAppContext(), "BE", 50.503887, 4.469936 )   );
        countries.add( new Country( App.getAppContext(), "BF", 12.238333, -1.561593 ) );
        countries.add( new Country( App.getAppContext(), "BG", 42.733883, 25.48583 ) );
        countries.add( new Country( App.getAppContext(), "BH", 25.930414, 50.637772 ) );
        countries.add( new Country( App.getAppContext(), "BI", -3.373056, 29.918886 ) );
        countries.add( new Country( App.getAppContext(), "BJ", 9.30769, 2.315834 ) );
        countries.add( new Country( App.getAppContext(), "BM", 32.321384, -64.75737 ) );
        countries.add( new Country( App.getAppContext(), "BN", 4.535277, 114.727669 ) );
        countries.add( new Country( App.getAppContext(), "BO", -16.290154, -63.588653 ) );
        countries.add( new Country( App.getAppContext(), "BR", -14.235004, -51.92528 ) );
        countries.add( new Country( App.getAppContext(), "BS", 25.03428, -77.39628 ) );
        countries.add( new Country( App.getAppContext(), "BT", 27.514162, 90.433601 ) );
        countries.add( new Country( App.getAppContext(), "BV", -54.423199, 3.413194 ) );
        countries.add( new Country( App.getAppContext(), "BW", -22.328474, 24.684866 ) );
        countries.add( new Country( App.getAppContext(), "BY", 53.709807, 27.953389 ) );
        countries.add( new Country( App.getAppContext(), "BZ", 17.189877, -88.49765 ) );
        countries.add( new Country( App.getAppContext(), "CA", 56.130366, -106.346771 ) );
        countries.add( new Country( App.getAppContext(), "CC", -12.164165, 96.870956 ) );
        countries.add( new Country( App.getAppContext(), "CD", -4.038333, 21.758664 ) );
        countries.add( new Country( App.getAppContext(), "CF", 6.611111, 20.939444 ) );
        countries.add( new Country( App.getAppContext(), "CG", -0.228021, 15.827659 ) );
        countries.add( new Country( App.getAppContext(), "CH", 46.818188, 8.227512 ) );
        countries.add( new Country( App.getAppContext(), "CI", 7.539989, -5.54708 ) );
        countries.add( new Country( App.getAppContext(), "CK", -21.236736, -159.777671 ) );
        countries.add( new Country( App.getAppContext(), "CL", -35.675147, -71.542969 ) );
        countries.add( new Country( App.getAppContext(), "CM", 7.369722, 12.354722 ) );
        countries.add( new Country( App.getAppContext(), "CN", 35.86166, 104.195397 ) );
        countries.add( new Country( App.getAppContext(), "CO", 4.570868, -74.297333 ) );
        countries.add( new Country( App.getAppContext(), "CR", 9.748917, -83.753428 ) );
        countries.add( new Country( App.getAppContext(), "CU", 21.521757, -77.781167 ) );
        countries.add( new Country( App.getAppContext(), "CV", 16.002082, -24.013197 ) );
        countries.add( new Country( App.getAppContext(), "CX", -10.447525, 105.690449 ) );
        countries.add( new Country( App.getAppContext(), "CY", 35.126413, 33.429859 ) );
        countries.add( new Country( App.getAppContext(), "CZ", 49.817492, 15.472962 ) );
        countries.add( new Country( App.getAppContext(), "DE", 51.165691, 10.451526 ) );
        countries.add( new Country( App.getAppContext(), "DJ", 11.825138, 42.590275 ) );
        countries.add( new Country( App.getAppContext(), "DK", 56.26392, 9.501785 ) );
        countries.add( new Country( App.getAppContext(), "DM", 15.414999, -61.370976 ) );
        countries.add( new Country( App.getAppContext(), "DO", 18.735693, -70.162651 ) );
        countries.add( new Country( App.getAppContext(), "DZ", 28.033886, 1.659626 ) );
        countries.add( new Country( App.getAppContext(), "EC", -1.831239, -78.183406 ) );
        countries.add( new Country( App.getAppContext(), "EE", 58.595272, 25.013607 ) );
        countries.add( new Country( App.getAppContext(), "EG", 26.820553, 30.802498 ) );
        countries.add( new Country( App.getAppContext(), "EH", 24.215527, -12.885834 ) );
        countries.add( new Country( App.getAppContext(), "ER", 15.179384, 39.782334 ) );
        countries.add( new Country( App.getAppContext(), "ES", 40.463667, -3.749220 ) );
        countries.add( new Country( App.getAppContext(), "ET", 9.145, 40.489673 ) );
        countries.add( new Country( App.getAppContext(), "FI", 61.92411, 25.748151 ) );
        countries.add( new Country( App.getAppContext(), "FJ", -16.578193, 179.414413 ) );
        countries.add( new Country( App.getAppContext(), "FK", -51.796253, -59.523613 ) );
        countries.add( new Country( App.getAppContext(), "FO", 61.892635, -6.911806 ) );
        countries.add( new Country( App.getAppContext(), "FR", 46.227638, 2.213749 ) );
        countries.add( new Country( App.getAppContext(), "GA", -0.803689, 11.609444 ) );
        countries.add( new Country( App.getAppContext(), "GB", 55.378051, -3.435973 ) );
        countries.add( new Country( App.getAppContext(), "GD", 12.262776, -61.604171 ) );
        countries.add( new Country( App.getAppContext(), "GE", 42.315407, 43.356892 ) );
        countries.add( new Country( App.getAppContext(), "GF", 3.933889, -53.125782 ) );
        countries.add( new Country( App.getAppContext(), "GH", 7.946527, -1.023194 ) );
        countries.add( new Country( App.getAppContext(), "GI", 36.137741, -5.345374 ) );
        countries.add( new Country( App.getAppContext(), "GL", 71.706936, -42.604303 ) );
        countries.add( new Country( App.getAppContext(), "GM", 13.443182, -15.310139 ) );
        countries.add( new Country( App.getAppContext(), "GN", 9.945587, -9.696645 ) );
        countries.add( new Country( App.getAppContext(), "GP", 16.995971, -62.067641 ) );
        countries.add( new Country( App.getAppContext(), "GQ", 1.650801, 10.267895 ) );
        countries.add( new Country( App.getAppContext(), "GR", 39.074208, 21.824312 ) );
        countries.add( new Country( App.getAppContext(), "GS", -54.429579, -36.587909 ) );
        countries.add( new Country( App.getAppContext(), "GT", 15.783471, -90.230759 ) );
        countries.add( new Country( App.getAppContext(), "GU", 13.444304, 144.793731 ) );
        countries.add( new Country( App.getAppContext(), "GW", 11.803749, -15.180413 ) );
        countries.add( new Country( App.getAppContext(), "GY", 4.860416, -58.93018 ) );
        countries.add( new Country( App.getAppContext(), "HK", 22.396428, 114.109497 ) );
        countries.add( new Country( App.getAppContext(), "HM", -53.08181, 73.504158 ) );
        countries.add( new Country( App.getAppContext(), "HN", 15.199999, -86.241905 ) );
        countries.add( new Country( App.getAppContext(), "HR", 45.1, 15.2 ) );
        countries.add( new Country( App.getAppContext(), "HT", 18.971187, -72.285215 ) );
        countries.add( new Country( App.getAppContext(), "HU", 47.162494, 19.503304 ) );
        countries.add( new Country( App.getAppContext(), "ID", -0.789275, 113.921327 ) );
        countries.add( new Country( App.getAppContext(), "IE", 53.41291, -8.24389 ) );
        countries.add( new Country( App.getAppContext(), "IL", 31.046051, 34.851612 ) );
        countries.add( new Country( App.getAppContext(), "IN", 20.593684, 78.96288 ) );
        countries.add( new Country( App.getAppContext(), "IO", -6.343194, 71.876519 ) );
        countries.add( new Country( App.getAppContext(), "IQ", 33.223191, 43.679291 ) );
        countries.add( new Country( App.getAppContext(), "IR", 32.427908, 53.688046 ) );
        countries.add( new Country( App.getAppContext(), "IS", 64.963051, -19.020835 ) );
        countries.add( new Country( App.getAppContext(), "IT", 41.87194, 12.56738 )   );
        countries.add( new Country( App.getAppContext(), "JM", 18.109581, -77.297508 ) );
        countries.add( new Country( App.getAppContext(), "JO", 30.585164, 36.238414 ) );
        countries.add( new Country( App.getAppContext(), "JP", 36.204824, 138.252924 ) );
        countries.add( new Country( App.getAppContext(), "KE", -0.023559, 37.906193 ) );
        countries.add( new Country( App.getAppContext(), "KG", 41.20438, 74.766098 ) );
        countries.add( new Country( App.getAppContext(), "KH", 12.565679, 104.990963 ) );
        countries.add( new Country( App.getAppContext(), "KI", -3.370417, -168.734039 ) );
        countries.add( new Country( App.getAppContext(), "KM", -11.875001, 43.872219 ) );
        countries.add( new Country( App.getAppContext(), "KN", 17.357822, -62.782998 ) );
        countries.add( new Country( App.getAppContext(), "KP", 40.339852, 127.510093 ) );
        countries.add( new Country( App.getAppContext(), "KR", 35.907757, 127.766922 ) );
        countries.add( new Country( App.getAppContext(), "KW", 29.31166, 47.481766 ) );
        countries.add( new Country( App.getAppContext(), "KY", 19.513469, -80.566956 ) );
        countries.add( new Country( App.getAppContext(), "KZ", 48.019573, 66.923684 ) );
        countries.add( new Country( App.getAppContext(), "LA", 19.85627, 102.495496 ) );
        countries.add( new Country( App.getAppContext(), "LB", 33.854721, 35.862285 ) );
        countries.add( new Country( App.getAppContext(), "LC", 13.909444, -60.978893 ) );
        countries.add( new Country( App.getAppContext(), "LI", 47.166, 9.555373 )  );
        countries.add( new Country( App.getAppContext(), "LK", 7.873054, 80.771797 ) );
        countries.add( new Country( App.getAppContext(), "LR", 6.428055, -9.429499 ) );
        countries.add( new Country( App.getAppContext(), "LS", -29.609988, 28.233608 ) );
        countries.add( new Country( App.getAppContext(), "LT", 55.169438, 23.881275 ) );
        countries.add( new Country( App.getAppContext(), "LU", 49.815273, 6.129583 ) );
        countries.add( new Country( App.getAppContext(), "LV", 56.879635, 24.603189 ) );
        countries.add( new Country( App.getAppContext(), "LY", 26.3351, 17.228331 ) );
        countries.add( new Country( App.getAppContext(), "MA", 31.791702, -7.09262 ) );
        countries.add( new Country( App.getAppContext(), "MC", 43.750298, 7.412841 ) );
        countries.add( new Country( App.getAppContext(), "MD", 47.411631, 28.369885 ) );
        countries.add( new Country( App.getAppContext(), "MG", -18.766947, 46.869107 ) );
        countries.add( new Country( App.getAppContext(), "MK", 41.608635, 21.745275 ) );
        countries.add( new Country( App.getAppContext(), "ML", 17.570692, -3.996166 ) );
        countries.add( new Country( App.getAppContext(), "MM", 21.913965, 95.956223 ) );
        countries.add( new Country( App.getAppContext(), "MN", 46.862496, 103.846656 ) );
        countries.add( new Country( App.getAppContext(), "MO", 22.198745, 113.543873 ) );
        countries.add( new Country( App.getAppContext(), "MQ", 14.641528, -61.024174 ) );
        countries.add( new Country( App.getAppContext(), "MR", 21.00789, -10.940835 ) );
        countries.add( new Country( App.getAppContext(), "MS", 16.742498, -62.187366 ) );
        countries.add( new Country( App.getAppContext(), "MT", 35.937496, 14.375416 ) );
        countries.add( new Country( App.getAppContext(), "MU", -20.348404, 57.552152 ) );
        countries.add( new Country( App.getAppContext(), "MV", 3.202778, 73.22068 ) );
        countries.add( new Country( App.getAppContext(), "MW", -13.254308, 34.301525 ) );
        countries.add( new Country( App.getAppContext(), "MX", 23.634501, -102.552784 ) );
        countries.add( new Country( App.getAppContext(), "MY", 4.210484, 101.975766 ) );
        countries.add( new Country( App.getAppContext(), "MZ", -18.665695, 35.529562 ) );
        countries.add( new Country( App.getAppContext(), "NA", -22.95764, 18.49041 ) );
        countries.add( new Country( App.getAppContext(), "NC", -20.904305, 165.618042 ) );
        countries.add( new Country( App.getAppContext(), "NE", 17.607789, 8.081666 ) );
        countries.add( new Country( App.getAppContext(), "NF", -29.040835, 167.954712 ) );
        countries.add( new Country( App.getAppContext(), "NG", 9.081999, 8.675277 ) );
        countries.add( new Country( App.getAppContext(), "NI", 12.865416, -85.207229 ) );
        countries.add( new Country( App.getAppContext(), "NL", 52.132633, 5.291266 ) );
        countries.add( new Country( App.getAppContext(), "NO", 60.472024, 8.468946 ) );
        countries.add( new Country( App.getAppContext(), "NP", 28.394857, 84.124008 ) );
        countries.add( new Country( App.getAppContext(), "NR", -0.522778, 166.931503 ) );
        countries.add( new Country( App.getAppContext(), "NU", -19.054445, -169.867233 ) );
        countries.add( new Country( App.getAppContext(), "NZ", -40.900557, 174.885971 ) );
        countries.add( new Country( App.getAppContext(), "OM", 21.512583, 55.923255 ) );
        countries.add( new Country( App.getAppContext(), "PA", 8.537981, -80.782127 ) );
        countries.add( new Country( App.getAppContext(), "PE", -9.189967, -75.015152 ) );
        countries.add( new Country( App.getAppContext(), "PF", -17.679742, -149.406843 ) );
        countries.add( new Country( App.getAppContext(), "PG", -6.314993, 143.95555 ) );
        countries.add( new Country( App.getAppContext(), "PH", 12.879721, 121.774017 ) );
        countries.add( new Country( App.getAppContext(), "PK", 30.375321, 69.345116 ) );
        countries.add( new Country( App.getAppContext(), "PL", 51.919438, 19.145136 ) );
        countries.add( new Country( App.getAppContext(), "PM", 46.941936, -56.27111 ) );
        countries.add( new Country( App.getAppContext(), "PN", -24.703615, -127.439308 ) );
        countries.add( new Country( App.getAppContext(), "PR", 18.220833, -66.590149 ) );
        countries.add( new Country( App.getAppContext(), "PT", 39.399872, -8.224454 ) );
        countries.add( new Country( App.getAppContext(), "PW", 7.51498, 134.58252 ) );
        countries.add( new Country( App.getAppContext(), "PY", -23.442503, -58.443832 ) );
        countries.add( new Country( App.getAppContext(), "QA", 25.354826, 51.183884 ) );
        countries.add( new Country( App.getAppContext(), "RE", -21.115141, 55.536384 ) );
        countries.add( new Country( App.getAppContext(), "RO", 45.943161, 24.96676 ) );
        countries.add( new Country( App.getAppContext(), "RU", 61.52401, 105.318756 ) );
        countries.add( new Country( App.getAppContext(), "RW", -1.940278, 29.873888 ) );
        countries.add( new Country( App.getAppContext(), "SA", 23.885942, 45.079162 ) );
        countries.add( new Country( App.getAppContext(), "SB", -9.64571, 160.156194 ) );
        countries.add( new Country( App.getAppContext(), "SC", -4.679574, 55.491977 ) );
        countries.add( new Country( App.getAppContext(), "SD", 12.862807, 30.217636 ) );
        countries.add( new Country( App.getAppContext(), "SE", 60.128161, 18.643501 ) );
        countries.add( new Country( App.getAppContext(), "SG", 1.352083, 103.819836 ) );
        countries.add( new Country( App.getAppContext(), "SH", -24.143474, -10.030696 ) );
        countries.add( new Country( App.getAppContext(), "SI", 46.151241, 14.995463 ) );
        countries.add( new Country( App.getAppContext(), "SJ", 77.553604, 23.670272 ) );
        countries.add( new Country( App.getAppContext(), "SK", 48.669026, 19.699024 ) );
        countries.add( new Country( App.getAppContext(), "SL", 8.460555, -11.779889 ) );
        countries.add( new Country( App.getAppContext(), "SM", 43.94236, 12.457777 ) );
        countries.add( new Country( App.getAppContext(), "SN", 14.497401, -14.452362 ) );
        countries.add( new Country( App.getAppContext(), "SO", 5.152149, 46.199616 ) );
        countries.add( new Country( App.getAppContext(), "SR", 3.919305, -56.027783 ) );
        countries.add( new Country( App.getAppContext(), "ST", 0.18636, 6.613081 ) );
        countries.add( new Country( App.getAppContext(), "SV", 13.794185, -88.89653 ) );
        countries.add( new Country( App.getAppContext(), "SY", 34.802075, 38.996815 ) );
        countries.add( new Country( App.getAppContext(), "SZ", -26.522503, 31.465866 ) );
        countries.add( new Country( App.getAppContext(), "TC", 21.694025, -71.797928 ) );
        countries.add( new Country( App.getAppContext(), "TD", 15.454166, 18.732207 ) );
        countries.add( new Country( App.getAppContext(), "TG", 8.619543, 0.824782 ) );
        countries.add( new Country( App.getAppContext(), "TH", 15.870032, 100.992541 ) );
        countries.add( new Country( App.getAppContext(), "TJ", 38.861034, 71.276093 ) );
        countries.add( new Country( App.getAppContext(), "TK", -8.967363, -171.855881 ) );
        countries.add( new Country( App.getAppContext(), "TL", -8.874217, 125.727539 ) );
        countries.add( new Country( App.getAppContext(), "TM", 38.969719, 59.556278 ) );
        countries.add( new Country( App.getAppContext(), "TN", 33.886917, 9.537499 ) );
        countries.add( new Country( App.getAppContext(), "TO", -21.178986, -175.198242 ) );
        countries.add( new Country( App.getAppContext(), "TR", 38.963745, 35.243322 ) );
        countries.add( new Country( App.getAppContext(), "TT", 10.691803, -61.222503 ) );
        countries.add( new Country( App.getAppContext(), "TW", 23.69781, 120.960515 ) );
        countries.add( new Country( App.getAppContext(), "TZ", -6.369028, 34.888822 ) );
        countries.add( new Country( App.getAppContext(), "UA", 48.379433, 31.16558 )   );
        countries.add( new Country( App.getAppContext(), "UG", 1.373333, 32.290275 ) );
        countries.add( new Country( App.getAppContext(), "US", 37.09024, -95.712891 ) );
        countries.add( new Country( App.getAppContext(), "UY", -32.522779, -55.765835 ) );
        countries.add( new Country( App.getAppContext(), "UZ", 41.377491, 64.585262 ) );
        countries.add( new Country( App.getAppContext(), "VA", 41.902916, 12.453389 ) );
        countries.add( new Country( App.getAppContext(), "VC", 12.984305, -61.287228 ) );
        countries.add( new Country( App.getAppContext(), "VE", 6.42375, -66.58973 ) );
        countries.add( new Country( App.getAppContext(), "VG", 18.420695, -64.639968 ) );
        countries.add( new Country( App.getAppContext(), "VI", 18.335765, -64.896335 ) );
        countries.add( new Country( App.getAppContext(), "VN", 14.058324, 108.277199 ) );
        countries.add( new Country( App.getAppContext(), "VU", -15.376706, 166.959158 ) );
        countries.add( new Country( App.getAppContext(), "WF", -13.768752, -177.156097 ) );
        countries.add( new Country( App.getAppContext(), "WS", -13.759029, -172.104629 ) );
        countries.add( new Country( App.getAppContext(), "YE", 15.552727, 48.516388 ) );
        countries.add( new Country( App.getAppContext(), "YT", -12.8275, 45.166244 ) );
        countries.add( new Country( App.getAppContext(), "ZA", -30.559482, 22.937506 ) );
        countries.add( new Country( App.getAppContext(), "ZM", -13.133897, 27.849332 ) );
        countries.add( new Country( App.getAppContext(), "ZW", -19.015438, 29.154857 ) );

        // Names are collected only after the whole list is built, so countryNames ends with the
        // same 229 entries in the same order.
        for ( Country country : countries ) {
            String countryName = country.getName();
            countryNames.add( countryName );
            // Each name is logged as an XML item line, one per country, in list order.
            Log.d( "WORDLE", "<item>" + countryName.toUpperCase() + "</item>" );
        }
    }


    /**
     * Draws a uniformly random index. With 229 countries, Math.random() in [0, 1) times 229, cast
     * to int, gives 0 to 228.
     */
    public static void pickRandomWordle() {
        int newRandomIndex;
        // The result falls in the range 0 to size - 1. loadCountries must run first, so that
        // countries is filled and countryNames lines up with it index by index.
        newRandomIndex = (int)( Math.random() * countries.size() );

        Log.d( "WORDLE", " new index wordle: " + newRandomIndex );

        // When the draw equals the saved index, nothing is reset and the current game, guesses and
        // game-over flag stay as they are. Any other index starts a new puzzle: the new index and
        // target name are saved, and then the stored progress is cleared.
        if ( wordIndex != newRandomIndex ) {
            wordIndex = newRandomIndex;
            // commit writes synchronously, so the new index is on disk before the target name is
            // derived and saved.
            App.getDefaultPreferences().edit().
                    putInt( App.instance.getApplicationContext().getResources().getString(R.string.pk_save_wordle),
                            newRandomIndex ).commit();

            // countryNames is read at the same index as countries. This relies on loadCountries
            // filling both lists in the same order.
            countryToday = countryNames.get( newRandomIndex );
            //save countryToday data:
            App.getDefaultPreferences().edit().
                    putString( App.instance.getApplicationContext().getResources().getString(R.string.pk_save_country_today),
                            countryToday ).commit();

            Log.d( "WORDLE", "index: wordToDay: " + countryToday );

            // setRow must run before setCurrentGuess, because setCurrentGuess builds its key from
            // row. This way the empty guess is written to row 1's key and not to the old game's
            // last row.
            setRow( 1 );
            App.getDefaultPreferences().edit().
                    putInt( App.instance.getApplicationContext().getResources().getString(R.string.pk_save_column),
                            1 ).commit();

            // The column and the actual-result string go back to their starting values, 1 and
            // empty, so a new puzzle begins at the first cell of the first row.
            App.getDefaultPreferences().edit().
                    putString( App.instance.getApplicationContext().getResources().getString(R.string.pk_actual_result),
                            "" ).commit();
            // Clears only the word stored for row 1. Words under higher row keys stay in
            // preferences, but buildResultGrid never reaches them until row grows past them again.
            setCurrentGuess( ""  );

            // The three saved letter-state strings, for corrects, wrongs and fails, are emptied.
            App.getDefaultPreferences().edit().
                    putString( App.instance.getApplicationContext().getResources().getString(R.string.pk_save_corrects),
                            "" ).commit();
            App.getDefaultPreferences().edit().
                    putString( App.instance.getApplicationContext().getResources().getString(R.string.pk_save_wrongs),
                            "" ).commit();
            App.getDefaultPreferences().edit().
                    putString( App.instance.getApplicationContext().getResources().getString(R.string.pk_save_fails),
                            "" ).commit();

            // Also records the current time under the last-gameover key, as setGameOver always
            // does.
            setGameOver( false );
        }
    }

    /**
     * Turns the compass bearing between the target and a guessed country into one of several arrow
     * strings. Both names go through findCountry, so the result depends on loadCountries having
     * run.
     */
    public static String getDirectionArrow( String guess ) {
        String arrowToMakeFromGuessToWordle;

        // A name that is not found falls back to the ES entry, so an unknown guess is measured as
        // if it were that country.
        Country today = findCountry( countryToday );
        // A guess equal to the target gives two identical points, and bearingTo then returns 0,
        // which falls in the first range.
        Country guessed = findCountry( guess );

        double lat0, lng0, lat1, lng1;
        float bearing;

        lat0 = today.latitude;
        lng0 = today.longitude;
        lat1 = guessed.latitude;
        lng1 = guessed.longitude;

        // The provider name only labels the Location objects; bearingTo uses just the coordinates
        // set on them.
        Location l1 = new Location( LocationManager.GPS_PROVIDER );
        Location l2 = new Location( LocationManager.GPS_PROVIDER );
        l1.setLatitude( lat0 );
        l1.setLongitude( lng0 );
        l2.setLongitude( lng1 );
        l2.setLatitude( lat1 );

        // Bearing from today's country to the guessed one, in degrees
        bearing = l1.bearingTo( l2 );

        // bearingTo returns degrees east of true north, from -180 to 180. The ranges are uneven:
        // around 0 they span 15 degrees each way, sharing one string, and the ranges at 150 and
        // beyond and at -150 and beyond share one string, 60 degrees in all. Each range between is
        // 45 degrees wide. A guess due east of the target gives a bearing near 90, which selects
        // the 60-to-105 branch.
        if ( bearing >= 0f && bearing < 15f ) {
            arrowToMakeFromGuessToWordle = "\u2b07\ufe0f";
        } else if ( bearing >= 15f && bearing < 60f ) {
            arrowToMakeFromGuessToWordle = "\u2199\ufe0f";
        } else if ( bearing >= 60f && bearing < 105f ) {
            arrowToMakeFromGuessToWordle = "\u2b05\ufe0f";
        } else if ( bearing >= 105f && bearing < 150f ) {
            arrowToMakeFromGuessToWordle = "\u2196\ufe0f";
        } else if ( bearing >= 150f && bearing <= 180f ) {
            arrowToMakeFromGuessToWordle = "\u2b06\ufe0f";
        } else if ( bearing <= 0f && bearing >= -15f ) {
            arrowToMakeFromGuessToWordle = "\u2b07\ufe0f";
        } else if ( bearing <= -15f && bearing > -60f ) {
            arrowToMakeFromGuessToWordle = "\u2198\ufe0f";
        } else if ( bearing <= -60f && bearing > -105f ) {
            arrowToMakeFromGuessToWordle = "\u27a1\ufe0f";
        } else if ( bearing <= -105f && bearing > -150f ) {
            arrowToMakeFromGuessToWordle = "\u2197\ufe0f";
        } else if ( bearing <= -150f ) {
            // Every finite bearing from -180 to 180 is matched by one of the branches above, so
            // this branch only handles values outside that span.
            arrowToMakeFromGuessToWordle = "\u2b06\ufe0f";
        } else {
            arrowToMakeFromGuessToWordle = "\u2b06\ufe0f";
        }

        return arrowToMakeFromGuessToWordle;
    }


    /**
     * Matches the country's name, as countryNames holds it and the player types it, ignoring case.
     * An unknown name, or null, never throws here; instead the method returns a new entry with the
     * same code and coordinates as the ES item in the list.
     */
    public static Country findCountry( String name ) {

        // Linear scan in list order, so the first entry whose name matches wins.
        for ( int i=0; i < countries.size(); i++ ) {
            Country candidate = countries.get( i );
            if ( candidate.name.equalsIgnoreCase( name ) ) {
                return candidate;
            }
        }

        // return ES default if not found
        return new Country( App.instance.getApplicationContext(), "ES", 40.463667, -3.749220 );
    }

    /**
     * Great-circle distance in kilometres between the target and the named guess. Both go through
     * findCountry, so an unknown guess is measured from the ES coordinates.
     */
    public static int getDistance( String guess ) {
        // This is the haversine great-circle distance on a sphere whose radius is 6378.137 km,
        // rounded to whole kilometres. One degree of latitude comes to about 111 km, and two
        // identical names give 0.
        double dr = 6378.137; // km

        Country today = findCountry( countryToday );
        Country guessed = findCountry( guess );

        double lat1 = today.latitude;
        double lng1 = today.longitude;
        double lat2 = guessed.latitude;
        double lng2 = guessed.longitude;

        // Both differences are in radians because Math.sin and Math.cos take radians.
        double latDistance = Math.toRadians(lat2 - lat1);
        double lonDistance = Math.toRadians(lng2 - lng1);

        double a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2);
        // c is the central angle in radians. Using atan2 of the two square roots keeps the result
        // stable both near 0 and near half a turn. For the FR and ES entries, about 5.8 and 6.0
        // degrees apart, c comes to about 0.126, which is roughly 800 km.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

        // Math.round returns a long; the cast to int is exact here, since the largest possible
        // value is about 20037.
        return (int)Math.round( dr * c );
    }

    /**
     * Closeness percent of a guess, with 20000 km as zero. Only 0 km scores 100: a wrong guess
     * within 100 km, which would round up to it, gets 99.
     */
    public static int getCloseness( int distance ) {
        // The distance is scaled so that 200 km costs one point, then rounded. For 800 km this
        // gives 100 - 4 = 96. For 20037 km it gives 100 - 100.19 = -0.19, which rounds to 0. A
        // distance beyond 20000 km that rounded lower would go negative, because only the upper
        // end is capped.
        return (int) Math.min(Math.round(100 - ((double) distance / 20000 * 100)), distance > 0 ? 99 : 100);
    }

    /**
     * Returns the guess saved for row w, or the default string resource when that row has no saved
     * guess. Keys follow the same prefix-plus-row scheme that setCurrentGuess writes.
     */
    public static String loadWord( int w ) {
        // key is the word prefix followed by the row number:
        String wordleGuess_key = App.instance.getApplicationContext().getResources().getString(R.string.pk_save_word_) + w;
        String defaultString = App.instance.getString(R.string.default_string);
        return App.getDefaultPreferences().getString(wordleGuess_key, defaultString);
    }


    /**
     * Builds the share text as one line per listed row, made of five cells, then an arrow or the
     * winning symbol, then a newline. For three finished rows in a game still in progress, that
     * gives three lines.
     */
    public static String buildResultGrid() {
        int cellsInARow = 5;
        int colorPerc;
        int npwhole, npragged;
        String cellSpace;
        String blocks[] = { "\u2b1b", "\ud83d\udfe8", "\ud83d\udfe9" };
        String arrow;

        // dark theme and color-blind mode replace the default blocks:
        blocks[0] = ThemeSettings.darkTheme ? "\u2b1b" : "\u2b1c";
        blocks[1] = ThemeSettings.colorBlind ? "\uD83D\uDFE6" : "\uD83D\uDFE8" ;
        blocks[2] = ThemeSettings.colorBlind ? "\uD83D\uDFEA": "\uD83D\uDFE9" ;

        String myResultChain = "";

        // Only finished rows are listed, from 1 to row - 1, and the row in progress is left out;
        // once the game is over, row holds the final guess and is listed too. When row is 1 in a
        // game in progress the result is an empty string. Each listed row holds five cells
        // followed by an arrow and a newline.
        for ( int rowCounter = 1; rowCounter < row + (gameOver ? 1 : 0); rowCounter++ ) {
            cellSpace = "";

            // Each saved guess is scored again from its name, so the grid depends on countryToday
            // and the country list still being the same as when the guess was made.
            String myGuessEval = loadWord( rowCounter );
            // Proximity falls off linearly, reaching zero at 20000 km. At 5000 km the score is 100
            // - 25 = 75. The greatest possible distance on this radius is about 20037 km, which
            // gives 100 - 100.19, and that rounds to 0, so the score stays between 0 and 100. Only
            // 0 km scores 100: a wrong guess within 100 km, which would round up to it, gets 99.
            int percentOfMyGuessEval = getCloseness( getDistance( myGuessEval ) );

            // The arrow is computed first and then overwritten for an exact hit, so a guess that
            // scores 100 shows the winning symbol and no arrow.
            arrow = getDirectionArrow(myGuessEval);
            if ( percentOfMyGuessEval == 100 ) { arrow = "\uD83C\uDF89"; }

            // each cell stands for 20 percent
            npwhole = percentOfMyGuessEval/20;
            npragged = percentOfMyGuessEval%20;

            for (int i = 0; i < cellsInARow; i++ ) {
                // start empty
                cellSpace = blocks[0];
                if ( i < npwhole ) { //green
                    cellSpace = blocks[2];
                } else if ( i == npwhole ) { //yellow
                    // A partial cell appears only when the remainder is 11 to 19. At 62 the
                    // remainder is 2, so the grid shows three blocks[2] cells and two blocks[0]
                    // cells. At 100 npwhole is 5, so all five cells take the first branch.
                    if ( npragged > cellsInARow*2 ) {
                        cellSpace = blocks[1];
                    }
                }
                myResultChain += cellSpace;
            }
            // Built with string concatenation in a loop; with at most a handful of rows this stays
            // small.
            myResultChain += arrow + "\n";
        }

        return myResultChain;
    }




    /**
     * Produces a leading space, the streak label with its line breaks removed, a spaced symbol and
     * then the saved streak count, which defaults to zero when no streak has been stored.
     */
    public static String getStreakText() {
        return " " + App.instance.getResources().getString(R.string.gameover_streak).replace("\n", "") + " \u26a1 " + Preferences.getInt( R.string.pk_save_actual_streak, R.integer.default_integer_zero );
    }


    /* *********************************************************************************************************************************    */

    /* SHARED PREFERENCES ACCESS */
    public static void setRow( int r ) {
        // Updates the field before saving, so a setCurrentGuess that follows in the same thread
        // already uses the new row.
        row = r;
        App.getDefaultPreferences().edit().
                putInt( App.instance.getApplicationContext().getResources().getString(R.string.pk_save_row),
                        r ).commit();
    }

    public static void setCurrentGuess( String guess ) {
        // The key takes the row at the time of the call, so the guess is stored under the row in
        // progress; changing row first moves where the next guess is written.
        currentGuess = guess;
        App.getDefaultPreferences().edit().
                putString( App.instance.getApplicationContext().getResources().getString(R.string.pk_save_word_)+row, guess ).commit();
    }

    public static void setGameOver( Boolean v ) {
        // Both commits use one editor. The first saves the flag and the second saves the current
        // time in milliseconds since the epoch, so every call, including the reset in
        // pickRandomWordle, updates the last-gameover time.
        gameOver = v;
        SharedPreferences.Editor ed = App.getDefaultPreferences().edit();

        ed.putBoolean( App.instance.getApplicationContext().getResources().getString(R.string.pk_save_game_over), v ).commit();
        // Calendar.getInstance().getTime().getTime() is the current wall-clock time in
        // milliseconds, the same value System.currentTimeMillis would give.
        ed.putLong( App.instance.getApplicationContext().getResources().getString(R.string.pk_save_last_gameover), Calendar.getInstance().getTime().getTime() ).commit();
    }




    /* *********************************************************************************************************************************    */

    // singleton like toast:
    public static void showToast( String msg ) {

        // One Toast is kept for the whole process, so a new message replaces the text of the one
        // showing instead of queuing another toast behind it.
        if ( toast == null ) {
            toast = Toast.makeText( App.instance.getApplicationContext(), msg, Toast.LENGTH_SHORT );
            toast.setGravity( Gravity.CENTER_VERTICAL, 0, 0 );

            // The background and text colours are set only below API level R, and only when the
            // Toast is first created. From R on, the code does not touch the toast's view, and it
            // looks however the system draws text toasts.
            if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.R ) {
                View view = toast.getView();
                view.setBackgroundColor( App.instance.getApplicationContext().getResources().getColor(ThemeSettings.darkTheme ? R.color.fore_color : R.color.fore_color_light) );
                // Change text color
                TextView text = view.findViewById(android.R.id.message);
                text.setTextColor( App.instance.getApplicationContext().getResources().getColor(ThemeSettings.darkTheme ? R.color.main_color : R.color.main_color_light) );
            }
        } else {
            // A reused Toast keeps the colours chosen when it was created, so a later theme change
            // does not restyle it.
            toast.setText( msg );
        }

        toast.show();
    }

}
