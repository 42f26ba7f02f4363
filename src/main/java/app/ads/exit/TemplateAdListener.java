/*
 * When a unified native ad loads, makes the ad card inside a dialog visible. It then hands the ad
 * to the dialog's medium template with a default style.
 */
package app.ads.exit;

import android.app.Dialog;
import android.view.View;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import net.teltevo.svideoplayer.fullhdvideoplayer.R;
import net.teltevo.svideoplayer.fullhdvideoplayer.localad.AdViewExitActivity;

public class TemplateAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
  public final Dialog dialog;

  /**
   * The activity argument is not kept; views are looked up only in the dialog, so its content must
   * hold both ids or the lookups return null.
   */
  public TemplateAdListener(AdViewExitActivity activity, Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
    dialog.findViewById(R.id.card_admobmediumnative)
            .setVisibility(View.VISIBLE);
    NativeTemplateStyle templateStyle= new NativeTemplateStyle();
    TemplateView templateView = dialog.findViewById(R.id.admobmediumnative);
    templateView.setStyles(templateStyle);
    templateView.setNativeAd(unifiedNativeAd);
  }
}
