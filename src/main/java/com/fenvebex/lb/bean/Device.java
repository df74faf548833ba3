/*
 * Keeps device records (Devid, Password, Name, WanPassword, Status) in one SQLite table reached
 * through DatabaseHelper. Every method opens its own helper and writable database, runs one query,
 * insert, update or delete, then closes the database and the helper in finally, so no connection
 * stays open between calls. The constructor creates the table if it is missing. Rows are matched
 * by Devid, and the table has no unique key on it, so insert checks for an existing Devid first.
 * Most failures are caught and come back as false, null, an empty string or no change.
 */
package com.fenvebex.lb.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.fenvebex.lb.db.DatabaseHelper;

import java.util.ArrayList;

public class Device {
    /**
     * The table has a distinct name, so rows are kept apart from any other device table in the
     * same database.
     */
    final static String TableName = "Device_NEW";
    /**
     * The column order sets the cursor indexes that the read methods use: 0 Devid, 1 Password, 2
     * Name, 3 WanPassword, 4 Status.
     */
    final static String[] TableColumn = new String[]{"Devid",
            "Password", "Name", "WanPassword", "Status"};
    /**
     * A null context skips table creation here and makes several methods return early with false,
     * null or an empty string.
     */
    private final Context context;

    /**
     * Only creates the table; it keeps no database open afterwards.
     */
    public Device(Context context) {
        this.context = context;
        if (context != null) {
            DatabaseHelper dh = null;
            SQLiteDatabase db = null;
            try {
                dh = new DatabaseHelper(context, null);
                db = dh.getWritableDatabase();
                // IF NOT EXISTS lets every new Device run this safely, and existing rows are left
                // untouched.
                db.execSQL("CREATE TABLE IF NOT EXISTS "
                        + TableName
                        + " (Devid VARCHAR,Password VARCHAR,Name VARCHAR,WanPassword VARCHAR " +
                        ", Status INTEGER);");
            } catch (SQLException e) {
            } finally {
                // The database is closed before its helper on every path, and each method below
                // repeats this pattern.
                if (db != null) {
                    db.close();
                    db = null;
                }
                if (dh != null) {
                    dh.close();
                    dh = null;
                }
            }
        }
    }

    /**
     * Duplicates are found by querying first, because the table declares no unique key on Devid.
     * Returns false when a row with the same Devid exists or a caught exception stops the save; a
     * null Devid still returns true.
     */
    public boolean insert(DevInfo addInfo) {// 当有相同得Devid时Insert操作返回失败,当没有有相同得Devid时Insert操作返回成功
        if (addInfo.getDevid() == null) {
            return true;
        }
        System.out.println("insert:"+addInfo.getUserName());
        DatabaseHelper dh = null;
        SQLiteDatabase db = null;
        try {

            dh = new DatabaseHelper(context, null);
            db = dh.getWritableDatabase();
            // Devid is matched as given, not trimmed, so "abc " and "abc" count as different ids
            // here.
            Cursor cr = db.query(TableName, TableColumn, "Devid=?",
                    new String[]{addInfo.getDevid()}, null, null, null);
            Integer RowCount = cr.getCount();
            cr.close();

            if (RowCount < 1) {// 当RowCount<1的时候表示没有相同得Devid,插入新记录
                ContentValues cv = new ContentValues();
                cv.put("Devid", addInfo.getDevid());
                cv.put("Password", addInfo.getPassword());
                cv.put("Name", addInfo.getName());
                cv.put("WanPassword", addInfo.getWanPassword());
                cv.put("Status", addInfo.getStatus());
                // The row id that db.insert returns is not checked, so true is returned once the
                // call comes back without throwing.
                db.insert(TableName, null, cv);
                return true;
            } else {// 当RowCount>=1的时候表示已有相同得Devid
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
                db = null;
            }
            if (dh != null) {
                dh.close();
                dh = null;
            }
        }
        // Reached only after an exception is caught, because both branches of the row check return
        // directly.
        return false;

    }

    /**
     * Returns true only when the table had rows and the delete removed at least one, so an empty
     * table gives false.
     */
    public boolean delAllDevice() {
        boolean deleteFlag = false;
        DatabaseHelper dh = null;
        SQLiteDatabase db = null;
        if (context != null) {
            try {
                dh = new DatabaseHelper(context, null);
                db = dh.getWritableDatabase();
                // The cursor is used only for its row count; no row values are read from it.
                Cursor cr = db.query(TableName, TableColumn, null, null, null,
                        null, null);
                Integer RowCount = cr.getCount();
                System.out.println("delete All RowCount=" + RowCount);
                if (RowCount != 0) {
                    cr.moveToFirst();
                    // A null where clause deletes every row, and the return value is the number of
                    // rows removed.
                    int id = db.delete(TableName, null, null);
                    if (id > 0) {
                        deleteFlag = true;
                    } else {
                        deleteFlag = false;
                    }
                }
                cr.close();
            } catch (SQLException e) {
                e.printStackTrace();
                // On a SQLException the method returns false, and the finally block still closes
                // the database and helper.
                return false;
            } finally {
                if (db != null) {
                    db.close();
                    db = null;
                }
                if (dh != null) {
                    dh.close();
                    dh = null;
                }
            }
        }
        return deleteFlag;
    }

    public boolean del(String devid) {// 返回true表示删除成功
        boolean deleteFlag = false;
        DatabaseHelper dh = null;
        SQLiteDatabase db = null;
        if (context == null || devid == null){
            return deleteFlag;
        }
        // Trimming lets " abc " delete the row stored as "abc", while a blank id returns false
        // without touching the database.
        String trimmedId = devid.trim();
        if (trimmedId.length() <= 0){
            return deleteFlag;
        }
        try {
            dh = new DatabaseHelper(context, null);
            db = dh.getWritableDatabase();
            Cursor cr = db.query(TableName, TableColumn, "Devid=?",
                    new String[]{trimmedId}, null, null, null);
            Integer RowCount = cr.getCount();
            System.out.println("delete RowCount=" + RowCount);
            if (RowCount >= 1) {
                cr.moveToFirst();
                // Every row with this Devid is deleted, so duplicates, if any, all go together.
                int id = db.delete(TableName, "Devid=?", new String[]{trimmedId});
                if (id > 0) {
                    deleteFlag = true;
                } else {
                    deleteFlag = false;
                }
            }
            cr.close();
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (db != null) {
                db.close();
                db = null;
            }
            if (dh != null) {
                dh.close();
                dh = null;
            }
        }
        return deleteFlag;
    }

    public boolean isExist(String devid) {
        boolean DevidOnly = false;
        DatabaseHelper dh = null;
        SQLiteDatabase db = null;
        if (context != null){
            try {
                dh = new DatabaseHelper(context, null);
                db = dh.getWritableDatabase();
                Cursor cr = null;
                String sql = "Devid=?";
                // String.valueOf turns a null devid into the text "null", so a null id looks up
                // that literal value instead of throwing.
                cr = db.query(TableName, TableColumn, sql,
                        new String[]{String.valueOf(devid)}, null, null, null);
                if (cr.getCount() <= 0) {// 当RowCount<1的时候表示没有该Devid
                    DevidOnly = false;
                    cr.close();
                } else {
                    DevidOnly = true;
                    cr.close();
                }
            } catch (SQLException e) {
                DevidOnly = false;
            } finally {
                if (db != null) {
                    db.close();
                    db = null;
                }
                if (dh != null) {
                    dh.close();
                    dh = null;
                }
            }
        }
        return DevidOnly;
    }

    public DevInfo getDevInfo(String devid) {// 根据Devid查询出DevInfo信息(1个)
        // A null or empty devid returns null before any database work.
        if (TextUtils.isEmpty(devid)) {
            return null;
        }
        System.out.println("device_id : " + devid);
        DevInfo info = null;
        DatabaseHelper dh = null;
        SQLiteDatabase db = null;
        try {
            dh = new DatabaseHelper(context, null);
            db = dh.getWritableDatabase();
            Cursor cr = db.query(TableName, TableColumn, "Devid=?",
                    new String[]{devid}, null, null, null);
            // Only an exact single match is returned, so zero rows and duplicate rows both end in
            // null.
            if (cr.getCount() == 1) {
                if (cr.moveToFirst()) {
                    info = new DevInfo();
                    info.setDevid(cr.getString(0));
                    info.setPassword(cr.getString(1));
                    info.setName(cr.getString(2));
                    info.setWanPassword(cr.getString(3));
                    info.setStatus(cr.getInt(4));
                    System.out.println(info.getUserName()+"..."+info.getDevid());
                    cr.close();
                    return info;
                }
            }
            cr.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, not only a SQLException, gives null.
            return null;
        } finally {
            if (db != null) {
                db.close();
                db = null;
            }
            if (dh != null) {
                dh.close();
                dh = null;
            }
        }
        return null;
    }

    public ArrayList<DevInfo> GetDevList() {// 查询表里得所有数据
        // A null context returns null. Otherwise the result is always a list, empty when there are
        // no rows or a SQLException occurs.
        if (context == null){
            return null;
        }
        ArrayList<DevInfo> L = new ArrayList<DevInfo>();
        DatabaseHelper dh = null;
        SQLiteDatabase db = null;
        try {
            dh = new DatabaseHelper(context, null);
            db = dh.getWritableDatabase();
            Cursor cr = db.query(TableName, TableColumn, null, null, null, null, null);
            Integer RowCount = cr.getCount();
            if (RowCount > 0) {
                // A new cursor starts before the first row, so moveToNext visits every row
                // starting with the first.
                while (cr.moveToNext()) {
                    DevInfo info = new DevInfo();
                    info.setDevid(cr.getString(0));
                    info.setPassword(cr.getString(1));
                    info.setName(cr.getString(2));
                    // Only the first four columns are copied here, so Status keeps whatever value
                    // a new DevInfo starts with.
                    info.setWanPassword(cr.getString(3));
                    System.out.println(info.getUserName()+"..."+info.getDevid());
                    L.add(info);
                }
            }
            cr.close();
        } catch (SQLException e) {
            // Rows added before the failure are dropped, so a partial list is never returned.
            L.clear();
        } finally {
            if (db != null) {
                db.close();
                db = null;
            }
            if (dh != null) {
                dh.close();
                dh = null;
            }
        }
        return L;

    }

    /**
     * Overwrites all five columns of every row whose Devid matches. When no row matches, nothing
     * is inserted.
     */
    public void updateDevInfo(DevInfo info) {
        if (info == null) {
            return;
        }
        DatabaseHelper dh = null;
        SQLiteDatabase db = null;
        try {
            dh = new DatabaseHelper(context, null);
            db = dh.getWritableDatabase();
            db.beginTransaction(); // 设置事务开始
            ContentValues cv = new ContentValues();
            cv.put("Devid", info.getDevid());
            cv.put("Password", info.getPassword());
            cv.put("Name", info.getName());
            cv.put("WanPassword", info.getWanPassword());
            cv.put("Status", info.getStatus());
            int id = 0;
            // String.valueOf makes a null Devid match the literal text "null".
            id = db.update(TableName, cv, "Devid=?", new String[]{String.valueOf(info.getDevid())});
            if (id > 0) {
                // The transaction is marked successful only when at least one row changed, and
                // endTransaction commits it only in that case.
                db.setTransactionSuccessful();
            }
            db.endTransaction(); // 设置事务结束
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
                db = null;
            }
            if (dh != null) {
                dh.close();
                dh = null;
            }
        }
    }

    /**
     * Changes only the Password column of rows matching devid, and leaves the other columns as
     * they are.
     */
    public void updatePwd(String devid, String pwd) {
        DatabaseHelper dh = null;
        SQLiteDatabase db = null;
        try {
            dh = new DatabaseHelper(context, null);
            db = dh.getWritableDatabase();
            db.beginTransaction(); // 设置事务开始
            ContentValues cv = new ContentValues();
            cv.put("Password", pwd);
            int id = 0;
            // For example, devid "A1" with two stored "A1" rows updates both, so id is 2 and the
            // change is committed.
            id = db.update(TableName, cv, "Devid=?", new String[]{String.valueOf(devid)});
            if (id > 0) {
                db.setTransactionSuccessful();
            }
            db.endTransaction(); // 设置事务结束
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
                db = null;
            }
            if (dh != null) {
                dh.close();
                dh = null;
            }
        }

    }

    /**
     * Same flow as updatePwd, but it writes only the WanPassword column.
     */
    public void updateWanPwd(String devid, String WanPassword) {
        DatabaseHelper dh = null;
        SQLiteDatabase db = null;
        try {
            dh = new DatabaseHelper(context, null);
            db = dh.getWritableDatabase();
            db.beginTransaction(); // 设置事务开始
            ContentValues cv = new ContentValues();
            cv.put("WanPassword", WanPassword);
            int id = 0;
            id = db.update(TableName, cv, "Devid=?", new String[]{String.valueOf(devid)});
            if (id > 0) {
                db.setTransactionSuccessful();
            }
            db.endTransaction(); // 设置事务结束
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
                db = null;
            }
            if (dh != null) {
                dh.close();
                dh = null;
            }
        }
    }

    /**
     * Returns an empty string for a null or blank id, for zero or several matching rows, or on a
     * SQLException.
     */
    public String GetPassword(String devid) {
        if (context == null || devid == null) {
            return "";
        }
        DatabaseHelper dh = null;
        SQLiteDatabase db = null;
        String trimmedId = devid.trim();
        if (trimmedId.length() <= 0) {
            return "";
        }
        try {
            dh = new DatabaseHelper(context, null);
            db = dh.getWritableDatabase();

            Cursor cr = db.query(TableName, TableColumn, "Devid=?",
                    new String[]{trimmedId}, null, null, null);
            Integer RowCount = cr.getCount();
            if (RowCount == 1) {
                cr.moveToFirst();
                // Index 1 is Password in TableColumn. A stored null comes back as null rather than
                // an empty string.
                String pwd = cr.getString(1);
                cr.close();
                return pwd;
            }
            cr.close();
            return "";
        } catch (SQLException e) {
            return "";
        } finally {
            if (db != null) {
            	db.close();
                db = null;
            }
            if (dh != null) {
                dh.close();
                dh = null;
            }
        }
    }

    /**
     * Same lookup as GetPassword, but it reads the WanPassword column.
     */
    public String GetWanPassword(String devid) {
        if (context == null || devid == null) {
            return "";
        }
        DatabaseHelper dh = null;
        SQLiteDatabase db = null;
        String trimmedId = devid.trim();
        if (trimmedId.length() <= 0) {
            return "";
        }
        try {
            dh = new DatabaseHelper(context, null);
            db = dh.getWritableDatabase();
            Cursor cr = db.query(TableName, TableColumn, "Devid=?",
                    new String[]{trimmedId}, null, null, null);
            Integer RowCount = cr.getCount();
            if (RowCount == 1) {
                cr.moveToFirst();
                // Index 3 is WanPassword in TableColumn.
                String pwd = cr.getString(3);
                cr.close();
                return pwd;
            }
            cr.close();
            return "";
        } catch (SQLException e) {
            return "";
        } finally {
            if (db != null) {
                db.close();
                db = null;
            }
            if (dh != null) {
                dh.close();
                dh = null;
            }
        }
    }

}
