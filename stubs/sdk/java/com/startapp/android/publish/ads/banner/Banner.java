// Stand-in for the StartApp SDK (not served by any registry): no ads are fetched.
// A plain "Ad" card.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class Banner extends TextView {
    public Banner(Context context) {
        super(context);
        setText("Ad");
        setBackgroundColor(Color.parseColor("#FFF59D"));
        setTextColor(Color.BLACK);
        setPadding(24, 24, 24, 24);
    }
}
