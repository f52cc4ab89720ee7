/*
 * Completes a tile flip in two steps. The background is swapped while the tile is edge-on and
 * unseen, then the view turns back to rotationY 0 on a hardware layer.
 */
package tasks;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Runs when a tile is edge-on, half way through its flip: gives it the new background and turns it
 * back to face over 200 ms.
 */
public final class FlipEndAction implements Runnable {
    public final TextView keyView;
    public final Drawable newBackground;

    public FlipEndAction(TextView keyView, Drawable newBackground) {
        this.keyView = keyView;
        this.newBackground = newBackground;
    }

    @Override
    public final void run() {
        // Swapped at 90 degrees, so the colour change is hidden from the player.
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
