package app.ads.model;

/**
 * Holds the name, path, video count and size of one folder.
 */
public class FolderItem {

    public String name;
    public String path = null;
    public long videoCount = 0;
    public long size = 0;

    /**
     * Adds 1 to videoCount each time it is called.
     */
    public void incrementVideoCount() {
        videoCount++;
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }
}
