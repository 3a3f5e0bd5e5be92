/*
 * Converts between HideFile objects and rows of HIDE_FILE for greenDAO's AbstractDao, which calls
 * bindValues on writes and readKey and readEntity on loads and refreshes. The master's open helper
 * calls createTable and dropTable. Properties, createTable, bindValues and both readEntity methods
 * share one column order: _id, GROUP_ID, TITLE, ALBUM, ARTIST, DATE_ADDED. A change in one of them
 * must be made in all. The entity's type is stored in GROUP_ID.
 */
package com.velnenia.smart.applock.data.HideFileDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velnenia.smart.applock.data.HideFile;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HIDE_FILE", written by hand in the form greenDAO 3.2.2 generates.
 */
public class HideFileDao extends AbstractDao<HideFile, Long> {

    /**
     * greenDAO's DaoConfig reads this field by name through reflection, so it must keep this name.
     */
    public static final String TABLENAME = "HIDE_FILE";

    /**
     * Properties of entity HideFile; the ordinals follow its constructor.
     */
    public static class Properties {
        /**
         * greenDAO selects columns in ordinal order and binds each at its ordinal plus one, which
         * is why the indexes in bindValues and readEntity follow these ordinals.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * This property's column holds HideFile's type value, so queries on GroupId filter by
         * type.
         */
        public final static Property GroupId = new Property(1, Integer.class, "groupId", false, "GROUP_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Album = new Property(3, String.class, "album", false, "ALBUM");
        public final static Property Artist = new Property(4, String.class, "artist", false, "ARTIST");
        public final static Property DateAdded = new Property(5, Long.class, "dateAdded", false, "DATE_ADDED");
    }

    public HideFileDao(DaoConfig config) {
        super(config);
    }

    public HideFileDao(DaoConfig config, HideFileDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true the call does nothing on an existing table; with false, SQLite
        // raises an error if the table exists. A NULL _id on insert gets a new rowid, and
        // AUTOINCREMENT never reuses ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"HIDE_FILE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"GROUP_ID\" INTEGER," +
                "\"TITLE\" TEXT," +
                "\"ALBUM\" TEXT," +
                "\"ARTIST\" TEXT," +
                "\"DATE_ADDED\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HIDE_FILE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HideFile entity) {
        // Statements are reused, so clearing leaves null fields as NULL; for example, id null,
        // type 1, title "a.txt", album null, artist "b" and dateAdded 1000 bind indexes 2, 3, 5
        // and 6, while 1 and 4 stay NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        Integer groupId = entity.getType();
        if (groupId != null) stmt.bindLong(2, groupId);
        String title = entity.getTitle();
        if (title != null) stmt.bindString(3, title);
        String album = entity.getAlbum();
        if (album != null) stmt.bindString(4, album);
        String artist = entity.getArtist();
        if (artist != null) stmt.bindString(5, artist);
        Long dateAdded = entity.getDateAdded();
        if (dateAdded != null) stmt.bindLong(6, dateAdded);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HideFile entity) {
        // Wraps the platform statement so both statement types go through the one mapping above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of _id; the other five columns follow it in ordinal order.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HideFile readEntity(Cursor cursor, int offset) {
        // For example, at offset 0 a row with _id 4, GROUP_ID NULL, TITLE "a.txt" and DATE_ADDED
        // 1000 gives a HideFile with id 4, type null, title "a.txt" and dateAdded 1000.
        return new HideFile(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // groupId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // album
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // artist
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // dateAdded
        );
    }

    @Override
    public void readEntity(Cursor cursor, HideFile entity, int offset) {
        // Overwrites all six fields, nulls included, so a refreshed object keeps no stale values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAlbum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setArtist(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDateAdded(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(HideFile entity, long rowId) {
        // Writes SQLite's row id back so later updates and deletes find the row; greenDAO uses the
        // returned key to attach the entity to the identity scope.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HideFile entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(HideFile entity) {
        // Needs a non-null entity, unlike getKey; a null id means the object has not been
        // inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
