/*
 * Builds one GroupImageDao over the master's database with its own identity scope, and registers
 * it by entity class so the session's generic methods reach it.
 */
package com.velnenia.smart.applock.data.GroupImageDao;

import com.velnenia.smart.applock.data.GroupImage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session holding the one GroupImageDao, written by hand in the form greenDAO 3.2.2 generates.
 */
public class GroupImageDaoSession extends AbstractDaoSession {
    private final DaoConfig groupImageDaoConfig;
    private final GroupImageDao groupImageDao;

    public GroupImageDaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps this session's identity scope out of the master's shared config; if
        // GroupImageDao was never registered, get returns null and clone throws.
        groupImageDaoConfig = daoConfigMap.get(GroupImageDao.class).clone();
        // Must come before the DAO is built, because the DAO takes its identity scope from this
        // config.
        groupImageDaoConfig.initIdentityScope(type);
        groupImageDao = new GroupImageDao(groupImageDaoConfig, this);
        registerDao(GroupImage.class, groupImageDao);
    }

    public GroupImageDao getGroupImageDao() {
        return groupImageDao;
    }
}
