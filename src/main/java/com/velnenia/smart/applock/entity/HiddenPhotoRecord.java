package com.velnenia.smart.applock.entity;

import com.velnenia.smart.applock.adapter.BaseSelectAdapter.Checkable;
import com.velnenia.smart.applock.data.GroupFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a GroupFile with a selection flag for selectable lists.
 */
public class HiddenPhotoRecord extends GroupFile implements Checkable {

    private boolean selected;

    public HiddenPhotoRecord(Long id, Integer type, String path, Long time) {
        super(id, type, path, time);
    }

    public static HiddenPhotoRecord from(GroupFile hideRecordB) {
        return new HiddenPhotoRecord(hideRecordB.getId(), hideRecordB.getType(), hideRecordB.getPath(), hideRecordB.getTime());
    }

    /**
     * The unchecked cast defers type errors to iteration, where a non-GroupFile element throws;
     * a null list returns an empty list.
     */
    public static List<HiddenPhotoRecord> fromList(List<?> recordB) {
        List<HiddenPhotoRecord> hiddenPhotoRecords = new ArrayList<>();
        if (recordB != null) {
            for (GroupFile item : (List<? extends GroupFile>) recordB) {
                hiddenPhotoRecords.add(HiddenPhotoRecord.from(item));
            }
        }
        return hiddenPhotoRecords;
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
