/*
 * Maps DaoLbLightTime entities to rows of the DAO_LB_LIGHT_TIME SQLite table for greenDAO.
 * Properties gives each field its ordinal and column name, createTable and dropTable manage the
 * schema, bindValues writes an entity into a prepared statement, and the two readEntity methods
 * build or refill an entity from a cursor row. All four must keep one column order: Property
 * ordinal n is table column n, statement parameter n+1 and cursor column offset+n. The id column
 * is the key, and after an insert the generated row id is written back into the entity.
 */
package com.fenvebex.lb.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvebex.lb.dao.DaoLbLightTime;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoLbLightTimeDao extends AbstractDao<DaoLbLightTime, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable, so a rename has to change all
     * three.
     */
    public static final String TABLENAME = "DAO_LB_LIGHT_TIME";

    /**
     * Properties of entity DaoLbLightTime.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary-key property, stored in "_id"; it is a boxed Long so a
         * new entity can carry null until an insert assigns it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, java.lang.String.class, "deviceId", false, "DEVICE_ID");
        /**
         * Int-typed properties map to primitive entity fields, which is why their columns are NOT
         * NULL and why readEntity reads them without an isNull check.
         */
        public final static Property LightType = new Property(2, int.class, "lightType", false, "LIGHT_TYPE");
        public final static Property LightStateType = new Property(3, int.class, "lightStateType", false, "LIGHT_STATE_TYPE");
        public final static Property SelectTime = new Property(4, java.lang.String.class, "selectTime", false, "SELECT_TIME");
        public final static Property SelectEveryDay1Time = new Property(5, java.lang.String.class, "selectEveryDay1Time", false, "SELECT_EVERY_DAY1_TIME");
        public final static Property SelectEveryDay2Time = new Property(6, java.lang.String.class, "selectEveryDay2Time", false, "SELECT_EVERY_DAY2_TIME");
        public final static Property SelectEveryDay3Time = new Property(7, java.lang.String.class, "selectEveryDay3Time", false, "SELECT_EVERY_DAY3_TIME");
        public final static Property SelectEveryDay1LightState = new Property(8, int.class, "selectEveryDay1LightState", false, "SELECT_EVERY_DAY1_LIGHT_STATE");
        public final static Property SelectEveryDay2LightState = new Property(9, int.class, "selectEveryDay2LightState", false, "SELECT_EVERY_DAY2_LIGHT_STATE");
        public final static Property SelectEveryDay3LightState = new Property(10, int.class, "selectEveryDay3LightState", false, "SELECT_EVERY_DAY3_LIGHT_STATE");
        /**
         * Ordinals 11 to 22 form four triples of duration, interval and repeat: one "cd" triple
         * and three "pt" triples, all INTEGER NOT NULL.
         */
        public final static Property Ac_cdduration1 = new Property(11, int.class, "ac_cdduration1", false, "AC_CDDURATION1");
        public final static Property Ac_cdinterval1 = new Property(12, int.class, "ac_cdinterval1", false, "AC_CDINTERVAL1");
        public final static Property Ac_cdrepeat1 = new Property(13, int.class, "ac_cdrepeat1", false, "AC_CDREPEAT1");
        public final static Property Ac_ptduration1 = new Property(14, int.class, "ac_ptduration1", false, "AC_PTDURATION1");
        public final static Property Ac_ptinterval1 = new Property(15, int.class, "ac_ptinterval1", false, "AC_PTINTERVAL1");
        public final static Property Ac_ptrepeat1 = new Property(16, int.class, "ac_ptrepeat1", false, "AC_PTREPEAT1");
        public final static Property Ac_ptduration2 = new Property(17, int.class, "ac_ptduration2", false, "AC_PTDURATION2");
        public final static Property Ac_ptinterval2 = new Property(18, int.class, "ac_ptinterval2", false, "AC_PTINTERVAL2");
        public final static Property Ac_ptrepeat2 = new Property(19, int.class, "ac_ptrepeat2", false, "AC_PTREPEAT2");
        public final static Property Ac_ptduration3 = new Property(20, int.class, "ac_ptduration3", false, "AC_PTDURATION3");
        public final static Property Ac_ptinterval3 = new Property(21, int.class, "ac_ptinterval3", false, "AC_PTINTERVAL3");
        public final static Property Ac_ptrepeat3 = new Property(22, int.class, "ac_ptrepeat3", false, "AC_PTREPEAT3");
    }


    /**
     * Builds the DAO from a config alone, without a session; DaoSession uses the two-argument form
     * below.
     */
    public DaoLbLightTimeDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Form used by DaoSession, which passes its own cloned config and itself.
     */
    public DaoLbLightTimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order in this statement sets the cursor indices readEntity relies on; adding
        // a column means updating Properties, both bindValues and both readEntity methods at the
        // same position.
        db.execSQL("CREATE TABLE " + constraint + "\"DAO_LB_LIGHT_TIME\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICE_ID\" TEXT," + // 1: deviceId
                "\"LIGHT_TYPE\" INTEGER NOT NULL ," + // 2: lightType
                "\"LIGHT_STATE_TYPE\" INTEGER NOT NULL ," + // 3: lightStateType
                "\"SELECT_TIME\" TEXT," + // 4: selectTime
                "\"SELECT_EVERY_DAY1_TIME\" TEXT," + // 5: selectEveryDay1Time
                "\"SELECT_EVERY_DAY2_TIME\" TEXT," + // 6: selectEveryDay2Time
                "\"SELECT_EVERY_DAY3_TIME\" TEXT," + // 7: selectEveryDay3Time
                "\"SELECT_EVERY_DAY1_LIGHT_STATE\" INTEGER NOT NULL ," + // 8: selectEveryDay1LightState
                "\"SELECT_EVERY_DAY2_LIGHT_STATE\" INTEGER NOT NULL ," + // 9: selectEveryDay2LightState
                "\"SELECT_EVERY_DAY3_LIGHT_STATE\" INTEGER NOT NULL ," + // 10: selectEveryDay3LightState
                "\"AC_CDDURATION1\" INTEGER NOT NULL ," + // 11: ac_cdduration1
                "\"AC_CDINTERVAL1\" INTEGER NOT NULL ," + // 12: ac_cdinterval1
                "\"AC_CDREPEAT1\" INTEGER NOT NULL ," + // 13: ac_cdrepeat1
                "\"AC_PTDURATION1\" INTEGER NOT NULL ," + // 14: ac_ptduration1
                "\"AC_PTINTERVAL1\" INTEGER NOT NULL ," + // 15: ac_ptinterval1
                "\"AC_PTREPEAT1\" INTEGER NOT NULL ," + // 16: ac_ptrepeat1
                "\"AC_PTDURATION2\" INTEGER NOT NULL ," + // 17: ac_ptduration2
                "\"AC_PTINTERVAL2\" INTEGER NOT NULL ," + // 18: ac_ptinterval2
                "\"AC_PTREPEAT2\" INTEGER NOT NULL ," + // 19: ac_ptrepeat2
                "\"AC_PTDURATION3\" INTEGER NOT NULL ," + // 20: ac_ptduration3
                "\"AC_PTINTERVAL3\" INTEGER NOT NULL ," + // 21: ac_ptinterval3
                "\"AC_PTREPEAT3\" INTEGER NOT NULL );"); // 22: ac_ptrepeat3
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAO_LB_LIGHT_TIME\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DaoLbLightTime entity) {
        // Statements are reused across entities and null fields are skipped below, so without
        // clearing, a null field would keep the previous entity's value; cleared parameters bind
        // as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the next AUTOINCREMENT
        // value to _id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            // Parameter index is the property ordinal plus one: deviceId has ordinal 1 and goes to
            // parameter 2.
            stmt.bindString(2, deviceId);
        }
        // Int getters are widened to long for bindLong; these fields cannot be null, so no check
        // is needed.
        stmt.bindLong(3, entity.getLightType());
        stmt.bindLong(4, entity.getLightStateType());
 
        String selectTime = entity.getSelectTime();
        if (selectTime != null) {
            stmt.bindString(5, selectTime);
        }
 
        String selectEveryDay1Time = entity.getSelectEveryDay1Time();
        if (selectEveryDay1Time != null) {
            stmt.bindString(6, selectEveryDay1Time);
        }
 
        String selectEveryDay2Time = entity.getSelectEveryDay2Time();
        if (selectEveryDay2Time != null) {
            stmt.bindString(7, selectEveryDay2Time);
        }
 
        String selectEveryDay3Time = entity.getSelectEveryDay3Time();
        if (selectEveryDay3Time != null) {
            stmt.bindString(8, selectEveryDay3Time);
        }
        // Parameters 9 to 23 follow Property ordinals 8 to 22 in order.
        stmt.bindLong(9, entity.getSelectEveryDay1LightState());
        stmt.bindLong(10, entity.getSelectEveryDay2LightState());
        stmt.bindLong(11, entity.getSelectEveryDay3LightState());
        stmt.bindLong(12, entity.getAc_cdduration1());
        stmt.bindLong(13, entity.getAc_cdinterval1());
        stmt.bindLong(14, entity.getAc_cdrepeat1());
        stmt.bindLong(15, entity.getAc_ptduration1());
        stmt.bindLong(16, entity.getAc_ptinterval1());
        stmt.bindLong(17, entity.getAc_ptrepeat1());
        stmt.bindLong(18, entity.getAc_ptduration2());
        stmt.bindLong(19, entity.getAc_ptinterval2());
        stmt.bindLong(20, entity.getAc_ptrepeat2());
        stmt.bindLong(21, entity.getAc_ptduration3());
        stmt.bindLong(22, entity.getAc_ptinterval3());
        stmt.bindLong(23, entity.getAc_ptrepeat3());
    }

    /**
     * Same binding as the DatabaseStatement version, for the Android SQLiteStatement type; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DaoLbLightTime entity) {
        // Cleared for the same reason as above, so a skipped null field binds as NULL rather than
        // a stale value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }
        stmt.bindLong(3, entity.getLightType());
        stmt.bindLong(4, entity.getLightStateType());
 
        String selectTime = entity.getSelectTime();
        if (selectTime != null) {
            stmt.bindString(5, selectTime);
        }
 
        String selectEveryDay1Time = entity.getSelectEveryDay1Time();
        if (selectEveryDay1Time != null) {
            stmt.bindString(6, selectEveryDay1Time);
        }
 
        String selectEveryDay2Time = entity.getSelectEveryDay2Time();
        if (selectEveryDay2Time != null) {
            stmt.bindString(7, selectEveryDay2Time);
        }
 
        String selectEveryDay3Time = entity.getSelectEveryDay3Time();
        if (selectEveryDay3Time != null) {
            stmt.bindString(8, selectEveryDay3Time);
        }
        stmt.bindLong(9, entity.getSelectEveryDay1LightState());
        stmt.bindLong(10, entity.getSelectEveryDay2LightState());
        stmt.bindLong(11, entity.getSelectEveryDay3LightState());
        stmt.bindLong(12, entity.getAc_cdduration1());
        stmt.bindLong(13, entity.getAc_cdinterval1());
        stmt.bindLong(14, entity.getAc_cdrepeat1());
        stmt.bindLong(15, entity.getAc_ptduration1());
        stmt.bindLong(16, entity.getAc_ptinterval1());
        stmt.bindLong(17, entity.getAc_ptrepeat1());
        stmt.bindLong(18, entity.getAc_ptduration2());
        stmt.bindLong(19, entity.getAc_ptinterval2());
        stmt.bindLong(20, entity.getAc_ptrepeat2());
        stmt.bindLong(21, entity.getAc_ptduration3());
        stmt.bindLong(22, entity.getAc_ptinterval3());
        stmt.bindLong(23, entity.getAc_ptrepeat3());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row; the key is always
        // that first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DaoLbLightTime readEntity(Cursor cursor, int offset) {
        // Every column is read at offset plus its ordinal: with offset 0, lightType comes from
        // column 2; with offset 5, from column 7.
        DaoLbLightTime entity = new DaoLbLightTime( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceId
            cursor.getInt(offset + 2), // lightType
            cursor.getInt(offset + 3), // lightStateType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // selectTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // selectEveryDay1Time
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // selectEveryDay2Time
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // selectEveryDay3Time
            cursor.getInt(offset + 8), // selectEveryDay1LightState
            cursor.getInt(offset + 9), // selectEveryDay2LightState
            cursor.getInt(offset + 10), // selectEveryDay3LightState
            cursor.getInt(offset + 11), // ac_cdduration1
            cursor.getInt(offset + 12), // ac_cdinterval1
            cursor.getInt(offset + 13), // ac_cdrepeat1
            cursor.getInt(offset + 14), // ac_ptduration1
            cursor.getInt(offset + 15), // ac_ptinterval1
            cursor.getInt(offset + 16), // ac_ptrepeat1
            cursor.getInt(offset + 17), // ac_ptduration2
            cursor.getInt(offset + 18), // ac_ptinterval2
            cursor.getInt(offset + 19), // ac_ptrepeat2
            cursor.getInt(offset + 20), // ac_ptduration3
            cursor.getInt(offset + 21), // ac_ptinterval3
            cursor.getInt(offset + 22) // ac_ptrepeat3
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DaoLbLightTime entity, int offset) {
        // Refills an existing instance instead of creating one, using the same offsets as the
        // constructor version, so every field, including id, is overwritten.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLightType(cursor.getInt(offset + 2));
        entity.setLightStateType(cursor.getInt(offset + 3));
        entity.setSelectTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSelectEveryDay1Time(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSelectEveryDay2Time(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSelectEveryDay3Time(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSelectEveryDay1LightState(cursor.getInt(offset + 8));
        entity.setSelectEveryDay2LightState(cursor.getInt(offset + 9));
        entity.setSelectEveryDay3LightState(cursor.getInt(offset + 10));
        entity.setAc_cdduration1(cursor.getInt(offset + 11));
        entity.setAc_cdinterval1(cursor.getInt(offset + 12));
        entity.setAc_cdrepeat1(cursor.getInt(offset + 13));
        entity.setAc_ptduration1(cursor.getInt(offset + 14));
        entity.setAc_ptinterval1(cursor.getInt(offset + 15));
        entity.setAc_ptrepeat1(cursor.getInt(offset + 16));
        entity.setAc_ptduration2(cursor.getInt(offset + 17));
        entity.setAc_ptinterval2(cursor.getInt(offset + 18));
        entity.setAc_ptrepeat2(cursor.getInt(offset + 19));
        entity.setAc_ptduration3(cursor.getInt(offset + 20));
        entity.setAc_ptinterval3(cursor.getInt(offset + 21));
        entity.setAc_ptrepeat3(cursor.getInt(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DaoLbLightTime entity, long rowId) {
        // rowId is the value SQLite assigned on insert; because _id is INTEGER PRIMARY KEY it is
        // the same number, and storing it lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DaoLbLightTime entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DaoLbLightTime entity) {
        // Unlike getKey, this dereferences entity, so callers must pass non-null; an entity whose
        // id is still null counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class's update operations on this entity type.
        return true;
    }
    
}
