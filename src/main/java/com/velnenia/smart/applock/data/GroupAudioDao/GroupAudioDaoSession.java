/*
 * Gives each session its own GroupAudioDao and registers it under GroupAudio, so the session's
 * generic entity methods reach that DAO.
 */
package com.velnenia.smart.applock.data.GroupAudioDao;

import com.velnenia.smart.applock.data.GroupAudio;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session holding the one GroupAudioDao, written by hand in the form greenDAO 3.2.2 generates.
 */
public class GroupAudioDaoSession extends AbstractDaoSession {
    private final DaoConfig groupAudioDaoConfig;
    private final GroupAudioDao groupAudioDao;

    public GroupAudioDaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps this session's identity scope apart from other sessions of the same
        // master; if the master never registered GroupAudioDao, get returns null and this line
        // throws.
        groupAudioDaoConfig = daoConfigMap.get(GroupAudioDao.class).clone();
        groupAudioDaoConfig.initIdentityScope(type);
        groupAudioDao = new GroupAudioDao(groupAudioDaoConfig, this);
        registerDao(GroupAudio.class, groupAudioDao);
    }

    public GroupAudioDao getGroupAudioDao() {
        return groupAudioDao;
    }
}
