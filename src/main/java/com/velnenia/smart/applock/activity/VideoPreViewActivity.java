/*
 * Screen for choosing device videos to hide. initAdapter loads local videos from VideoHideManager
 * into a FileListAdapter, bindViews wires a check-all box to that adapter, and hideSelected hides
 * each checked video into the current group. It uses a plain list layout, so no cell width is
 * measured.
 */
package com.velnenia.smart.applock.activity;

import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.velnenia.smart.applock.adapter.FileListAdapter;
import com.velnenia.smart.applock.bean.VideoItem;
import com.velnenia.smart.applock.storage.VideoHideManager;
import com.velnenia.smart.applock.entity.ProcessCacheItem;
import com.obnomex.smart.applock.R;

public class VideoPreViewActivity extends BasePreViewActivity {

    private VideoHideManager dataStore;
    private FileListAdapter adapter;

    @Override
    void initAdapter() {
        dataStore = new VideoHideManager(this);
        AdapterView listView = (AdapterView) findViewById(R.id.hide_view_list);
        adapter = new FileListAdapter(this, this, null);
        listView.setAdapter(adapter);
        // Items are set after the adapter is attached; the results of queryLocalVideos are
        // converted by ProcessCacheItem.fromList.
        adapter.setItems(ProcessCacheItem.fromList(dataStore.queryLocalVideos()));
    }

    @Override
    void setupLayout() {
        setContentView(R.layout.activity_file_preview);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        setTitleRes(R.string.video_preview_title_add);

        CheckBox checkAll = (CheckBox) findViewById(R.id.item_file_checkbox_all);
        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                adapter.selectAll(isChecked);
            }
        });
    }

    @Override
    void hideSelected() {
        for (Object item : adapter.getCheckedItems()) {
            // Each checked item is cast to VideoItem and hidden into groupId, which is narrowed
            // from the base screen's field to int.
            dataStore.hideVideo((VideoItem) item, (int) groupId);
        }
    }
}
