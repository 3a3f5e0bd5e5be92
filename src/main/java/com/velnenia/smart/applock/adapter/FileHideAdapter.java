/*
 * Binds rows of NamedItem entries for the file-hiding screen. Files get a checkbox, and a tap
 * toggles their check state. Folder groups hide the checkbox and pass the tap to a
 * FileClickListener as an ItemCategory. Select-all changes only file entries, then informs the
 * listener and redraws the list.
 */
package com.velnenia.smart.applock.adapter;

import android.content.Context;
import android.view.View;

import com.velnenia.smart.applock.bean.ItemCategory;
import com.velnenia.smart.applock.entity.NamedItem;
import com.obnomex.smart.applock.R;

import java.util.List;

public class FileHideAdapter extends BaseHideAdapter {

	/**
	 * The same object the base adapter keeps as its listener, held again with this type so folder
	 * taps can reach onFileClick.
	 */
	private FileClickListener	fileClickListener;
	
	public FileHideAdapter(Context context, FileClickListener listener, List<?> items) {
		super(context, listener, items);
		fileClickListener = listener;
	}
	
	@Override
	protected void bindView(View view, final int position) {
		HideViewHolder holder = (HideViewHolder) view.getTag();
		// Every element of items must be a NamedItem, or this cast throws.
		final NamedItem item = (NamedItem) items.get(position);
		holder.item = item;
		
		// Files (TYPE_ITEM) show the file icon, folders the folder icon.
		if (item.getType() == ItemCategory.TYPE_ITEM) {
			holder.thumbnail.setImageResource(R.drawable.file_1);
		} else {
			holder.thumbnail.setImageResource(R.drawable.folder);
		}
		holder.title.setText(item.getName());
		holder.checkBox.setChecked(item.isChecked());
		
		if (item.getType() == ItemCategory.TYPE_GROUP) {
			holder.checkBox.setVisibility(View.GONE);
			holder.layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Reads the holder from the view's tag at click time, so the tap reports
					// whatever item that row shows now; group rows must hold an ItemCategory for
					// this cast.
					HideViewHolder holder = (HideViewHolder) view.getTag();
					fileClickListener.onFileClick((ItemCategory) holder.item);
				}
			});
		} else {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The model is toggled first and the checkbox then mirrors it;
					// updateSelectAllState recomputes the select-all state after the change.
					item.setChecked(!item.isChecked());
					holder.checkBox.setChecked(item.isChecked());
					updateSelectAllState();
				}
			});
		}
	}
	
	

	@Override
	public void setItems(List<?> data) {
		super.setItems(data);
	}

	@Override
	public void selectAll(boolean isChecked) {
		// Folder entries keep their state: with two folders and three files, selectAll(true)
		// checks only the three files.
		for (Object item : items) {
			NamedItem namedItem = (NamedItem) item;
			if (namedItem.getType() == ItemCategory.TYPE_ITEM) {
				namedItem.setChecked(isChecked);
			}
		}
		// tell the listener held by the base adapter about the new check-all state
		listener.onCheckAllChanged(isChecked);
		notifyDataSetChanged();
	}

	@Override
	protected int getItemLayout() {
		return R.layout.item_file_hide2;
	}
	
	public interface FileClickListener extends CheckAllListener {
		public void onFileClick(ItemCategory category);
	}

}
