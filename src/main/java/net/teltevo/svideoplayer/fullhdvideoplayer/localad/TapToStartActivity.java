/*
 * onCreate wires the tap button to onTap, fills a three-column grid through
 * StartActivity.AdAdapter with a click listener, and, when the first entry of
 * Splace_Activity.adConfigs names admob, starts loading the interstitial and, with ads enabled, a
 * native template ad. onTap reads the same first entry again at tap time, so both methods depend
 * on the splash screen having filled adConfigs. The admob and startapp branches return early, and
 * every other case falls through to openHome.
 */
package net.teltevo.svideoplayer.fullhdvideoplayer.localad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.exit.AppConstants;
import app.ads.exit.ItemClickSupport;
import app.ads.exit.TapToStartAdListener;
import app.ads.exit.TapToStartItemListener;
import app.ads.exit.TapToStartTemplateListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import net.teltevo.svideoplayer.fullhdvideoplayer.AllFormat_MainActivity;
import net.teltevo.svideoplayer.fullhdvideoplayer.R;

/**
 * A tap goes on to the home screen, through the tap-to-start interstitial or a StartApp ad when
 * the first ad config names one. Below it: the promoted apps and a native ad card.
 */
public class TapToStartActivity extends AppCompatActivity {

    public InterstitialAd interstitialAd;
    /**
     * Built when the activity object is constructed, before onCreate runs, so onTap can always use
     * it.
     */
    public StartAppAd startAppAd = new StartAppAd(this);
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tap_to_start);

        findViewById(R.id.btn_tapToStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTap();
            }
        });

        recyclerView = findViewById(R.id.ad_recycle_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new StartActivity.AdAdapter(this));
        // The click listener is stored as a field on the support object that from() returns for
        // this recycler view.
        ItemClickSupport.from(recyclerView).clickListener = new TapToStartItemListener(this);

        // The null and size checks keep get(0) from throwing when the splash screen delivered no
        // configs.
        if (Splace_Activity.adConfigs != null && Splace_Activity.adConfigs.size() > 0
                && Splace_Activity.adConfigs.get(0).checkAd.equalsIgnoreCase("admob")) {
            // The interstitial is requested whether or not adsEnabled holds; only the native ad
            // depends on it.
            requestInterstitialAd(this);
            if (AppConstants.adsEnabled) {
                MobileAds.initialize(this, AppConstants.appId);
                AdLoader adLoader = new AdLoader.Builder(this, AppConstants.nativeAdUnitId)
                        .forUnifiedNativeAd(new TapToStartTemplateListener(this)).build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        }
    }

    public void onTap() {
        if (Splace_Activity.adConfigs != null && Splace_Activity.adConfigs.size() > 0) {
            String network = Splace_Activity.adConfigs.get(0).checkAd;
            // An admob interstitial that is missing or not yet loaded fails this test and falls
            // through to openHome, so the tap still leads on.
            if (network.equalsIgnoreCase("admob") && interstitialAd != null && interstitialAd.isLoaded()) {
                // The listener opens the home screen once the ad is closed.
                interstitialAd.show();
                return;
            }
            if (network.equalsIgnoreCase("startapp")) {
                // Both adHidden and adNotDisplayed lead home, so the tap goes on whether the ad
                // was shown and closed or could not be shown.
                startAppAd.showAd(new AdDisplayListener() {
                    @SuppressLint("WrongConstant")
                    public void adHidden(Ad ad) {
                        openHome();
                    }

                    public void adDisplayed(Ad ad) {
                    }

                    public void adClicked(Ad ad) {
                    }

                    public void adNotDisplayed(Ad ad) {
                        openHome();
                    }
                });
                // Returning here keeps openHome from running both now and again when the ad
                // closes.
                return;
            }
        }
        // Reached with no configs, a network name other than admob or startapp, or an admob
        // interstitial that is not ready.
        openHome();
    }

    public void openHome() {
        Intent intent = new Intent(this, AllFormat_MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings back a home activity already in the task and closes those
        // above it instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Loads the tap-to-start interstitial of the first ad config, creating it on the first call.
     */
    public static void requestInterstitialAd(TapToStartActivity activity) {
        // The ad object, its unit id and listener are set up only on the first call; later calls
        // reload the same object.
        if (activity.interstitialAd == null) {
            activity.interstitialAd = new InterstitialAd(activity);
            // Needs a non-empty adConfigs; onCreate calls this only after checking that.
            activity.interstitialAd.setAdUnitId(Splace_Activity.adConfigs.get(0).tapToStartInter);
            activity.interstitialAd.setAdListener(new TapToStartAdListener(activity));
        }
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Opens the app's store page, or its web page when no store app is installed.
     */
    public static void openPlayStoreLinkFor(Activity activity, String appName, String packageName) {
        try {
            // A market: link opens a store app; when no activity handles it, startActivity throws
            // ActivityNotFoundException and the web address is tried instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
