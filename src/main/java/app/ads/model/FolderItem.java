package app.ads.model;

/**
 * Holds the path, title, play count and size of one folder.
 */
public class FolderItem {

    public String path;
    public String title = null;
    public long playCount = 0;
    public long size = 0;

    /**
     * Adds 1 to playCount each time it is called.
     */
    public void incrementPlayCount() {
        playCount++;
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }
}
