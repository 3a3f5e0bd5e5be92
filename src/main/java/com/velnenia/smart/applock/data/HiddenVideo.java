/*
 * Mutable record for one hidden video: media metadata plus the path it came from and the path it
 * was moved to. VideoHideManager.hideVideo builds it from a VideoItem and stores it in the
 * database. restoreVideo and deleteVideo read hiddenPath and originalPath to move or remove the
 * file. insertIntoMediaStore reads displayName, originalPath and mimeType, then replaces id with
 * the new media-store row id.
 */
package com.velnenia.smart.applock.data;

public class HiddenVideo {
    /**
     * hideVideo passes null here; after a restore, insertIntoMediaStore sets it to the new
     * media-store id.
     */
    private Long id;
    /**
     * hideVideo stores the group id passed to it in this field.
     */
    private Integer type;
    private String title;
    private String album;
    private String artist;
    private String originalPath;
    private String displayName;
    private String mimeType;
    private Long size;
    /**
     * hideVideo builds this as the hidden directory plus the display name plus the lock suffix.
     */
    private String hiddenPath;
    private Long duration;
    /**
     * hideVideo sets this to new Date().getTime(), in milliseconds.
     */
    private Long dateAdded;

    /**
     * size, hiddenPath, duration and dateAdded come last in that order, and three of them are
     * Long, so swapped arguments still compile.
     */
    public HiddenVideo(Long id, Integer type, String title, String album, String artist, String originalPath, String displayName, String mimeType, Long size, String hiddenPath,
            Long duration, Long dateAdded) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.originalPath = originalPath;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.size = size;
        this.hiddenPath = hiddenPath;
        this.duration = duration;
        this.dateAdded = dateAdded;
    }


    public void setType(Integer type) {
        this.type = type;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getId() {
        return id;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Sets the same duration field that getDuration returns.
     */
    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getTitle() {
        return title;
    }

    public void setDateAdded(Long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getAlbum() {
        return album;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getArtist() {
        return artist;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setHiddenPath(String hiddenPath) {
        this.hiddenPath = hiddenPath;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public Long getSize() {
        return size;
    }

    public String getHiddenPath() {
        return hiddenPath;
    }

    public Long getDuration() {
        return duration;
    }

    public Long getDateAdded() {
        return dateAdded;
    }


}
