/*
 * Shows hidden audio one group at a time on the shared hide screen. loadGroup fetches the group's
 * subgroups from GroupAudioStore and its items from AudioVault, hands both to the adapter, and
 * updates the empty-list tips. Choosing a group reloads the list at that group's id, and the add
 * button opens AudioPreViewActivity with the current position. A confirmed delete or recover acts
 * on each checked HideAudio. initList must run before any load, since it creates both stores and
 * the adapter.
 */
package com.velnenia.smart.applock.activity;

import android.content.Intent;
import android.widget.AdapterView;

import com.velnenia.smart.applock.adapter.AudioAdapter;
import com.velnenia.smart.applock.adapter.BaseSelectAdapter;
import com.velnenia.smart.applock.storage.AudioVault;
import com.velnenia.smart.applock.storage.GroupAudioStore;
import com.velnenia.smart.applock.data.GroupAudio;
import com.velnenia.smart.applock.data.HideAudio;
import com.obnomex.smart.applock.R;

import java.util.List;

public class AudioHideActivity extends BaseHideActivity implements BaseSelectAdapter.SelectionListener {

    protected AudioVault audioStore;
    protected GroupAudioStore groupStore;

    @Override
    protected void setupLayout() {
        super.setupLayout();
        setTitleRes(R.string.audio_preview_title, R.string.audio_preview_title_edit);
        tipsText.setText(R.string.file_hide_txt_add_audio);
        // The base class splices this noun into the delete and recovery dialog texts.
        itemNameRes = R.string.audio_preview;
    }

    @Override
    protected void loadGroup(int pos) {
        List<GroupAudio> groups = groupStore.loadByGroup(pos);
        List<HideAudio> items = audioStore.loadByGroup(pos);
        selection.setData(groups, items, pos);
        updateTipsVisibility(groups, items);
    }

    /**
     * Left empty, so checking an item here neither enters edit mode nor changes the delete and
     * recovery buttons as the base class would.
     */
    @Override
    public void onSelectionChanged(BaseSelectAdapter.Checkable item) {
    }

    @Override
    public void onItemChosen(Object item) {
        GroupAudio group = (GroupAudio) item;
        // A null choice maps to -1; a group with id 7 reloads the list at position 7.
        int pos = group != null ? group.getId().intValue() : -1;
        loadGroup(pos);
    }

    /**
     * Also empty, so base-class calls, including the one in onResume, change no button alpha on
     * this screen.
     */
    @Override
    public void onSelectAllChanged(boolean checked) {
    }

    @Override
    void initList() {
        final AdapterView listView = (AdapterView) findViewById(R.id.hide_view_list);
        audioStore = new AudioVault(this);
        groupStore = new GroupAudioStore(this);
        selection = new AudioAdapter(this, this);
        listView.setAdapter(selection);
    }

    @Override
    public void openPreview() {
        Intent intent = new Intent(AudioHideActivity.this, AudioPreViewActivity.class);
        // The preview screen reads this with getIntExtra and falls back to -1 when it is absent.
        intent.putExtra("beyondGroupId", selection.getPosition());
        startActivity(intent);
    }

    @Override
    protected void deleteSelected() {
        for (Object item : selection.getCheckedItems()) {
            audioStore.deleteAudio((HideAudio) item);
        }
    }

    @Override
    protected void recoverSelected() {
        for (Object item : selection.getCheckedItems()) {
            audioStore.restoreAudio((HideAudio) item);
        }
    }
}
