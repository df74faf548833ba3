/*
 * Maps DaoLbDevice objects to and from rows of the DAO_LB_DEVICE SQLite table for greenDAO's
 * AbstractDao, which calls these hooks during insert, update, load and delete. One column layout
 * is repeated in four places: the ordinals in Properties, the column list in createTable, the
 * 1-based bind indices in both bindValues methods, and the 0-based cursor offsets in both
 * readEntity methods. All four must change together, or values land in the wrong columns. Writes
 * go through bindValues. Reads go through readEntity and readKey. After an insert,
 * updateKeyAfterInsert copies the new row id back into the entity.
 */
package com.fenvebex.lb.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvebex.lb.dao.DaoLbDevice;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Keys are Long values held in the _id column; a null id means the entity has no row yet.
 */
public class DaoLbDeviceDao extends AbstractDao<DaoLbDevice, Long> {

    /**
     * The same name is spelled out again inside the SQL strings of createTable and dropTable, so a
     * rename must touch all three.
     */
    public static final String TABLENAME = "DAO_LB_DEVICE";

    /**
     * Properties of entity DaoLbDevice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position and matches the cursor offset used when
         * reading; true marks this as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Bind index is ordinal plus one: DeviceType has ordinal 1, so bindValues binds it at
         * index 2 and readEntity reads it at offset + 1.
         */
        public final static Property DeviceType = new Property(1, int.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property DevicePwd = new Property(3, String.class, "devicePwd", false, "DEVICE_PWD");
        public final static Property DeviceWanPwd = new Property(4, String.class, "deviceWanPwd", false, "DEVICE_WAN_PWD");
        public final static Property DeviceName = new Property(5, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceUseName = new Property(6, String.class, "deviceUseName", false, "DEVICE_USE_NAME");
        public final static Property OnlineStatus = new Property(7, int.class, "onlineStatus", false, "ONLINE_STATUS");
        /**
         * Boolean properties are stored as INTEGER columns holding 1 or 0.
         */
        public final static Property IsLan = new Property(8, boolean.class, "isLan", false, "IS_LAN");
        public final static Property IsContainRgb = new Property(9, boolean.class, "isContainRgb", false, "IS_CONTAIN_RGB");
        public final static Property IsContainAlarm = new Property(10, boolean.class, "isContainAlarm", false, "IS_CONTAIN_ALARM");
        public final static Property SensorState = new Property(11, int.class, "sensorState", false, "SENSOR_STATE");
        public final static Property IsContainPir = new Property(12, boolean.class, "isContainPir", false, "IS_CONTAIN_PIR");
        public final static Property IsContainAlarmAudio = new Property(13, boolean.class, "isContainAlarmAudio", false, "IS_CONTAIN_ALARM_AUDIO");
        public final static Property IsContainAlarmClock = new Property(14, boolean.class, "isContainAlarmClock", false, "IS_CONTAIN_ALARM_CLOCK");
    }


    /**
     * Builds the DAO without a session, so there is no session for it to link back to.
     */
    public DaoLbDeviceDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the owning DaoSession to AbstractDao along with the table configuration.
     */
    public DaoLbDeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS", so calling it
        // against an existing table does nothing; with false SQLite raises an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Object-typed fields (id and the strings) are nullable columns, while primitive fields
        // are NOT NULL. This matches bindValues, which skips only the nullable ones when they are
        // null.
        db.execSQL("CREATE TABLE " + constraint + "\"DAO_LB_DEVICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICE_TYPE\" INTEGER NOT NULL ," + // 1: deviceType
                "\"DEVICE_ID\" TEXT," + // 2: deviceId
                "\"DEVICE_PWD\" TEXT," + // 3: devicePwd
                "\"DEVICE_WAN_PWD\" TEXT," + // 4: deviceWanPwd
                "\"DEVICE_NAME\" TEXT," + // 5: deviceName
                "\"DEVICE_USE_NAME\" TEXT," + // 6: deviceUseName
                "\"ONLINE_STATUS\" INTEGER NOT NULL ," + // 7: onlineStatus
                "\"IS_LAN\" INTEGER NOT NULL ," + // 8: isLan
                "\"IS_CONTAIN_RGB\" INTEGER NOT NULL ," + // 9: isContainRgb
                "\"IS_CONTAIN_ALARM\" INTEGER NOT NULL ," + // 10: isContainAlarm
                "\"SENSOR_STATE\" INTEGER NOT NULL ," + // 11: sensorState
                "\"IS_CONTAIN_PIR\" INTEGER NOT NULL ," + // 12: isContainPir
                "\"IS_CONTAIN_ALARM_AUDIO\" INTEGER NOT NULL ," + // 13: isContainAlarmAudio
                "\"IS_CONTAIN_ALARM_CLOCK\" INTEGER NOT NULL );"); // 14: isContainAlarmClock
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is absent makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAO_LB_DEVICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DaoLbDevice entity) {
        // The statement is reused across entities, so bindings are cleared first; a null field
        // that is skipped below then becomes NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound and written as NULL, so SQLite assigns the next AUTOINCREMENT
        // row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceType());
 
        String deviceId = entity.getDeviceId();
        // Null strings are skipped, which stores NULL; readEntity turns NULL back into null
        // through its isNull checks.
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
 
        String devicePwd = entity.getDevicePwd();
        if (devicePwd != null) {
            stmt.bindString(4, devicePwd);
        }
 
        String deviceWanPwd = entity.getDeviceWanPwd();
        if (deviceWanPwd != null) {
            stmt.bindString(5, deviceWanPwd);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(6, deviceName);
        }
 
        String deviceUseName = entity.getDeviceUseName();
        if (deviceUseName != null) {
            stmt.bindString(7, deviceUseName);
        }
        stmt.bindLong(8, entity.getOnlineStatus());
        // true is written as 1 and false as 0; readEntity reads these back with getShort(...) !=
        // 0.
        stmt.bindLong(9, entity.getIsLan() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsContainRgb() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsContainAlarm() ? 1L: 0L);
        stmt.bindLong(12, entity.getSensorState());
        stmt.bindLong(13, entity.getIsContainPir() ? 1L: 0L);
        stmt.bindLong(14, entity.getIsContainAlarmAudio() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsContainAlarmClock() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DaoLbDevice entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceType());
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
 
        String devicePwd = entity.getDevicePwd();
        if (devicePwd != null) {
            stmt.bindString(4, devicePwd);
        }
 
        String deviceWanPwd = entity.getDeviceWanPwd();
        if (deviceWanPwd != null) {
            stmt.bindString(5, deviceWanPwd);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(6, deviceName);
        }
 
        String deviceUseName = entity.getDeviceUseName();
        if (deviceUseName != null) {
            stmt.bindString(7, deviceUseName);
        }
        stmt.bindLong(8, entity.getOnlineStatus());
        stmt.bindLong(9, entity.getIsLan() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsContainRgb() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsContainAlarm() ? 1L: 0L);
        stmt.bindLong(12, entity.getSensorState());
        stmt.bindLong(13, entity.getIsContainPir() ? 1L: 0L);
        stmt.bindLong(14, entity.getIsContainAlarmAudio() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsContainAlarmClock() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column holds NULL, otherwise that row's id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DaoLbDevice readEntity(Cursor cursor, int offset) {
        // Arguments must follow the entity constructor's parameter order. The offset lets the
        // entity's columns start partway through a wider row: with offset 3, the id is read from
        // cursor column 3 and deviceType from column 4.
        DaoLbDevice entity = new DaoLbDevice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // deviceType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // devicePwd
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deviceWanPwd
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deviceName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // deviceUseName
            cursor.getInt(offset + 7), // onlineStatus
            cursor.getShort(offset + 8) != 0, // isLan
            cursor.getShort(offset + 9) != 0, // isContainRgb
            cursor.getShort(offset + 10) != 0, // isContainAlarm
            cursor.getInt(offset + 11), // sensorState
            cursor.getShort(offset + 12) != 0, // isContainPir
            cursor.getShort(offset + 13) != 0, // isContainAlarmAudio
            cursor.getShort(offset + 14) != 0 // isContainAlarmClock
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DaoLbDevice entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offsets and
        // conversions as the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceType(cursor.getInt(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDevicePwd(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeviceWanPwd(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeviceName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDeviceUseName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOnlineStatus(cursor.getInt(offset + 7));
        entity.setIsLan(cursor.getShort(offset + 8) != 0);
        entity.setIsContainRgb(cursor.getShort(offset + 9) != 0);
        entity.setIsContainAlarm(cursor.getShort(offset + 10) != 0);
        entity.setSensorState(cursor.getInt(offset + 11));
        entity.setIsContainPir(cursor.getShort(offset + 12) != 0);
        entity.setIsContainAlarmAudio(cursor.getShort(offset + 13) != 0);
        entity.setIsContainAlarmClock(cursor.getShort(offset + 14) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DaoLbDevice entity, long rowId) {
        // The row id from the insert is stored in the entity, so getKey and hasKey report it
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DaoLbDevice entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DaoLbDevice entity) {
        // True once an id is set, for example after an insert or after loading a row.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing rows of this table.
        return true;
    }
    
}
