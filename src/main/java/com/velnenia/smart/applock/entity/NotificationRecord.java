/*
 * Turns GroupVideo rows into entries that keep id, type, path and time and add a checked flag an
 * adapter can toggle. from builds one entry and fromList maps a list in order, with each entry
 * starting unchecked.
 */
package com.velnenia.smart.applock.entity;

import com.velnenia.smart.applock.adapter.BaseSelectAdapter.Checkable;
import com.velnenia.smart.applock.data.GroupVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a GroupVideo with a selection flag for selectable lists.
 */
public class NotificationRecord extends GroupVideo implements Checkable {

    private boolean selected;

    public NotificationRecord(Long id, Integer type, String path, Long time) {
        super(id, type, path, time);
    }

    public static NotificationRecord from(GroupVideo groupVideo) {
        return new NotificationRecord(groupVideo.getId(), groupVideo.getType(), groupVideo.getPath(), groupVideo.getTime());
    }

    public static List<NotificationRecord> fromList(List<?> list) {
        List<NotificationRecord> notificationRecords = new ArrayList<>();
        if (list != null) {
            // Because of the unchecked cast, an element that is not a GroupVideo throws
            // ClassCastException only when the loop reaches it; a null list gives an empty result.
            for (GroupVideo item : (List<? extends GroupVideo>) list) {
                notificationRecords.add(NotificationRecord.from(item));
            }
        }
        return notificationRecords;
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
