/*
 * Binds a two-part list whose folder rows (NotificationRecord) and hidden-video rows
 * (LargeFileItem) are built by setData from the raw lists. The selectionMode flag from
 * BaseSelectAdapter decides the listeners each video row gets. setData converts both lists, stores
 * the divider index through setPosition and redraws.
 */
package com.velnenia.smart.applock.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import com.velnenia.smart.applock.storage.VideoHideManager;
import com.velnenia.smart.applock.data.HiddenVideo;
import com.velnenia.smart.applock.entity.LargeFileItem;
import com.velnenia.smart.applock.entity.NotificationRecord;
import com.velnenia.smart.applock.util.CircleBitmaps;
import com.velnenia.smart.applock.util.FileOpener;
import com.obnomex.smart.applock.R;

import java.util.List;

/**
 * Lists hidden videos. In selection mode a tap toggles the video. Otherwise a tap opens the file
 * and a long press selects it.
 */
public class FolderListAdapter extends BaseSelectAdapter {

	public FolderListAdapter(Context context, SelectionListener listener) {
		super(context, listener);
	}

	@Override
	protected void bindView(View view, final int position) {
		ViewHolder holder = (ViewHolder) view.getTag();
		// Thumbnail and title are cleared because a recycled row may have shown the other row
		// type.
		holder.thumbnail.setImageBitmap(null);
		holder.title.setText("");
		Object row = getItem(position);

		if (row instanceof LargeFileItem) {
			final LargeFileItem item = (LargeFileItem) row;
			Bitmap thumbnail = VideoHideManager.createThumbnail(item.getHiddenPath(), 96,
					96,
					MediaStore.Images.Thumbnails.MICRO_KIND);
			if (thumbnail != null) {
				holder.thumbnail.setImageBitmap(CircleBitmaps.toCircleBitmap(thumbnail));
			} else {
				holder.thumbnail.setImageResource(R.drawable.avi_1);
			}
			holder.checkBox.setChecked(item.isChecked());
			holder.title.setText(item.getDisplayName());
			holder.detail.setText(item.sizeText());

			// Listeners are replaced on every bind because rows are recycled between modes.
			if (selectionMode) {
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						item.setChecked(!item.isChecked());
						holder.checkBox.setChecked(item.isChecked());
						updateSelectAllState();
					}
				});
				// Clears any long-press listener left over from a bind outside selection mode.
				holder.layout.setOnLongClickListener(null);
			} else {
				holder.checkBox.setVisibility(View.GONE);
				// Also unchecks the hidden checkbox, so a row still shows unchecked if it is
				// recycled into selection mode.
				holder.checkBox.setChecked(false);
				holder.layout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						FileOpener.getInstance().openFile(context, item.getHiddenPath());
					}
				});
				holder.layout.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						vibrate(context);
						// Returning true consumes the long press, so the release does not also
						// open the file.
						listener.onSelectionChanged(item);
						return true;
					}
				});
			}
		} else if (row instanceof NotificationRecord) {
			final NotificationRecord item = (NotificationRecord) row;
			holder.thumbnail.setImageResource(R.drawable.folder);
			holder.title.setText(item.getPath());
			holder.layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The mode is read when the tap happens, not when the row was bound.
					if (selectionMode) {
						item.setChecked(!item.isChecked());
					} else {
						// The listener may be null here, so it is checked before use.
						if (listener != null) {
							listener.onItemChosen(item);
						}
					}
				}
			});

		}
	}

	@Override
	public void setData(List<?> firstItems, List<?> secondItems,
			int dividerIndex) {
		this.firstItems = NotificationRecord.fromList(firstItems);
		// The unchecked cast requires secondItems to hold HiddenVideo objects.
		this.secondItems = LargeFileItem.fromList((List<HiddenVideo>)secondItems);
		this.setPosition(dividerIndex);
		notifyDataSetChanged();
	}

}
