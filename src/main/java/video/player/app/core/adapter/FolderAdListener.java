/*
 * Reacts to the folder list's interstitial: once the ad closes it opens the intent that the tap
 * stored in the adapter, then loads a fresh ad for the next tap.
 */
package video.player.app.core.adapter;

import com.google.android.gms.ads.AdListener;

public class FolderAdListener extends AdListener {
    public final FolderAdapter adapter;

    public FolderAdListener(FolderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClosed() {
        adapter.context.startActivity(adapter.intent);
        adapter.loadAd();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLoaded() {
    }

}
