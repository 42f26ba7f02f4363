/*
 * An activity despite its name that lists videos either for one folder or for the whole library,
 * chosen by the "key" intent extra. onCreate picks the list and title, sets up one ad from the
 * first ad config, then binds a VideoAdapter to a vertical list. The item-touch and action-mode
 * callbacks are stubs: touches pass through untouched, and no action mode can be started because
 * onCreateActionMode returns false.
 */
package net.teltevo.svideoplayer.fullhdvideoplayer.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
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

import video.player.app.core.adapter.VideoAdapter;
import video.player.app.core.ads.AdConfig;
import app.ads.model.VideoItem;
import app.player.storage.VideoStore;

import java.util.ArrayList;
import java.util.List;

import net.teltevo.svideoplayer.fullhdvideoplayer.AllFormat_MainActivity;
import net.teltevo.svideoplayer.fullhdvideoplayer.R;
import net.teltevo.svideoplayer.fullhdvideoplayer.Utils.MyRecyclerView;
import net.teltevo.svideoplayer.fullhdvideoplayer.localad.Splace_Activity;

public class AllFormat_VideoFragment extends AppCompatActivity implements RecyclerView.OnItemTouchListener, ActionMode.Callback {
    public List<VideoItem> videos =new ArrayList<>();
    public MyRecyclerView recyclerView;
    public VideoAdapter adapter;
    public VideoStore videoStore;
    public Context context;
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allformat_video_fragment);
        videoStore = new VideoStore(this);
        Bundle extras=getIntent().getExtras();
        // The intent must carry "key"; the value "folder" loads that folder's videos from
        // VideoStore using "folder_path", and any other value uses the shared
        // AllFormat_MainActivity.videos list.
        if(extras.getString("key").equals("folder")){
            String folder_path=extras.getString("folder_path");
            String folder_name=extras.getString("folder_name");
            // The folder's display name from the extras becomes the screen title.
            setTitle(folder_name);
            videos=videoStore.getVideosByFolder(folder_path);
        }else{
            // Shares the main activity's list by reference instead of querying the store again.
            videos = AllFormat_MainActivity.videos;
            setTitle("All Videos");
        }
        context = this;
        // No ad is set up when the config list is null or empty.
        ArrayList<AdConfig> ad = Splace_Activity.adConfigs;
        if (ad != null && ad.size() > 0) {
            // Only the first entry decides the ad, compared ignoring case, and unknown values show
            // none.
            if (Splace_Activity.adConfigs.get(0).checkAd.equalsIgnoreCase("admob")) {
                loadAdmobNativeAd();
            } else if (Splace_Activity.adConfigs.get(0).checkAd.equalsIgnoreCase("startapp")) {
                RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.startappbanner);
                Banner startAppBanner = new Banner(context);
                RelativeLayout.LayoutParams bannerParameters =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // Adds a wrap-content StartApp banner, centred horizontally, to the startappbanner
                // container.
                relativeLayout.addView(startAppBanner, bannerParameters);
            }
        }
        // The adapter is built from whichever list was chosen above, so the folder case shows only
        // that folder's videos.
        adapter=new VideoAdapter(this, videos);
        recyclerView = (MyRecyclerView)findViewById(R.id.rv_videos);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        // Fixed size lets the RecyclerView skip re-measuring itself when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.addOnItemTouchListener(this);

    }
    @Override
    public void onPause() {
        super.onPause();

    }
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Never intercepts touch events, so the list's own scrolling and item clicks behave
        // normally.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning false here cancels any attempt to start the action mode, so the other three
        // callbacks are never reached with a live mode.
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

    }

    public void loadAdmobNativeAd()  {
        try {
            // Ads load only when AppConstants.adsEnabled is set, after initialising the SDK with
            // the app id.
            if (AppConstants.adsEnabled) {
                MobileAds.initialize(this, AppConstants.appId);
                String adUnitId = AppConstants.nativeAdUnitId;
                UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                        // Reveals the hidden ad card only after a native ad has loaded, then fills
                        // the template with a default style.
                        findViewById(R.id.card_admobsmallnative).setVisibility(View.VISIBLE);

                        NativeTemplateStyle styles = new NativeTemplateStyle();

                        TemplateView template = (TemplateView) findViewById(R.id.admobsmallnative);
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);
                    }
                };
                // Any exception while setting up the loader is swallowed, so an ad failure leaves
                // the video list working.
                AdLoader adLoader = new AdLoader.Builder(this, adUnitId).forUnifiedNativeAd(listener).build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        } catch (Exception ex) {
        }
    }
}
