/*
 * Grid of AppInfoItem photos in square cells, each loaded from its path through Universal Image
 * Loader with a placeholder. A tap toggles the item's check state, shows or hides the check
 * overlay and refreshes select-all. onDataSetUpdated stops the loader and drops it.
 */
package com.velnenia.smart.applock.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.velnenia.smart.applock.entity.AppInfoItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.obnomex.smart.applock.R;

import java.util.List;

public class PicHideAdapter extends BaseHideAdapter {

	class ViewHolder {
		View	 checkBox;
		ImageView image;
		View	 content;
		Object	 data;
	}

	protected ImageLoader	                imageLoader;
	DisplayImageOptions	                    displayOptions;
	private AbsListView.LayoutParams	layoutParams;

	public PicHideAdapter(Context context, CheckAllListener listener,
			List<?> items,
			int width) {
		super(context, listener, items);
		// Width is used for both sides of each cell.
		layoutParams = new AbsListView.LayoutParams(width, width);
		imageLoader = ImageLoader.getInstance();
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_picture)
				.showImageForEmptyUri(R.drawable.default_picture)
				.showImageOnFail(R.drawable.default_picture).build();
	}

	@Override
	public void onDataSetUpdated() {
		// The null check lets this run more than once; the first call stops the loader and
		// discards it.
		if (imageLoader != null) {
			imageLoader.stop();
			imageLoader = null;
		}
	}

	@Override
	protected void bindView(View v, final int position) {
		final ViewHolder holder = (ViewHolder) v.getTag();
		AppInfoItem item = (AppInfoItem) getItem(position);
		holder.image.setImageBitmap(null);

		holder.data = item;
		// The checkBox view is an overlay shown only for checked items.
		holder.checkBox.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
		imageLoader.displayImage(ImageDownloader.Scheme.FILE.wrap(item.getPath()),
				holder.image, displayOptions);
		holder.content.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Looks the item up again by position at click time, not the object bound above.
				AppInfoItem clickedItem = (AppInfoItem) getItem(position);

				clickedItem.setChecked(!clickedItem.isChecked());
				holder.checkBox.setVisibility(clickedItem.isChecked() ? View.VISIBLE : View.GONE);

				// Recomputes the select-all state after the toggle.
				updateSelectAllState();
			}
		});
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_file_hide_pic,
					null);
			// init runs for each newly inflated cell, before bindView displays its first image.
			imageLoader.init(ImageLoaderConfiguration.createDefault(context));
			ViewHolder holder = new ViewHolder();
			holder.checkBox = convertView
					.findViewById(R.id.item_file_ok);
			holder.image = (ImageView) convertView
					.findViewById(R.id.img_pre_preview);
			holder.content = convertView
					.findViewById(R.id.item_file_pic);
			convertView.setTag(holder);
			// Gives each new cell the square size from the constructor.
			convertView.setLayoutParams(layoutParams);
		}
		bindView(convertView, position);
		return convertView;
	}

}
