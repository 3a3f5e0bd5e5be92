/*
 * Screen that lists hidden videos in groups, lets the user open a group, and deletes or restores
 * the checked videos. Groups come from GroupVideoStore and videos from VideoHideManager. loadGroup
 * passes both to the shared selection adapter, a FolderListAdapter that initList creates with this
 * screen as its listener. Unlike the picture screen, it keeps the base layout setup and measures
 * no cell width. openPreview starts VideoPreViewActivity with the adapter's position.
 */
package com.velnenia.smart.applock.activity;

import android.content.Intent;
import android.widget.AdapterView;

import com.velnenia.smart.applock.adapter.BaseSelectAdapter;
import com.velnenia.smart.applock.adapter.FolderListAdapter;
import com.velnenia.smart.applock.storage.GroupVideoStore;
import com.velnenia.smart.applock.storage.VideoHideManager;
import com.velnenia.smart.applock.data.GroupVideo;
import com.velnenia.smart.applock.data.HiddenVideo;
import com.obnomex.smart.applock.R;

import java.util.List;

public class VideoHideActivity extends BaseHideActivity implements BaseSelectAdapter.SelectionListener {

    protected GroupVideoStore groupStore;
    protected VideoHideManager itemStore;

    @Override
    protected void setupLayout() {
        super.setupLayout();
        setTitleRes(R.string.video_preview_title, R.string.video_preview_title_edit);
        tipsText.setText(R.string.file_hide_txt_add_video);
        itemNameRes = R.string.video_preview;
    }

    @Override
    protected void loadGroup(int groupId) {
        // Groups and videos are read for the same id and handed to the adapter together; the same
        // two lists then go to updateTipsVisibility.
        List<GroupVideo> groups = groupStore.loadByGroup(groupId);
        List<HiddenVideo> items = itemStore.getVideosByGroup(groupId);
        selection.setData(groups, items, groupId);
        updateTipsVisibility(groups, items);
    }

    @Override
    public void onSelectionChanged(BaseSelectAdapter.Checkable item) {

    }

    @Override
    public void onItemChosen(Object object) {
        GroupVideo group = (GroupVideo) object;
        // A null choice loads id -1, otherwise the chosen group's id; for a group with id 3, the
        // groups and videos filed under 3 replace the list.
        loadGroup(null == group ? -1 : group.getId().intValue());
    }

    @Override
    public void onSelectAllChanged(boolean selected) {

    }

    @Override
    void initList() {
        AdapterView listView = (AdapterView) findViewById(R.id.hide_view_list);
        groupStore = new GroupVideoStore(this);
        itemStore = new VideoHideManager(this);
        selection = new FolderListAdapter(this, this);
        listView.setAdapter(selection);
    }

    @Override
    public void openPreview() {
        Intent intent = new Intent(this,VideoPreViewActivity.class);
        intent.putExtra("beyondGroupId",selection.getPosition());
        startActivity(intent);
    }

    @Override
    protected void deleteSelected() {
        for (Object item : selection.getCheckedItems()) {
            // Each checked item is cast to HiddenVideo, so the adapter must hold only hidden
            // videos when this runs.
            itemStore.deleteVideo((HiddenVideo) item);
        }
    }

    @Override
    protected void recoverSelected() {
        for (Object item : selection.getCheckedItems()) {
            itemStore.restoreVideo((HiddenVideo) item);
        }
    }
}
