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

    public VideoRecord(Long id, Integer type, String title, String album, String artist, Long time) {
        super(id, type, title, album, artist, time);
    }

    public static VideoRecord from(HideFile hideRecordF) {
        // The date-added value is passed in the constructor's time slot.
        return new VideoRecord(hideRecordF.getId(), hideRecordF.getType(), hideRecordF.getTitle(),
                hideRecordF.getAlbum(), hideRecordF.getArtist(), hideRecordF.getDateAdded());
    }

    /**
     * The unchecked cast defers type errors to iteration; a null list returns an empty list.
     */
    public static List<VideoRecord> fromList(List<?> list) {
        List<VideoRecord> videoRecords = new ArrayList<>();
        if (list != null) {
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
