package app.ads.model;

import java.io.Serializable;
import java.util.Locale;

/**
 * One video of the media store. length is in milliseconds and dateAdded in seconds since the
 * epoch; resolution reads like "1920x1080".
 */
public class VideoItem implements Serializable {

    public String path;
    public String title;
    public long size;
    public long length;
    public String resolution;
    public long dateAdded;

    public String getName() {
        return title;
    }

    /**
     * The length as 1:02:05, or 01:05 under an hour.
     */
    public String getDuration() {
        // Integer division drops the milliseconds: 3725400 ms gives 3725 s, shown as 1:02:05.
        long seconds = length / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        // Under an hour minutes stay below 60, so 65000 ms gives 01:05.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public String getResolution() {
        return resolution;
    }
}
