/*
 * Static helpers that build storage paths: the external storage root, the ".lock" suffix, a
 * location under an applock folder, and a hidden-name prefix beside a given file.
 */
package com.velnenia.smart.applock;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {
    /**
     * Read once when the class loads, so later changes to the storage location are not picked up.
     */
    public final static String externalStoragePath = Environment.getExternalStorageDirectory().getPath();
    public static String getExternalStoragePath() {
        return externalStoragePath;
    }
    public static String getLockSuffix() {
        return ".lock";
    }
    public static String resolveStoragePath(Context context, String storagePath) {
        String resolvedStoragePath;

        // Example: with emulated storage, "photos" resolves to the external storage root plus
        // "/applock/photos"; otherwise the argument is returned unchanged.
        if (Environment.isExternalStorageEmulated()) {
            resolvedStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/applock/" + storagePath;
        } else {
            resolvedStoragePath = storagePath;
        }

        return resolvedStoragePath;
    }
    public static String getHiddenDirectory(String fullFilePath) {
        String hiddenDirectory = "";
        File file = new File(fullFilePath);
        if(file!=null)
            hiddenDirectory = file.getPath().substring(0, file.getPath().lastIndexOf('/')) + "/.";
        return hiddenDirectory;
    }
}
