/*
 * Runs a SwipeCallback once, just before the watched view is next drawn and its size is laid out.
 * It unregisters itself first and returns false, which cancels that one draw pass.
 */
package app.player.controller;

import android.view.ViewTreeObserver;

public class ControllerPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final SwipeAnimator holder;
    public final SwipeCallback listener;

    public ControllerPreDrawListener(SwipeAnimator holder, SwipeCallback listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public boolean onPreDraw() {
        if (holder.view != null) {
            holder.view.getViewTreeObserver().removeOnPreDrawListener(this);

            if (listener != null) {
                listener.onViewReady(holder);
            }
        }

        return false;
    }
}
