/*
 * When an app-install native ad loads, inflates the ad layout and lets
 * AdViewExitActivity.populateNativeAd fill it. It then puts the filled view as the only child of
 * the activity's ad placeholder frame.
 */
package app.ads.exit;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import net.teltevo.svideoplayer.fullhdvideoplayer.R;
import net.teltevo.svideoplayer.fullhdvideoplayer.localad.AdViewExitActivity;

public class NativeInstallAdHandler implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
  public final AdViewExitActivity activity;

  public NativeInstallAdHandler(AdViewExitActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
    FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
    NativeAppInstallAdView adView = (NativeAppInstallAdView)
            activity.getLayoutInflater().inflate(R.layout.ad_app_install, null);
    AdViewExitActivity.populateNativeAd(activity, nativeAppInstallAd, adView);
    // Clearing first replaces any ad shown by an earlier load instead of stacking them.
    frameLayout.removeAllViews();
    frameLayout.addView(adView);
  }
}
