package app.player.storage;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.ads.model.VideoItem;

/**
 * Reads the videos of the media store, ordered by folder, then by path, so that a folder's videos
 * stand together even when it also holds subfolders.
 */
public class VideoStore {

    /**
     * The position of each column fixes the index query reads it by: 0 is the path, 6 the date
     * added.
     */
    public static final String[] COLUMNS = {
            MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DURATION, MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.DATE_ADDED};

    public final Context context;
    /**
     * The videos of the last getAllVideos call.
     */
    public ArrayList<VideoItem> videoList = new ArrayList<>();

    public VideoStore(Context context) {
        this.context = context;
    }

    public ArrayList<VideoItem> getAllVideos() {
        // Assigns a new list rather than refilling the old one, so a list returned earlier keeps
        // its contents.
        videoList = query(null, null);
        return videoList;
    }

    /**
     * The videos directly inside the folder, not those of its subfolders.
     */
    public ArrayList<VideoItem> getVideosByFolder(String folderPath) {
        // LIKE also matches files in subfolders, and % or _ in folderPath match any characters;
        // the parent check below keeps only files whose folder is exactly folderPath.
        ArrayList<VideoItem> videos = query(MediaStore.Video.Media.DATA + " LIKE ?",
                new String[]{folderPath + "/%"});
        ArrayList<VideoItem> inFolder = new ArrayList<>();
        for (VideoItem video : videos) {
            if (folderPath.equals(new File(video.path).getParent())) {
                inFolder.add(video);
            }
        }
        return inFolder;
    }

    /**
     * Deletes the file behind a file URI and its row in the media store.
     */
    public boolean deleteVideo(Uri fileUri) {
        String path = fileUri.getPath();
        // The store row is deleted whether or not the file delete worked; the result reports only
        // the file.
        boolean deleted = new File(path).delete();
        context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.DATA + " = ?", new String[]{path});
        return deleted;
    }

    public ArrayList<VideoItem> query(String selection, String[] selectionArgs) {
        ArrayList<VideoItem> videos = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                COLUMNS, selection, selectionArgs, MediaStore.Video.Media.DATA);
        // A null cursor gives an empty list instead of an exception.
        if (cursor == null) {
            return videos;
        }
        try {
            while (cursor.moveToNext()) {
                VideoItem video = new VideoItem();
                video.path = cursor.getString(0);
                video.title = cursor.getString(1);
                video.size = cursor.getLong(2);
                video.length = cursor.getLong(3);
                // Built from width and height, so 1920 and 1080 give "1920x1080".
                video.resolution = cursor.getInt(4) + "x" + cursor.getInt(5);
                video.dateAdded = cursor.getLong(6);
                videos.add(video);
            }
        } finally {
            cursor.close();
        }
        // The store's order by path puts a subfolder's videos between those of its parent folder.
        // The sort is stable, so each folder's videos keep that order.
        Collections.sort(videos, new Comparator<VideoItem>() {
            @Override
            public int compare(VideoItem first, VideoItem second) {
                // Folders compare as plain strings, so "/m" sorts before "/m/sub" and a parent's
                // group comes before its subfolder's.
                return new File(first.path).getParent().compareTo(new File(second.path).getParent());
            }
        });
        return videos;
    }
}
