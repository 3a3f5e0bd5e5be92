/*
 * Mutable record of nine values for a hidden image: id, type, title, album, artist, originalPath,
 * displayName, dateAdded and duration. It can be built empty and filled through setters, or built
 * fully in one constructor call. Unlike HideAudio, duration here is a Long. Unlike HiddenVideo, it
 * has no size, mime type or hidden path.
 */
package com.velnenia.smart.applock.data;

public class HideImage {
    private Long id;
    private Integer type;
    private String title;
    private String album;
    private String artist;
    private String originalPath;
    private String displayName;
    private Long dateAdded;
    /**
     * Stored as a Long, unlike the String duration in HideAudio.
     */
    private Long duration;

    /**
     * Leaves every field null, so getId, getType, getDateAdded and getDuration return null until
     * their setters run, and unboxing them would throw.
     */
    public HideImage() {
    }

    /**
     * Here dateAdded comes before duration, the reverse of HiddenVideo and HideAudio. Mixing up
     * the two Long arguments compiles without error.
     */
    public HideImage(Long id, Integer type, String title, String album, String artist, String originalPath, String displayName, Long dateAdded, Long duration) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.originalPath = originalPath;
        this.displayName = displayName;
        this.dateAdded = dateAdded;
        this.duration = duration;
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

    public void setDateAdded(Long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public Integer getType() {
        return type;
    }

    /**
     * The value is stored as given, with no range check.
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

    public String getOriginalPath() {
        return originalPath;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Long getDateAdded() {
        return dateAdded;
    }

    public Long getDuration() {
        return duration;
    }
}
