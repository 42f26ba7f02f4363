// Stand-in for Google Mobile Ads (not served by any registry): no ads are fetched.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static String appId;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }
}
