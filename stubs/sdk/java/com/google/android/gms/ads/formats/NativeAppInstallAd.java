// Stand-in for Google Mobile Ads (not served by any registry): no ads are fetched.
package com.google.android.gms.ads.formats;

public class NativeAppInstallAd {
    public final String headline;

    public NativeAppInstallAd(String headline) {
        this.headline = headline;
    }

    public CharSequence getHeadline() {
        return headline;
    }

    /**
     * Fixed here; real ads vary.
     */
    public CharSequence getBody() {
        return "Sponsored";
    }

    public CharSequence getCallToAction() {
        return "Install";
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
