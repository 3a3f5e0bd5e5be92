/*
 * Screen that lists hidden pictures as a grid of groups and images, lets the user open a group,
 * and deletes or restores the checked images. setupLayout measures the grid cell width that
 * initList later hands to PhotoHideAdapter. loadGroup reads groups from GroupImageStore and images
 * from AppStore and pushes both into the shared selection adapter. Choosing a group reloads the
 * grid with that group's id, and openPreview starts PicPreViewActivity with the adapter's current
 * position.
 */
package com.velnenia.smart.applock.activity;

import android.content.Intent;
import android.widget.AdapterView;

import com.velnenia.smart.applock.adapter.BaseSelectAdapter;
import com.velnenia.smart.applock.adapter.PhotoHideAdapter;
import com.velnenia.smart.applock.storage.AppStore;
import com.velnenia.smart.applock.storage.GroupImageStore;
import com.velnenia.smart.applock.data.GroupImage;
import com.velnenia.smart.applock.data.HideImage;
import com.velnenia.smart.applock.widget.BGridView;
import com.obnomex.smart.applock.R;

import java.util.List;

public class PicHideActivity extends BaseHideActivity implements BaseSelectAdapter.SelectionListener {
    protected GroupImageStore groupStore;
    protected AppStore itemStore;
    /**
     * Pixel width of one grid cell as returned by measureColumns; it stays 0 until
     * calculateColumns runs.
     */
    private int cellWidth;

    private void calculateColumns() {
        cellWidth = ((BGridView) findViewById(R.id.hide_view_list)).measureColumns(
                getWindowManager(), 4, 4);
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_file_hide_group);
        bindViews();
        setTitleRes(R.string.pic_preview_title, R.string.pic_preview_title_edit);
        // Columns are measured here, before initList builds the adapter that takes cellWidth.
        calculateColumns();
        tipsText.setText(R.string.file_hide_txt_add_pic);
        itemNameRes = R.string.pic_preview;
    }

    @Override
    protected void loadGroup(int groupId) {
        // Groups and images are fetched separately for the same id and handed to the adapter
        // together with that id; the same two lists then go to updateTipsVisibility.
        List<GroupImage> groups = groupStore.loadByGroup(groupId);
        List<HideImage> items = itemStore.getImagesByGroup(groupId);
        selection.setData(groups, items, groupId);
        updateTipsVisibility(groups, items);
    }

    @Override
    public void onItemChosen(Object object) {
        GroupImage group = (GroupImage) object;
        // A null choice loads id -1, otherwise the chosen group's id; for example, choosing a
        // group with id 7 replaces the grid with the groups and images stored under 7.
        loadGroup(null == group ? -1 : group.getId().intValue());
    }

    @Override
    void initList() {
        AdapterView listView = (AdapterView) findViewById(R.id.hide_view_list);
        groupStore = new GroupImageStore(this);
        itemStore = new AppStore(this);
        selection = new PhotoHideAdapter(this, this, cellWidth);
        listView.setAdapter(selection);
    }

    @Override
    public void openPreview() {
        Intent intent = new Intent(this, PicPreViewActivity.class);
        // The adapter's current position is sent under the key beyondGroupId, the same key
        // VideoHideActivity uses for its preview screen.
        intent.putExtra("beyondGroupId", selection.getPosition());
        startActivity(intent);
    }

    @Override
    protected void deleteSelected() {
        for (Object item : selection.getCheckedItems()) {
            // Each checked item is cast to HideImage, so the adapter must only check hidden
            // images.
            itemStore.deleteImage((HideImage) item);
        }
    }

    @Override
    protected void recoverSelected() {
        for (Object item : selection.getCheckedItems()) {
            // Restoring mirrors deleteSelected: each checked item is cast to HideImage and passed
            // to AppStore one at a time.
            itemStore.restoreImage((HideImage) item);
        }
    }
}
