/*
 * Handles a tap on a folder row by building an intent that carries the folder's path and name,
 * then uses the first ad configuration entry to decide whether an ad comes first. With admob it
 * shows the adapter's loaded interstitial and leaves opening to FolderAdListener. With startapp it
 * opens the target once the ad hides or fails to show. Any other type, an empty list or a null
 * list opens the target at once.
 */
package video.player.app.core.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.util.ArrayList;

import net.teltevo.svideoplayer.fullhdvideoplayer.fragments.AllFormat_VideoFragment;
import net.teltevo.svideoplayer.fullhdvideoplayer.localad.Splace_Activity;
import video.player.app.core.ads.AdConfig;
import app.ads.model.FolderItem;

public class FolderClickListener implements View.OnClickListener{
    public final FolderAdapter adapter;
    public final FolderItem item;

    public FolderClickListener(FolderAdapter adapter, FolderItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Stored on the adapter rather than locally because FolderAdListener.onAdClosed starts
        // this same intent after the ad is dismissed.
        adapter.intent = new Intent(adapter.context, AllFormat_VideoFragment.class);
        adapter.intent.putExtra("key", "folder");
        adapter.intent.putExtra("folder_path", item.path);
        adapter.intent.putExtra("folder_name", item.name);

        String adtype = null;
        ArrayList<AdConfig> ad_config_list = Splace_Activity.adConfigs;

        if(ad_config_list != null) {
            if(ad_config_list.size() > 0) {
                AdConfig adConfig = ad_config_list.get(0);
                // The type is compared ignoring case, so "AdMob" and "admob" both take the first
                // branch.
                adtype = adConfig.checkAd;

                if (adtype.equalsIgnoreCase("admob")) {
                    // Show the interstitial if it is ready, otherwise open the folder directly
                    if (adapter.interstitial.isLoaded()) {
                        // No activity starts here; it starts in FolderAdListener when the ad
                        // closes.
                        adapter.interstitial.show();
                    } else {
                        adapter.context.startActivity(adapter.intent);
                    }
                } else if (adtype.equalsIgnoreCase("startapp")) {
                    // Both adHidden and adNotDisplayed start the intent, so the folder opens
                    // whether or not the ad appears.
                    adapter.startAppAd.showAd(new AdDisplayListener() {
                        @SuppressLint("WrongConstant")
                        @Override
                        public void adHidden(Ad ad) {//Called when ad is hidden.
                            adapter.context.startActivity(adapter.intent);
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
                            adapter.context.startActivity(adapter.intent);
                        }
                    });
                } else {
                    adapter.context.startActivity(adapter.intent);
                }
            }else{
                adapter.context.startActivity(adapter.intent);
            }
        }else{
            adapter.context.startActivity(adapter.intent);
        }
    }
}
