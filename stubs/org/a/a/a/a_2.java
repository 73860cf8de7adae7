package org.a.a.a;

import org.greenrobot.greendao.database.Database;

/** greenDAO's Database under its shrunk name. */
public interface a_2 extends Database {
    void a(String sql);
}
