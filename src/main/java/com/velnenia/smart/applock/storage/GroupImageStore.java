package com.velnenia.smart.applock.storage;

import android.content.Context;

import com.velnenia.smart.applock.data.GroupImage;
import com.velnenia.smart.applock.data.GroupImageDao.GroupImageDao;
import com.velnenia.smart.applock.data.GroupImageDao.GroupImageDaoSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor opens no database, so groupImageDao stays null.
 */
public class GroupImageStore {
    private Context context;

    private GroupImageDaoSession daoSession = null;
    private GroupImageDao groupImageDao = null;

    public GroupImageStore(Context _context) {
        context = _context;
    }

    /**
     * Because the DAO is never set, this always returns an empty list.
     */
    public List<GroupImage> loadByGroup(int group) {
        List<GroupImage> list = new ArrayList<>();
        if (groupImageDao != null)
            list = groupImageDao.queryBuilder().where(GroupImageDao.Properties.ParentId.eq(group)).list();

        return list;
    }
}
