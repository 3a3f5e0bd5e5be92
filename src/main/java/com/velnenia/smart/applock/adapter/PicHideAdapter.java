package com.velnenia.smart.applock.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.velnenia.smart.applock.entity.AppInfoItem;
import com.d.a.b.c_2;
import com.d.a.b.d_2;
import com.d.a.b.e_2;
import com.obnomex.smart.applock.R;

import java.util.List;

/**
 * A grid of pictures where every tap toggles selection. The checkbox view is shown only while the
 * picture is selected.
 */
public class PicHideAdapter extends BaseHideAdapter {

	class ViewHolder {
		View	 checkBox;
		ImageView image;
		View	 content;
		Object	 data;
	}

	protected d_2	                imageLoader;
	c_2	                    displayOptions;
	private AbsListView.LayoutParams	layoutParams;

	public PicHideAdapter(Context context, CheckAllListener listener,
			List<?> items,
			int width) {
		super(context, listener, items);
		// Cells are square, width by width pixels.
		layoutParams = new AbsListView.LayoutParams(width, width);
		imageLoader = d_2.a();
		displayOptions = new c_2.a_2().a(R.drawable.default_picture)
				.b(R.drawable.default_picture)
				.c(R.drawable.default_picture).a();
	}

	/**
	 * Releases the image loader and nulls it, so the release happens at most once per loader.
	 */
	@Override
	public void onDataSetUpdated() {
		if (imageLoader != null) {
			imageLoader.b();
			imageLoader = null;
		}
	}

	@Override
	protected void bindView(View v, final int position) {
		final ViewHolder holder = (ViewHolder) v.getTag();
		AppInfoItem item = (AppInfoItem) getItem(position);
		// Clear the recycled cell's bitmap before the new picture loads.
		holder.image.setImageBitmap(null);
		AppInfoItem item2 = (AppInfoItem) getItem(position);

		holder.data = item2;
		holder.checkBox.setVisibility(item2.isSelected() ? View.VISIBLE : View.GONE);
		imageLoader.a(com.d.a.b.d.b.a_2.FILE.b(item.getPath()),
				holder.image, displayOptions);
		holder.content.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The item is fetched again by position at click time instead of reusing the one
				// captured at bind.
				AppInfoItem item2 = (AppInfoItem) getItem(position);

				item2.setSelected(!item2.isSelected());
				holder.checkBox.setVisibility(item2.isSelected() ? View.VISIBLE : View.GONE);

				updateSelectAllState();
			}
		});
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_file_hide_pic,
					null);
			// The loader is configured with this context whenever a new cell is inflated.
			imageLoader.a(e_2.a(context));
			ViewHolder holder = new ViewHolder();
			holder.checkBox = (View) convertView
					.findViewById(R.id.item_file_ok);
			holder.image = (ImageView) convertView
					.findViewById(R.id.img_pre_preview);
			holder.content = (View) convertView
					.findViewById(R.id.item_file_pic);
			convertView.setTag(holder);
			convertView.setLayoutParams(layoutParams);
		}
		bindView(convertView, position);
		return convertView;
	}

}
