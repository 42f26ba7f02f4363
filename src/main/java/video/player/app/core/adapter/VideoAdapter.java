/*
 * Binds video items to rows with a title, duration, resolution and a Glide-loaded thumbnail, and
 * gives each row click and long-click listeners that read and change this adapter's shared fields.
 * Like the folder adapter, each created holder sets up an admob interstitial when the first ad
 * configuration entry asks for one. VideoAdListener uses selectedPosition to open the player after
 * the ad, and helper is the store that the long-click delete goes through.
 */
package video.player.app.core.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.bumptech.glide.Glide;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.teltevo.svideoplayer.fullhdvideoplayer.R;
import net.teltevo.svideoplayer.fullhdvideoplayer.localad.Splace_Activity;
import video.player.app.core.ads.AdConfig;
import app.ads.model.VideoItem;
import app.player.storage.VideoStore;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    /**
     * Written by VideoClickListener right before an interstitial is shown, and read by
     * VideoAdListener after it closes.
     */
    public int selectedPosition;
    public List<VideoItem> videos;
    public Context context;
    public InterstitialAd interstitial;
    public VideoStore helper;
    public StartAppAd startAppAd;

    @Override
    public void onViewRecycled(VideoViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public TextView titleView;
        public TextView durationView;
        public TextView resolutionView;
        public ImageView thumbView;
        /**
         * Started at most once per holder; see the null check in onBindViewHolder.
         */
        public ThumbLoadTask thumbTask;

        public VideoViewHolder(View view) {
            super(view);
            itemLayout = (RelativeLayout) view.findViewById(R.id.video_item_layout);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            durationView = (TextView) view.findViewById(R.id.tv_duration);
            resolutionView = (TextView) view.findViewById(R.id.tv_resolution);
            thumbView = (ImageView) view.findViewById(R.id.iv_video_thumb);
        }
    }

    public VideoAdapter(Context context, List<VideoItem> videos) {
        this.context = context;
        this.videos = videos;

        helper = new VideoStore(context);
        startAppAd = new StartAppAd(context);
    }

    /**
     * A per-bind bundle of the file path, its file Uri and the row's image view; the long-click
     * listener keeps it so that delete can use the Uri.
     */
    public class ThumbInfo {
        public Uri uri;
        public ImageView target;
        public String path;
    }

    public class ThumbLoadTask extends AsyncTask<ThumbInfo, Void, ThumbInfo> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected ThumbInfo doInBackground(ThumbInfo... params) {
            // Returns the input unchanged, so onPostExecute receives the same object on the UI
            // thread.
            ThumbInfo info = params[0];
            return info;
        }

        @Override
        protected void onPostExecute(ThumbInfo info) {
            isCancelled();

            try {
                Uri uri = Uri.fromFile(new File(info.path));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoViewHolder holder = new VideoViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_item, parent, false));

        String adtype= null;

        ArrayList<AdConfig> ad_config_list = Splace_Activity.adConfigs;

        if(ad_config_list != null) {
            if(ad_config_list.size() > 0) {
                AdConfig adConfig = ad_config_list.get(0);
                adtype = adConfig.checkAd;

                // Only a case-insensitive "admob" in the first entry creates an interstitial;
                // startapp needs nothing here because startAppAd already exists from the
                // constructor.
                if (adtype.equalsIgnoreCase("admob")) {
                    try {
                        // Each new holder replaces the interstitial and starts a load, so taps use
                        // the most recently created one.
                        interstitial = new InterstitialAd(context);
                        interstitial.setAdUnitId(Splace_Activity.adConfigs.get(0).videoInter);

                        interstitial.setAdListener(new VideoAdListener(this));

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

        // The interstitial must already be assigned; VideoAdListener also calls this after each
        // close to preload the next ad.
        interstitial.loadAd(adRequest);
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder holder, final int position) {
        final VideoItem item = videos.get(position);
        holder.titleView.setText(item.title);
        holder.durationView.setText(item.getDuration());
        holder.resolutionView.setText(item.getResolution());

        // new File rejects a null path, so every item needs one.
        Uri uri = Uri.fromFile(new File(item.path));
        ThumbInfo info = new ThumbInfo();
        info.uri = uri;
        info.target = holder.thumbView;
        info.path = item.path;
        // Load the thumbnail from the video file into the item's image view
        Glide.with(context).load(info.path).into(info.target);

        // Listeners capture the position at bind time; the delete path calls notifyDataSetChanged,
        // so rows are rebound with their current positions.
        holder.itemLayout.setOnClickListener(new VideoClickListener(this, position));
        holder.itemLayout.setOnLongClickListener(new VideoLongClickListener(this, item, info, position));

        // An AsyncTask can run only once, so a recycled holder keeps its first task and no new
        // task starts on later binds.
        if(holder.thumbTask == null) {
            holder.thumbTask = new ThumbLoadTask();
            holder.thumbTask.execute(info);
        }

        if(position == videos.size() - 1) {
            FrameLayout.LayoutParams pLayoutParams =
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
