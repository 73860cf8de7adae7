package org.a.a.a;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.StandardDatabase;

/** greenDAO's StandardDatabase under its shrunk name. */
public class d_2 extends StandardDatabase implements a_2 {

    public d_2(SQLiteDatabase db) {
        super(db);
    }

    @Override
    public void a(String sql) {
        execSQL(sql);
    }
}
