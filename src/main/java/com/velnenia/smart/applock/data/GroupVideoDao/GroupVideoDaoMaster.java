/*
 * Connects a database to the GroupVideoDao schema. The constructor registers the DAO's config, and
 * each newSession call hands that config map to a new GroupVideoDaoSession.
 * GroupVideoDevOpenHelper creates GROUP_VIDEO in a new file and rebuilds it when SCHEMA_VERSION
 * goes up. Build a session from the master, then take the DAO from that session.
 */
package com.velnenia.smart.applock.data.GroupVideoDao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of schema version 1 for GroupVideoDao, written by hand in the form greenDAO 3.2.2 generates.
 */
public class GroupVideoDaoMaster extends AbstractDaoMaster {
    /**
     * When an existing file holds a lower version than this, the helper's onUpgrade runs and every
     * GROUP_VIDEO row is lost.
     */
    public static final int SCHEMA_VERSION = 1;

    public GroupVideoDaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface so both constructors share
        // one path.
        this(new StandardDatabase(db));
    }

    public GroupVideoDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(GroupVideoDao.class);
    }

    public GroupVideoDaoSession newSession() {
        // With the Session scope, loading the same row twice through one session returns the same
        // object.
        return new GroupVideoDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public GroupVideoDaoSession newSession(IdentityScopeType type) {
        return new GroupVideoDaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the table on first open, and drops and recreates it on upgrade.
     */
    public static class GroupVideoDevOpenHelper extends DatabaseOpenHelper {
        public GroupVideoDevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // The table cannot exist yet in a new file, so no IF NOT EXISTS guard is needed.
            GroupVideoDao.createTable(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Dropping with IF EXISTS works even if the table was never created, and the next line
            // builds it empty.
            GroupVideoDao.dropTable(db, true);
            onCreate(db);
        }
    }
}
