package app.ads.exit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.teltevo.svideoplayer.fullhdvideoplayer.localad.StartActivity;

/**
 * The click position indexes StartActivity.adList directly, so the list order must match the rows
 * shown.
 */
public class StartActivityItemListener implements ItemClickSupport.OnItemClickListener {
  public final StartActivity activity;

  public StartActivityItemListener(StartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(RecyclerView recyclerView, int position, View v) {
    activity.openInMarket(StartActivity.adList.get(position)
            .url);
  }
}
