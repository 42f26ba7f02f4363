/*
 * When a unified native ad loads on the tap-to-start screen, makes the card around the medium
 * template visible. It then hands the ad to that template with a default style.
 */
package app.ads.exit;

import android.view.View;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import net.teltevo.svideoplayer.fullhdvideoplayer.R;
import net.teltevo.svideoplayer.fullhdvideoplayer.localad.TapToStartActivity;

public class TapToStartTemplateListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
  public final TapToStartActivity activity;

  public TapToStartTemplateListener(TapToStartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
    View contentView = activity.findViewById(R.id.card_admobmediumnative);
    // The card is revealed only here, so it is shown only once an ad has actually arrived.
    contentView.setVisibility(View.VISIBLE);
    NativeTemplateStyle templateStyle= new NativeTemplateStyle();
    TemplateView templateView = activity.findViewById(R.id.admobmediumnative);
    templateView.setStyles(templateStyle);
    templateView.setNativeAd(unifiedNativeAd);
  }
}
