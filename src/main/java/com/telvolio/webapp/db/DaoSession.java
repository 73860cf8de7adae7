/*
 * greenDAO session that builds the IpModel DAO from the master's shared configuration and
 * registers it so entity-based session calls can use it.
 */
package com.telvolio.webapp.db;

import com.telvolio.webapp.db.model.IpModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final IpModelDao ipModelDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The shared config is cloned so that the identity scope set up next belongs to this
        // session alone.
        DaoConfig ipModelDaoConfig = daoConfigMap.get(IpModelDao.class).clone();
        ipModelDaoConfig.initIdentityScope(type);

        ipModelDao = new IpModelDao(ipModelDaoConfig, this);

        // Registering maps IpModel to its DAO, so the session's generic insert, load and delete
        // calls can find it.
        registerDao(IpModel.class, ipModelDao);
    }

    public IpModelDao getIpModelDao() {
        return ipModelDao;
    }

}
