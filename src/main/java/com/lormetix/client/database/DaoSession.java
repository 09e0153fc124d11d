/*
 * Builds one DAO per table for a session, each over its own copy of the config that DaoMaster
 * registered, so identity caches belong to this session alone. The constructor needs all three DAO
 * classes present in daoConfigMap, and clear empties their caches without touching the database.
 */
package com.lormetix.client.database;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig browseHistoryDaoConfig;
    private final DaoConfig clockSavaDataDaoConfig;
    private final DaoConfig inputTextDataDaoConfig;

    private final BrowseHistoryDao browseHistoryDao;
    private final ClockSavaDataDao clockSavaDataDao;
    private final InputTextDataDao inputTextDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up next out of the shared config, so two sessions
        // never share cached entities.
        browseHistoryDaoConfig = daoConfigMap.get(BrowseHistoryDao.class).clone();
        browseHistoryDaoConfig.initIdentityScope(type);

        clockSavaDataDaoConfig = daoConfigMap.get(ClockSavaDataDao.class).clone();
        clockSavaDataDaoConfig.initIdentityScope(type);

        inputTextDataDaoConfig = daoConfigMap.get(InputTextDataDao.class).clone();
        inputTextDataDaoConfig.initIdentityScope(type);

        browseHistoryDao = new BrowseHistoryDao(browseHistoryDaoConfig, this);
        clockSavaDataDao = new ClockSavaDataDao(clockSavaDataDaoConfig, this);
        inputTextDataDao = new InputTextDataDao(inputTextDataDaoConfig, this);

        // Lets the generic AbstractDaoSession methods find the right DAO from an entity's class.
        registerDao(BrowseHistory.class, browseHistoryDao);
        registerDao(ClockSavaData.class, clockSavaDataDao);
        registerDao(InputTextData.class, inputTextDataDao);
    }

    public void clear() {
        // After this, loads build fresh objects from the database instead of returning cached
        // instances.
        browseHistoryDaoConfig.clearIdentityScope();
        clockSavaDataDaoConfig.clearIdentityScope();
        inputTextDataDaoConfig.clearIdentityScope();
    }

    public BrowseHistoryDao getBrowseHistoryDao() {
        return browseHistoryDao;
    }

    public ClockSavaDataDao getClockSavaDataDao() {
        return clockSavaDataDao;
    }

    public InputTextDataDao getInputTextDataDao() {
        return inputTextDataDao;
    }
}
