/*
 * An activity despite its name: onCreate first sets up an ad from the shared ad configuration,
 * then fills a vertical list with the folders held by AllFormat_MainActivity. The list is shared
 * by reference with the main activity, not copied. The item-touch callbacks are registered but do
 * nothing, so list touches go through unchanged.
 */
package net.teltevo.svideoplayer.fullhdvideoplayer.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.exit.AppConstants;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.startapp.android.publish.ads.banner.Banner;

import video.player.app.core.adapter.FolderAdapter;
import video.player.app.core.ads.AdConfig;
import app.ads.model.FolderItem;

import java.util.ArrayList;
import java.util.List;

import net.teltevo.svideoplayer.fullhdvideoplayer.AllFormat_MainActivity;
import net.teltevo.svideoplayer.fullhdvideoplayer.R;
import net.teltevo.svideoplayer.fullhdvideoplayer.Utils.MyRecyclerView;
import net.teltevo.svideoplayer.fullhdvideoplayer.localad.Splace_Activity;

/**
 * Lists the folders from AllFormat_MainActivity.folders and shows one ad chosen by the first ad
 * config.
 */
public class AllFormat_FoldersFragmnet extends AppCompatActivity implements RecyclerView.OnItemTouchListener {
    public MyRecyclerView recyclerView;
    public FolderAdapter adapter;
    public Context context;
    public List<FolderItem> folders=new ArrayList<>();
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allformat_fragment_folders);
        recyclerView = (MyRecyclerView) findViewById(R.id.rv_folders);

        context = this;

        // The config list may be null or empty, and then no ad is shown.
        ArrayList<AdConfig> ad = Splace_Activity.adConfigs;
        if (ad != null && ad.size() > 0) {
            // Only the first config entry's checkAd is compared, ignoring case; any value other
            // than "admob" or "startapp" shows no ad.
            if (Splace_Activity.adConfigs.get(0).checkAd.equalsIgnoreCase("admob")) {
                loadAdmobNativeAd();
            } else if (Splace_Activity.adConfigs.get(0).checkAd.equalsIgnoreCase("startapp")) {
                RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.startappbanner);
                Banner startAppBanner = new Banner(context);
                RelativeLayout.LayoutParams bannerParameters =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // The banner is added in code to the startappbanner container, wrapped to its
                // content and centred horizontally.
                relativeLayout.addView(startAppBanner, bannerParameters);
            }
        }

        // Holds the same list object as AllFormat_MainActivity.folders, so the adapter shows
        // whatever that static list contains at this point.
        folders=AllFormat_MainActivity.folders;
        adapter=new FolderAdapter(this,folders);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // layout pass on item updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.addOnItemTouchListener(this);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning false never intercepts, so item clicks and scrolling reach the list as usual.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public void onPause() {
        super.onPause();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void loadAdmobNativeAd()  {
        try {
            // Does nothing unless ads are enabled in AppConstants; the SDK is initialised with the
            // app id before the loader is built.
            if (AppConstants.adsEnabled) {
                MobileAds.initialize(this, AppConstants.appId);
                String adUnitId = AppConstants.nativeAdUnitId;
                UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                        // The ad card stays hidden until an ad actually arrives, and then it is
                        // shown and filled using a default template style.
                        findViewById(R.id.card_admobsmallnative).setVisibility(View.VISIBLE);

                        NativeTemplateStyle styles = new NativeTemplateStyle();

                        TemplateView template = (TemplateView) findViewById(R.id.admobsmallnative);
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);
                    }
                };
                AdLoader adLoader = new AdLoader.Builder(this, adUnitId).forUnifiedNativeAd(listener).build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        } catch (Exception ex) {
        }
    }
}
