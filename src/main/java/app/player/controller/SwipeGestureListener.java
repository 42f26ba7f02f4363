/*
 * Turns drag gestures into seek and swipe calls on a VideoControllerListener and forwards single
 * taps as onTap. onScroll measures the whole movement since the first touch down, picks the
 * dominant axis, and ignores moves of 60 pixels or less; the two static helpers read the default
 * display's pixel size for the vertical case.
 */
package app.player.controller;

import static java.lang.Math.abs;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    public Context context;
    public VideoControllerListener listener;

    public SwipeGestureListener(Context context, VideoControllerListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(metrics);
        return metrics.widthPixels;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Deltas run from the down event e1 to the current event e2, so a positive deltaX means
        // the finger moved left and a positive deltaY means it moved up; because e1 stays fixed,
        // each later scroll event reports the growing total.
        float deltaX = e1.getRawX() - e2.getRawX();
        float deltaY = e1.getRawY() - e2.getRawY();

        if (abs(deltaX) > abs(deltaY)) {
            if (abs(deltaX) > 60) {
                // onSeekKey gets true when the finger moved right.
                listener.onSeekKey(deltaX < 0);
            }
        } else {
            if (abs(deltaY) > 60) {
                double touchX = e1.getX();
                double screenWidth = getScreenWidth(context);
                // Left fifth of the screen
                if (touchX < (screenWidth * 1 / 5)) {
                    // With a width of 1080 px, touches left of 216 go to area 1 and right of 864
                    // to area 2, while the middle is ignored; a 192 px upward swipe on a 1920 px
                    // tall display sends 0.1.
                    listener.onSwipe(deltaY / getScreenHeight(context), 1);
                }
                // Right fifth of the screen
                else if (touchX > (screenWidth * 4 / 5)) {
                    listener.onSwipe(deltaY / getScreenHeight(context), 2);
                }
            }
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        listener.onTap();
        return true;
    }


}
