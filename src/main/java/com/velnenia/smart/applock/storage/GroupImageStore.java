/*
 * The constructor opens the "groupimage" database through an UpgradeHelper in initDao, and
 * loadByGroup then queries its DAO by ParentId. No method writes rows. A null DAO field makes
 * loadByGroup return an empty list instead of querying.
 */
package com.velnenia.smart.applock.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velnenia.smart.applock.StorageUtils;
import com.velnenia.smart.applock.data.GroupImage;
import com.velnenia.smart.applock.data.GroupImageDao.GroupImageDao;
import com.velnenia.smart.applock.data.GroupImageDao.GroupImageDaoMaster;
import com.velnenia.smart.applock.data.GroupImageDao.GroupImageDaoSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks up image group records by parent id in their own database.
 */
public class GroupImageStore {
    private Context context;

    private GroupImageDaoSession daoSession = null;
    private GroupImageDao groupImageDao = null;

    public GroupImageStore(Context _context) {
        context = _context;

        initDao();
    }

    /**
     * Each call builds a new query; with group 3, only rows whose ParentId is 3 come back.
     */
    public List<GroupImage> loadByGroup(int group) {
        List<GroupImage> list = new ArrayList<>();
        if (groupImageDao != null)
            list = groupImageDao.queryBuilder().where(GroupImageDao.Properties.ParentId.eq(group)).list();

        return list;
    }

    /**
     * Does nothing once the DAO field is set, so calls after the constructor's keep the first
     * session; getWritableDatabase opens the file at the path StorageUtils.resolveStoragePath
     * builds.
     */
    public void initDao() {
        if (groupImageDao == null) {
            String dbPath = StorageUtils.resolveStoragePath(context, "groupimage");
            GroupImageDaoMaster.UpgradeHelper helper = new GroupImageDaoMaster.UpgradeHelper(context,
                    dbPath, null);
            SQLiteDatabase db = helper.getWritableDatabase();
            GroupImageDaoMaster daoMaster = new GroupImageDaoMaster(db);
            daoSession = daoMaster.newSession();
            groupImageDao = daoSession.getGroupImageDao();
        }
    }
}
