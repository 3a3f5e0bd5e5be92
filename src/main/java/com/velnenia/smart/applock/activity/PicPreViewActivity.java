/*
 * Screen for choosing pictures on the device to hide. It loads local images from AppStore into a
 * grid adapter, offers a check-all box, and hides each checked picture into the current group.
 * setupLayout sets the content view and measures the grid cell width that initAdapter passes to
 * PicHideAdapter. bindViews wires the check-all box to the adapter.
 */
package com.velnenia.smart.applock.activity;

import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.velnenia.smart.applock.adapter.PicHideAdapter;
import com.velnenia.smart.applock.bean.FolderItem;
import com.velnenia.smart.applock.storage.AppStore;
import com.velnenia.smart.applock.entity.AppInfoItem;
import com.velnenia.smart.applock.widget.BGridView;
import com.obnomex.smart.applock.R;

public class PicPreViewActivity extends BasePreViewActivity {
    private PicHideAdapter adapter;
    private AppStore dataStore;
    private int cellWidth;

    private void calculateColumns() {
        cellWidth = ((BGridView) findViewById(R.id.hide_view_list)).measureColumns(getWindowManager(), 4, 4);
    }

    @Override
    void initAdapter() {
        dataStore = new AppStore(this);
        AdapterView listView = (AdapterView) findViewById(R.id.hide_view_list);
        // cellWidth must already be measured, or the adapter gets cells 0 px wide.
        adapter = new PicHideAdapter(this, this, null, cellWidth);
        listView.setAdapter(adapter);
        // The adapter is attached to the list before it receives items, which are the results of
        // queryLocalImages converted by AppInfoItem.fromList.
        adapter.setItems(AppInfoItem.fromList(dataStore.queryLocalImages()));

    }

    @Override
    void setupLayout() {
        setContentView(R.layout.activity_file_preview_group);
        calculateColumns();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        setTitleRes(R.string.pic_preview_title_add);

        CheckBox checkAll = (CheckBox) findViewById(R.id.item_file_checkbox_all);
        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Forwards the box's new checked state to selectAll on the adapter.
                adapter.selectAll(isChecked);
            }
        });
    }

    @Override
    void hideSelected() {
        for (Object item : adapter.getCheckedItems()) {
            // groupId, a field from the base screen, is narrowed to int; each checked item is cast
            // to FolderItem and hidden into that group one at a time.
            dataStore.hideImage((FolderItem) item, (int) groupId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from the adapter's update call during teardown is caught and ignored,
            // so it cannot escape onDestroy.
            adapter.onDataSetUpdated();
        } catch (Exception ex) {
        }
    }
}
