/*
 * Base for single-list adapters whose items implement BaseSelectAdapter.Checkable. getView
 * inflates a row once per recycled view, caches its child views in a HideViewHolder stored as the
 * view's tag, and passes the view to the subclass's bindView. Check state lives on the items
 * themselves. selectAll, updateSelectAllState and getCheckedItems walk the list and report through
 * CheckAllListener.
 */
package com.velnenia.smart.applock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnomex.smart.applock.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseHideAdapter extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * May be null, in which case getCount reports 0 and getItem returns null; the selection
     * helpers cast every element to Checkable and need a non-null list.
     */
    protected List<?> items;

    protected CheckAllListener listener;

    public BaseHideAdapter(Context context, CheckAllListener listener, List<?> items) {
        super();

        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.listener = listener;
        this.items = items;
    }

    protected abstract void bindView(View view, int position);

    /**
     * Replaces the list reference and redraws the view.
     */
    public void setItems(List<?> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void selectAll(boolean select) {
        // Example: with three items, selectAll(true) checks all three, reports true to the
        // listener and redraws once.
        for (BaseSelectAdapter.Checkable checkable : (List<BaseSelectAdapter.Checkable>)items) {
            checkable.setChecked(select);
        }
        listener.onCheckAllChanged(select);
        this.notifyDataSetChanged();
    }

    /**
     * Reports true as soon as one item is checked and false only when none is. Example:
     * [unchecked, checked, unchecked] stops at the second item and reports true.
     */
    protected void updateSelectAllState() {
        for (BaseSelectAdapter.Checkable checkable : (List<BaseSelectAdapter.Checkable>)items) {
            if (checkable.isChecked()) {
                listener.onCheckAllChanged(true);
                return;
            }
        }
        listener.onCheckAllChanged(false);
    }

    /**
     * Returns the checked items in list order in a new list; an empty or all-unchecked list gives
     * an empty result.
     */
    public List<Object> getCheckedItems() {
        final List<Object> lst = new ArrayList<Object>();

        final Iterator iter = items.iterator();
        while(iter.hasNext()) {
            final BaseSelectAdapter.Checkable checkable = (BaseSelectAdapter.Checkable)iter.next();
            if (checkable.isChecked()) {
                lst.add(checkable);
            }
        }
        return lst;
    }

    /**
     * Hook for subclasses to supply another row layout, which must still contain the ids looked up
     * in getView.
     */
    protected int getItemLayout() {
        return R.layout.item_file_hide;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items != null ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so ids do not stay with an item when the data changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(getItemLayout(), null);
            HideViewHolder viewHolder = new HideViewHolder();

            viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.img_pre_preview);
            viewHolder.title = (TextView) convertView.findViewById(R.id.pre_preView_txt);
            viewHolder.detail = (TextView) convertView.findViewById(R.id.tv_detail);
            viewHolder.layout = convertView.findViewById(R.id.file_hide_layout_item);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.item_file_checkbox);
            convertView.setTag(viewHolder);
        }

        // Runs for new and recycled views alike, so bindView must reset every field an earlier row
        // may have set.
        bindView(convertView, i);
        return convertView;
    }

    public void onDataSetUpdated() {

    }

    class HideViewHolder {
        ImageView thumbnail;
        TextView title;
        TextView detail;
        CheckBox checkBox;
        View layout;
        /**
         * Set by bindView to the item the row currently shows.
         */
        Object item;
    }

    public interface CheckAllListener {
        void onCheckAllChanged(boolean checkAll);
    }
}
