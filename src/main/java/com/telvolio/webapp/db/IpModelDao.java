/*
 * Maps IpModel objects to rows of the IP_MODEL table and back, with the row id as a Long key.
 * createTable and dropTable manage the schema. The bind methods write an entity's fields into
 * statement parameters 1 to 4 in column order, and readEntity and readKey read the same four
 * columns starting at a cursor offset. The column order in the CREATE statement, the Properties
 * ordinals and the bind and read indexes must therefore change together. After an insert, the new
 * row id is written back into the entity.
 */
package com.telvolio.webapp.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telvolio.webapp.db.model.IpModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IP_MODEL".
 */
public class IpModelDao extends AbstractDao<IpModel, Long> {

    public static final String TABLENAME = "IP_MODEL";

    /**
     * Properties of entity IpModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used by the cursor reads below; id is the
         * primary key and maps to the "_id" column.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property hots = new Property(1, String.class, "hots", false, "HOTS");
        public final static Property operator = new Property(2, int.class, "operator", false, "OPERATOR");
        public final static Property match = new Property(3, int.class, "match", false, "MATCH");
    }


    public IpModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // HOTS may hold null, while OPERATOR and MATCH are NOT NULL and are filled from primitive
        // ints, so they always get a value.
        db.execSQL("CREATE TABLE " + constraint + "\"IP_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"HOTS\" TEXT," + // 1: hots
                "\"OPERATOR\" INTEGER NOT NULL ," + // 2: operator
                "\"MATCH\" INTEGER NOT NULL );"); // 3: match
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IP_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads column 0 relative to offset; a null id comes back as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(IpModel entity, long rowId) {
        // Stores the generated row id on the entity so later updates and deletes can find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IpModel entity) {
        // The statement is reused, so earlier values are cleared; otherwise a null id or hots
        // would keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // With no id, parameter 1 stays unbound and so is NULL, letting SQLite assign the next
        // AUTOINCREMENT row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String hots = entity.getHots();
        if (hots != null) {
            stmt.bindString(2, hots);
        }
        // Parameters are 1-based, so column ordinal n binds at n + 1.
        stmt.bindLong(3, entity.getOperator());
        stmt.bindLong(4, entity.getMatch());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IpModel entity) {
        // Same binding as above, for greenDAO's statement wrapper; both versions must stay alike.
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
    public IpModel readEntity(Cursor cursor, int offset) {
        // offset lets the entity be read from a cursor whose columns start later; for example,
        // offset 4 reads id from column 4 and match from column 7.
        IpModel entity = new IpModel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // hots
                cursor.getInt(offset + 2), // operator
                cursor.getInt(offset + 3) // match
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, IpModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHots(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOperator(cursor.getInt(offset + 2));
        entity.setMatch(cursor.getInt(offset + 3));
    }

    @Override
    public Long getKey(IpModel entity) {
        // Returns null both for a null entity and for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(IpModel entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
