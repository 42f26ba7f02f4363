package app.player.controller;

/**
 * Implementations get no view or animation, so they must hold their own references.
 */
public interface AnimationEndListener {
    /**
     * Fires when the animation of the wrapped view ends.
     */
    void onAnimationEnd();
}
