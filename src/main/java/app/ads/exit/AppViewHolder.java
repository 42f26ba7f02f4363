/*
 * Holds one list row's icon and name views, looked up once when the holder is created so binding
 * code can reuse them.
 */
package app.ads.exit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.teltevo.svideoplayer.fullhdvideoplayer.R;

public class AppViewHolder extends RecyclerView.ViewHolder {
  public ImageView icon;
  public TextView name;

  public AppViewHolder(View view) {
    super(view);
    this.icon = view.findViewById(R.id.appicon);
    this.name = view.findViewById(R.id.appname);
  }
}
