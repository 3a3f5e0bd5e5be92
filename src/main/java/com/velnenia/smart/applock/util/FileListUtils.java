/*
 * Prunes media record lists of the entries whose file no longer exists on disk, changing the
 * caller's list and handing back what was taken out; removeMissingAudio only forwards to the
 * generic removeMissingFiles.
 */
package com.velnenia.smart.applock.util;

import com.velnenia.smart.applock.data.HiddenVideo;
import com.velnenia.smart.applock.data.HideAudio;
import com.velnenia.smart.applock.data.HideFile;
import com.velnenia.smart.applock.data.HideImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each method takes out of the given list, in place, the records whose hidden file is gone and
 * returns those records.
 */
public class FileListUtils {
    public static List<HideAudio> removeMissingAudio(List<HideAudio> list) {
        return removeMissingFiles(list);
    }

    /**
     * The path tested comes from a getter picked by the record's type; a record of any other type,
     * or one whose getter yields null, counts as missing and is removed.
     */
    public static <T> List<T> removeMissingFiles(List<T> list) {
        List<T> missing = new ArrayList<>();
        // Removing through the iterator keeps the walk valid while the list shrinks, so the list
        // passed in must support removal.
        for (Iterator<T> it = list.iterator(); it.hasNext(); ) {
            T item = it.next();
            String hiddenPath = null;
            if (item instanceof HiddenVideo)
                hiddenPath = ((HiddenVideo) item).getHiddenPath();
            else if (item instanceof HideAudio)
                hiddenPath = ((HideAudio) item).getHiddenPath();
            else if (item instanceof HideFile)
                hiddenPath = ((HideFile) item).getArtist();
            else if (item instanceof HideImage)
                hiddenPath = ((HideImage) item).getDisplayName();
            if (hiddenPath == null || !new File(hiddenPath).exists()) {
                it.remove();
                missing.add(item);
            }
        }
        // Removed records keep their original order; an empty input gives an empty result.
        return missing;
    }
}
