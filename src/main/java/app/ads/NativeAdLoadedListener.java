package app.ads;

import android.view.View;

import c.c.b.b.a.r.l;

import com.google.android.ads.nativetemplates.TemplateView;

import net.teltevo.svideoplayer.fullhdvideoplayer.AllFormat_MainActivity;
import net.teltevo.svideoplayer.fullhdvideoplayer.R;

/**
 * Shows a loaded native ad in the activity's medium template card.
 */
public class NativeAdLoadedListener implements l.b_2
{
    public final AllFormat_MainActivity activity;

    public NativeAdLoadedListener(AllFormat_MainActivity activity){this.activity = activity;}

    @Override
    public void a(l nativeAd)
    {
        // The card is made visible before the ad is bound, so it appears even if a later step
        // throws.
        activity.findViewById(R.id.card_admobmediumnative).setVisibility(View.VISIBLE);
        c.c.b.a.a.a styles = new c.c.b.a.a.a();
        TemplateView template = activity.findViewById(R.id.admobmediumnative);
        // Styles are set before the ad is handed to the template.
        template.setStyles(styles);
        template.setNativeAd(nativeAd);
    }
}
