package com.velnenia.smart.applock.entity;

import com.velnenia.smart.applock.adapter.BaseSelectAdapter.Checkable;
import com.velnenia.smart.applock.data.HideAudio;
import com.velnenia.smart.applock.util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a HideAudio with a selection flag and a megabyte size label.
 */
public class HiddenMediaItem extends HideAudio implements Checkable {

    private boolean selected;

    public HiddenMediaItem(Long id, Integer type, String title, String album, String artist, String path, String originalName,
                     String mimeType, String duration, String hiddenName, Long size, Long time) {
        super(id, type, title, album, artist, path, originalName, mimeType, duration, hiddenName, size, time);
    }

    public static HiddenMediaItem from(HideAudio hiddenVideo) {
        // Arguments go in by position, so each getter fills the constructor slot it occupies,
        // whatever that parameter is named.
        return new HiddenMediaItem(hiddenVideo.getId(), hiddenVideo.getType(), hiddenVideo.getTitle(), hiddenVideo.getAlbum(),
                hiddenVideo.getArtist(), hiddenVideo.getOriginalPath(), hiddenVideo.getDisplayName(),
                hiddenVideo.getMimeType(), hiddenVideo.getDuration(), hiddenVideo.getHiddenPath(), hiddenVideo.getSize(),
                hiddenVideo.getDateAdded());
    }

    /**
     * A null list gives an empty list; an element that is not a HideAudio throws during
     * iteration.
     */
    public static List<HiddenMediaItem> fromList(List<?> hiddenVideos) {
        List<HiddenMediaItem> videoFiles = new ArrayList<>();
        if (hiddenVideos != null) {
            for (HideAudio item : (List<? extends HideAudio>) hiddenVideos) {
                videoFiles.add(HiddenMediaItem.from(item));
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
        // Divides the size field by 1024 twice as a float, for example 3,145,728 gives 3.0
        // before formatting.
        return SizeFormatter.format(getSize() / 1024f / 1024f) + "MB";
    }
}
