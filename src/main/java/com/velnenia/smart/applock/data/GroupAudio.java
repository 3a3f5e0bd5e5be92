/*
 * Mutable holder for four values: an id, an integer type, a path string and a time. The
 * constructor sets all four at once, and a setter can change each one later. Nothing is checked,
 * so any boxed field may be null.
 */
package com.velnenia.smart.applock.data;

public class GroupAudio {
    private Long id;
    private Integer type;
    private String path;
    /**
     * No unit is fixed here, and the value is stored as given.
     */
    private Long time;

    public GroupAudio(Long id, Integer type, String path, Long time) {
        this.id = id;
        this.type = type;
        this.path = path;
        this.time = time;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getId() {
        return id;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Integer getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public Long getTime() {
        return time;
    }
}
