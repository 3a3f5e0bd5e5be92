/*
 * Mutable record of twelve values for a hidden audio item: id, type, text metadata, mime type,
 * duration, the original and hidden paths, size and dateAdded. The constructor stores every
 * argument as given, and each field has its own getter and setter. There is no validation, and any
 * field may be null.
 */
package com.velnenia.smart.applock.data;

/**
 * Has the same fields as HiddenVideo, but duration is a String here, not a Long. Values moved
 * between the two types must be converted.
 */
public class HideAudio {
    private Long id;
    private Integer type;
    private String title;
    private String album;
    private String artist;
    private String originalPath;
    private String displayName;
    private String mimeType;
    /**
     * Any string is accepted here, including an empty or non-numeric one, so code that parses it
     * must handle those cases.
     */
    private String duration;
    private String hiddenPath;
    /**
     * Size and dateAdded are Long here, while duration is a String, so they cannot be swapped by
     * mistake at compile time.
     */
    private Long size;
    private Long dateAdded;

    /**
     * Duration comes before hiddenPath, and size before dateAdded, right after hiddenPath.
     */
    public HideAudio(Long id, Integer type, String title, String album, String artist, String originalPath, String displayName, String mimeType, String duration, String hiddenPath, Long size, Long dateAdded) {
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

    /**
     * This setter does not parse or check its argument.
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public Integer getType() {
        return type;
    }

    public void setDateAdded(Long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getTitle() {
        return title;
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

    public void setSize(Long size) {
        this.size = size;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setHiddenPath(String hiddenPath) {
        this.hiddenPath = hiddenPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    /**
     * Callers that unbox this value must handle null.
     */
    public Long getSize() {
        return size;
    }

    public String getHiddenPath() {
        return hiddenPath;
    }

    /**
     * Returns the raw text; Long.parseLong on it throws for null or for any non-digit text.
     */
    public String getDuration() {
        return duration;
    }

    /**
     * Callers that unbox this value must handle null.
     */
    public Long getDateAdded() {
        return dateAdded;
    }
}
