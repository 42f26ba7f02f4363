// Stand-in for the StartApp SDK (not served by any registry): no ads are fetched.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
