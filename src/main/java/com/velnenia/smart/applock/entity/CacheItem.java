/*
 * Turns MediaItem records into checkable list entries with a size label. from copies every media
 * field into a new instance, and fromList converts a list in its original order. The selection
 * flag is toggled through Checkable, and new instances always begin unchecked.
 */
package com.velnenia.smart.applock.entity;

import com.velnenia.smart.applock.adapter.BaseSelectAdapter.Checkable;
import com.velnenia.smart.applock.bean.MediaItem;
import com.velnenia.smart.applock.util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

public class CacheItem extends MediaItem implements Checkable {

    private boolean selected;

    public CacheItem(final int id, final String title, final String album, final String artist, final String path, final String displayName, final String mimeType, final long duration, final long size) {
        super(id, title, album, artist, path, displayName, mimeType, duration, size);
    }

    public static CacheItem from(MediaItem mediaItem) {
        return new CacheItem(mediaItem.getId(), mediaItem.getTitle(), mediaItem.getAlbum(), mediaItem.getArtist(),
                mediaItem.getPath(), mediaItem.getDisplayName(), mediaItem.getMimeType(), mediaItem.getDuration(),
                mediaItem.getSize());
    }

    public static List<CacheItem> fromList(List<MediaItem> list) {
        List<CacheItem> cacheItems = new ArrayList<>();
        // Null input returns an empty list, so callers can iterate the result without a null
        // check.
        if (list != null) {
            for (MediaItem item : list) {
                cacheItems.add(CacheItem.from(item));
            }
        }
        return cacheItems;
    }

    @Override
    public void setChecked(final boolean checked) {
        this.selected = checked;
    }

    @Override
    public boolean isChecked() {
        return selected;

    }

    /**
     * Converts bytes to megabytes by two float divisions, so 5,242,880 bytes gives 5.0;
     * SizeFormatter formats that value and then "MB" is appended.
     */
    public String sizeText() {
        return SizeFormatter.format(getSize() / 1024f / 1024f) + "MB";
    }
}
