/*
 * Opens a file in another app with an ACTION_VIEW intent whose type is the MIME type worked out
 * from the file name. getMimeType drops a leading dot and the StorageUtils lock suffix before
 * reading the extension, so a hidden name is typed like its plain name.
 */
package com.velnenia.smart.applock.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.velnenia.smart.applock.StorageUtils;

import java.io.File;
import java.util.Locale;

/**
 * Opens a hidden file in a viewer app, typed by the extension of its real name.
 */
public class FileOpener {
    /**
     * One shared instance; it holds no state.
     */
    private static final FileOpener instance = new FileOpener();

    public static FileOpener getInstance() {
        return instance;
    }

    public void openFile(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), getMimeType(file.getName()));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only the lack of a matching app is caught; it is logged and the call returns.
            DebugLog.logWarning("FileOpener", "no app opens " + path);
        }
    }

    // ".clip.mp4.lock" is the hidden form of "clip.mp4"
    static String getMimeType(String name) {
        if (name.startsWith("."))
            name = name.substring(1);
        if (name.endsWith(StorageUtils.getLockSuffix()))
            name = name.substring(0, name.length() - StorageUtils.getLockSuffix().length());
        int dot = name.lastIndexOf('.');
        String mimeType = dot < 0 ? null : MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
        return mimeType != null ? mimeType : "*/*";
    }
}
