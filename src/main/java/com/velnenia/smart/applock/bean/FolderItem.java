/*
 * Holds one folder entry: an int id, a display name, its own path, a preview path, a parent path
 * and a last-modified time. All of these are set once in the constructor and only read afterwards.
 */
package com.velnenia.smart.applock.bean;

public class FolderItem{

    private int folderId;
    private String displayName;
    private String path;
    private String previewPath;
    private String parentPath;
    private long lastModified;

    /**
     * The name argument is stored as displayName; no argument is checked, so null values pass
     * straight through to the getters.
     */
    public FolderItem(int folderId, String name, String path, String previewPath, String parentPath, long lastModified) {
        this.folderId = folderId;
        this.displayName = name;
        this.path = path;
        this.previewPath = previewPath;
        this.parentPath = parentPath;
        this.lastModified = lastModified;
    }

    public int getFolderId() {
        return folderId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPath() {
        return path;
    }

    public String getPreviewPath() {
        return previewPath;
    }

    public String getParentPath() {
        return parentPath;
    }

    public long getLastModified() {
        return lastModified;
    }
}
