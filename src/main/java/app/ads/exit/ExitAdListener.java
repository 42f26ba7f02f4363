/*
 * Ad listener for the exit screen; it keeps nothing from its activity and ignores load failures.
 */
package app.ads.exit;

import com.google.android.gms.ads.AdListener;

import net.teltevo.svideoplayer.fullhdvideoplayer.localad.AdViewExitActivity;

public class ExitAdListener extends AdListener {
  public ExitAdListener(AdViewExitActivity activity) {
  }

  @Override
  public void onAdFailedToLoad(int errorCode) {
  }
}
