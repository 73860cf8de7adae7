package org.a.a;

import org.greenrobot.greendao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

/** greenDAO's AbstractDaoMaster under its shrunk name: a DaoConfig per DAO class. */
public abstract class b_2 {
    protected final org.a.a.a.a_2 a;
    protected final Map<Class<? extends a_2>, org.a.a.c.a_2> c = new HashMap<>();

    public b_2(org.a.a.a.a_2 db, int schemaVersion) {
        a = db;
    }

    protected void a(Class<? extends a_2> daoClass) {
        c.put(daoClass, new org.a.a.c.a_2(new DaoConfig(a, daoClass)));
    }
}
