/*
 * Creates one GroupVideoDao over the master's database, using a private copy of its config, and
 * registers it under GroupVideo so the session's class-based methods find it.
 */
package com.velnenia.smart.applock.data.GroupVideoDao;

import com.velnenia.smart.applock.data.GroupVideo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session holding the one GroupVideoDao, written by hand in the form greenDAO 3.2.2 generates.
 */
public class GroupVideoDaoSession extends AbstractDaoSession {
    private final DaoConfig groupVideoDaoConfig;
    private final GroupVideoDao groupVideoDao;

    public GroupVideoDaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The clone gives this session a scope of its own and leaves the master's map untouched; a
        // missing registration makes get return null and the clone call throw.
        groupVideoDaoConfig = daoConfigMap.get(GroupVideoDao.class).clone();
        // The DAO reads its identity scope from the config when constructed, so this step must
        // come first.
        groupVideoDaoConfig.initIdentityScope(type);
        groupVideoDao = new GroupVideoDao(groupVideoDaoConfig, this);
        registerDao(GroupVideo.class, groupVideoDao);
    }

    public GroupVideoDao getGroupVideoDao() {
        return groupVideoDao;
    }
}
