/*
 * Turns each frame of a running value animator into percent text on one view, so the number counts
 * up as the animation runs.
 */
package animation;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Writes the animated closeness value as "N%" while it counts up.
 */
public final class PercentUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView percView;

    public PercentUpdateListener(TextView percView) {
        this.percView = percView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is boxed, so concatenation prints it in the animator's own number
        // type: a value of 42 becomes "42%".
        percView.setText(animation.getAnimatedValue() + "%");
    }
}
