/*
 * Builds one HideAudioDao over the master's database with a private copy of its config, and
 * registers it under HideAudio so the session's class-based methods reach it.
 */
package com.velnenia.smart.applock.data.HideAudioDao;

import com.velnenia.smart.applock.data.HideAudio;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session holding the one HideAudioDao, written by hand in the form greenDAO 3.2.2 generates.
 */
public class HideAudioDaoSession extends AbstractDaoSession {
    private final DaoConfig hideAudioDaoConfig;
    private final HideAudioDao hideAudioDao;

    public HideAudioDaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The clone keeps this session's identity scope apart from the master's map; get returns
        // null and the clone call throws if the master never registered HideAudioDao.
        hideAudioDaoConfig = daoConfigMap.get(HideAudioDao.class).clone();
        // Has to run before the DAO is created, because the DAO takes its scope from this config.
        hideAudioDaoConfig.initIdentityScope(type);
        hideAudioDao = new HideAudioDao(hideAudioDaoConfig, this);
        registerDao(HideAudio.class, hideAudioDao);
    }

    public HideAudioDao getHideAudioDao() {
        return hideAudioDao;
    }
}
