/*
 * Keeps a lazily created listener list and a list of running animators. addListener and
 * removeListener return this, so calls can be chained.
 */
package app.transition;

import android.animation.Animator;

import java.util.ArrayList;

/**
 * A transition's listeners and the animators it is running. listeners stays null until the first
 * listener is added.
 */
public class TransitionBase {
    public ArrayList<TransitionListener> listeners;
    public final ArrayList<Animator> currentAnimators = new ArrayList<Animator>();

    public TransitionBase addListener(TransitionListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<TransitionListener>();
        }
        listeners.add(listener);
        return this;
    }

    public TransitionBase removeListener(TransitionListener listener) {
        // Removing before any add does nothing rather than dereferencing null, and removing a
        // listener that is not there leaves the list unchanged.
        if (listeners != null) {
            listeners.remove(listener);
        }
        return this;
    }
}
