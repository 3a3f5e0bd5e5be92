package com.velnenia.smart.applock.util;

import android.os.Build;
import android.os.Environment;

import java.io.File;

public class DeviceUtils {
    public static boolean isKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Returns the root of a removable card from SECONDARY_STORAGE, or null when there is none.
     */
    public static String getExtSdCardPath() {
        String paths = System.getenv("SECONDARY_STORAGE");
        if (paths == null || paths.isEmpty())
            return null;
        for (String path : paths.split(":")) {
            if (!path.isEmpty() && !path.equals(Environment.getExternalStorageDirectory().getPath())
                    && new File(path).exists())
                return path;
        }
        return null;
    }
}
