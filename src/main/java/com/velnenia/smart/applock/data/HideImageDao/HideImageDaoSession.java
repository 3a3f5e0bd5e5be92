/*
 * Holds the one HideImageDao that AppStore uses, bound to a session-private copy of the master's
 * config so identity caching stays per session.
 */
package com.velnenia.smart.applock.data.HideImageDao;

import com.velnenia.smart.applock.data.HideImage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session holding the one HideImageDao, written by hand in the form greenDAO 3.2.2 generates.
 */
public class HideImageDaoSession extends AbstractDaoSession {
    private final DaoConfig hideImageDaoConfig;
    private final HideImageDao hideImageDao;

    public HideImageDaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps this session's identity scope off the master's shared config; the map must
        // come from HideImageDaoMaster or the lookup finds nothing.
        hideImageDaoConfig = daoConfigMap.get(HideImageDao.class).clone();
        hideImageDaoConfig.initIdentityScope(type);
        hideImageDao = new HideImageDao(hideImageDaoConfig, this);
        // Lets session-level calls find the DAO by entity class.
        registerDao(HideImage.class, hideImageDao);
    }

    public HideImageDao getHideImageDao() {
        return hideImageDao;
    }
}
