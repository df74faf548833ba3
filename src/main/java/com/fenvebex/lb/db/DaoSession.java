/*
 * Creates and holds the two DAOs for one database session. In the constructor each DAO's config is
 * cloned from the shared map, given an identity scope of the requested type, used to build the
 * DAO, and registered for its entity class. clear() empties both identity scopes.
 */
package com.fenvebex.lb.db;

import com.fenvebex.lb.dao.DaoLbDevice;
import com.fenvebex.lb.dao.DaoLbLightTime;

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

    private final DaoConfig daoLbDeviceDaoConfig;
    private final DaoConfig daoLbLightTimeDaoConfig;

    private final DaoLbDeviceDao daoLbDeviceDao;
    private final DaoLbLightTimeDao daoLbLightTimeDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from other sessions built from the
        // same map; the map needs an entry for each DAO class, or get returns null and clone
        // throws.
        daoLbDeviceDaoConfig = daoConfigMap.get(DaoLbDeviceDao.class).clone();
        daoLbDeviceDaoConfig.initIdentityScope(type);

        daoLbLightTimeDaoConfig = daoConfigMap.get(DaoLbLightTimeDao.class).clone();
        daoLbLightTimeDaoConfig.initIdentityScope(type);

        daoLbDeviceDao = new DaoLbDeviceDao(daoLbDeviceDaoConfig, this);
        daoLbLightTimeDao = new DaoLbLightTimeDao(daoLbLightTimeDaoConfig, this);

        registerDao(DaoLbDevice.class, daoLbDeviceDao);
        registerDao(DaoLbLightTime.class, daoLbLightTimeDao);
    }
    
    /**
     * Drops the cached entities in both identity scopes, so later loads read from the database
     * again.
     */
    public void clear() {
        daoLbDeviceDaoConfig.clearIdentityScope();
        daoLbLightTimeDaoConfig.clearIdentityScope();
    }

    public DaoLbDeviceDao getDaoLbDeviceDao() {
        return daoLbDeviceDao;
    }

    public DaoLbLightTimeDao getDaoLbLightTimeDao() {
        return daoLbLightTimeDao;
    }

}
