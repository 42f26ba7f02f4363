package app.player.controller;

public interface VideoControllerListener {

    /**
     * Controller tap action.
     * Toggles the visibility of the controller
     */
    void onTap();

    void onSeekKey(boolean isRight);

    /**
     * VideoController reads tag 1 as brightness and any other value as volume.
     */
    void onSwipe(float percent, int tag);
}
