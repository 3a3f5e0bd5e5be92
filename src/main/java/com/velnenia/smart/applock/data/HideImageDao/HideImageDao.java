/*
 * Maps HideImage objects to rows of the HIDE_IMAGE table for greenDAO. bindValues writes nine
 * statement parameters in column order for inserts and updates, and the two readEntity methods
 * read the same nine columns from a cursor at an offset into a new or existing object. Properties,
 * createTable, bindValues and both readEntity methods must keep one order, id first and duration
 * last; updateKeyAfterInsert copies SQLite's row id back into the saved object.
 */
package com.velnenia.smart.applock.data.HideImageDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velnenia.smart.applock.data.HideImage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HIDE_IMAGE", written by hand in the form greenDAO 3.2.2 generates.
 */
public class HideImageDao extends AbstractDao<HideImage, Long> {

    public static final String TABLENAME = "HIDE_IMAGE";

    /**
     * Properties of entity HideImage; the ordinals follow its constructor.
     */
    public static class Properties {
        /**
         * Ordinals are cursor positions within the entity's columns, so DateAdded at 7 is read
         * from offset + 7; queries such as GroupId.eq build SQL from the column names. Id alone is
         * the primary key, mapped to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Written from HideImage's getType and read back through setType; the property name and
         * the entity accessors differ.
         */
        public final static Property GroupId = new Property(1, Integer.class, "groupId", false, "GROUP_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Album = new Property(3, String.class, "album", false, "ALBUM");
        public final static Property Artist = new Property(4, String.class, "artist", false, "ARTIST");
        public final static Property OriginalPath = new Property(5, String.class, "originalPath", false, "ORIGINAL_PATH");
        public final static Property DisplayName = new Property(6, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property DateAdded = new Property(7, Long.class, "dateAdded", false, "DATE_ADDED");
        public final static Property Duration = new Property(8, Long.class, "duration", false, "DURATION");
    }

    public HideImageDao(DaoConfig config) {
        super(config);
    }

    public HideImageDao(DaoConfig config, HideImageDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * DevOpenHelper.onCreate passes false, so the statement fails if HIDE_IMAGE already exists;
     * AUTOINCREMENT stops SQLite from reusing the id of a deleted row.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HIDE_IMAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"GROUP_ID\" INTEGER," +
                "\"TITLE\" TEXT," +
                "\"ALBUM\" TEXT," +
                "\"ARTIST\" TEXT," +
                "\"ORIGINAL_PATH\" TEXT," +
                "\"DISPLAY_NAME\" TEXT," +
                "\"DATE_ADDED\" INTEGER," +
                "\"DURATION\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HIDE_IMAGE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HideImage entity) {
        // Null fields are skipped, not bound, so clearing first is what leaves them NULL when
        // greenDAO reuses a cached statement; otherwise the previous entity's value would be
        // written.
        stmt.clearBindings();
        Long id = entity.getId();
        // Parameters are 1-based: id is 1, dateAdded 8, duration 9. A null id lets SQLite assign
        // the next row id on insert.
        if (id != null) stmt.bindLong(1, id);
        Integer groupId = entity.getType();
        if (groupId != null) stmt.bindLong(2, groupId);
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
        Long dateAdded = entity.getDateAdded();
        if (dateAdded != null) stmt.bindLong(8, dateAdded);
        Long duration = entity.getDuration();
        if (duration != null) stmt.bindLong(9, duration);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HideImage entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the cursor, 0 for a plain query, and the
        // key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HideImage readEntity(Cursor cursor, int offset) {
        // Arguments follow HideImage's constructor order, dateAdded before duration; isNull is
        // checked first so SQL NULL becomes a null field rather than whatever getLong or getString
        // would return.
        return new HideImage(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // groupId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // album
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // artist
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // originalPath
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // displayName
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // dateAdded
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // duration
        );
    }

    @Override
    public void readEntity(Cursor cursor, HideImage entity, int offset) {
        // Overwrites every field of an existing object, including with null, as greenDAO's refresh
        // does.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAlbum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setArtist(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOriginalPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDisplayName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDateAdded(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setDuration(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(HideImage entity, long rowId) {
        // Runs after insert with SQLite's row id; AppStore inserts with a null id and later
        // deletes by this key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HideImage entity) {
        // Null for a null entity and for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(HideImage entity) {
        // save() updates when this is true and inserts when false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
