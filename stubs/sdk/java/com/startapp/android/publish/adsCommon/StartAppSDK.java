// Stand-in for the StartApp SDK (not served by any registry): no ads are fetched.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static String appId;

    public static void init(Context context, String applicationId, boolean returnAds) {
        appId = applicationId;
    }
}
