package com.velnenia.smart.applock.entity;

import com.velnenia.smart.applock.adapter.BaseSelectAdapter.Checkable;
import com.velnenia.smart.applock.bean.VideoItem;
import com.velnenia.smart.applock.util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a VideoItem with a selection flag and a megabyte label.
 */
public class ProcessCacheItem extends VideoItem implements Checkable {

    private boolean selected;

    public ProcessCacheItem(final int itemId, final String title, final String path, final String album, final String artist, final String thumbnailPath, final String mimeType, final long date, final long size) {
        super(itemId, title, path, album, artist, thumbnailPath, mimeType, date, size);
    }

    public static ProcessCacheItem from(VideoItem mediaItem) {
        // The last two constructor slots, date and size, receive getDateAdded and getDuration in
        // that order.
        return new ProcessCacheItem(mediaItem.getItemId3(), mediaItem.getTitle(), mediaItem.getPath(), mediaItem.getAlbum(),
                mediaItem.getArtist(), mediaItem.getThumbnailPath(), mediaItem.getMimeType(), mediaItem.getDateAdded(),
                mediaItem.getDuration());
    }

    /**
     * A null list yields an empty list; each item starts unchecked.
     */
    public static List<ProcessCacheItem> fromList(List<VideoItem> list) {
        List<ProcessCacheItem> imageCategories = new ArrayList<>();
        if (list != null) {
            for (VideoItem item : list) {
                imageCategories.add(ProcessCacheItem.from(item));
            }
        }
        return imageCategories;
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
        // Divides getDateAdded by 1024 twice as a float, for example 2,097,152 gives 2.0 before
        // formatting.
        return SizeFormatter.format(getDateAdded() / 1024f / 1024f) + "MB";
    }
}
