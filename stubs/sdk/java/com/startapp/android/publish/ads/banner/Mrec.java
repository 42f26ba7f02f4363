// Stand-in for the StartApp SDK (not served by any registry): no ads are fetched.
// A plain "Ad" card, like the banner.
package com.startapp.android.publish.ads.banner;

import android.content.Context;

public class Mrec extends Banner {
    public Mrec(Context context) {
        super(context);
    }
}
