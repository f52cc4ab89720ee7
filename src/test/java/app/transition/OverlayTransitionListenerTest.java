/*
 * Robolectric test that drives an OverlayTransitionListener by hand through start, restart, pause
 * and end. After each step it checks where the overlay view sits, what becomes of a running
 * animator and the other listeners, and what is left on the tag view and in the listener list.
 */
package app.transition;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

import com.welnorix.game.worldle.App;
import com.welnorix.game.worldle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class OverlayTransitionListenerTest {

    @Test
    public void overlayFollowsTheTransition() {
        FrameLayout sceneRoot = new FrameLayout(App.instance);
        View overlay = new View(App.instance);
        View tagView = new View(App.instance);
        // The tag links the overlay to tagView; the end of the test checks that the listener
        // clears it.
        tagView.setTag(R.id.save_overlay_view, overlay);
        OverlayTransition transition = new OverlayTransition();
        OverlayTransitionListener listener = new OverlayTransitionListener(transition, sceneRoot, overlay, tagView);
        List<String> heard = new ArrayList<String>();
        transition.addListener(listener);
        transition.addListener(new TransitionListenerBase() {
            @Override
            public void onTransitionCancel() {
                heard.add("cancel");
                transition.removeListener(this); // the listeners are told from a copy
            }
        });

        // start with no parent: the overlay is added to the scene root's overlay
        listener.onTransitionStart();
        assertNotNull(overlay.getParent());
        // A first start with no parent notifies no one.
        assertEquals(0, heard.size());

        // start while still attached: running animators are cancelled and listeners told
        ValueAnimator running = ValueAnimator.ofInt(0, 1);
        running.setDuration(10_000);
        running.start();
        // A 10-second animator is still running when the next start comes, so its cancellation can
        // be seen.
        transition.currentAnimators.add(running);
        listener.onTransitionStart();
        assertFalse(running.isStarted());
        // Only the anonymous listener records anything, so a single "cancel" means the listeners
        // were told exactly once.
        assertEquals(List.of("cancel"), heard);

        listener.onTransitionPause();
        // Pause takes the overlay out of the scene root's overlay.
        assertNull(overlay.getParent());

        listener.onTransitionStart();
        listener.onTransitionEnd(transition);
        // After a restart, the end still leaves the overlay without a parent.
        assertNull(overlay.getParent());
        assertNull(tagView.getTag(R.id.save_overlay_view));
        // Both listeners are gone: the anonymous one removed itself on cancel, and the overlay
        // listener was removed by the end.
        assertEquals(0, transition.listeners.size());
    }
}
