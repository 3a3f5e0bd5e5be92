/*
 * Adapts VideoItem records into checkable entries with a megabyte size label. from copies each
 * field into a new unchecked instance, fromList repeats that for every element in order, and
 * Checkable calls read and set the flag kept here. The constructor takes displayName, mimeType and
 * path, all Strings, then size and duration, both long, and from matches that order, so swapping
 * any of these would compile but move values into the wrong fields.
 */
package com.velnenia.smart.applock.entity;

import com.velnenia.smart.applock.adapter.BaseSelectAdapter.Checkable;
import com.velnenia.smart.applock.bean.VideoItem;
import com.velnenia.smart.applock.util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

public class ProcessCacheItem extends VideoItem implements Checkable {

    private boolean selected;

    public ProcessCacheItem(final int itemId, final String title, final String album, final String artist, final String displayName, final String mimeType, final String path, final long size, final long duration) {
        super(itemId, title, album, artist, displayName, mimeType, path, size, duration);
    }

    public static ProcessCacheItem from(VideoItem videoItem) {
        return new ProcessCacheItem(videoItem.getId(), videoItem.getTitle(), videoItem.getAlbum(), videoItem.getArtist(),
                videoItem.getDisplayName(), videoItem.getMimeType(), videoItem.getPath(), videoItem.getSize(),
                videoItem.getDuration());
    }

    public static List<ProcessCacheItem> fromList(List<VideoItem> list) {
        List<ProcessCacheItem> processCacheItems = new ArrayList<>();
        // Null input returns an empty list.
        if (list != null) {
            for (VideoItem item : list) {
                processCacheItems.add(ProcessCacheItem.from(item));
            }
        }
        return processCacheItems;
    }

    @Override
    public void setChecked(final boolean checked) {
        selected = checked;
    }

    @Override
    public boolean isChecked() {
        return selected;
    }

    public String sizeText() {
        // Divides getSize by 1024 twice as a float, for example 2,097,152 gives 2.0 before
        // formatting.
        return SizeFormatter.format(getSize() / 1024f / 1024f) + "MB";
    }
}
