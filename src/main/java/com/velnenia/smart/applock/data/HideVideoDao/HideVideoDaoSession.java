/*
 * Holds the one HideVideoDao over the master's database, with a session-private copy of its config
 * so each session has its own identity cache.
 */
package com.velnenia.smart.applock.data.HideVideoDao;

import com.velnenia.smart.applock.data.HiddenVideo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session holding the one HideVideoDao, written by hand in the form greenDAO 3.2.2 generates.
 */
public class HideVideoDaoSession extends AbstractDaoSession {
    private final DaoConfig hideVideoDaoConfig;
    private final HideVideoDao hideVideoDao;

    public HideVideoDaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The map must come from HideVideoDaoMaster, which registered this key; the clone keeps
        // the scope set below off the shared config.
        hideVideoDaoConfig = daoConfigMap.get(HideVideoDao.class).clone();
        hideVideoDaoConfig.initIdentityScope(type);
        hideVideoDao = new HideVideoDao(hideVideoDaoConfig, this);
        // Registers under the entity class so session-level calls can find this DAO.
        registerDao(HiddenVideo.class, hideVideoDao);
    }

    public HideVideoDao getHideVideoDao() {
        return hideVideoDao;
    }
}
