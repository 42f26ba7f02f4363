package net.teltevo.svideoplayer.fullhdvideoplayer.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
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

import video.player.app.core.adapter.FolderAdapter;
import video.player.app.core.ads.AdConfig;
import video.player.app.core.ads.AdSettings;
import video.player.app.core.model.FolderItem;

import java.util.ArrayList;
import java.util.List;

import net.teltevo.svideoplayer.fullhdvideoplayer.AllFormat_MainActivity;
import net.teltevo.svideoplayer.fullhdvideoplayer.R;
import net.teltevo.svideoplayer.fullhdvideoplayer.Utils.MyRecyclerView;
import net.teltevo.svideoplayer.fullhdvideoplayer.localad.Splace_Activity;

/**
 * Lists the folders from AllFormat_MainActivity.folderList and shows one ad chosen by the first ad
 * config.
 */
public class AllFormat_FoldersFragmnet extends AppCompatActivity implements RecyclerView.r {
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

        ArrayList<AdConfig> ad = Splace_Activity.adConfigs;
        // Only the first config decides the network; any other network name means no ad is shown.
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

        // The list is shared with the main activity, not copied, so changes there show up here.
        folders=AllFormat_MainActivity.folderList;
        adapter=new FolderAdapter(this,folders);
        LinearLayoutManager llm = new LinearLayoutManager(LinearLayout.VERTICAL, false);
        llm.k(1);
        recyclerView.setLayoutManager(llm);
        // Fixed size lets the list skip re-measuring itself when the adapter contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.a(this);
    }

    /**
     * Never intercepts touches; the listener is registered only to meet the interface.
     */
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
            if (AdSettings.adsEnabled) {
                v.b(this, AdSettings.appId);
                String adUnitId = AdSettings.nativeAdUnitId;
                v.b((Object) this, (Object) "context cannot be null");
                // Builds the native ad request for the configured unit id; the view stays hidden
                // until an ad loads.
                zzvn builder = zzve.zzov().zzb(this, adUnitId, new zzakz());
                l.b_2 listener = new l.b_2() {
                    @Override
                    public void a(l nativeAd) {
                        // The card is made visible only once an ad has actually arrived.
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
                // If building the loader failed it is null here; the resulting exception is caught
                // by the outer catch and no ad is shown.
                adLoader.a(new d_2.a().a());
            }
        } catch (Exception ex) {
        }
    }
}
