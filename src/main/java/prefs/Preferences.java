/*
 * Wraps the app's default SharedPreferences so callers pass resource ids. Each getter resolves the
 * key string and the typed default from resources, then returns the stored value or that default.
 */
package prefs;

import android.content.res.Resources;

import com.welnorix.game.worldle.App;

/**
 * Reads and writes the app's default shared preferences. Keys and defaults are given as resource
 * ids: the key is the string resource, the default the resource of the value's type.
 */
public abstract class Preferences {

    public static int getInt(int keyRes, int defaultRes) {
        Resources res = App.getAppContext().getResources();
        // defaultRes must be an integer resource, and a key stored with another type makes getInt
        // throw ClassCastException.
        return App.getDefaultPreferences().getInt(res.getString(keyRes), res.getInteger(defaultRes));
    }

    public static String getString(int keyRes, int defaultRes) {
        Resources res = App.getAppContext().getResources();
        return App.getDefaultPreferences().getString(res.getString(keyRes), res.getString(defaultRes));
    }

    public static boolean getBoolean(int keyRes, int defaultRes) {
        Resources res = App.getAppContext().getResources();
        return App.getDefaultPreferences().getBoolean(res.getString(keyRes), res.getBoolean(defaultRes));
    }

    public static void putString(String key, String value) {
        // Unlike the getters it takes the literal key, not a resource id; commit writes
        // synchronously.
        App.getDefaultPreferences().edit().putString(key, value).commit();
    }

    /**
     * True when key is the preference key held by the string resource keyRes.
     */
    public static boolean matches(int keyRes, String key) {
        // A null key gives false, because equals(null) is false.
        return App.getAppContext().getString(keyRes).equals(key);
    }
}
