/*
 * Binds each CacheItem in the single list to a row showing a fixed audio icon, its title, its size
 * text and a checkbox that mirrors the item. Every tap toggles the item's check in place and
 * reports through CheckAllListener whether any item is still checked; rows have no open action.
 */
package com.velnenia.smart.applock.adapter;

import android.content.Context;
import android.view.View;

import com.velnenia.smart.applock.entity.CacheItem;
import com.obnomex.smart.applock.R;

import java.util.List;

public class ImageAdapter extends BaseHideAdapter {
    public ImageAdapter(Context context, CheckAllListener listener, List<?> items) {
        super(context, listener, items);
    }
    @Override
    protected void bindView(View view, int position) {
        final HideViewHolder viewHolder = (HideViewHolder) view.getTag();

        // Items must be CacheItem instances, or this cast throws.
        final CacheItem item = (CacheItem) items.get(position);
        viewHolder.item = item;

        viewHolder.thumbnail.setImageBitmap(null);
        viewHolder.thumbnail.setImageResource(R.drawable.audio_1);
        viewHolder.title.setText(item.getTitle());
        viewHolder.detail.setText(item.sizeText());
        viewHolder.checkBox.setChecked(item.isChecked());
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setChecked(!item.isChecked());
                viewHolder.checkBox.setChecked(item.isChecked());
                updateSelectAllState();
            }
        });
    }
}
