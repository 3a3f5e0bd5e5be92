/*
 * Shows ProcessCacheItem rows, each with a circular thumbnail of its path or a fixed drawable when
 * none can be made, plus its name and size text. Tapping a row toggles its check state and
 * refreshes select-all.
 */
package com.velnenia.smart.applock.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import com.velnenia.smart.applock.storage.VideoHideManager;
import com.velnenia.smart.applock.entity.ProcessCacheItem;
import com.velnenia.smart.applock.util.CircleBitmaps;
import com.obnomex.smart.applock.R;

import java.util.List;

public class FileListAdapter extends BaseHideAdapter {

	public FileListAdapter(Context context, CheckAllListener listener,
			List<?> items) {
		super(context, listener, items);
	}

	@Override
	protected void bindView(View view, final int position) {
		final HideViewHolder holder = (HideViewHolder) view.getTag();
		final ProcessCacheItem item = (ProcessCacheItem) items.get(position);
		holder.item = item;
		holder.thumbnail.setImageBitmap(null);
		// Built on the calling thread for every bind; a null result falls back to the drawable
		// below.
		Bitmap thumbnail = VideoHideManager.createThumbnail(item.getPath(), 96, 96,
				MediaStore.Images.Thumbnails.MICRO_KIND);
		if (thumbnail != null) {
			holder.thumbnail.setImageBitmap(CircleBitmaps.toCircleBitmap(thumbnail));
		} else {
			holder.thumbnail.setImageResource(R.drawable.avi_1);
		}
		holder.title.setText(item.getDisplayName());
		holder.detail.setText(item.sizeText());
		holder.checkBox.setChecked(item.isChecked());

		holder.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Model first, then the checkbox, then the select-all state derived from all
				// items.
				item.setChecked(!item.isChecked());
				holder.checkBox.setChecked(item.isChecked());
				updateSelectAllState();
			}
		});
	}
}
