package org.a.a.a;

import org.greenrobot.greendao.database.DatabaseStatement;

/** greenDAO's DatabaseStatement under its shrunk name: hands on to the real statement. */
public class c_2 {
    private final DatabaseStatement statement;

    public c_2(DatabaseStatement statement) {
        this.statement = statement;
    }

    /** clearBindings */
    public void b() {
        statement.clearBindings();
    }

    /** bindLong */
    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    /** bindString */
    public void a(int index, String value) {
        statement.bindString(index, value);
    }
}
