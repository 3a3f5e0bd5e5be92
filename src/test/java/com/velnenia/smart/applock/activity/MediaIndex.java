/*
 * Keeps an in-memory copy of the media provider for the vault tests, as one list of rows per table
 * keyed by the URI path. add and insert fill the lists, query and delete read them, and rows
 * exposes them to the test. register must run first so the app's resolver reaches this instance
 * under the media authority. The returned instance is the same one the test later inspects.
 */
package com.velnenia.smart.applock.activity;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The device's media index (authority "media") as the vault pickers read it: images, audio and
 * video tables with the columns the app queries; deletes by "_id=?" and inserts change it. Ids are
 * one sequence for all tables, from 1, as on a fresh device.
 */
public class MediaIndex extends ContentProvider {
    static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    static final Uri AUDIO = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    static final Uri VIDEO = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    private static final String[] IMAGE_COLUMNS = {"_id", "_display_name", "_data", "date_modified"};
    private static final String[] MEDIA_COLUMNS = {"_id", "title", "album", "artist", "_data",
            "_display_name", "mime_type", "duration", "_size"};

    /**
     * Filled lazily by rows. The three tables stay apart because their content URIs have different
     * paths.
     */
    private final Map<String, List<ContentValues>> tables = new HashMap<>();
    /**
     * One counter for every table: adding an image and then a video gives ids 1 and 2.
     */
    private long nextId = 1;

    static MediaIndex register() {
        return Robolectric.setupContentProvider(MediaIndex.class, MediaStore.AUTHORITY);
    }

    /** Indexes a file the way the device's scanner would. */
    File add(Uri table, File file, String mimeType) {
        // Fills every column any table exposes; query later keeps only the columns of the table
        // being queried.
        String name = file.getName();
        ContentValues values = new ContentValues();
        values.put("_display_name", name);
        values.put("_data", file.getPath());
        // lastModified is in milliseconds and date_modified holds whole seconds, so 12345 ms
        // stores 12.
        values.put("date_modified", file.lastModified() / 1000);
        // The title drops the extension, so "kept.mp4" gives "kept". A name without a dot makes
        // substring(0, -1) throw.
        values.put("title", name.substring(0, name.lastIndexOf('.')));
        values.put("album", "Album");
        values.put("artist", "Artist");
        values.put("mime_type", mimeType);
        values.put("duration", 60000);
        values.put("_size", file.length());
        insert(table, values);
        return file;
    }

    /**
     * Returns the live list, so a test sees inserts and deletes at once. Rows stay in insertion
     * order, which assertions rely on.
     */
    List<ContentValues> rows(Uri uri) {
        List<ContentValues> rows = tables.get(uri.getPath());
        if (rows == null) {
            tables.put(uri.getPath(), rows = new ArrayList<>());
        }
        return rows;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String where, String[] args, String order) {
        // Projection, selection, arguments and sort order are all ignored. Every row comes back in
        // insertion order, with the image columns for paths containing "images" and the media
        // columns otherwise. A column the row lacks reads as null.
        String[] columns = uri.getPath().contains("images") ? IMAGE_COLUMNS : MEDIA_COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : rows(uri)) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The caller's values are copied, so stamping the id leaves them unchanged. The returned
        // URI ends in the same id, for example .../media/3, before the counter moves on.
        ContentValues row = new ContentValues(values);
        row.put("_id", nextId);
        rows(uri).add(row);
        return ContentUris.withAppendedId(uri, nextId++);
    }

    @Override
    public int delete(Uri uri, String where, String[] args) {
        int count = 0;
        // Only a delete by a single id is understood; any other selection deletes nothing and
        // reports 0.
        if (!"_id=?".equals(where)) {
            return 0;
        }
        for (Iterator<ContentValues> it = rows(uri).iterator(); it.hasNext(); ) {
            // The stored id is a Long and is compared as text with the argument: _id 3 matches
            // args {"3"}.
            if (it.next().getAsString("_id").equals(args[0])) {
                it.remove();
                count++;
            }
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] args) {
        return 0;
    }
}
