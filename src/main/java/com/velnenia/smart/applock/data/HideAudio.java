package com.velnenia.smart.applock.data;

/**
 * Has the same fields as HiddenVideo, but size is a String here, not a Long. Values moved between
 * the two types must be converted.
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
    private String size;
    private String hiddenPath;
    private Long duration;
    private Long dateAdded;

    /**
     * The argument order matches HiddenVideo: duration comes before dateAdded, right after
     * hiddenPath.
     */
    public HideAudio(Long id, Integer type, String title, String album, String artist, String originalPath, String displayName, String mimeType, String size, String hiddenPath, Long duration, Long dateAdded) {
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

    public void setDuration(Long duration) {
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

    public void setSize(String size) {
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

    public String getSize() {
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
