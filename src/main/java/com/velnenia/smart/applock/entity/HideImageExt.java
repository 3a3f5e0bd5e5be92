/*
 * Carries HideImage rows through a selectable adapter and across Android Parcel boundaries. from
 * and fromList build unchecked copies of stored images. writeToParcel flattens the id, type, text
 * fields, date added, duration and the checked flag, and CREATOR rebuilds an instance through the
 * private Parcel constructor. The order of writes and reads must stay identical, since Parcel
 * fields carry no names and a mismatch shifts every later value.
 */
package com.velnenia.smart.applock.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.velnenia.smart.applock.adapter.BaseSelectAdapter.Checkable;
import com.velnenia.smart.applock.data.HideImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a HideImage with a selection flag so it can be listed in a selectable adapter and passed
 * between components as a Parcelable.
 */
public class HideImageExt extends HideImage implements Parcelable, Checkable {
    /**
     * Android finds this field by name when unparcelling; createFromParcel and newArray only
     * forward to the helper methods createItem and createItems.
     */
    public static final Parcelable.Creator<HideImageExt> CREATOR = new Parcelable.Creator<HideImageExt>() {
        public HideImageExt createItem(Parcel parcel) {
            return new HideImageExt(parcel);
        }

        public HideImageExt[] createItems(int size) {
            return new HideImageExt[size];
        }

        @Override
        public HideImageExt createFromParcel(Parcel in) {
            return createItem(in);
        }

        @Override
        public HideImageExt[] newArray(int size) {
            return createItems(size);
        }
    };
    private boolean selected;

    // Reads the fields in the same order as writeToParcel writes them
    private HideImageExt(Parcel parcel) {
        // Starts from an empty HideImage and fills it through setters, because the values arrive
        // one at a time from the parcel.
        super();
        setId(parcel.readLong());
        setType(parcel.readInt());
        setTitle(parcel.readString());
        setAlbum(parcel.readString());
        setArtist(parcel.readString());
        setOriginalPath(parcel.readString());
        setDisplayName(parcel.readString());
        setDateAdded(parcel.readLong());
        setDuration(parcel.readLong());
        // Any nonzero int restores a checked item, matching the 1 or 0 that writeToParcel writes
        // last.
        setChecked(parcel.readInt() != 0);
    }

    public HideImageExt(Long id, Integer type, String title, String album, String artist, String originalPath, String displayName,
                        Long dateAdded, Long duration) {
        super(id, type, title, album, artist, originalPath, displayName, dateAdded, duration);
    }

    public static HideImageExt from(HideImage hideImage) {
        return new HideImageExt(hideImage.getId(), hideImage.getType(), hideImage.getTitle(), hideImage.getAlbum(),
                hideImage.getArtist(), hideImage.getOriginalPath(), hideImage.getDisplayName(), hideImage.getDateAdded(), hideImage.getDuration());
    }

    public static List<HideImageExt> fromList(List<HideImage> list) {
        List<HideImageExt> hideImageExts = new ArrayList<>();
        // A null list returns an empty list, and each result starts unchecked because from goes
        // through the public constructor.
        if (list != null) {
            for (HideImage item : list) {
                hideImageExts.add(HideImageExt.from(item));
            }
        }
        return hideImageExts;
    }

    @Override
    public void setChecked(boolean checked) {
        this.selected = checked;
    }

    @Override
    public boolean isChecked() {
        return selected;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(getId());
        parcel.writeInt(getType());
        parcel.writeString(getTitle());
        parcel.writeString(getAlbum());
        parcel.writeString(getArtist());
        parcel.writeString(getOriginalPath());
        parcel.writeString(getDisplayName());
        parcel.writeLong(getDateAdded());
        parcel.writeLong(getDuration());
        parcel.writeInt(selected ? 1 : 0);
    }
}
