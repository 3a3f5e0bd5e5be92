/*
 * Gives callers one HideFileDao tied to a session-private copy of the master's config, so each
 * session keeps its own identity cache over the shared database.
 */
package com.velnenia.smart.applock.data.HideFileDao;

import com.velnenia.smart.applock.data.HideFile;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session holding the one HideFileDao, written by hand in the form greenDAO 3.2.2 generates.
 */
public class HideFileDaoSession extends AbstractDaoSession {
    private final DaoConfig hideFileDaoConfig;
    private final HideFileDao hideFileDao;

    public HideFileDaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The map must come from HideFileDaoMaster, which registered this key; cloning keeps the
        // identity scope set below off the shared config.
        hideFileDaoConfig = daoConfigMap.get(HideFileDao.class).clone();
        hideFileDaoConfig.initIdentityScope(type);
        hideFileDao = new HideFileDao(hideFileDaoConfig, this);
        // Lets session-level calls find this DAO by entity class.
        registerDao(HideFile.class, hideFileDao);
    }

    public HideFileDao getHideFileDao() {
        return hideFileDao;
    }
}
