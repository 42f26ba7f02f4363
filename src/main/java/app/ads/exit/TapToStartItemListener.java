package app.ads.exit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.teltevo.svideoplayer.fullhdvideoplayer.localad.StartActivity;
import net.teltevo.svideoplayer.fullhdvideoplayer.localad.TapToStartActivity;

/**
 * Opens the store link of the clicked row; the position must be a valid index into
 * StartActivity.adList or get() throws.
 */
public class TapToStartItemListener implements ItemClickSupport.OnItemClickListener {
  public final TapToStartActivity activity;

  public TapToStartItemListener(TapToStartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(RecyclerView recyclerView, int position, View v) {
    TapToStartActivity.openPlayStoreLinkFor(activity,
            StartActivity.adList.get(position).appName,
            StartActivity.adList.get(position).url);
  }
}
