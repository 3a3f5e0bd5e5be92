/*
 * Mutable record for a named entry with a path and a count, plus a type int that sits alongside
 * the constants TYPE_GROUP and TYPE_ITEM.
 */
package com.velnenia.smart.applock.bean;

public class ItemCategory {
    /**
     * These constants are static but not final; type starts at 0, which equals TYPE_GROUP's
     * initial value, until setType runs.
     */
    public static int TYPE_GROUP = 0;
    public static int TYPE_ITEM = 1;

    private String name;
    private String path;
    private int count;
    private int type;

    public ItemCategory() {

    }

    /**
     * Sets name, path and count but leaves type at its default of 0.
     */
    public ItemCategory(String albumName, String albumPath, int albumCount) {
        this.name = albumName;
        this.path = albumPath;
        this.count = albumCount;
    }

    public void setCount(int albumCount) {
        count = albumCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public int getCount() {
        return count;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
