// Stand-in for Google Mobile Ads (not served by any registry): no ads are fetched.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
    public final String headline;

    public UnifiedNativeAd(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
