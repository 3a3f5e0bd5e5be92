/*
 * Carries one video's fields from its constructor to readers through getters. Nothing changes them
 * afterwards, because the class has no setters.
 */
package com.velnenia.smart.applock.bean;

/**
 * Immutable holder for one video's id, metadata, path, size and duration.
 */
public class VideoItem {
    private int id;
    private String title;
    private String album;
    private String artist;
    private String displayName;
    private String mimeType;
    private String path;
    private long size;
    private long duration;

    /**
     * Arguments come in the order id, title, album, artist, displayName, mimeType, path, size,
     * duration. Because size and duration are both long, swapped arguments compile silently, so
     * call sites must follow this order and not MediaItem's.
     */
    public VideoItem(int id, String title, String album, String artist, String displayName,
                     String mimeType, String path, long size, long duration) {
        this.id = id;
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.path = path;
        this.size = size;
        this.duration = duration;
    }

    public int getId() {
        return id;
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

    public String getDisplayName() {
        return displayName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }


}
