package com.velnenia.smart.applock.entity;

import com.velnenia.smart.applock.adapter.BaseSelectAdapter.Checkable;
import com.velnenia.smart.applock.data.HideAudio;
import com.velnenia.smart.applock.util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a HideAudio with a selection flag and a megabyte size label.
 */
public class HiddenMediaItem extends HideAudio implements Checkable {

    private boolean selected;

    public HiddenMediaItem(Long id, Integer type, String title, String album, String artist, String originalPath, String displayName,
                     String mimeType, String duration, String hiddenPath, Long size, Long dateAdded) {
        super(id, type, title, album, artist, originalPath, displayName, mimeType, duration, hiddenPath, size, dateAdded);
    }

    public static HiddenMediaItem from(HideAudio hideAudio) {
        // Arguments go in by position, so each getter fills the constructor slot it occupies,
        // whatever that parameter is named.
        return new HiddenMediaItem(hideAudio.getId(), hideAudio.getType(), hideAudio.getTitle(), hideAudio.getAlbum(),
                hideAudio.getArtist(), hideAudio.getOriginalPath(), hideAudio.getDisplayName(),
                hideAudio.getMimeType(), hideAudio.getDuration(), hideAudio.getHiddenPath(), hideAudio.getSize(),
                hideAudio.getDateAdded());
    }

    /**
     * A null list gives an empty list; an element that is not a HideAudio throws during
     * iteration.
     */
    public static List<HiddenMediaItem> fromList(List<?> list) {
        List<HiddenMediaItem> hiddenMediaItems = new ArrayList<>();
        if (list != null) {
            for (HideAudio item : (List<? extends HideAudio>) list) {
                hiddenMediaItems.add(HiddenMediaItem.from(item));
            }
        }
        return hiddenMediaItems;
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
        // Divides the size field by 1024 twice as a float, for example 3,145,728 gives 3.0
        // before formatting.
        return SizeFormatter.format(getSize() / 1024f / 1024f) + "MB";
    }
}
