/*
 * Adapter for the hidden-audio list, binding each HiddenMediaItem row to a music icon, its name
 * and its size text. Outside selection mode a tap opens the hidden file and a long press hands the
 * item to the listener. In selection mode a tap toggles the item's check and refreshes the
 * select-all state handled in BaseSelectAdapter.
 */
package com.velnenia.smart.applock.adapter;

import android.content.Context;
import android.view.View;

import com.velnenia.smart.applock.entity.LockedAppRecord;
import com.velnenia.smart.applock.entity.HiddenMediaItem;
import com.velnenia.smart.applock.util.FileOpener;
import com.obnomex.smart.applock.R;

import java.util.List;

/**
 * Lists LockedAppRecord items first, then HiddenMediaItem entries. Only HiddenMediaItem rows take
 * this binding; a LockedAppRecord row stays blank.
 */
public class AudioAdapter extends BaseSelectAdapter {
    public AudioAdapter(Context context, SelectionListener listener) {
        super(context, listener);
    }
    @Override
    protected void bindView(View view, int position) {
        final ViewHolder viewHolder = (ViewHolder) view.getTag();

        // Cleared first because a recycled row view keeps the previous row's content, which would
        // otherwise linger on rows this method does not fill.
        viewHolder.thumbnail.setImageBitmap(null);
        viewHolder.title.setText("");
        final Object row = getItem(position);

        if (row instanceof HiddenMediaItem) {
            final HiddenMediaItem item = (HiddenMediaItem) row;
            viewHolder.thumbnail.setImageResource(R.drawable.audio_1);
            viewHolder.checkBox.setChecked(item.isChecked());
            viewHolder.title.setText(item.getDisplayName());
            viewHolder.detail.setText(item.sizeText());

            if (selectionMode) {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles the model and the checkbox directly instead of calling
                        // notifyDataSetChanged, so only this row changes; updateSelectAllState
                        // then reports whether any audio item is still checked.
                        item.setChecked(!item.isChecked());
                        viewHolder.checkBox.setChecked(item.isChecked());
                        updateSelectAllState();
                    }
                });
                // Removed because a recycled view may still carry the long-press handler installed
                // in normal mode.
                viewHolder.layout.setOnLongClickListener(null);
            } else {
                viewHolder.checkBox.setVisibility(View.GONE);
                // Outside selection mode the hidden checkbox is forced off, overriding the item
                // state set above.
                viewHolder.checkBox.setChecked(false);
                viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the item's hidden location rather than its display name.
                        FileOpener.getInstance().openFile(context, item.getHiddenPath());
                    }
                });
                viewHolder.layout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // A short vibration confirms the long press before the item is handed to
                        // the listener.
                        vibrate(context);
                        listener.onSelectionChanged(item);
                        // Consumed, so the release does not also open the file.
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public void setData(List<?> groupList, List<?> audioList, int position) {
        // The first list holds LockedAppRecord entries built from groupList and the second holds
        // HiddenMediaItem entries; getItem indexes them in that order.
        this.firstItems = LockedAppRecord.fromList(groupList);
        this.secondItems = HiddenMediaItem.fromList(audioList);
        // Stores the position for getPosition, then notifyDataSetChanged redraws the list with the
        // new rows.
        setPosition(position);
        notifyDataSetChanged();
    }
}
