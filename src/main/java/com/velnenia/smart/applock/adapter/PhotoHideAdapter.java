/*
 * Grid adapter over two sections: folder cells (ContactRecord, built from GroupImage) and photo
 * cells (HideImageExt, built from HideImage). Each cell is a square whose side is the width given
 * to the constructor. Photos load through Universal Image Loader with one placeholder drawable.
 * reset stops that loader and drops it.
 */
package com.velnenia.smart.applock.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.velnenia.smart.applock.activity.PhotoPreViewActivity;
import com.velnenia.smart.applock.data.HideImage;
import com.velnenia.smart.applock.data.GroupImage;
import com.velnenia.smart.applock.entity.ContactRecord;
import com.velnenia.smart.applock.entity.HideImageExt;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.obnomex.smart.applock.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of hidden photos. In selection mode a tap toggles the photo. Otherwise a tap opens the
 * preview and a long press selects the photo.
 */
public class PhotoHideAdapter extends BaseSelectAdapter {

	/**
	 * Stored in each cell's tag by getView and read back in bindView.
	 */
	class ViewHolder {
		View	     content;
		View	     checkBox;
		ImageView	 image;

		/**
		 * The row object most recently bound to this cell.
		 */
		Object data;
	}

	protected ImageLoader	     imageLoader = ImageLoader.getInstance();
	DisplayImageOptions	         displayOptions;

	public PhotoHideAdapter(Context context, SelectionListener listener,
			int width) {
		super(context, listener);
		// Width is used for both sides, so every cell is square.
		this.layoutParams = new AbsListView.LayoutParams(width, width);
		// The same placeholder covers loading, an empty URI and a failed load.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_picture)
				.showImageForEmptyUri(R.drawable.default_picture)
				.showImageOnFail(R.drawable.default_picture).build();
	}

	private AbsListView.LayoutParams layoutParams;

	@Override
	protected void bindView(View v, final int position) {
		final ViewHolder holder = (ViewHolder) v.getTag();

		// Cleared so a recycled cell does not keep its previous photo while the new one loads.
		holder.image.setImageBitmap(null);
		Object row = getItem(position);

		holder.data = row;
		if (row instanceof HideImageExt) {
			final HideImageExt item = (HideImageExt) row;
			// The file URI is built from the value of getDisplayName.
			imageLoader.displayImage(ImageDownloader.Scheme.FILE.wrap(item.getDisplayName()),
					holder.image, displayOptions);
			if (selectionMode) {
				// The checkBox view is an overlay shown only while the photo is checked.
				holder.checkBox
						.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
				v.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						item.setChecked(!item.isChecked());
						holder.checkBox
								.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
						updateSelectAllState();
					}
				});
				// Removes a long-press listener left from a bind outside selection mode.
				v.setOnLongClickListener(null);
			} else {
				holder.checkBox.setVisibility(View.GONE);
				v.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(context, PhotoPreViewActivity.class);
						// Sends the whole photo section and this cell's adapter position as "id"
						// to the preview screen.
						intent.putParcelableArrayListExtra("list", (ArrayList) secondItems);
						intent.putExtra("id", position);
						context.startActivity(intent);
					}
				});
				v.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						vibrate(context);
						listener.onSelectionChanged(item);
						// Consumed, so the release does not also open the preview.
						return true;
					}
				});
			}
		} else if (row instanceof ContactRecord) {
			final ContactRecord item = (ContactRecord) row;
			// Folder cells never show the checked overlay.
			holder.checkBox.setVisibility(View.GONE);
			holder.image.setImageResource(R.drawable.folder); 
			
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The mode is read when the tap happens; with no listener a tap outside
					// selection mode does nothing.
					if (selectionMode) {
						item.setChecked(!item.isChecked());
					} else {
						if (listener != null) {
							listener.onItemChosen(item);
						}
					}
				}
			});

		}
	}

	@Override
	public void setData(List<?> groupList, List<?> imageList,
			int dividerIndex) {
		// Both unchecked casts fix the element types the caller must pass.
		this.firstItems = ContactRecord.fromList((List<GroupImage>)groupList);
		this.secondItems = HideImageExt.fromList((List<HideImage>)imageList);
		this.setPosition(dividerIndex);
		notifyDataSetChanged();
	}

	@Override
	public void reset() {
		// Exceptions from stop are swallowed so reset still finishes; the loader is then set to
		// null.
		super.reset();
		if (imageLoader != null) {
			try {
				imageLoader.stop();
			} catch (Exception e) {
			}
			imageLoader = null;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Cells are inflated only when no recycled view is given; init runs for each new cell
		// before any image is displayed.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_file_hide_pic,
					null);
			imageLoader.init(ImageLoaderConfiguration.createDefault(context));
			ViewHolder holder = new ViewHolder();
			holder.content = convertView
					.findViewById(R.id.item_file_pic);
			holder.checkBox = convertView
					.findViewById(R.id.item_file_ok);
			holder.image = (ImageView) convertView
					.findViewById(R.id.img_pre_preview);
			convertView.setTag(holder);
			// Applies the square size from the constructor to each new cell.
			convertView.setLayoutParams(layoutParams);
		}
		bindView(convertView, position);
		return convertView;
	}

}
