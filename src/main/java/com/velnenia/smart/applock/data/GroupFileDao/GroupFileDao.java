/*
 * Maps GroupFile objects to rows of a four-column SQLite table through greenDAO. bindValues writes
 * the fields into statement slots 1 to 4, the readEntity forms read cursor columns back from a
 * starting offset, and updateKeyAfterInsert stores the generated row id in the entity. Slots,
 * offsets and Properties ordinals share one order: id, type, path, time.
 */
package com.velnenia.smart.applock.data.GroupFileDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velnenia.smart.applock.data.GroupFile;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GROUP_FILE", written by hand in the form greenDAO 3.2.2 generates.
 */
public class GroupFileDao extends AbstractDao<GroupFile, Long> {

    public static final String TABLENAME = "GROUP_FILE";

    /**
     * Properties of entity GroupFile; the ordinals follow its constructor.
     */
    public static class Properties {
        /**
         * The key column "_id"; ordinal 0 matches slot 1 in bindValues and offset 0 in both
         * readers.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Stored in PARENT_ID under the name parentId, but bound from getType and read back
         * through setType.
         */
        public final static Property ParentId = new Property(1, Integer.class, "parentId", false, "PARENT_ID");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        public final static Property Time = new Property(3, Long.class, "time", false, "TIME");
    }

    public GroupFileDao(DaoConfig config) {
        super(config);
    }

    public GroupFileDao(DaoConfig config, GroupFileDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // When ifNotExists is false this fails on an existing table, so UpgradeHelper.onUpgrade
        // drops the table before calling it.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_FILE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"PARENT_ID\" INTEGER," +
                "\"PATH\" TEXT," +
                "\"TIME\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_FILE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupFile entity) {
        // Without this reset, a slot left unbound for a null field would keep the value of the
        // last entity bound to the same statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // Leaving a null id unbound lets SQLite pick the next AUTOINCREMENT key on insert.
        if (id != null) stmt.bindLong(1, id);
        Integer parentId = entity.getType();
        if (parentId != null) stmt.bindLong(2, parentId);
        String path = entity.getPath();
        if (path != null) stmt.bindString(3, path);
        Long time = entity.getTime();
        if (time != null) stmt.bindLong(4, time);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupFile entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // This entity's columns start with the key, so the value sits right at the offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GroupFile readEntity(Cursor cursor, int offset) {
        return new GroupFile(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // parentId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // time
        );
    }

    @Override
    public void readEntity(Cursor cursor, GroupFile entity, int offset) {
        // Fills a caller's existing object rather than building one, with the same null handling
        // as the form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(GroupFile entity, long rowId) {
        // Writes the id SQLite just assigned back into the object, so a later update or delete
        // targets its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupFile entity) {
        // A null entity gives null, while hasKey below dereferences its argument and so needs a
        // non-null entity.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(GroupFile entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
