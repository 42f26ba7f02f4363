/*
 * Sizes the surface so a video keeps its aspect ratio. On a portrait screen it fits inside the
 * given panel; on a landscape screen it fits the full display. adjustToVideoSize works out the
 * layout width and height, applies them, sets the holder's buffer to the video's pixel size and
 * shows the view.
 */
package net.teltevo.svideoplayer.fullhdvideoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

public class ResizeSurfaceView extends SurfaceView {

    public ResizeSurfaceView(Context context) {
        super(context);
    }

    public ResizeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void adjustToVideoSize( int panelWidth, int panelHeight, int videoWidth, int videoHeight ) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // If either video dimension is zero or negative, nothing changes, which also avoids
        // dividing by zero below.
        if ( videoWidth > 0 && videoHeight > 0 ) {

            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;

            // The factor is 0, so this is always 0 and landscape sizes use the full screen height.
            int bottomMargin = ( int ) ( 0 * dm.density );

            // width/height of the video in portrait, height/width in landscape
            float topScreenRatio;
            if ( screenWidth < screenHeight ) {
                topScreenRatio = ( float ) videoWidth / ( float ) videoHeight;
            } else {
                topScreenRatio = ( float ) videoHeight / ( float ) videoWidth;
            }

            if ( screenWidth < screenHeight ) {
                if ( videoWidth > videoHeight ) { // in case of landscape video

                    // Example: a 1920x1080 video gives a ratio of 1.78; in a 1080x600 panel,
                    // 1080/1.78 = 607 exceeds 600, so the height becomes 600 and the width 1066.
                    float scaledHeight = panelWidth / topScreenRatio;

                    if ( scaledHeight > panelHeight ) {
                        lp.height = panelHeight;
                        lp.width = ( int ) ( panelHeight * topScreenRatio );
                    } else {
                        lp.height = ( int ) scaledHeight;
                        lp.width = panelWidth;
                    }

                } else if ( videoWidth <= videoHeight ) { // in case of portrait video

                    // Example: a 1080x1920 video gives a ratio of 0.5625; a 600-high panel gives a
                    // width of 337, which fits a 1080 width, so the height stays 600.
                    float scaledWidth = panelHeight * topScreenRatio;

                    if ( scaledWidth > panelWidth ) {
                        lp.height = ( int ) ( panelWidth / topScreenRatio );
                        lp.width = panelWidth;
                    } else {
                        lp.height = panelHeight;
                        lp.width = ( int ) scaledWidth;
                    }
                }

            } else if ( screenWidth > screenHeight ) {

                if ( videoWidth > videoHeight ) {

                    // Here the ratio is height/width, so for a 1920x1080 video on a 2340x1080
                    // screen this gives 1316. That exceeds 1080, so the height becomes 1080 and
                    // the width 1080/0.5625 = 1920.
                    float scaledHeight = screenWidth * topScreenRatio;

                    // Fit to screen width first; if that overflows the screen height, fit to
                    // height instead.
                    if ( scaledHeight > screenHeight ) {
                        lp.height = screenHeight - bottomMargin;
                        lp.width = ( int ) ( lp.height / topScreenRatio );
                    } else {
                        lp.height = ( int ) scaledHeight;
                        lp.width = screenWidth;
                    }

                } else if ( videoWidth < videoHeight ) {

                    // The ratio exceeds 1 here, so dividing narrows the width; a 1080x1920 video
                    // on a 1080-high screen gets a width of 607.
                    lp.height = screenHeight - bottomMargin;
                    lp.width = ( int ) ( lp.height / topScreenRatio );

                } else {

                    lp.height = screenHeight - bottomMargin;
                    lp.width = lp.height;
                }

            }

            setLayoutParams( lp );
            // Fixes the surface buffer at the video's resolution, while the layout params above
            // set only the on-screen size.
            getHolder().setFixedSize( videoWidth, videoHeight );
            setVisibility( View.VISIBLE );
        }
    }
}
