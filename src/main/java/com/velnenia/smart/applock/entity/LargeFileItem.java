package com.velnenia.smart.applock.entity;

import com.velnenia.smart.applock.adapter.BaseSelectAdapter.Checkable;
import com.velnenia.smart.applock.data.HiddenVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a HiddenVideo with a selection flag and a megabyte label.
 */
public class LargeFileItem extends HiddenVideo implements Checkable {

    private boolean selected;

    public LargeFileItem(Long id, Integer type, String title, String album, String artist, String path, String originalName,
                         String mimeType, Long size,  String hiddenName, Long duration, Long dateAdded) {
        super(id, type, title, album, artist, path, originalName, mimeType, size, hiddenName, duration, dateAdded);
    }

    public static LargeFileItem from(HiddenVideo hiddenVideo) {
        return new LargeFileItem(hiddenVideo.getId(), hiddenVideo.getType(), hiddenVideo.getTitle(), hiddenVideo.getAlbum(),
                hiddenVideo.getArtist(), hiddenVideo.getOriginalPath(), hiddenVideo.getDisplayName(),
                hiddenVideo.getMimeType(), hiddenVideo.getSize(), hiddenVideo.getHiddenPath(),
                hiddenVideo.getDuration(), hiddenVideo.getDateAdded());
    }

    /**
     * A null list yields an empty list; every copy starts unchecked.
     */
    public static List<LargeFileItem> fromList(List<HiddenVideo> hiddenVideos) {
        List<LargeFileItem> videoFiles = new ArrayList<>();
        if (hiddenVideos != null) {
            for (HiddenVideo item : hiddenVideos) {
                videoFiles.add(LargeFileItem.from(item));
            }
        }
        return videoFiles;
    }

    @Override
    public void setChecked(final boolean checked) {
        selected = checked;
    }

    @Override
    public boolean isChecked() {
        return selected;
    }


    public String sizeText() {
        // Long division truncates, so 1,572,864 gives 1MB, and anything under 1,048,576 shows 0MB;
        // a null duration throws on unboxing.
        return  (getDuration() / 1024 / 1024)  + "MB";
    }

}
