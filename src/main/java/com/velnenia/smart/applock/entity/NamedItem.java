package com.velnenia.smart.applock.entity;

import com.velnenia.smart.applock.adapter.BaseSelectAdapter.Checkable;
import com.velnenia.smart.applock.bean.ItemCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an ItemCategory with a selection flag and orders items by count, then by name.
 */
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

    /**
     * Entries whose name starts with a dot are skipped; an empty name throws on charAt(0).
     */
    public static List<NamedItem> fromList(List<ItemCategory> list) {
        List<NamedItem> imageCategories = new ArrayList<>();
        if (list != null) {
            for (ItemCategory item : list) {
                // not include hidden file
                if (item.getName().charAt(0) != '.') {
                    imageCategories.add(NamedItem.from(item));
                }
            }
        }
        return imageCategories;
    }

    /**
     * Sorts ascending by count; equal counts fall back to a case-insensitive name order, so "abc"
     * and "ABC" compare as equal.
     */
    public int compareItems(NamedItem otherObject) {
        if (getCount() == otherObject.getCount()) {
            return getName().compareToIgnoreCase(otherObject.getName());
        } else {
            return getCount() > otherObject.getCount() ? 1 : -1;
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
        // Throws ClassCastException if compared with anything other than a NamedItem.
        return compareItems((NamedItem) o);
    }
}
