/*
 * Mutable record of six values for a hidden file: id, type, three strings and dateAdded. Unlike
 * the other hide types, it has no path, size, mime type or duration fields of its own. The
 * constructor stores every argument as given, nothing is checked, and every field may be null.
 */
package com.velnenia.smart.applock.data;

public class HideFile {
    private Long id;
    private Integer type;
    private String title;
    private String album;
    private String artist;
    /**
     * No unit is fixed here; the Long is kept exactly as passed in.
     */
    private Long dateAdded;

    /**
     * Holds only id, type, title, album, artist and dateAdded: title is the file name, album its
     * original path and artist its hidden path.
     */
    public HideFile(Long id, Integer type, String title, String album, String artist, Long dateAdded) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.album = album;
        this.artist = artist;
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

    public void setDateAdded(Long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public Integer getType() {
        return type;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getTitle() {
        return title;
    }



    public String getArtist() {
        return artist;
    }

    /**
     * Returns whatever was last stored in album, without any conversion.
     */
    public String getAlbum() {
        return album;
    }

    public Long getDateAdded() {
        return dateAdded;
    }
}
