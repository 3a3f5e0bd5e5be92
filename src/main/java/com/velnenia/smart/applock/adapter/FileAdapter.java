/*
 * Adapter for the hidden-file screen. Folder rows from HiddenPhotoRecord come first, each with a
 * folder icon and its path. They are followed by VideoRecord file rows with a file icon and title.
 * File rows use the same two modes as the other select adapters: a tap opens the file and a long
 * press hands the item to the listener, while in selection mode a tap toggles its check. A folder
 * tap in normal mode passes the folder to onItemChosen.
 */
package com.velnenia.smart.applock.adapter;

import android.content.Context;
import android.view.View;

import com.velnenia.smart.applock.entity.HiddenPhotoRecord;
import com.velnenia.smart.applock.entity.VideoRecord;
import com.velnenia.smart.applock.util.FileOpener;
import com.obnomex.smart.applock.R;

import java.util.List;

public class FileAdapter extends BaseSelectAdapter {
    public FileAdapter(Context context, SelectionListener listener) {
        super(context, listener);
    }

    @Override
    protected void bindView(View view, int position) {
        final ViewHolder viewHolder = (ViewHolder) view.getTag();

        // Cleared first, since a recycled row may still show the previous row's icon or title.
        viewHolder.thumbnail.setImageBitmap(null);
        viewHolder.title.setText("");
        // First-list rows are HiddenPhotoRecord folders, the rest VideoRecord files.
        final Object row = getItem(position);

        if (row instanceof VideoRecord) {
            final VideoRecord item = (VideoRecord) row;
            viewHolder.thumbnail.setImageResource(R.drawable.file_1);
            viewHolder.title.setText(item.getTitle());
            if (selectionMode) {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                // The checkbox mirrors the item only in selection mode; otherwise it is hidden and
                // forced off below.
                viewHolder.checkBox.setChecked(item.isChecked());
                viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        item.setChecked(!item.isChecked());
                        viewHolder.checkBox.setChecked(item.isChecked());
                        updateSelectAllState();
                    }
                });
                // Clears a long-press handler that a recycled view may have kept from normal mode.
                viewHolder.layout.setOnLongClickListener(null);
            } else {
                viewHolder.checkBox.setVisibility(View.GONE);
                viewHolder.checkBox.setChecked(false);
                viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FileOpener.getInstance().openFile(context, item.getArtist());
                    }
                });
                // Returning true consumes the long press, so the release does not also fire the
                // tap that opens the file.
                viewHolder.layout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        vibrate(context);
                        listener.onSelectionChanged(item);
                        return true;
                    }
                });
            }
        } else if (row instanceof HiddenPhotoRecord) {
            final HiddenPhotoRecord item = (HiddenPhotoRecord) row;
            viewHolder.thumbnail.setImageResource(R.drawable.folder);
            viewHolder.title.setText(item.getPath());
            // selectionMode is read when the row is tapped, not when it is bound, so a folder row
            // follows mode changes even without a redraw.
            viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectionMode) {
                        viewHolder.checkBox.setVisibility(View.VISIBLE);
                        // Folders sit in firstItems, so getCheckedItems and updateSelectAllState,
                        // which scan only secondItems, do not count this flag.
                        item.setChecked(!item.isChecked());
                    } else {
                        viewHolder.checkBox.setVisibility(View.GONE);
                        // The folder is passed on only when a listener is set.
                        if (listener != null) {
                            listener.onItemChosen(item);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setData(List<?> groupList, List<?> fileList, int position) {
        // Folder records come from groupList and file records from fileList; setPosition then
        // stores the position and the list redraws.
        this.firstItems = HiddenPhotoRecord.fromList(groupList);
        this.secondItems = VideoRecord.fromList(fileList);
        setPosition(position);
        notifyDataSetChanged();
    }


}
