/*
 * Maps HiddenVideo objects to rows of the HIDE_VIDEO table for greenDAO. bindValues writes twelve
 * statement parameters in column order for inserts and updates, and the two readEntity methods
 * read the same twelve columns from a cursor at an offset into a new or existing object.
 * Properties, createTable, bindValues, both readEntity methods and HiddenVideo's constructor must
 * all keep one order, in which DURATION comes before DATE_ADDED. updateKeyAfterInsert copies
 * SQLite's row id back into the saved object.
 */
package com.velnenia.smart.applock.data.HideVideoDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velnenia.smart.applock.data.HiddenVideo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HIDE_VIDEO", written by hand in the form greenDAO 3.2.2 generates.
 */
public class HideVideoDao extends AbstractDao<HiddenVideo, Long> {

    public static final String TABLENAME = "HIDE_VIDEO";

    /**
     * Properties of entity HiddenVideo; the ordinals follow its constructor.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position within the entity's cursor block, so HiddenPath at
         * 9 is read from offset + 9; queries build SQL from the column names. Id alone is the
         * primary key, mapped to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The property name differs from the entity accessors: this column is written from getType
         * and read back through setType.
         */
        public final static Property BeyondGroupId = new Property(1, Integer.class, "beyondGroupId", false, "BEYOND_GROUP_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Album = new Property(3, String.class, "album", false, "ALBUM");
        public final static Property Artist = new Property(4, String.class, "artist", false, "ARTIST");
        public final static Property OriginalPath = new Property(5, String.class, "originalPath", false, "ORIGINAL_PATH");
        public final static Property DisplayName = new Property(6, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property MimeType = new Property(7, String.class, "mimeType", false, "MIME_TYPE");
        public final static Property Size = new Property(8, Long.class, "size", false, "SIZE");
        public final static Property HiddenPath = new Property(9, String.class, "hiddenPath", false, "HIDDEN_PATH");
        /**
         * Duration sits before DateAdded here and in the table, the reverse of HIDE_IMAGE.
         */
        public final static Property Duration = new Property(10, Long.class, "duration", false, "DURATION");
        public final static Property DateAdded = new Property(11, Long.class, "dateAdded", false, "DATE_ADDED");
    }

    public HideVideoDao(DaoConfig config) {
        super(config);
    }

    public HideVideoDao(DaoConfig config, HideVideoDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * DevOpenHelper passes false, so the statement fails if HIDE_VIDEO already exists;
     * AUTOINCREMENT stops SQLite from reusing the id of a deleted row.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HIDE_VIDEO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"BEYOND_GROUP_ID\" INTEGER," +
                "\"TITLE\" TEXT," +
                "\"ALBUM\" TEXT," +
                "\"ARTIST\" TEXT," +
                "\"ORIGINAL_PATH\" TEXT," +
                "\"DISPLAY_NAME\" TEXT," +
                "\"MIME_TYPE\" TEXT," +
                "\"SIZE\" INTEGER," +
                "\"HIDDEN_PATH\" TEXT," +
                "\"DURATION\" INTEGER," +
                "\"DATE_ADDED\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true, as onUpgrade passes, makes dropping a missing table a no-op.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HIDE_VIDEO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HiddenVideo entity) {
        // Null fields are skipped, not bound, so clearing first is what leaves them NULL when
        // greenDAO reuses a cached statement; otherwise the previous entity's value would be
        // written.
        stmt.clearBindings();
        Long id = entity.getId();
        // Parameters are 1-based: id is 1, hiddenPath 10, duration 11 and dateAdded 12. A null id
        // lets SQLite assign the next row id on insert.
        if (id != null) stmt.bindLong(1, id);
        Integer beyondGroupId = entity.getType();
        if (beyondGroupId != null) stmt.bindLong(2, beyondGroupId);
        String title = entity.getTitle();
        if (title != null) stmt.bindString(3, title);
        String album = entity.getAlbum();
        if (album != null) stmt.bindString(4, album);
        String artist = entity.getArtist();
        if (artist != null) stmt.bindString(5, artist);
        String originalPath = entity.getOriginalPath();
        if (originalPath != null) stmt.bindString(6, originalPath);
        String displayName = entity.getDisplayName();
        if (displayName != null) stmt.bindString(7, displayName);
        String mimeType = entity.getMimeType();
        if (mimeType != null) stmt.bindString(8, mimeType);
        Long size = entity.getSize();
        if (size != null) stmt.bindLong(9, size);
        String hiddenPath = entity.getHiddenPath();
        if (hiddenPath != null) stmt.bindString(10, hiddenPath);
        Long duration = entity.getDuration();
        if (duration != null) stmt.bindLong(11, duration);
        Long dateAdded = entity.getDateAdded();
        if (dateAdded != null) stmt.bindLong(12, dateAdded);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HiddenVideo entity) {
        // Adapts the platform statement so both overloads bind through one method.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the cursor, 0 for a plain query, and the
        // key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HiddenVideo readEntity(Cursor cursor, int offset) {
        // Arguments follow HiddenVideo's constructor order; each column is checked with isNull
        // first so SQL NULL becomes a null field rather than whatever getLong or getString would
        // return.
        return new HiddenVideo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // beyondGroupId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // album
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // artist
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // originalPath
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // displayName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mimeType
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // size
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // hiddenPath
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // duration
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // dateAdded
        );
    }

    @Override
    public void readEntity(Cursor cursor, HiddenVideo entity, int offset) {
        // Overwrites every field of an existing object, including with null, as greenDAO's refresh
        // does.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAlbum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setArtist(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOriginalPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDisplayName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMimeType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSize(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setHiddenPath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDuration(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setDateAdded(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(HiddenVideo entity, long rowId) {
        // Runs after insert with SQLite's row id; storing it on the object is what lets later
        // update and delete calls target that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HiddenVideo entity) {
        // Gives null both for a null entity and for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(HiddenVideo entity) {
        // save() uses this to choose update when true and insert when false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
