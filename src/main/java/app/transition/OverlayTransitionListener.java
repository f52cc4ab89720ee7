/*
 * Keeps a temporary overlay view on the scene root's ViewGroupOverlay for the life of a
 * transition. It adds the overlay when the transition starts and removes it on pause and end. At
 * end it also clears the saved-overlay tag on the tag view and unregisters itself. If the overlay
 * already has a parent at start, it instead cancels the transition's running animators and tells
 * its listeners of the cancel.
 */
package app.transition;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import com.welnorix.game.worldle.R;

import java.util.ArrayList;
import java.util.List;

public final class OverlayTransitionListener extends TransitionListenerBase {

    public final OverlayTransition transition;
    public final ViewGroup sceneRoot;
    public final View overlay;
    public final View tagView;

    public OverlayTransitionListener(OverlayTransition transition, ViewGroup sceneRoot, View overlay, View actualTagView) {
        this.transition = transition;
        this.sceneRoot = sceneRoot;
        this.overlay = overlay;
        this.tagView = actualTagView;
    }


    @Override
    public final void onTransitionPause() {
        sceneRoot.getOverlay().remove(overlay);
    }
    @Override
    public final void onTransitionEnd(TransitionBase transition) {
        tagView.setTag(R.id.save_overlay_view, null);
        sceneRoot.getOverlay().remove(overlay);
        transition.removeListener(this);
    }
    @Override
    public final void onTransitionStart() {
        if (overlay.getParent() == null) {
            sceneRoot.getOverlay().add(overlay);
        }
        else {
            // the overlay is still attached: cancel running animators and notify listeners
            List<Animator> runningAnimations = transition.currentAnimators;
            // Iterating from the end keeps indices valid if cancelling an animator removes it from
            // currentAnimators.
            for (int i = runningAnimations.size() - 1; i >= 0; i--) {
                Animator anim = runningAnimations.get(i);
                anim.cancel();
            }
            ArrayList<TransitionListener> listeners = transition.listeners;
            if (listeners != null && listeners.size() > 0) {
                @SuppressWarnings("unchecked")
                ArrayList<TransitionListener> tmpListeners = (ArrayList<TransitionListener>) listeners.clone();
                int numListeners = tmpListeners.size();
                for (int i = 0; i < numListeners; ++i) {
                    tmpListeners.get(i).onTransitionCancel();
                }
            }
        }
    }
}
