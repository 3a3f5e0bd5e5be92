package com.velnenia.smart.applock.util;

public class FileNameUtils {
    // a name starting with a dot is hidden, as the vault's own ".<name>.lock" files are
    public static boolean isHiddenFile(String name) {
        return name != null && name.startsWith(".");
    }
}
