/*
 * Adds a fixed four-item options menu and routes each selection by its numeric item id. Id 0 hands
 * control to the subclass's game-over dialog, and ids 1 to 3 start other screens. The ids given in
 * onCreateOptionsMenu must match the cases of the switch, or an item falls through to the default
 * handling.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.welnorix.game.worldle.LegalSettingsActivity;
import com.welnorix.game.worldle.R;
import com.welnorix.game.worldle.settings.SettingsActivity;
import com.welnorix.game.worldle.settings.ShareSettingsActivity;

/**
 * The action bar menu of the main screen: New game shows the game-over dialog on the current game,
 * the other items open the settings, share settings and legal screens.
 */
public abstract class BaseMenuActivity extends Activity {

    /**
     * The menu calls this with won false and newGame true; what the dialog shows for that pair is
     * up to the subclass.
     */
    public abstract void showGameOverDialog(boolean won, boolean newGame);

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item id doubles as the switch key, and Menu.NONE as order keeps the items in the
        // order they are added.
        menu.add(Menu.NONE, 0, Menu.NONE, R.string.menu_new_game);
        menu.add(Menu.NONE, 1, Menu.NONE, R.string.menu_settings);
        menu.add(Menu.NONE, 2, Menu.NONE, R.string.menu_share_settings);
        menu.add(Menu.NONE, 3, Menu.NONE, R.string.menu_legal);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                showGameOverDialog(false, true);
                return true;
            case 1:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            case 2:
                startActivity(new Intent(this, ShareSettingsActivity.class));
                return true;
            case 3:
                startActivity(new Intent(this, LegalSettingsActivity.class));
                return true;
        }
        // Any other id, such as a system item, gets the platform's default handling, which returns
        // false when nothing handles it.
        return super.onOptionsItemSelected(item);
    }
}
