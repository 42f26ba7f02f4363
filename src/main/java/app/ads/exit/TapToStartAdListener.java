/*
 * Interstitial listener for the tap-to-start screen. Once the ad is closed it opens the main
 * screen and asks the activity for the next interstitial; load events change nothing beyond the
 * base class.
 */
package app.ads.exit;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import net.teltevo.svideoplayer.fullhdvideoplayer.AllFormat_MainActivity;
import net.teltevo.svideoplayer.fullhdvideoplayer.localad.TapToStartActivity;

public class TapToStartAdListener extends AdListener {
  public final TapToStartActivity activity;

  public TapToStartAdListener(TapToStartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdLoaded() {
  }

  @Override
  public void onAdFailedToLoad(int errorCode) {
    super.onAdFailedToLoad(errorCode);
  }

  @Override
  public void onAdClosed() {
    Intent mainIntent = new Intent(activity, AllFormat_MainActivity.class);
    // CLEAR_TOP reuses a main screen already in the task and drops the activities above it.
    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(mainIntent);
    TapToStartActivity.requestInterstitialAd(activity);
  }
}
