package org.a.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.DatabaseStatement;

/** greenDAO's AbstractDao under its shrunk name: the real one does the work; the shrunk members stand for its own. */
public abstract class a_2 extends AbstractDao<Object, Object> {

    public a_2(org.a.a.c.a_2 config, AbstractDaoSession session) {
        super(config.a, session);
    }

    /** updateKeyAfterInsert */
    protected abstract Object a(Object entity, long rowId);

    /** bindValues */
    protected abstract void a(SQLiteStatement stmt, Object entity);

    /** bindValues */
    protected abstract void a(org.a.a.a.c_2 stmt, Object entity);

    /** readKey */
    public abstract Object c(Cursor cursor, int offset);

    /** readEntity */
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

    // No shrunk form of these exists; insert and loadAll, all that the app calls, never reach them.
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
