package org.a.a.c;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/** greenDAO's DaoConfig under its shrunk name: holds the real (final) DaoConfig. */
public class a_2 {
    public final DaoConfig a;

    public a_2(DaoConfig config) {
        a = config;
    }

    @Override
    public a_2 clone() {
        return new a_2(a.clone());
    }

    public void a(org.a.a.b.d_2 type) {
        a.initIdentityScope(IdentityScopeType.valueOf(type.name()));
    }
}
