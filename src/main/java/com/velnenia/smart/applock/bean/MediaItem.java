/*
 * Carries one media file's fields from a single constructor call to code that reads them through
 * getters. There are no setters, so every value is fixed when the object is built.
 */
package com.velnenia.smart.applock.bean;

/**
 * Immutable holder for one media file's id, metadata, path, duration and size.
 */
public class MediaItem {
    private int id;
    private String title;
    private String album;
    private String artist;
    private String path;
    private String displayName;
    private String mimeType;
    /**
     * Holds the duration in whatever unit the caller supplies; the class does not convert it.
     */
    private long duration;
    private long size;

    /**
     * Arguments come in the order id, title, album, artist, path, displayName, mimeType, duration,
     * size. VideoItem instead takes path after mimeType and size before duration. Because duration
     * and size are both long, swapping them compiles without error.
     */
    public MediaItem(int id, String title, String album, String artist, String path,
                     String displayName, String mimeType, long duration, long size) {
        this.id = id;
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.path = path;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.duration = duration;
        this.size = size;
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

    public long getDuration() {
        return duration;
    }


    public long getSize() {
        return size;
    }
}
