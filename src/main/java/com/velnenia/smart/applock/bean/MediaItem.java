package com.velnenia.smart.applock.bean;

/**
 * Immutable holder for one media file's paths, type, folder and timestamps.
 */
public class MediaItem {
    private int itemId;
    private String name;
    private String path;
    private String originalPath;
    private String mimeType;
    private String folder;
    private String thumbnailPath;
    private long dateAdded;
    private long size;

    public MediaItem(int itemId, String name, String path,
                     String originalPath, String mimeType, String folder, String thumbnailPath,
                     long dateAdded,  long size) {
        this.itemId = itemId;
        this.name = name;
        this.path = path;
        this.originalPath = originalPath;
        this.mimeType = mimeType;
        this.folder = folder;
        this.thumbnailPath = thumbnailPath;
        this.dateAdded = dateAdded;
        this.size = size;
    }


    /**
     * Returns the id given to the constructor.
     */
    public int getItemId2() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    /**
     * Kept apart from path, so both locations of the file can be stored.
     */
    public String getOriginalPath() {
        return originalPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getFolder() {
        return folder;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public long getDateAdded() {
        return dateAdded;
    }


    /**
     * Stored as a long, so sizes over 2 GB fit.
     */
    public long getSize() {
        return size;
    }
}
