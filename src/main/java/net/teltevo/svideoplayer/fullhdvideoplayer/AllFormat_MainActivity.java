/*
 * Runs the home screen: a toolbar with a navigation drawer, two buttons that open the video list
 * and the folder list, and ad setup chosen by the checkAd value of the first entry in
 * Splace_Activity.adConfigs. Once storage permission is held, or at once below Android 6.0,
 * loadMedia starts LoadFoldersTask, which fills the public static videos and folders lists off the
 * main thread. The tab buttons go through the configured ad network before opening a list, and
 * without a matching config the list opens directly. Back either closes the drawer or restarts the
 * task at TapToStartActivity.
 */
package net.teltevo.svideoplayer.fullhdvideoplayer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ads.AdCloseListener;
import app.ads.NameComparator;
import app.ads.NativeAdLoadedListener;
import app.ads.exit.AppConstants;
import app.ads.model.FolderItem;
import app.ads.model.VideoItem;
import app.player.storage.VideoStore;

import androidx.appcompat.app.ActionBarDrawerToggle;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.navigation.NavigationView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.Mrec;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.teltevo.svideoplayer.fullhdvideoplayer.fragments.AllFormat_FoldersFragmnet;
import net.teltevo.svideoplayer.fullhdvideoplayer.fragments.AllFormat_VideoFragment;
import net.teltevo.svideoplayer.fullhdvideoplayer.localad.Splace_Activity;
import net.teltevo.svideoplayer.fullhdvideoplayer.localad.TapToStartActivity;

public class AllFormat_MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Both lists are replaced as a whole by LoadFoldersTask on a background thread; they start
     * empty, so any reader before the scan finishes sees no items.
     */
    public static List<FolderItem> folders = new ArrayList<>();
    public static List<VideoItem> videos = new ArrayList<>();

    /**
     * Created only when the first ad config names admob; the tab handlers touch it only on that
     * same path.
     */
    public InterstitialAd interstitialAd;
    public StartAppAd startAppAd = new StartAppAd(this);

    public ImageView foldersButton, videosButton;
    /**
     * Set to 1 by the videos button and 2 by the folders button, before any ad or list is shown.
     */
    public int clickedTab;

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.allformat_activity_main);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);

        // Hides the status bar while this window is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle listens to the drawer so the toolbar icon follows opening and closing.
        drawer.setDrawerListener(toggle);

        // Tint the drawer arrow white
        toggle.getDrawerArrowDrawable().setColor(Color.WHITE);

        // Sync the drawer indicator with the drawer's current state
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Drawer item clicks arrive in onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);

        foldersButton = findViewById(R.id.btn_folders);
        videosButton = findViewById(R.id.btn_videos);

        // Only the first config entry is consulted, and checkAd is compared ignoring case, so
        // "AdMob" also selects admob; a null or empty list, or any other value, sets up no ads
        // here.
        if (Splace_Activity.adConfigs != null && Splace_Activity.adConfigs.size() > 0) {
            if (Splace_Activity.adConfigs.get(0).checkAd.equalsIgnoreCase("admob")) {
                try {
                    // The interstitial uses the application context and the mainInter unit id;
                    // AdCloseListener receives this activity, and loadInterstitial starts the
                    // first load. An exception anywhere in this setup is swallowed so the rest of
                    // onCreate still runs.
                    interstitialAd = new InterstitialAd(getApplicationContext());
                    interstitialAd.setAdUnitId(Splace_Activity.adConfigs.get(0).mainInter);
                    interstitialAd.setAdListener(new AdCloseListener(this));
                    loadInterstitial();
                } catch (Exception e) {
                }

                // This request runs only when AppConstants.adsEnabled is set. Any exception in the
                // block is swallowed.
                try {
                    if (AppConstants.adsEnabled) {
                        MobileAds.initialize(this, AppConstants.appId);
                        String adUnitId = AppConstants.nativeAdUnitId;
                        NativeAdLoadedListener admobNativeListener = new NativeAdLoadedListener(this);
                        AdLoader adLoader = new AdLoader.Builder(AllFormat_MainActivity.this, adUnitId)
                                .forUnifiedNativeAd(admobNativeListener).build();

                        AdRequest adRequest = new AdRequest.Builder().build();
                        adLoader.loadAd(adRequest);
                    }
                } catch (Exception e) {
                }
                // loadNativeAd issues another native request with its own listener that fills the
                // small card, so with ads enabled two native loads start on each onCreate.
                loadNativeAd();

            } else if (Splace_Activity.adConfigs.get(0).checkAd.equalsIgnoreCase("startapp")) {

                // StartApp views are created in code and placed into containers from the layout;
                // the MREC gets params asking for horizontal centring and bottom alignment, the
                // banner only centring. No load call is made here for either view.
                LinearLayout startAppMrec = findViewById(R.id.startappmrec);
                Mrec mrecAdView = new Mrec(this);
                RelativeLayout.LayoutParams mrecParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                mrecParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mrecParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                startAppMrec.addView(mrecAdView, mrecParams);

                RelativeLayout startAppBanner = (RelativeLayout) findViewById(R.id.startappbanner);
                Banner bannerAdView = new Banner(this);
                RelativeLayout.LayoutParams bannerParameters =
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                startAppBanner.addView(bannerAdView, bannerParameters);
            }
        }

        // With admob, a ready interstitial is shown instead of navigating. If none is ready, or the
        // config names another network, the list opens at once.
        videosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab is recorded first, before any ad is shown.
                clickedTab = 1;
                if (Splace_Activity.adConfigs != null && Splace_Activity.adConfigs.size() > 0) {
                    if (Splace_Activity.adConfigs.get(0).checkAd.equalsIgnoreCase("admob")) {
                        // When the interstitial has not loaded yet, the list opens with no ad; the
                        // "key" extra carries "videos" here and "folder" in the folder handler.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        } else {
                            Intent openlist = new Intent(AllFormat_MainActivity.this, AllFormat_VideoFragment.class);
                            openlist.putExtra("key",
                                    "videos");
                            startActivity(openlist);
                        }
                    } else if (Splace_Activity.adConfigs.get(0).checkAd.equalsIgnoreCase("startapp")) {

                        // Both adHidden and adNotDisplayed open the list, so it is reached whether
                        // the ad was shown and closed or never appeared; displayed and clicked
                        // events change nothing.
                        startAppAd.showAd(
                                new com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener() {
                                    @SuppressLint("WrongConstant")
                                    @Override
                                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {

                                        Intent openlist = new Intent(AllFormat_MainActivity.this,
                                                AllFormat_VideoFragment.class);
                                        openlist.putExtra("key",
                                                "videos");
                                        startActivity(openlist);
                                    }

                                    @Override
                                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                    }

                                    @Override
                                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                                    }

                                    @Override
                                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                        Intent openlist = new Intent(AllFormat_MainActivity.this,
                                                AllFormat_VideoFragment.class);
                                        openlist.putExtra("key",
                                                "videos");
                                        startActivity(openlist);
                                    }
                                });
                    } else {
                        // A config naming neither network opens the list directly, as does a null
                        // or empty config below.
                        Intent openlist = new Intent(AllFormat_MainActivity.this, AllFormat_VideoFragment.class);
                        openlist.putExtra("key",
                                "videos");
                        startActivity(openlist);
                    }
                } else {
                    Intent openlist = new Intent(AllFormat_MainActivity.this, AllFormat_VideoFragment.class);
                    openlist.putExtra("key",
                            "videos");
                    startActivity(openlist);
                }
            }
        });

        foldersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the videos handler with tab 2, AllFormat_FoldersFragmnet and the
                // "folder" extra.
                clickedTab = 2;
                if (Splace_Activity.adConfigs != null && Splace_Activity.adConfigs.size() > 0) {
                    if (Splace_Activity.adConfigs.get(0).checkAd.equalsIgnoreCase("admob")) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        } else {
                            Intent openlist = new Intent(AllFormat_MainActivity.this, AllFormat_FoldersFragmnet.class);
                            openlist.putExtra("key",
                                    "folder");
                            startActivity(openlist);
                        }
                    } else if (Splace_Activity.adConfigs.get(0).checkAd.equalsIgnoreCase("startapp")) {

                        startAppAd.showAd(
                                new com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener() {
                                    @SuppressLint("WrongConstant")
                                    @Override
                                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {

                                        Intent openlist = new Intent(AllFormat_MainActivity.this,
                                                AllFormat_FoldersFragmnet.class);
                                        openlist.putExtra("key",
                                                "folder");
                                        startActivity(openlist);
                                    }

                                    @Override
                                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                    }

                                    @Override
                                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                                    }

                                    @Override
                                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                        Intent openlist = new Intent(AllFormat_MainActivity.this,
                                                AllFormat_FoldersFragmnet.class);
                                        openlist.putExtra("key",
                                                "folder");
                                        startActivity(openlist);
                                    }
                                });
                    } else {
                        Intent openlist = new Intent(AllFormat_MainActivity.this, AllFormat_FoldersFragmnet.class);
                        openlist.putExtra("key",
                                "folder");
                        startActivity(openlist);
                    }
                } else {
                    Intent openlist = new Intent(AllFormat_MainActivity.this,
                            AllFormat_FoldersFragmnet.class);
                    openlist.putExtra("key",
                            "folder");
                    startActivity(openlist);
                }

            }
        });

        // Below Android 6.0 storage access is granted at install, so the scan starts now; on newer
        // versions it waits for the runtime grant, with request code 1 matched in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            loadMedia(true);
        } else {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                loadMedia(true);
            }
        }


    }

    @Override
    @SuppressLint("WrongConstant")
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {

            // Only request code 1 is handled. An empty grantResults array, as when the request is
            // interrupted, counts as denial and only shows the toast; no scan runs and no new
            // request is made.
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadMedia(true);
                } else {
                    Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Gallery opens the video list, slideshow the folder list and send the store page; any
        // other id only closes the drawer. Returning true marks the item as selected.
        if (id == R.id.nav_gallery) {
            Intent openlist = new Intent(this, AllFormat_VideoFragment.class);
            openlist.putExtra("key",
                    "videos");
            startActivity(openlist);

        } else if (id == R.id.nav_slideshow) {
            Intent openlist = new Intent(this, AllFormat_FoldersFragmnet.class);
            openlist.putExtra("key",
                    "folder");
            startActivity(openlist);
        } else if (id == R.id.nav_send) {
            rateApp();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * When AppConstants.adsEnabled is set, requests a native ad. The small card is made visible
     * only once an ad arrives.
     */
    public void loadNativeAd() {

        // Any exception during setup or the request is swallowed, leaving the card as the layout
        // declares it.
        try {
            if (AppConstants.adsEnabled) {
                MobileAds.initialize(this, AppConstants.appId);
                String adUnitId = AppConstants.nativeAdUnitId;
                UnifiedNativeAd.OnUnifiedNativeAdLoadedListener admobNativeListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(final UnifiedNativeAd unifiedNativeAd) {
                        // The card is made visible only here, on success. NativeTemplateStyle is
                        // used with its defaults.
                        findViewById(R.id.card_admobsmallnative).setVisibility(View.VISIBLE);
                        NativeTemplateStyle adStyle = new NativeTemplateStyle();
                        TemplateView template = findViewById(R.id.admobsmallnative);
                        template.setStyles(adStyle);
                        template.setNativeAd(unifiedNativeAd);
                    }
                };
                AdLoader adLoader = new AdLoader.Builder(AllFormat_MainActivity.this, adUnitId)
                        .forUnifiedNativeAd(admobNativeListener).build();

                AdRequest adRequest = new AdRequest.Builder().build();
                adLoader.loadAd(adRequest);

            }

        } catch (Exception e) {
        }

    }

    /**
     * Reads all videos, derives per-folder counts and sizes, and publishes both through the static
     * fields; the task always returns null and defines no onPostExecute, so nothing runs on the
     * main thread when it ends.
     */
    public class LoadFoldersTask extends AsyncTask<Boolean, Object, List<FolderItem>> {

        @Override
        public List<FolderItem> doInBackground(Boolean... filter) {
            VideoStore videoStore = new VideoStore(AllFormat_MainActivity.this);
            try {
                // If the query throws, videos keeps its previous contents and the loop below still
                // walks videoStore.videoList.
                videos = videoStore.getAllVideos();
            } catch (Exception e) {
            }

            List<FolderItem> folderList = new ArrayList<FolderItem>();
            // Grouping reads the store's videoList field, not the value assigned to videos above.
            ArrayList<VideoItem> storeVideos = videoStore.videoList;

            int count = 0;
            FolderItem folder = null;

            // Group consecutive videos by their parent folder
            for (VideoItem video : storeVideos) {
                String parentPath = new File(video.path).getParent();
                String folderName = new File(parentPath).getName();

                // A FolderItem is built for every video but kept only when it starts a new run;
                // otherwise its count and size go to the current folder.
                FolderItem item = new FolderItem();
                item.name = folderName;
                item.path = parentPath;
                item.incrementVideoCount();
                item.size += video.size;
                // Example: /a/1.mp4, /a/2.mp4, /b/3.mp4, /a/4.mp4 yield three entries, a with 2
                // videos, b with 1 and a again with 1, because only neighbouring videos are
                // merged.
                if (count == 0) {
                    folderList.add(item);
                    folder = item;
                }
                if (count != 0) {
                    // Runs are compared by the full parent path, so a/x and b/x stay two entries.
                    if (folder.path.equals(parentPath)) {
                        folder.incrementVideoCount();
                        folder.size += video.size;

                    } else {
                        folderList.add(item);
                        folder = item;
                    }
                }
                count++;
            }
            // folders is replaced only after the loop, with the whole new list; an empty store
            // gives an empty list.
            folders = folderList;

            try {

                // A single video needs no sorting. A NullPointerException from the list or
                // comparator is ignored.
                if (videos.size() > 1) {
                    // Sorting runs in place on the static videos list, after the folders have been
                    // grouped.
                    Collections.sort(videos, new NameComparator(this));
                }
            } catch (NullPointerException e) {
            }
            return null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The market: link opens a store app; if no activity handles it, ActivityNotFoundException
     * leads to the same page over https.
     */
    public void rateApp() {
        try {
            Intent rateIntent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getPackageName()));
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(rateIntent);
        }

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer is closed first. Otherwise TapToStartActivity starts with NEW_TASK and
        // CLEAR_TASK, which removes every activity in the current task, this one included, instead
        // of calling super.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            Intent intent = new Intent(getApplicationContext(), TapToStartActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Each call starts a new LoadFoldersTask with loadall as its argument; a NullPointerException
     * from starting it is swallowed.
     */
    public final void loadMedia(boolean loadall) {
        try {
            new LoadFoldersTask().execute(loadall);
        } catch (NullPointerException e) {
        }
    }

    public final void loadInterstitial() {
        // Precondition: interstitialAd must already exist. Each call builds a fresh request and
        // starts loading into the same interstitial, passing the test device string as it stands.
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest adRequest = builder.build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
