/*
 * RecyclerView subclass whose constructors only forward to the superclass, so it can be inflated
 * like the base class; its only changed behaviour is fling.
 */
package net.teltevo.svideoplayer.fullhdvideoplayer.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Slows vertical flings down to 90% of their velocity.
    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Example: velocityY 2000 becomes 1800, and -1001 becomes -900 because the cast truncates
        // toward zero; horizontal velocity passes unchanged.
        return super.fling(velocityX, (int) (velocityY * 0.9));
    }
}
