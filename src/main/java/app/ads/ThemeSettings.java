/*
 * Static holder of three display flags, loaded from saved preferences once when the class
 * initializes. Later changes take effect only by assigning the public fields. getForeColor maps
 * the dark flag to a colour resource.
 */
package app.ads;

import com.welnorix.game.worldle.R;

import prefs.Preferences;

public abstract class ThemeSettings {
    public static boolean darkTheme;
    public static boolean colorBlind;
    public static boolean colorNerd;

    static {
        darkTheme = Preferences.getBoolean(R.string.pk_darktheme, R.bool.default_darktheme);
        colorBlind = Preferences.getBoolean(R.string.pk_colorblind, R.bool.default_colorblind);
        colorNerd = Preferences.getBoolean(R.string.pk_colornerd, R.bool.default_colornerd);
    }


    public static final int getForeColor() {
        return darkTheme ? R.color.fore_color : R.color.fore_color_light;
    }
}
