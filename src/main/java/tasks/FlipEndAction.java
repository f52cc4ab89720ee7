package tasks;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.welnorix.game.worldle.MainActivity;

/**
 * Runs when a tile is edge-on, half way through its flip: gives it the new background and turns it
 * back to face over 200 ms.
 */
public final class FlipEndAction implements Runnable {
    public final MainActivity activity;
    public final TextView keyView;
    public final Drawable newBackground;
    public final int mode;

    public FlipEndAction(MainActivity activity, TextView keyView, Drawable newBackground, int mode) {
        this.activity = activity;
        this.keyView = keyView;
        this.newBackground = newBackground;
        this.mode = mode;
    }

    @Override
    public final void run() {
        keyView.setBackground(newBackground);
        // The start delay of the first half stays on the view's animator, so it is cleared here.
        keyView.animate()
                .withLayer()
                .rotationY(0)
                .setDuration(200)
                .setStartDelay(0)
                .start();
    }
}
