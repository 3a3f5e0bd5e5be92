/*
 * Opens the database holding HideFileDao's table and hands out sessions over it. The constructor
 * registers HideFileDao so greenDAO builds one DaoConfig for it, and each newSession call builds a
 * HideFileDaoSession from that config map on the same database handle. DevOpenHelper supplies the
 * SQLiteDatabase for the first constructor and runs its create or upgrade callback when the file
 * opens.
 */
package com.velnenia.smart.applock.data.HideFileDao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of schema version 1 for HideFileDao, written by hand in the form greenDAO 3.2.2 generates.
 */
public class HideFileDaoMaster extends AbstractDaoMaster {
    /**
     * Given to both the master and DevOpenHelper; raising it makes the next open run onUpgrade,
     * which loses every stored row.
     */
    public static final int SCHEMA_VERSION = 1;

    public HideFileDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public HideFileDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(HideFileDao.class);
    }

    public HideFileDaoSession newSession() {
        return new HideFileDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public HideFileDaoSession newSession(IdentityScopeType type) {
        return new HideFileDaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the table on first open, and drops and recreates it on upgrade.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            HideFileDao.createTable(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            HideFileDao.dropTable(db, true);
            onCreate(db);
        }
    }
}
