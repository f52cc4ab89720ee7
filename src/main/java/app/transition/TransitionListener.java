/*
 * Callbacks for the four stages of a transition; only the end callback is given the transition
 * itself.
 */
package app.transition;

/**
 * Hears the stages of a transition.
 */
public interface TransitionListener {
    void onTransitionStart();

    void onTransitionEnd(TransitionBase transition);

    void onTransitionPause();

    void onTransitionCancel();
}
