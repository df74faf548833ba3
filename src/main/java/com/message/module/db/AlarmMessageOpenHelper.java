/*
 * Creates and versions a local SQLite database named "alarm" that holds one table of alarm
 * messages. onCreate builds the table only if it is absent. Any version change drops the table and
 * recreates it empty, so stored messages do not survive an upgrade.
 */
package com.message.module.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welroLix.util.LogUtils;

public class AlarmMessageOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "alarm";

    /**
     * Raising this number makes onUpgrade run on existing installs, and that wipes every stored
     * message.
     */
    private static final int DB_VERSION = 2;

    public static final String TABLE_NAME = "AlarmMessages";


    public AlarmMessageOpenHelper(Context context) {
        this(context, DB_NAME, null, DB_VERSION);
        LogUtils.e("SQLiteDatabase", "AlarmMessageOpenHelper---");
    }

    public AlarmMessageOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils.e("SQLiteDatabase", "onCreate---");
        // The columns carry no key or NOT NULL constraint, so rows with the same message_id can
        // coexist, and flags are stored as INTEGER values.
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +" (" +
                "message_id INTEGER , " +
                "alarm_content VARCHAR(50) , " +
                "picture_path VARCHAR(50) , " +
                "alarm_time VARCHAR(50) , " +
                "alarm INTEGER , " +
                "device_id VARCHAR(50) , " +
                "real_picture_path VARCHAR(50) , " +
                "is_delete INTEGER , " +
                "is_load_image INTEGER , " +
                "is_exist_image INTEGER" + ");";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // Recreates the table from the current schema right after the drop, leaving it empty.
        onCreate(db);
        LogUtils.e("SQLiteDatabase", "onUpgrade---");
    }
}
