/*
 * Checks the IP table through greenDAO. Inserts get ids counting from 1, rows read back in insert
 * order including one with a null host, and a schema upgrade drops the table along with its rows.
 */
package com.telvolio.webapp;

import static org.junit.Assert.assertEquals;

import com.telvolio.webapp.db.DaoMaster;
import com.telvolio.webapp.db.IpModelDao;
import com.telvolio.webapp.db.model.IpModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {
    /**
     * Every dao() call in a test shares this open helper and its database file.
     */
    private final DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "ip.db");

    private IpModelDao dao() {
        // Each call builds a new master and session, so no shared entity cache links an insert to
        // a later load.
        return new DaoMaster(helper.getWritableDatabase()).newSession().getIpModelDao();
    }

    @Test
    public void storesRowsAndReadsThemBack() {
        IpModel first = new IpModel(null, "10.0.0.1", 1, 2);
        dao().insert(first);
        dao().insert(new IpModel(null, null, 3, 4));
        // A null id lets the database assign the key, which insert writes back into the entity.
        assertEquals(Long.valueOf(1), first.getId());
        assertEquals("[IpModel{id=1, hots='10.0.0.1', operator=1, match=2}, IpModel{id=2, hots='null', operator=3, match=4}]",
                dao().loadAll().toString());
    }

    @Test
    public void upgradeDropsAndRecreatesTheTable() {
        dao().insert(new IpModel(null, "10.0.0.1", 1, 2));
        // The development helper's upgrade from version 1 to 2 drops and recreates the tables, so
        // the earlier row is gone.
        helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
        assertEquals(0, dao().loadAll().size());
    }
}
