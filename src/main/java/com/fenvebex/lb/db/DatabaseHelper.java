package com.fenvebex.lb.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the local database that holds the Device_NEW, EventInfo, Thumbnail and Account tables.
 * Each table is created by its own class with CREATE TABLE IF NOT EXISTS, so onCreate has nothing
 * to do.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "xipc.db";
    private static final int DB_VERSION = 1;

    public DatabaseHelper(Context context, SQLiteDatabase.CursorFactory factory) {
        super(context, DB_NAME, factory, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
