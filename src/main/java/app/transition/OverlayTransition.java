package app.transition;

/**
 * A transition that shows a view in the scene root's overlay while it runs; OverlayTransitionListener
 * keeps that overlay in place.
 */
public class OverlayTransition extends TransitionBase {
}
