// Stand-in for the StartApp SDK (not served by any registry): no ads are fetched.
// showAd reports the ad displayed, then hidden.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {
    public final Context context;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public boolean showAd(AdDisplayListener listener) {
        listener.adDisplayed(this);
        listener.adHidden(this);
        return true;
    }

    /**
     * Empty; the real one shows an ad.
     */
    public static void showAd(Context context) {
    }
}
