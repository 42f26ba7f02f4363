/*
 * Binds folder items to rows that show a name and a video count, and attaches click and long-click
 * listeners that share this adapter's fields. Each created holder also sets up an admob
 * interstitial when the first ad configuration entry asks for one. A tap writes its target into
 * intent, and FolderAdListener reads it back once the ad closes.
 */
package video.player.app.core.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.List;

import net.teltevo.svideoplayer.fullhdvideoplayer.R;
import net.teltevo.svideoplayer.fullhdvideoplayer.localad.Splace_Activity;
import video.player.app.core.ads.AdConfig;
import app.ads.model.FolderItem;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

    public Context context;
    public List<FolderItem> folders;
    /**
     * Holds the most recently tapped folder's intent until the ad closes or the intent is started
     * directly.
     */
    public Intent intent;

    /**
     * Made for every adapter, but only shown from FolderClickListener when the configured type is
     * startapp.
     */
    public StartAppAd startAppAd;
    public InterstitialAd interstitial;

    /**
     * Positions mapped to true get no listeners on bind; positions that are absent count as false.
     */
    public SparseBooleanArray selectedItems = new SparseBooleanArray();

    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public TextView nameView;
        public TextView countView;

        public FolderViewHolder(View view) {
            super(view);
            container = (RelativeLayout) view.findViewById(R.id.folder_item_layout);
            nameView = (TextView) view.findViewById(R.id.tv_folder_name);
            countView = (TextView) view.findViewById(R.id.tv_total_videos);
        }
    }

    public FolderAdapter(Context context, List<FolderItem> folders) {
        this.context = context;
        this.folders = folders;

        startAppAd = new StartAppAd(context);
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FolderViewHolder holder = new FolderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.folder_item, parent, false));

        String adtype = null;
        ArrayList<AdConfig> ad_config_list = Splace_Activity.adConfigs;


        // Only the first configuration entry is read; a null or empty list creates no
        // interstitial.
        if(ad_config_list != null) {
            if(ad_config_list.size() > 0) {
                AdConfig adConfig = ad_config_list.get(0);
                adtype = adConfig.checkAd;

                if (adtype.equalsIgnoreCase("admob")) {
                    // Any setup failure is caught, so the holder is still returned.
                    try {
                        // Each new holder replaces the interstitial and starts a load, so taps use
                        // the one from the most recently created holder.
                        interstitial = new InterstitialAd(context);
                        interstitial.setAdUnitId(Splace_Activity.adConfigs.get(0).folderInter);

                        interstitial.setAdListener(new FolderAdListener(this));
                        loadAd();
                    } catch (Exception e) {

                    }
                } else if (adtype.equalsIgnoreCase("startapp")) {

                }
            }
        }
        return holder;
    }

    // Requests a new interstitial ad
    public final void loadAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest adRequest = builder.build();

        // interstitial must be assigned first; FolderAdListener also calls this after each close
        // to preload the next ad.
        interstitial.loadAd(adRequest);
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        FolderItem item = folders.get(position);
        holder.nameView.setText(item.name);
        // The count is appended right after the resource text, with no separator added.
        holder.countView.setText(context.getString(R.string.total_videos) + item.videoCount);

        if(!selectedItems.get(position, false)) {
            holder.container.setOnClickListener(new FolderClickListener(this, item));
            holder.container.setOnLongClickListener(new FolderLongClickListener(this));
        }
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }
}
