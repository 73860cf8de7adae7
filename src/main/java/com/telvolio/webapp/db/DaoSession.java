package com.telvolio.webapp.db;

import com.telvolio.webapp.db.model.IpModel;

import org.greenrobot.greendao.AbstractDaoSession;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final IpModelDao ipModelDao;

    @SuppressWarnings("unchecked")
    public DaoSession(org.a.a.a.a_2 db, org.a.a.b.d_2 type,
                      Map<Class<? extends org.a.a.a_2>, org.a.a.c.a_2> daoConfigMap) {
        super(db);

        org.a.a.c.a_2 ipModelDaoConfig = daoConfigMap.get(IpModelDao.class).clone();
        ipModelDaoConfig.a(type);

        ipModelDao = new IpModelDao(ipModelDaoConfig, this);

        registerDao((Class) IpModel.class, ipModelDao);
    }

    public IpModelDao getIpModelDao() {
        return ipModelDao;
    }

}
