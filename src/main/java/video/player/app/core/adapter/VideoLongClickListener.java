/*
 * Opens a centered popup menu on a long-press of a video row, offering play, delete and details
 * for the item bound to that row. Delete asks for confirmation, then removes the file through the
 * adapter's store by its Uri, drops the entry from the list and refreshes every row.
 */
package video.player.app.core.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import java.io.Serializable;

import net.teltevo.svideoplayer.fullhdvideoplayer.AllFormat_VideoPlayerActivity;
import net.teltevo.svideoplayer.fullhdvideoplayer.R;
import app.ads.model.VideoItem;

public class VideoLongClickListener implements View.OnLongClickListener {
    public final VideoAdapter adapter;
    public final VideoItem item;
    /**
     * Carries the file Uri that delete passes to the store.
     */
    public final VideoAdapter.ThumbInfo thumbInfo;
    public final int position;

    public VideoLongClickListener(VideoAdapter adapter, VideoItem item, VideoAdapter.ThumbInfo thumbInfo, int position) {
        this.adapter = adapter;
        this.item = item;
        this.thumbInfo = thumbInfo;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        PopupMenu popup = new PopupMenu(adapter.context, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup, popup.getMenu());
        popup.setGravity(Gravity.CENTER_HORIZONTAL);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // The inner parameter named item shadows the field, so the video itself is reached
                // below as VideoLongClickListener.this.item.
                if (item.getItemId() == R.id.two) {
                    new AlertDialog.Builder(adapter.context)
                            .setTitle("Delete AllFormat_Video?")
                            .setMessage("Do you really want to delete " + VideoLongClickListener.this.item.title)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    // The steps run in order: the store deletes by Uri, then the
                                    // entry is removed from the list by index, because position is
                                    // an int and selects remove(int), then a full refresh rebinds
                                    // rows so their listeners get new positions.
                                    adapter.helper.deleteVideo(thumbInfo.uri);
                                    adapter.videos.remove(position);
                                    adapter.notifyDataSetChanged();
                                }})
                            .setNegativeButton(android.R.string.no, null).show();
                }
                // This builds the same intent as a tap without ads, an index plus the list, so the
                // player starts at this row.
                if (item.getItemId() == R.id.one) {
                    Intent intent = new Intent(adapter.context, AllFormat_VideoPlayerActivity.class);
                    intent.putExtra("index", position);
                    intent.putExtra("list", (Serializable) adapter.videos);
                    adapter.context.startActivity(intent);
                }
                if (item.getItemId() == R.id.three) {
                    new AlertDialog.Builder(adapter.context)
                            .setTitle("Details")
                            .setMessage("Name :  " + VideoLongClickListener.this.item.title
                                            + "\n\nLength : " + VideoLongClickListener.this.item.length
                                            + "\nResolution : " + VideoLongClickListener.this.item.resolution
                                            + "\nDate Added : " + VideoLongClickListener.this.item.dateAdded
                            )
                            .show();
                }
                // Every matching action has already run by this point; false only reports the item
                // as not handled.
                return false;
            }
        });
            popup.show();

        // Returning true consumes the long-press, so the row's click listener does not also start
        // the player.
        return true;
    }
}
