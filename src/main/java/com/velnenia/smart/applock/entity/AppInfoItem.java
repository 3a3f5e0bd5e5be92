/*
 * Adapts FolderItem records into selectable entries: from copies a folder's id, names, paths and
 * last-modified time into a new instance, and fromList maps a whole list in order. Each new
 * instance starts unchecked, and the adapter's Checkable calls then read and set the flag held
 * here.
 */
package com.velnenia.smart.applock.entity;

import com.velnenia.smart.applock.adapter.BaseSelectAdapter.Checkable;
import com.velnenia.smart.applock.bean.FolderItem;

import java.util.ArrayList;
import java.util.List;

public class AppInfoItem extends FolderItem implements Checkable {

    /**
     * Selection state is false until setChecked is called, and it is not taken from the source
     * FolderItem.
     */
    private boolean selected;

    public AppInfoItem(int folderId, String displayName, String path, String previewPath, String parentPath, long lastModified) {
        super(folderId, displayName, path, previewPath, parentPath, lastModified);
    }

    public static AppInfoItem from(FolderItem folderItem) {
        return new AppInfoItem(folderItem.getFolderId(), folderItem.getDisplayName(), folderItem.getPath(), folderItem.getPreviewPath(), folderItem.getParentPath(), folderItem.getLastModified());
    }

    public static List<AppInfoItem> fromList(List<FolderItem> list) {
        List<AppInfoItem> appInfoItems = new ArrayList<>();
        // A null input yields an empty list rather than null.
        if (list != null) {
            for (FolderItem item : list) {
                appInfoItems.add(from(item));
            }
        }
        return appInfoItems;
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
