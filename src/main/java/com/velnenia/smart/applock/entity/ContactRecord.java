/*
 * Converts GroupImage rows into list entries that keep their id, type, path and time, so a
 * selectable adapter can track which ones are ticked. from builds one entry and fromList maps a
 * list in order, with every new entry starting unchecked.
 */
package com.velnenia.smart.applock.entity;

import com.velnenia.smart.applock.adapter.BaseSelectAdapter.Checkable;
import com.velnenia.smart.applock.data.GroupImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a GroupImage with a selection flag for selectable lists.
 */
public class ContactRecord extends GroupImage implements Checkable {

    private boolean selected;

    public ContactRecord(Long id, Integer type, String path, Long time) {
        super(id, type, path, time);
    }

    public static ContactRecord from(GroupImage groupImage) {
        return new ContactRecord(groupImage.getId(), groupImage.getType(), groupImage.getPath(), groupImage.getTime());
    }

    public static List<ContactRecord> fromList(List<GroupImage> list) {
        List<ContactRecord> contactRecords = new ArrayList<>();

        // A null list gives back an empty list, never null.
        if (list != null) {

            for (GroupImage item : list) {
                contactRecords.add(ContactRecord.from(item));
            }
        }
        return contactRecords;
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
