/*
 * When a native ad arrives, shows its card in the main activity and hands the ad, with default
 * styling, to a template view for display.
 */
package app.ads;

import android.view.View;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import net.teltevo.svideoplayer.fullhdvideoplayer.AllFormat_MainActivity;
import net.teltevo.svideoplayer.fullhdvideoplayer.R;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
{
    public final AllFormat_MainActivity activity;

    public NativeAdLoadedListener(AllFormat_MainActivity activity){this.activity = activity;}

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd)
    {
        // The card is made visible before the ad is bound. Both ids must exist in the activity's
        // current layout, or findViewById returns null and this throws.
        activity.findViewById(R.id.card_admobmediumnative).setVisibility(View.VISIBLE);
        NativeTemplateStyle styles = new NativeTemplateStyle();
        TemplateView template = activity.findViewById(R.id.admobmediumnative);
        // The style object is left at its defaults and is set before the ad itself.
        template.setStyles(styles);
        template.setNativeAd(nativeAd);
    }
}
