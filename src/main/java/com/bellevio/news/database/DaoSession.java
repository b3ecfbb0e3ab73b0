/*
 * Gives one greenDAO session over a database with its own ReadHistoryInfoDao. The constructor
 * copies the shared config and sets the identity scope for this session only.
 */
package com.bellevio.news.database;

import com.bellevio.news.struct.ReadHistoryInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig readHistoryInfoDaoConfig;

    private final ReadHistoryInfoDao readHistoryInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps this session's identity scope out of the config that DaoMaster shares
        // with other sessions.
        readHistoryInfoDaoConfig = daoConfigMap.get(ReadHistoryInfoDao.class).clone();
        readHistoryInfoDaoConfig.initIdentityScope(type);

        readHistoryInfoDao = new ReadHistoryInfoDao(readHistoryInfoDaoConfig, this);

        // Lets the generic session calls for ReadHistoryInfo reach this DAO.
        registerDao(ReadHistoryInfo.class, readHistoryInfoDao);
    }

    public ReadHistoryInfoDao getReadHistoryInfoDao() {
        return readHistoryInfoDao;
    }
}
