/*
 * Wraps HiddenVideo rows as checkable entries with a megabyte size label. from copies every stored
 * field into a new, unchecked instance, and fromList does so for each element in order; setChecked
 * and isChecked then carry the selection an adapter sets. The constructor ends with the two Long
 * values duration and dateAdded in that order, and from passes them the same way, so swapping them
 * on either side would still compile but exchange the two values silently.
 */
package com.velnenia.smart.applock.entity;

import com.velnenia.smart.applock.adapter.BaseSelectAdapter.Checkable;
import com.velnenia.smart.applock.data.HiddenVideo;
import com.velnenia.smart.applock.util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

public class LargeFileItem extends HiddenVideo implements Checkable {

    /**
     * Defaults to false and is not taken from the source HiddenVideo.
     */
    private boolean selected;

    public LargeFileItem(Long id, Integer type, String title, String album, String artist, String originalPath, String displayName,
                         String mimeType, Long size,  String hiddenPath, Long duration, Long dateAdded) {
        super(id, type, title, album, artist, originalPath, displayName, mimeType, size, hiddenPath, duration, dateAdded);
    }

    public static LargeFileItem from(HiddenVideo hiddenVideo) {
        return new LargeFileItem(hiddenVideo.getId(), hiddenVideo.getType(), hiddenVideo.getTitle(), hiddenVideo.getAlbum(),
                hiddenVideo.getArtist(), hiddenVideo.getOriginalPath(), hiddenVideo.getDisplayName(),
                hiddenVideo.getMimeType(), hiddenVideo.getSize(), hiddenVideo.getHiddenPath(),
                hiddenVideo.getDuration(), hiddenVideo.getDateAdded());
    }

    public static List<LargeFileItem> fromList(List<HiddenVideo> hiddenVideos) {
        List<LargeFileItem> videoFiles = new ArrayList<>();
        // A null argument yields an empty list rather than null.
        if (hiddenVideos != null) {
            for (HiddenVideo item : hiddenVideos) {
                videoFiles.add(LargeFileItem.from(item));
            }
        }
        return videoFiles;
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
        // Converts the byte size to megabytes as a float before formatting; a null size throws on
        // unboxing.
        return SizeFormatter.format(getSize() / 1024f / 1024f) + "MB";
    }

}
