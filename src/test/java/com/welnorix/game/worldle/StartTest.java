/*
 * Starts the app as the launcher would and checks the first screen. It expects a fresh game with
 * only row 1 open, the ENTER key, a country shape, the action bar, a banner request and a
 * four-item menu. Native graphics mode lets the decor view be drawn into a real bitmap.
 */
package com.welnorix.game.worldle;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import app.ads.WordleGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The app as a user starts it: the manifest's launcher entry opens the main screen, whose picture
 * is written to target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestBase {

    @Test
    public void launcherOpensTheMainScreen() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(App.instance.getPackageName());
        ResolveInfo launcher = App.instance.getPackageManager().resolveActivity(launch, 0);
        // The launcher entry comes from the manifest and must be MainActivity or a subclass;
        // otherwise asSubclass throws ClassCastException.
        Class<? extends MainActivity> main = Class.forName(launcher.activityInfo.name).asSubclass(MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(main, launch).setup().get();
        idle(0);

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and createBitmap throws if either side
        // is 0.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and opening the stream fails if target
        // does not exist.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        for (int row = 1; row <= 6; row++) {
            View field = activity.findViewById(activity.getResources().getIdentifier("autoComplete" + row, "id", activity.getPackageName()));
            // row == 1 is true for the first row alone, so only that field may be enabled.
            assertEquals("row " + row, row == 1, field.isEnabled());
            assertEquals("", text(activity, "distance" + row));
        }
        assertEquals("ENTER", ((TextView) activity.findViewById(R.id.kEnter)).getText().toString());
        Drawable shape = ((ImageView) activity.findViewById(R.id.country)).getDrawable();
        assertNotNull(shape);
        assertTrue(WordleGame.countryNames.contains(WordleGame.countryToday));
        assertNotNull(activity.getActionBar());
        assertNotNull(((AdView) activity.findViewById(R.id.adView)).request);
        // A PopupMenu supplies an empty Menu for onCreateOptionsMenu to fill. Its four items are
        // the ones that SettingsTest and GameOverDialogTest click as 0 to 3.
        Menu menu = new PopupMenu(activity, screen).getMenu();
        activity.onCreateOptionsMenu(menu);
        assertEquals(4, menu.size());
        assertFalse(WordleGame.gameOver);
    }
}
