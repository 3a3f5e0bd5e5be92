/*
 * Gives read access to file group rows kept in a database that initDao opens under the name
 * "groupfile" with an UpgradeHelper. Constructing the store opens the database at once, and a
 * caller then uses loadByGroup to get the rows whose ParentId matches. Without a DAO, loadByGroup
 * returns an empty list.
 */
package com.velnenia.smart.applock.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velnenia.smart.applock.StorageUtils;
import com.velnenia.smart.applock.data.GroupFile;
import com.velnenia.smart.applock.data.GroupFileDao.GroupFileDao;
import com.velnenia.smart.applock.data.GroupFileDao.GroupFileDaoMaster;
import com.velnenia.smart.applock.data.GroupFileDao.GroupFileDaoSession;

import java.util.ArrayList;
import java.util.List;

public class GroupFileStore {
    private Context context;

    private GroupFileDaoSession daoSession = null;
    private GroupFileDao groupFileDao = null;

    public GroupFileStore(Context _context) {
        context = _context;

        initDao();
    }

    /**
     * With group 5, only rows whose ParentId is 5 come back.
     */
    public List<GroupFile> loadByGroup(int group) {
        List<GroupFile> list = new ArrayList<>();
        if (groupFileDao != null)
            list = groupFileDao.queryBuilder().where(GroupFileDao.Properties.ParentId.eq(group)).list();

        return list;
    }

    /**
     * Does nothing once the DAO field is set; otherwise it builds the session from the path
     * StorageUtils.resolveStoragePath returns.
     */
    public void initDao() {
        if (groupFileDao == null) {
            String dbPath = StorageUtils.resolveStoragePath(context, "groupfile");
            GroupFileDaoMaster.UpgradeHelper helper = new GroupFileDaoMaster.UpgradeHelper(context,
                    dbPath, null);
            SQLiteDatabase db = helper.getWritableDatabase();
            GroupFileDaoMaster daoMaster = new GroupFileDaoMaster(db);
            daoSession = daoMaster.newSession();
            groupFileDao = daoSession.getGroupFileDao();
        }
    }
}
