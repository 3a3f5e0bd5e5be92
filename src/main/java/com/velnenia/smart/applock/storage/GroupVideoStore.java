/*
 * Looks up video group rows by ParentId in a database named "groupvideo". Unlike the other group
 * stores, it opens that database with GroupVideoDevOpenHelper rather than an UpgradeHelper.
 * initDao builds the session once, from the constructor, and loadByGroup returns the matching
 * rows, or an empty list when the DAO field is null.
 */
package com.velnenia.smart.applock.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velnenia.smart.applock.StorageUtils;
import com.velnenia.smart.applock.data.GroupVideo;
import com.velnenia.smart.applock.data.GroupVideoDao.GroupVideoDao;
import com.velnenia.smart.applock.data.GroupVideoDao.GroupVideoDaoMaster;
import com.velnenia.smart.applock.data.GroupVideoDao.GroupVideoDaoSession;

import java.util.ArrayList;
import java.util.List;

public class GroupVideoStore {
    private Context context;

    private GroupVideoDaoSession daoSession = null;
    private GroupVideoDao groupVideoDao = null;

    public GroupVideoStore(Context _context) {
        context = _context;

        initDao();
    }

    /**
     * With group 7, only rows whose ParentId equals 7 are returned; a group with no rows gives an
     * empty list, not null.
     */
    public List<GroupVideo> loadByGroup(int group) {
        List<GroupVideo> list = new ArrayList<>();
        if (groupVideoDao != null)
            list = groupVideoDao.queryBuilder().where(GroupVideoDao.Properties.ParentId.eq(group)).list();

        return list;
    }

    /**
     * The guard on groupVideoDao keeps a later call from opening a second helper and session.
     */
    public void initDao() {
        if (groupVideoDao == null) {
            String dbPath = StorageUtils.resolveStoragePath(context, "groupvideo");
            GroupVideoDaoMaster.GroupVideoDevOpenHelper helper = new GroupVideoDaoMaster.GroupVideoDevOpenHelper(context,
                    dbPath, null);
            SQLiteDatabase db = helper.getWritableDatabase();
            GroupVideoDaoMaster daoMaster = new GroupVideoDaoMaster(db);
            daoSession = daoMaster.newSession();
            groupVideoDao = daoSession.getGroupVideoDao();
        }
    }
}
