/*
 * Shared SQLite handle, set by LockStore.openDatabase and read by queries.
 */
package com.obnomex.smart.applock.storage;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseHolder {
    public static SQLiteDatabase database;
}
