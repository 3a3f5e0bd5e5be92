/*
 * Wraps ItemCategory entries as checkable, sortable items. fromList skips any entry whose name
 * begins with a dot and converts the rest through from, which also carries over the type.
 * compareTo orders items by count, then by name.
 */
package com.velnenia.smart.applock.entity;

import com.velnenia.smart.applock.adapter.BaseSelectAdapter.Checkable;
import com.velnenia.smart.applock.bean.ItemCategory;

import java.util.ArrayList;
import java.util.List;

public class NamedItem extends ItemCategory implements Checkable, Comparable {

    private boolean selected;

    public NamedItem(String name, String path, int count) {
        super(name, path, count);
    }

    public static NamedItem from(ItemCategory itemCategory) {
        NamedItem namedItem = new NamedItem(itemCategory.getName(), itemCategory.getPath(), itemCategory.getCount());
        namedItem.setType(itemCategory.getType());
        return namedItem;
    }

    public static List<NamedItem> fromList(List<ItemCategory> list) {
        List<NamedItem> namedItems = new ArrayList<>();
        if (list != null) {
            for (ItemCategory item : list) {
                // not include hidden file
                if (item.getName().charAt(0) != '.') {
                    namedItems.add(NamedItem.from(item));
                }
            }
        }
        return namedItems;
    }

    public int compareItems(NamedItem other) {
        // Sorts ascending by count, and equal counts fall back to case-insensitive name order:
        // counts 3 and 5 give -1, while "b" against "A" at equal counts gives a positive result.
        if (getCount() == other.getCount()) {
            return getName().compareToIgnoreCase(other.getName());
        } else {
            return getCount() > other.getCount() ? 1 : -1;
        }
    }
    @Override
    public void setChecked(final boolean checked) {
        selected = checked;
    }

    @Override
    public boolean isChecked() {
        return selected;
    }

    @Override
    public int compareTo(Object o) {
        // Comparing with anything other than a NamedItem throws ClassCastException at this cast.
        return compareItems((NamedItem) o);
    }
}
