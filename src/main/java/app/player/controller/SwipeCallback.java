package app.player.controller;

/**
 * Has no methods, so implementing it places no obligations on a class.
 */
public interface SwipeCallback {
}
