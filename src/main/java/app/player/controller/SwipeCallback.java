package app.player.controller;

/**
 * Told once the view of the animator has been measured and is about to be drawn.
 */
public interface SwipeCallback {
    void onViewReady(SwipeAnimator animator);
}
