/*
 * Writes a warning line to the Android log under the given tag.
 */
package com.velnenia.smart.applock.util;

import android.util.Log;

public class DebugLog {
    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }
}
