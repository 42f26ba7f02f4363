/*
 * Wraps one View's compat property animator in a builder and relays the animator's start and end
 * events to optional callbacks. Creating an AnimationBuilder obtains the animator for the owner's
 * view and installs an adapter that points back at that builder, so endListener and startListener
 * can be assigned at any time before the events fire; the adapter reads them only when each event
 * arrives. withView copies the current start delay onto another view's animator.
 */
package app.player.controller;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * Wraps the property animator of a single View and forwards its start and end events.
 */
public class SwipeAnimator {
    public View view;

    public SwipeAnimator(View view) {
        this.view = view;
    }

    public static SwipeAnimator forView(View view) {
        return new SwipeAnimator(view);
    }

    public AnimationBuilder animate() {
        return new AnimationBuilder(this);
    }

    public static class AnimationBuilder {
        public final ViewPropertyAnimatorCompat animator;
        public final SwipeAnimator owner;
        public AnimationEndListener endListener;
        public AnimationCallback startListener;

        public AnimationBuilder(SwipeAnimator owner) {
            this.animator = ViewCompat.animate(owner.view);
            this.owner = owner;
            animator.setListener(new AnimationListenerAdapter(this));
        }

        public AnimationBuilder withView(View view) {
            SwipeAnimator target = new SwipeAnimator(view);
            AnimationBuilder next = new AnimationBuilder(target);
            // Carry the current start delay over to the new view
            View current = owner.view;
            // A null current view gives a delay of 0 milliseconds, and a null new view skips the
            // copy entirely.
            long startDelay = current != null ? current.animate().getStartDelay() : 0L;
            View nextView = next.owner.view;
            if (nextView != null) {
                nextView.animate().setStartDelay(startDelay);
            }
            return new AnimationBuilder(target);
        }

    }

    public static class AnimationListenerAdapter implements ViewPropertyAnimatorListener {
        public AnimationBuilder builder;

        public AnimationListenerAdapter(AnimationBuilder builder) {
            this.builder = builder;
        }

        /**
         * Cancel events are not forwarded to either callback.
         */
        @Override
        public void onAnimationCancel(View view) {
        }

        @Override
        public void onAnimationEnd(View view) {
            // Both the builder and the callback are checked for null, so an end event with no
            // endListener set does nothing; onAnimationStart below follows the same rule.
            if (builder != null) {
                AnimationEndListener endList = builder.endListener;
                if (endList != null) {
                    endList.onAnimationEnd();
                }
            }
        }

        @Override
        public void onAnimationStart(View view) {
            if (builder != null) {
                AnimationCallback callStart = builder.startListener;
                if (callStart != null) {
                    callStart.onAnimationStart();
                }
            }
        }
    }
}
