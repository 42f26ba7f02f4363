package app.ads;

import java.util.Comparator;

import app.ads.model.VideoItem;
import net.teltevo.svideoplayer.fullhdvideoplayer.AllFormat_MainActivity;

/**
 * Orders VideoItem objects by name, ignoring case. The task passed to the constructor is not used.
 */
public class NameComparator implements Comparator {
    public NameComparator(AllFormat_MainActivity.LoadFoldersTask task) {
    }

    public int compare(Object objComparable, Object objComparable1) {
        // Both arguments must be VideoItem, or the cast throws ClassCastException.
        VideoItem videoItem = (VideoItem) objComparable;
        return videoItem.getName().compareToIgnoreCase(((VideoItem) objComparable1).getName());
    }
}
