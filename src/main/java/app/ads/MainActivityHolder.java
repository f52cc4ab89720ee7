/*
 * A static slot, null until assigned, through which the dialog listeners reach the main screen.
 */
package app.ads;

import com.welnorix.game.worldle.MainActivity;

/**
 * The main screen that the back-press dialog's listeners finish.
 */
public abstract class MainActivityHolder {
    public static MainActivity mainActivity;
}
