/*
 * Lets a listener, such as the anonymous one in the overlay test, override only the stages it
 * needs while the others stay empty.
 */
package app.transition;

/**
 * A transition listener that does nothing at any stage; subclasses override the stages they need.
 */
public abstract class TransitionListenerBase implements TransitionListener {

    @Override
    public void onTransitionStart() {
    }

    @Override
    public void onTransitionEnd(TransitionBase transition) {
    }

    @Override
    public void onTransitionPause() {
    }

    @Override
    public void onTransitionCancel() {
    }
}
