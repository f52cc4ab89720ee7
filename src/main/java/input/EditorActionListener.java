/*
 * Connects the soft keyboard's action key to the game's ENTER key. A Done action, or the down
 * event of an Enter key, becomes a synthetic press and release on the view registered under
 * "ENTER".
 */
package input;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.welnorix.game.worldle.MainActivity;

import app.ads.KeyTouchListener;

/**
 * The keyboard's Enter or Done on a row does what the on-screen ENTER key does: the key is pressed
 * and released through its touch listener.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final MainActivity activity;

    public EditorActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event is null for IME actions that carry no key event, so it is checked first; an up
        // event does not count, so one physical press submits only once.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId != EditorInfo.IME_ACTION_DONE && !enter) {
            // Returning false leaves every other action to the default handling.
            return false;
        }
        TextView key = activity.keyViews.get("ENTER");
        KeyTouchListener listener = new KeyTouchListener(activity, key, "ENTER");
        // Down is sent before up, as in a real tap; both go straight to a new listener, not
        // through the view's touch dispatch.
        listener.onTouch(key, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        listener.onTouch(key, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        return true;
    }
}
