/*
 * Shared native ad unit id, app id and an ads-enabled flag, off by default.
 */
package app.ads.exit;

public class AppConstants {

  public static String nativeAdUnitId = "";
  public static String appId = "";

  public static boolean adsEnabled = false;

}
