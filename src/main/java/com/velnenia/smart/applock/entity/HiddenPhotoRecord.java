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

    public static HiddenPhotoRecord from(GroupFile groupFile) {
        return new HiddenPhotoRecord(groupFile.getId(), groupFile.getType(), groupFile.getPath(), groupFile.getTime());
    }

    /**
     * The unchecked cast defers type errors to iteration, where a non-GroupFile element throws;
     * a null list returns an empty list.
     */
    public static List<HiddenPhotoRecord> fromList(List<?> list) {
        List<HiddenPhotoRecord> hiddenPhotoRecords = new ArrayList<>();
        if (list != null) {
            for (GroupFile item : (List<? extends GroupFile>) list) {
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
