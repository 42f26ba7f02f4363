// Stand-in for Google Mobile Ads (not served by any registry): no ads are fetched.
// A load hands each listener a placeholder ad on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Unlike the real Google Mobile Ads loader, which fetches ads over the network and can report
 * failure, loadAd ignores its request and, on the main looper, gives each set listener a
 * placeholder ad, then calls onAdLoaded.
 */
public class AdLoader {
    public final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (builder.unifiedListener != null) {
                builder.unifiedListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd("Ad " + builder.adUnitId));
            }
            if (builder.installListener != null) {
                builder.installListener.onAppInstallAdLoaded(new NativeAppInstallAd("Ad " + builder.adUnitId));
            }
            if (builder.adListener != null) {
                builder.adListener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        public final Context context;
        public final String adUnitId;
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedListener;
        NativeAppInstallAd.OnAppInstallAdLoadedListener installListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            unifiedListener = listener;
            return this;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            installListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
