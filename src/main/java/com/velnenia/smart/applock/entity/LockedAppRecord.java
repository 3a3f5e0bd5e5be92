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

    public static LockedAppRecord from(GroupAudio groupAudio) {
        return new LockedAppRecord(groupAudio.getId(), groupAudio.getType(), groupAudio.getPath(), groupAudio.getTime());
    }

    /**
     * The list is unchecked-cast, so an element that is not a GroupAudio fails only while
     * iterating; a null list gives an empty result.
     */
    public static List<LockedAppRecord> fromList(List<?> list) {
        List<LockedAppRecord> lockedAppRecords = new ArrayList<>();
        if (list != null) {
            for (GroupAudio item : (List<? extends GroupAudio>) list) {
                lockedAppRecords.add(LockedAppRecord.from(item));
            }
        }
        return lockedAppRecords;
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
