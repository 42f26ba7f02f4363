/*
 * Reacts to an ad closing by starting one of two activities, chosen by the main activity's
 * clickedTab. It passes a "key" extra, then calls the activity's loadInterstitial. Load failures
 * go to the base listener, and a finished load does nothing.
 */
package app.ads;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import net.teltevo.svideoplayer.fullhdvideoplayer.AllFormat_MainActivity;
import net.teltevo.svideoplayer.fullhdvideoplayer.fragments.AllFormat_FoldersFragmnet;
import net.teltevo.svideoplayer.fullhdvideoplayer.fragments.AllFormat_VideoFragment;

/**
 * Opens the screen held in the activity's clickedTab once an ad is closed.
 */
public class AdCloseListener extends AdListener
{

    public final AllFormat_MainActivity activity;

    public AdCloseListener(AllFormat_MainActivity activity){this.activity = activity;}

    @Override
    public void onAdClosed()
    {

        // Only values 1 and 2 are handled; any other clickedTab starts no screen and also skips
        // loadInterstitial.
        if (activity.clickedTab == 1) {
            Intent keyIntent = new Intent(activity,AllFormat_VideoFragment.class);
            // Both branches use the same extra name "key" and differ only in its value, "videos"
            // here and "folder" below.
            keyIntent.putExtra("key", "videos");
            activity.startActivity(keyIntent);
            // The next ad is loaded only after startActivity has been called.
            activity.loadInterstitial();
        }
        if (activity.clickedTab == 2) {
            Intent keyIntent = new Intent(activity,AllFormat_FoldersFragmnet.class);
            keyIntent.putExtra("key", "folder");
            activity.startActivity(keyIntent);
            activity.loadInterstitial();
        }

    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        super.onAdFailedToLoad(errorCode);
    }

    /**
     * Nothing happens when an ad finishes loading.
     */
    @Override
    public void onAdLoaded() {
    }


}
