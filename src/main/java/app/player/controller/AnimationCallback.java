package app.player.controller;

/**
 * Has a single method, so a lambda can serve as the start listener.
 */
public interface AnimationCallback {
    /**
     * Fires when the animation of the wrapped view starts.
     */
    void onAnimationStart();
}
