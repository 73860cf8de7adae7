package com.telvolio.webapp.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telvolio.webapp.db.model.IpModel;

import org.a.a.a.c_2;
import org.a.a.f;

/**
 * DAO for table "IP_MODEL".
 */
public class IpModelDao extends org.a.a.a_2 {

    public static final String TABLENAME = "IP_MODEL";

    /**
     * Properties of entity IpModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static f id = new f(0, Long.class, "id", true, "_id");
        public final static f hots = new f(1, String.class, "hots", false, "HOTS");
        public final static f operator = new f(2, int.class, "operator", false, "OPERATOR");
        public final static f match = new f(3, int.class, "match", false, "MATCH");
    }


    public IpModelDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.a.a.a.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.a("CREATE TABLE " + constraint + "\"IP_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"HOTS\" TEXT," + // 1: hots
                "\"OPERATOR\" INTEGER NOT NULL ," + // 2: operator
                "\"MATCH\" INTEGER NOT NULL );"); // 3: match
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.a.a.a.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IP_MODEL\"";
        db.a(sql);
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    protected final Long updateKeyAfterInsert(IpModel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((IpModel) entity, rowId);
    }

    protected final void bindValues(SQLiteStatement stmt, IpModel entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String hots = entity.getHots();
        if (hots != null) {
            stmt.bindString(2, hots);
        }
        stmt.bindLong(3, entity.getOperator());
        stmt.bindLong(4, entity.getMatch());
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (IpModel) entity);
    }

    protected final void bindValues(c_2 stmt, IpModel entity) {
        stmt.b();

        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }

        String hots = entity.getHots();
        if (hots != null) {
            stmt.a(2, hots);
        }
        stmt.a(3, entity.getOperator());
        stmt.a(4, entity.getMatch());
    }

    @Override
    protected void a(c_2 stmt, Object entity) {
        bindValues(stmt, (IpModel) entity);
    }

    public IpModel readEntity(Cursor cursor, int offset) {
        IpModel entity = new IpModel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // hots
                cursor.getInt(offset + 2), // operator
                cursor.getInt(offset + 3) // match
        );
        return entity;
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

}
