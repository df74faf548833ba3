package com.fenvebex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Same database file as com.fenvebex.lb.db.DatabaseHelper, so both Device classes see the same
 * Device_NEW table.
 */
public class DatabaseHelper extends com.fenvebex.lb.db.DatabaseHelper {

    public DatabaseHelper(Context context, SQLiteDatabase.CursorFactory factory) {
        super(context, factory);
    }
}
