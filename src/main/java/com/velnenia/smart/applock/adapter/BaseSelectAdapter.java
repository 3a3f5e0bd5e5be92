/*
 * Base for adapters that show two lists as one: firstItems take the first positions and
 * secondItems follow. Only secondItems take part in selection. selectAll, updateSelectAllState and
 * getCheckedItems walk that list, cast each entry to Checkable, and report through
 * SelectionListener. Subclasses fill both lists in setData, bind rows in bindView, and read
 * selectionMode to choose between tap-to-open and tap-to-toggle. A PositionState records the
 * position passed in with the data.
 */
package com.velnenia.smart.applock.adapter;

import android.content.Context;
import android.os.Vibrator;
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

public abstract class BaseSelectAdapter extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<?> firstItems;
    protected List<?> secondItems;
    /**
     * When true, subclasses show checkboxes and make a tap toggle an item; change it through
     * setSelectionMode so checks are cleared and the list redraws.
     */
    protected boolean selectionMode;
    private PositionState positionState;

    protected SelectionListener listener;

    public BaseSelectAdapter(Context context, SelectionListener listener) {
        super();

        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.listener = listener;
        // Starts with no data, no position and selection mode off, so getCount is 0 until setData
        // runs.
        this.reset();
    }

    abstract void bindView(View view, int position);

    protected void updateSelectAllState() {
        // Example: second-list items [unchecked, checked] stop at the second and report true; if
        // all are unchecked it reports false.
        for (Checkable checkable : (List<Checkable>)secondItems) {
            if (checkable.isChecked()) {
                listener.onSelectAllChanged(true);
                return;
            }
        }
        listener.onSelectAllChanged(false);
    }
    public abstract void setData(final List<?> firstList, final List<?> secondList, final int position);

    /**
     * Checks a single item and redraws without telling the listener.
     */
    public void selectItem(Checkable item) {
        item.setChecked(true);
        this.notifyDataSetChanged();
    }

    public void selectAll(boolean select) {
        // A null second list is skipped, but the listener is still told the new state.
        if (secondItems != null) {
            for (Checkable checkable : (List<Checkable>)secondItems) {
                checkable.setChecked(select);
            }
        }
        listener.onSelectAllChanged(select);
        this.notifyDataSetChanged();
    }

    public void reset() {
        firstItems = null;
        secondItems = null;
        positionState = null;
        selectionMode = false;
    }

    /**
     * Entering or leaving selection mode starts with nothing checked, because selectAll(false)
     * clears every second-list item and reports false to the listener.
     */
    public void setSelectionMode(boolean select) {
        selectionMode = select;
        selectAll(false);
        this.notifyDataSetChanged();
    }

    protected void setPosition(int position) {
        // Created on the first setPosition, with lastPosition starting at -1.
        if (positionState == null) {
            positionState = new PositionState();
            positionState.lastPosition = -1;
        }

        positionState.position = position;
    }

    /**
     * Returns -1 when no position has been set.
     */
    public int getLastPosition() {
        return positionState != null ? positionState.lastPosition : -1;
    }

    /**
     * True before any setPosition call or when -1 was passed.
     */
    public boolean hasNoPosition() {
        return positionState == null || positionState.position == -1;
    }

    public int getPosition() {
        return positionState != null ? positionState.position : -1;
    }

    protected void vibrate(final Context context) {
        final Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 100 ms through the system vibrator service obtained from the given context.
        vibrator.vibrate(100);
    }

    public List<Object> getCheckedItems() {
        final List<Object> lst = new ArrayList<Object>();

        // Requires secondItems to be set; only second-list entries are scanned.
        Iterator<Object> iter = (Iterator<Object>)secondItems.iterator();
        while(iter.hasNext()) {
            final Checkable checkable = (Checkable)iter.next();
            if (checkable.isChecked()) {
                lst.add(checkable);
            }
        }
        return lst;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. Example: 2 first items and 3 second items give 5.
        int count = 0;
        if (firstItems != null) {
            count += firstItems.size();
        }

        if (secondItems != null) {
            count += secondItems.size();
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        // Positions below the first list's size come from that list; later positions are shifted
        // down by that size, so with 2 first items position 3 returns secondItems.get(1).
        if (firstItems != null && firstItems.size() > i) {
            return firstItems.get(i);
        }
        else if (secondItems != null) {
            return secondItems.get(i - firstItems.size());
        }
        else {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Every row type uses item_file_hide; its child views are cached in a ViewHolder tag
            // so recycled rows skip the lookups.
            convertView = inflater.inflate(R.layout.item_file_hide, null);
            ViewHolder viewHolder = new ViewHolder();

            viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.img_pre_preview);
            viewHolder.title = (TextView) convertView.findViewById(R.id.pre_preView_txt);
            viewHolder.detail = (TextView) convertView.findViewById(R.id.tv_detail);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.item_file_checkbox);
            viewHolder.layout = convertView.findViewById(R.id.file_hide_layout_item);
            convertView.setTag(viewHolder);
        }

        bindView(convertView, i);
        return convertView;
    }

    class ViewHolder {
        ImageView thumbnail;
        TextView title;
        TextView detail;
        CheckBox checkBox;
        View layout;
    }

    public interface SelectionListener {
        /**
         * Called by the subclasses on a long press of a second-list item.
         */
        void onSelectionChanged(Checkable item);
        /**
         * Called by FileAdapter when a folder row is tapped outside selection mode.
         */
        void onItemChosen(Object item);
        /**
         * Receives the value passed to selectAll, or true while at least one second-list item is
         * checked and false otherwise.
         */
        void onSelectAllChanged(boolean selectAll);
    }

    class PositionState {
        public int position;
        public int lastPosition;
    }

    public interface Checkable {
        void setChecked(boolean checked);
        boolean isChecked();
    }
}
