/*
 * When the video list's interstitial closes, it starts the player with the tapped index and the
 * full list, then requests another ad. The index comes from selectedPosition, which
 * VideoClickListener sets before showing the ad.
 */
package video.player.app.core.adapter;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import java.io.Serializable;

import net.teltevo.svideoplayer.fullhdvideoplayer.AllFormat_VideoPlayerActivity;

public class VideoAdListener extends AdListener {
    public final VideoAdapter adapter;

    public VideoAdListener(VideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(adapter.context, AllFormat_VideoPlayerActivity.class);
        intent.putExtra("index", adapter.selectedPosition);
        intent.putExtra("list", (Serializable) adapter.videos);
        adapter.context.startActivity(intent);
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
