// Stand-in for Google's native ad templates (not served by any registry): a plain "Ad" card.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TemplateView extends TextView {
    public NativeTemplateStyle styles;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#FFF59D"));
        setTextColor(Color.BLACK);
        setPadding(24, 24, 24, 24);
    }

    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
    }

    /**
     * Shows only the headline as text, unlike Google's template, which also fills its icon, body
     * and call-to-action views.
     */
    public void setNativeAd(UnifiedNativeAd ad) {
        setText("Ad: " + ad.getHeadline());
    }
}
