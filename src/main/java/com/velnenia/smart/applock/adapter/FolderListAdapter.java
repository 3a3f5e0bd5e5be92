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
		holder.thumbnail.setImageBitmap(null);
		// Reset the thumbnail and title first so a recycled row never shows stale data.
		holder.title.setText("");
		Object item = getItem(position);

		if (item instanceof LargeFileItem) {
			final LargeFileItem item2 = (LargeFileItem) item;
			// Builds a 96x96 micro thumbnail from the video path on every bind. If the result is
			// null, the video icon is used instead.
			Bitmap thumbnail = VideoHideManager.createThumbnail(item2.getHiddenPath(), 96,
					96,
					MediaStore.Images.Thumbnails.MICRO_KIND);
			if (thumbnail != null) {
				// The thumbnail is cropped to a circle before display.
				holder.thumbnail.setImageBitmap(CircleBitmaps.toCircleBitmap(thumbnail));
			} else {
				holder.thumbnail.setImageResource(R.drawable.avi_1);
			}
			holder.checkBox.setChecked(item2.isChecked());
			holder.title.setText(item2.getDisplayName());
			holder.detail.setText(item2.sizeText());

			if (selectionMode) {
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						item2.setChecked(!item2.isChecked());
						holder.checkBox.setChecked(item2.isChecked());
						updateSelectAllState();
					}
				});
				// Clearing the long-press listener stops a long press from choosing again while
				// selecting.
				holder.layout.setOnLongClickListener(null);
			} else {
				// Outside selection mode the checkbox is hidden and also unchecked, so it shows
				// clean when selection mode starts.
				holder.checkBox.setVisibility(View.GONE);
				holder.checkBox.setChecked(false);
				holder.layout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						FileOpener.getInstance().openFile(context, item2.getHiddenPath());
					}
				});
				holder.layout.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View paramView) {
						vibrate(context);
						listener.onSelectionChanged(item2);
						return true;
					}
				});
			}
		} else if (item instanceof NotificationRecord) {
			final NotificationRecord item2 = (NotificationRecord) item;
			holder.thumbnail.setImageResource(R.drawable.folder);
			holder.title.setText(item2.getPath());
			holder.layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (selectionMode) {
						ViewHolder holder = (ViewHolder) v.getTag();
						item2.setChecked(!item2.isChecked());
					} else {
						if (listener != null) {
							// the Object overload of the listener
							listener.onItemChosen((Object) item2);
						}
					}
				}
			});

		}
	}

	/**
	 * Converts both lists, records the divider index, and then refreshes the views.
	 */
	@Override
	public void setData(List<?> firstItems, List<?> secondItems,
			int dividerIndex) {
		this.firstItems = NotificationRecord.fromList(firstItems);
		this.secondItems = LargeFileItem.fromList((List<HiddenVideo>)secondItems);
		this.setPosition(dividerIndex);
		notifyDataSetChanged();
	}

}
