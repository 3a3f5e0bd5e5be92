/*
 * Maps HideFile rows to checkable list entries that keep id, type, title, album, artist and date
 * added. from creates one unchecked entry and fromList converts a list in order; the adapter then
 * sets and reads selection through setChecked and isChecked.
 */
package com.velnenia.smart.applock.entity;

import com.velnenia.smart.applock.adapter.BaseSelectAdapter.Checkable;
import com.velnenia.smart.applock.data.HideFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a HideFile with a selection flag for selectable lists.
 */
public class VideoRecord extends HideFile implements Checkable {

    private boolean selected;

    public VideoRecord(Long id, Integer type, String title, String album, String artist, Long dateAdded) {
        super(id, type, title, album, artist, dateAdded);
    }

    public static VideoRecord from(HideFile hideFile) {
        // The date-added value is passed in the constructor's dateAdded slot.
        return new VideoRecord(hideFile.getId(), hideFile.getType(), hideFile.getTitle(),
                hideFile.getAlbum(), hideFile.getArtist(), hideFile.getDateAdded());
    }

    public static List<VideoRecord> fromList(List<?> list) {
        List<VideoRecord> videoRecords = new ArrayList<>();
        if (list != null) {
            // Because of the unchecked cast, an element that is not a HideFile fails with
            // ClassCastException only when it is reached, after earlier elements are already
            // converted; null input gives an empty list.
            for (HideFile item : (List<? extends HideFile>) list) {
                videoRecords.add(VideoRecord.from(item));
            }
        }
        return videoRecords;
    }

    @Override
    public void setChecked(final boolean checked) {
        selected = checked;
    }

    @Override
    public boolean isChecked() {
        return selected;
    }
}
