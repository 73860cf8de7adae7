package org.a.a.a;

import org.greenrobot.greendao.database.DatabaseStatement;

/** greenDAO's DatabaseStatement under its shrunk name. */
public class c_2 {
    private final DatabaseStatement statement;

    public c_2(DatabaseStatement statement) {
        this.statement = statement;
    }

    public void b() {
        statement.clearBindings();
    }

    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    public void a(int index, String value) {
        statement.bindString(index, value);
    }
}
