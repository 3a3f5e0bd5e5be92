/*
 * Shows hidden files one group at a time on the shared hide screen. loadGroup pulls the group's
 * folders from GroupFileStore and its HideFile records from FileVault and hands both to the
 * adapter. Choosing a folder reloads the list at its id, and the add button opens
 * FilePreViewActivity with the current position. Confirmed actions run over the adapter's checked
 * items: recovery calls restoreFile, while delete calls deleteFile and then restoreFile.
 */
package com.velnenia.smart.applock.activity;

import android.content.Intent;
import android.widget.AdapterView;

import com.velnenia.smart.applock.adapter.BaseSelectAdapter;
import com.velnenia.smart.applock.adapter.FileAdapter;
import com.velnenia.smart.applock.storage.FileVault;
import com.velnenia.smart.applock.storage.GroupFileStore;
import com.velnenia.smart.applock.data.GroupFile;
import com.velnenia.smart.applock.data.HideFile;
import com.obnomex.smart.applock.R;

import java.util.List;

public class FileHideActivity extends BaseHideActivity implements
        BaseSelectAdapter.SelectionListener {
    protected FileVault fileStore;
    protected GroupFileStore folderStore;

    @Override
    protected void setupLayout() {
        super.setupLayout();
        setTitleRes(R.string.file_preview_title, R.string.file_preview_title_edit);
        tipsText.setText(R.string.file_hide_txt_add_file);
        itemNameRes = R.string.file_preview;
    }

    @Override
    protected void loadGroup(int pos) {
        List<GroupFile> groups = folderStore.loadByGroup(pos);
        List<HideFile> items = fileStore.loadByGroup(pos);
        selection.setData(groups, items, pos);
        updateTipsVisibility(groups, items);
    }

    /**
     * Left empty, so checking an item neither enters edit mode nor changes the delete and recovery
     * buttons as the base class would.
     */
    @Override
    public void onSelectionChanged(BaseSelectAdapter.Checkable item) {
    }

    @Override
    public void onItemChosen(Object item) {
        GroupFile group = (GroupFile) item;
        // A null folder maps to -1; a folder with id 3 reloads the list at position 3.
        int pos = group != null ? group.getId().intValue() : -1;
        loadGroup(pos);
    }

    /**
     * Also left empty, so base-class calls, including the one in onResume, change no button alpha
     * here.
     */
    @Override
    public void onSelectAllChanged(boolean checked) {
    }

    @Override
    void initList() {
        final AdapterView listView = (AdapterView) findViewById(R.id.hide_view_list);
        folderStore = new GroupFileStore(this);
        fileStore = new FileVault(this);
        selection = new FileAdapter(this, this);
        listView.setAdapter(selection);
    }

    @Override
    public void openPreview() {
        Intent intent = new Intent(FileHideActivity.this,
                FilePreViewActivity.class);
        // The preview screen reads this with getIntExtra, defaulting to -1.
        intent.putExtra("beyondGroupId", selection.getPosition());
        startActivity(intent);
    }

    @Override
    protected void deleteSelected() {
        for (Object item : selection.getCheckedItems()) {
            // Deletion removes the hidden file (getArtist) first; restoreFile then only drops the
            // record, as there is no file left to move back.
            fileStore.deleteFile(((HideFile) item).getArtist());
            fileStore.restoreFile((HideFile) item);
        }
    }

    @Override
    protected void recoverSelected() {
        for (Object item : selection.getCheckedItems()) {
            fileStore.restoreFile((HideFile) item);
        }
    }

}
