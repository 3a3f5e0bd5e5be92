/*
 * Lists the device's audio, read through AudioVault.queryDeviceAudio and wrapped as CacheItem
 * rows, so the user can check tracks and hide them into the group whose id came in the intent. The
 * base class calls initAdapter before bindViews, so the check-all listener set here always finds
 * audioAdapter created. hideSelected then passes each checked MediaItem to the vault.
 */
package com.velnenia.smart.applock.activity;

import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.velnenia.smart.applock.adapter.ImageAdapter;
import com.velnenia.smart.applock.bean.MediaItem;
import com.velnenia.smart.applock.storage.AudioVault;
import com.velnenia.smart.applock.entity.CacheItem;
import com.obnomex.smart.applock.R;

public class AudioPreViewActivity extends BasePreViewActivity {
    private AudioVault audioStore;
    private ImageAdapter audioAdapter;

    @Override
    void initAdapter() {
        audioStore = new AudioVault(this);
        AdapterView listView = (AdapterView) findViewById(R.id.hide_view_list);
        audioAdapter = new ImageAdapter(this, this, null);
        listView.setAdapter(audioAdapter);
        // The list is filled only once, when the adapter is built; coming back to the screen does
        // not query again.
        audioAdapter.setItems(CacheItem.fromList(audioStore.queryDeviceAudio()));
    }

    @Override
    void setupLayout() {
        setContentView(R.layout.activity_file_preview);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        setTitleRes(R.string.audio_preview_title_add);
        CheckBox checkAll = (CheckBox) findViewById(R.id.item_file_checkbox_all);
        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                audioAdapter.selectAll(isChecked);
            }
        });
    }

    @Override
    void hideSelected() {
        for (Object item : audioAdapter.getCheckedItems()) {
            // groupId is a long narrowed to int; it is -1 when the opening intent carried no
            // group.
            audioStore.hideAudio((MediaItem) item, (int) groupId);
        }
    }
}
