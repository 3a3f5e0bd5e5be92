package com.velnenia.smart.applock.entity;

import com.velnenia.smart.applock.adapter.BaseSelectAdapter.Checkable;
import com.velnenia.smart.applock.data.GroupAudio;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a GroupAudio with a selection flag for selectable lists.
 */
public class LockedAppRecord extends GroupAudio implements Checkable {

    private boolean selected;


    public LockedAppRecord(Long id, Integer type, String path, Long time) {
        super(id, type, path, time);
    }

    public static LockedAppRecord from(GroupAudio hideRecordA) {
        return new LockedAppRecord(hideRecordA.getId(), hideRecordA.getType(), hideRecordA.getPath(), hideRecordA.getTime());
    }

    /**
     * The list is unchecked-cast, so an element that is not a GroupAudio fails only while
     * iterating; a null list gives an empty result.
     */
    public static List<LockedAppRecord> fromList(List<?> recordA) {
        List<LockedAppRecord> imageCategories = new ArrayList<>();
        if (recordA != null) {
            for (GroupAudio item : (List<? extends GroupAudio>) recordA) {
                imageCategories.add(LockedAppRecord.from(item));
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
}
