/*
 * Gives each session its own GroupFileDao and registers it under GroupFile, so the session's
 * generic entity methods reach that DAO.
 */
package com.velnenia.smart.applock.data.GroupFileDao;

import com.velnenia.smart.applock.data.GroupFile;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session holding the one GroupFileDao, written by hand in the form greenDAO 3.2.2 generates.
 */
public class GroupFileDaoSession extends AbstractDaoSession {
    private final DaoConfig groupFileDaoConfig;
    private final GroupFileDao groupFileDao;

    public GroupFileDaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps this session's identity scope apart from other sessions of the same
        // master; if GroupFileDao was never registered, get returns null and this line throws.
        groupFileDaoConfig = daoConfigMap.get(GroupFileDao.class).clone();
        groupFileDaoConfig.initIdentityScope(type);
        groupFileDao = new GroupFileDao(groupFileDaoConfig, this);
        registerDao(GroupFile.class, groupFileDao);
    }

    public GroupFileDao getGroupFileDao() {
        return groupFileDao;
    }
}
