/*
 * Ties GroupAudioDao to a database at schema version 1 and hands out sessions that use it. Each
 * session copies the DAO config registered in the constructor, and UpgradeHelper builds or
 * rebuilds the table when the database file is opened.
 */
package com.velnenia.smart.applock.data.GroupAudioDao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of schema version 1 for GroupAudioDao, written by hand in the form greenDAO 3.2.2 generates.
 */
public class GroupAudioDaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public GroupAudioDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public GroupAudioDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registers the DAO's config so that each new session can find and copy it.
        registerDaoClass(GroupAudioDao.class);
    }

    public GroupAudioDaoSession newSession() {
        // A session identity scope caches loaded entities per session, so loading the same key
        // twice in one session yields the same object.
        return new GroupAudioDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public GroupAudioDaoSession newSession(IdentityScopeType type) {
        return new GroupAudioDaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the table on first open, and drops and recreates it on upgrade.
     */
    public static class UpgradeHelper extends DatabaseOpenHelper {
        public UpgradeHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            GroupAudioDao.createTable(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Any version change drops the table with all its rows and recreates it empty.
            GroupAudioDao.dropTable(db, true);
            onCreate(db);
        }
    }
}
