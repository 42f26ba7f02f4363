package video.player.app.core.ads;

/**
 * One entry of the ad configuration the splash screen fetches: checkAd names the network
 * ("admob" or "startapp"), the *Inter fields are the interstitial unit ids of each screen.
 */
public class AdConfig {
    /**
     * Plain fields with no defaults: the strings start null and checkNative false.
     */
    public boolean checkNative;
    public String packageName;
    public String nativeUrl;
    public String admobAppId;
    /**
     * Compared ignoring case, so "AdMob" also selects admob.
     */
    public String checkAd;
    public String startAppId;
    public String splashInter;
    public String startInter;
    public String tapToStartInter;
    public String mainInter;
    public String folderInter;
    public String videoInter;
}
