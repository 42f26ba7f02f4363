/*
 * Orders VideoItem objects by name, ignoring case, so "apple" sorts before "Banana".
 */
package app.ads;

import java.util.Comparator;

import app.ads.model.VideoItem;
import net.teltevo.svideoplayer.fullhdvideoplayer.AllFormat_MainActivity;

public class NameComparator implements Comparator<VideoItem> {
    public NameComparator(AllFormat_MainActivity.LoadFoldersTask task) {
    }

    public int compare(VideoItem first, VideoItem second) {
        // A null name on the first item throws NullPointerException, and so does a null name on
        // the second.
        return first.getName().compareToIgnoreCase(second.getName());
    }
}
