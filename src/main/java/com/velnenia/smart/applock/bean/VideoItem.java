package com.velnenia.smart.applock.bean;

/**
 * Immutable holder for one video's id, paths, metadata, date added and duration.
 */
public class VideoItem {
    private int itemId;
    private String title;
    private String path;
    private String album;
    private String artist;
    private String thumbnailPath;
    private String mimeType;
    private long dateAdded;
    private long duration;

    public VideoItem(int itemId, String title, String path, String album, String artist,
                     String thumbnailPath, String mimeType, long dateAdded, long duration) {
        this.itemId = itemId;
        this.title = title;
        this.path = path;
        this.album = album;
        this.artist = artist;
        this.thumbnailPath = thumbnailPath;
        this.mimeType = mimeType;
        this.dateAdded = dateAdded;
        this.duration = duration;
    }

    /**
     * Returns the id given to the constructor.
     */
    public int getItemId3() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    /**
     * Stored apart from path, so the preview image and the video are separate files.
     */
    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    /**
     * Stored as a long exactly as passed; the unit is not fixed here.
     */
    public long getDuration() {
        return duration;
    }


}
