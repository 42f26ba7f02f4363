package net.teltevo.svideoplayer.fullhdvideoplayer.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.v;

import c.c.b.b.a.c_2;
import c.c.b.b.a.d_2;
import c.c.b.b.a.r.l;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.internal.ads.zzaer;
import com.google.android.gms.internal.ads.zzakz;
import com.google.android.gms.internal.ads.zzayu;
import com.google.android.gms.internal.ads.zzve;
import com.google.android.gms.internal.ads.zzvn;
import com.startapp.android.publish.ads.banner.Banner;

import video.player.app.core.adapter.VideoAdapter;
import video.player.app.core.ads.AdConfig;
import video.player.app.core.ads.AdSettings;
import video.player.app.core.data.VideoStore;
import video.player.app.core.model.VideoItem;

import java.util.ArrayList;
import java.util.List;

import net.teltevo.svideoplayer.fullhdvideoplayer.AllFormat_MainActivity;
import net.teltevo.svideoplayer.fullhdvideoplayer.R;
import net.teltevo.svideoplayer.fullhdvideoplayer.Utils.MyRecyclerView;
import net.teltevo.svideoplayer.fullhdvideoplayer.localad.Splace_Activity;

/**
 * Shows either the videos of one folder or all videos, depending on the "key" extra, with the same
 * ad logic as the folder screen.
 */
public class AllFormat_VideoFragment extends AppCompatActivity implements RecyclerView.r, b.b.p.b_2.a {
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
        // Throws if the intent has no extras or no "key"; any value other than "folder" shows all
        // videos.
        if(extras.getString("key").equals("folder")){
            String folder_path=extras.getString("folder_path");
            String folder_name=extras.getString("folder_name");
            setTitle(folder_name);
            // A folder is queried fresh from the store, while all videos reuse the list held by
            // the main activity.
            videos=videoStore.getVideosByFolder(folder_path);
        }else{
            videos = AllFormat_MainActivity.videoList;
            setTitle("All Videos");
        }
        context = this;
        ArrayList<AdConfig> ad = Splace_Activity.adConfigs;
        // The first ad config picks the network; an empty or missing config list shows no ad.
        if (ad != null && ad.size() > 0) {
            if (Splace_Activity.adConfigs.get(0).adNetwork.equalsIgnoreCase("admob")) {
                loadAdmobNativeAd();
            } else if (Splace_Activity.adConfigs.get(0).adNetwork.equalsIgnoreCase("startapp")) {
                RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.startappbanner);
                Banner startAppBanner = new Banner(context);
                RelativeLayout.LayoutParams bannerParameters =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                relativeLayout.addView(startAppBanner, bannerParameters);
            }
        }
        adapter=new VideoAdapter(this, videos);
        recyclerView = (MyRecyclerView)findViewById(R.id.rv_videos);
        LinearLayoutManager llm = new LinearLayoutManager(LinearLayout.VERTICAL, false);
        // Same list setup as the folder screen: vertical, not reversed, fixed size.
        llm.k(1);
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.a(this);

    }
    @Override
    public void onPause() {
        super.onPause();

    }
    @Override
    public boolean a(RecyclerView rv, MotionEvent e) {
        return false;
    }

    @Override
    public void b(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void a(boolean disallowIntercept) {

    }

    /**
     * The action mode callbacks all do nothing, so no action mode created from here shows items or
     * handles them.
     */
    @Override
    public boolean a(b.b.p.b_2 mode, Menu menu) {
        return false;
    }

    @Override
    public boolean b(b.b.p.b_2 mode, Menu menu) {
        return false;
    }

    @Override
    public boolean a(b.b.p.b_2 mode, MenuItem item) {
        return false;
    }

    @Override
    public void a(b.b.p.b_2 mode) {

    }

    public void loadAdmobNativeAd()  {
        try {
            if (AdSettings.adsEnabled) {
                v.b(this, AdSettings.appId);
                String adUnitId = AdSettings.nativeAdUnitId;
                v.b((Object) this, (Object) "context cannot be null");
                // Same native ad flow as the folder screen, drawn into this layout's card and
                // template.
                zzvn builder = zzve.zzov().zzb(this, adUnitId, new zzakz());
                l.b_2 listener = new l.b_2() {
                    @Override
                    public void a(l nativeAd) {
                        // The ad card stays hidden until this callback delivers an ad.
                        findViewById(R.id.card_admobsmallnative).setVisibility(View.VISIBLE);

                        c.c.b.a.a.a styles = new c.c.b.a.a.a();

                        TemplateView template = (TemplateView) findViewById(R.id.admobsmallnative);
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);
                    }
                };
                try {
                    builder.zza(new zzaer(listener));
                } catch (RemoteException ex) {
                    zzayu.zzd("Failed to add google native ad listener", ex);
                }
                c_2 adLoader;
                try {
                    adLoader = new c_2(this, builder.zzpd());
                } catch (RemoteException ex) {
                    zzayu.zzc("Failed to build AdLoader.", ex);
                    adLoader = null;
                }
                // A null loader after a failed build throws here, and the outer catch swallows it,
                // so the screen just shows no ad.
                adLoader.a(new d_2.a().a());
            }
        } catch (Exception ex) {
        }
    }
}
