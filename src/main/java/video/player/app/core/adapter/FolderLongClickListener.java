/*
 * Long-press handler for folder rows: it creates a popup anchored to the pressed view and returns
 * true, which consumes the press so no click follows.
 */
package video.player.app.core.adapter;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

public class FolderLongClickListener implements View.OnLongClickListener {
    public final FolderAdapter adapter;

    public FolderLongClickListener(FolderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {

        PopupMenu popup = new PopupMenu(adapter.context, v);
         return true;
    }
}
