/*
 * Reads audio group rows from a database named "groupaudio", which initDao opens through an
 * UpgradeHelper when the constructor runs. loadByGroup returns the rows whose ParentId equals the
 * given id, or an empty list when the DAO field is null. The class only reads and has no insert or
 * delete.
 */
package com.velnenia.smart.applock.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velnenia.smart.applock.StorageUtils;
import com.velnenia.smart.applock.data.GroupAudio;
import com.velnenia.smart.applock.data.GroupAudioDao.GroupAudioDao;
import com.velnenia.smart.applock.data.GroupAudioDao.GroupAudioDaoMaster;
import com.velnenia.smart.applock.data.GroupAudioDao.GroupAudioDaoSession;

import java.util.ArrayList;
import java.util.List;

public class GroupAudioStore {
    private Context context;

    private GroupAudioDaoSession daoSession = null;
    private GroupAudioDao groupAudioDao = null;

    public GroupAudioStore(Context _context) {
        context = _context;

        initDao();
    }

    /**
     * The argument is matched against ParentId, not against a row's own id; a group with no rows
     * gives an empty list, not null.
     */
    public List<GroupAudio> loadByGroup(int group) {
        List<GroupAudio> list = new ArrayList<>();
        if (groupAudioDao != null)
            list = groupAudioDao.queryBuilder().where(GroupAudioDao.Properties.ParentId.eq(group)).list();

        return list;
    }

    /**
     * Guarded on the DAO field, so a second call keeps the session the constructor already built.
     */
    public void initDao() {
        if (groupAudioDao == null) {
            String dbPath = StorageUtils.resolveStoragePath(context, "groupaudio");
            GroupAudioDaoMaster.UpgradeHelper helper = new GroupAudioDaoMaster.UpgradeHelper(context,
                    dbPath, null);
            SQLiteDatabase db = helper.getWritableDatabase();
            GroupAudioDaoMaster daoMaster = new GroupAudioDaoMaster(db);
            daoSession = daoMaster.newSession();
            groupAudioDao = daoSession.getGroupAudioDao();
        }
    }
}
