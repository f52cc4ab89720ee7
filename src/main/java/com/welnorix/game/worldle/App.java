/*
 * Keeps the running Application in a static field, so code without a Context can reach the app
 * context and the default shared preferences.
 */
package com.welnorix.game.worldle;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class App extends Application {
    public static App instance;


    /**
     * Both getters need onCreate to have run first; until then instance is null and either call
     * throws NullPointerException.
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static SharedPreferences getDefaultPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(instance.getApplicationContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

    }
}
