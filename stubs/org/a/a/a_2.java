package org.a.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.DatabaseStatement;

/** greenDAO's AbstractDao under its shrunk name: the real one does the work; a, c, d stand for its own members. */
public abstract class a_2 extends AbstractDao<Object, Object> {

    public a_2(org.a.a.c.a_2 config, AbstractDaoSession session) {
        super(config.a, session);
    }

    protected abstract Object a(Object entity, long rowId);

    protected abstract void a(SQLiteStatement stmt, Object entity);

    protected abstract void a(org.a.a.a.c_2 stmt, Object entity);

    public abstract Object c(Cursor cursor, int offset);

    public abstract Object d(Cursor cursor, int offset);

    @Override
    protected Object readEntity(Cursor cursor, int offset) {
        return d(cursor, offset);
    }

    @Override
    protected Object readKey(Cursor cursor, int offset) {
        return c(cursor, offset);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        a(stmt, entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        a(new org.a.a.a.c_2(stmt), entity);
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return a(entity, rowId);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    // insert and loadAll, all that the app calls, never reach these
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected Object getKey(Object entity) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected boolean hasKey(Object entity) {
        throw new UnsupportedOperationException();
    }
}
