/*
 * Handles a tap on a video row by opening the player with the row's index and the adapter's whole
 * list, using the first ad configuration entry to decide whether an ad comes first. With admob it
 * shows the loaded interstitial and leaves the start to VideoAdListener. With startapp it starts
 * the player once the ad hides or fails to show. Any other type, an empty list or a null list
 * starts the player straight away.
 */
package video.player.app.core.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.Serializable;
import java.util.ArrayList;

import net.teltevo.svideoplayer.fullhdvideoplayer.AllFormat_VideoPlayerActivity;
import net.teltevo.svideoplayer.fullhdvideoplayer.localad.Splace_Activity;
import video.player.app.core.ads.AdConfig;

public class VideoClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    /**
     * Fixed when the row is bound, so it names the row's index at that moment.
     */
    public final int position;

    public VideoClickListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Must be set before show(), because VideoAdListener reads it to choose the index once the
        // ad closes.
        adapter.selectedPosition = position;

        String adtype = null;
        ArrayList<AdConfig> ad_config_list = Splace_Activity.adConfigs;

        if(ad_config_list != null) {
            if(ad_config_list.size() > 0) {
                AdConfig adConfig = ad_config_list.get(0);
                adtype = adConfig.checkAd;

                if (adtype.equalsIgnoreCase("admob")) {
                    // Show the interstitial if it is ready, otherwise start the player directly
                    if (adapter.interstitial.isLoaded()) {
                        // The player is not started here; it starts when the ad closes.
                        adapter.interstitial.show();
                    } else {
                        Intent intent = new Intent(adapter.context, AllFormat_VideoPlayerActivity.class);
                        intent.putExtra("index", position);
                        // Tapping the third row sends index 2 with the full list, so the player
                        // can begin there; the cast requires the list to be Serializable at
                        // runtime.
                        intent.putExtra("list", (Serializable) adapter.videos);
                        adapter.context.startActivity(intent);
                    }
                } else if (adtype.equalsIgnoreCase("startapp")) {

                    // Both adHidden and adNotDisplayed start the player, so playback still follows
                    // when the ad fails.
                    adapter.startAppAd.showAd(new AdDisplayListener() {
                        @SuppressLint("WrongConstant")
                        @Override
                        public void adHidden(Ad ad) {//Called when ad is hidden.
                            Intent intent = new Intent(adapter.context, AllFormat_VideoPlayerActivity.class);
                            intent.putExtra("index", position);
                            intent.putExtra("list", (Serializable) adapter.videos);
                            adapter.context.startActivity(intent);
                        }

                        @Override
                        public void adDisplayed(Ad ad) {
                            //Called when ad is displayed.
                        }

                        @Override
                        public void adClicked(Ad ad) {
                            //Called when ad is clicked.
                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            //Called when ad could not be displayed for some reason.
                            Intent intent = new Intent(adapter.context, AllFormat_VideoPlayerActivity.class);
                            intent.putExtra("index", position);
                            intent.putExtra("list", (Serializable) adapter.videos);
                            adapter.context.startActivity(intent);
                        }
                    });

                } else {
                    // A type that is neither admob nor startapp skips ads.
                    Intent intent = new Intent(adapter.context, AllFormat_VideoPlayerActivity.class);
                    intent.putExtra("index", position);
                    intent.putExtra("list", (Serializable) adapter.videos);
                    adapter.context.startActivity(intent);
                }
            }else{
                // An empty configuration list plays without an ad.
                Intent intent = new Intent(adapter.context, AllFormat_VideoPlayerActivity.class);
                intent.putExtra("index", position);
                intent.putExtra("list", (Serializable) adapter.videos);
                adapter.context.startActivity(intent);
            }
        }
        else{
            // A configuration list that was never loaded also plays without an ad.
            Intent intent = new Intent(adapter.context, AllFormat_VideoPlayerActivity.class);
            intent.putExtra("index", position);
            intent.putExtra("list", (Serializable) adapter.videos);
            adapter.context.startActivity(intent);
        }
    }
}
