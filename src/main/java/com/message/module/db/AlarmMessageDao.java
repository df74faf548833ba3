/*
 * Static helpers that store and read alarm messages in the SQLite table AlarmMessages, where a row
 * is identified by the pair of device_id and message_id. Each method that takes a Context creates
 * its own AlarmMessageOpenHelper, opens a writable database, does its work and closes the database
 * and helper in finally, so no handle is kept between calls. Insert, update and delete methods
 * first call the SQLiteDatabase overload of isExist on that same handle, inserting only absent
 * rows and updating or deleting only present ones. Read methods map cursor columns to
 * AlarmMessageBean by position, which depends on the order of TableColumn. Errors are caught
 * inside each method (writers catch any Exception, readers only SQLException), so callers receive
 * a default result instead of an exception.
 */
package com.message.module.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.message.module.bean.AlarmMessageBean;
import com.welroLix.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 操作数据库中告警消息的方法
 */
public class AlarmMessageDao {
    private static final String TAG = "AlarmMessageDao";

    /**
     * Projection used by every query here; its order fixes the cursor indexes 0 to 9 read in
     * getAlarmMessageList, getAlarmMessage and getNewestAlarmMessage, so reordering or inserting a
     * name shifts all of those indexes.
     */
    private static final String[] TableColumn = new String[]{
            "message_id",
            "alarm_content",
            "picture_path",
            "alarm_time",
            "alarm",
            "device_id",
            "real_picture_path",
            "is_delete",
            "is_load_image",
            "is_exist_image"};

    /**
     * 判断数据库是否存在该数据
     */
    public static boolean isExist(SQLiteDatabase db, int messageId, String deviceId) {
        // Uses the caller's open handle and never closes it, so writers can check and then write
        // on one connection; only the cursor is closed here.
        Cursor cursor;
        String selection = "device_id = ? and message_id = ?";
        // The int id is turned into a string bind argument, for example 42 becomes "42"; the
        // argument order matches the selection, device first then message.
        String[] selectionArgs = new String[]{deviceId, "" + messageId};
        cursor = db.query("AlarmMessages", TableColumn, selection, selectionArgs, null, null,
                null);
        // Any number of matching rows above zero counts as existing, so duplicate rows still give
        // true.
        int RowCount = cursor.getCount();
        cursor.close();
        LogUtils.d("djw", "(数据库是否存在该数据--RowCount > 0)----------" + (RowCount > 0));
        return RowCount > 0;
    }

    /**
     * Standalone check that opens and closes its own database; any exception, including failure to
     * open the database, leaves the result false, so false means either no matching row or that
     * the check could not run.
     */
    public static boolean isExist(Context ctx, int messageId, String deviceId) {
        SQLiteDatabase db = null;
        AlarmMessageOpenHelper dbHelper = null;
        int RowCount = 0;
        boolean isExist = false;
        Cursor cursor = null;
        try {
            dbHelper = new AlarmMessageOpenHelper(ctx);
            db = dbHelper.getWritableDatabase();
            String selection = "device_id = ? and message_id = ?";
            String[] selectionArgs = new String[]{deviceId, "" + messageId};
            cursor = db.query("AlarmMessages", TableColumn, selection, selectionArgs, null, null, null);
            RowCount = cursor.getCount();
            LogUtils.d("djw", "(数据库是否存在该数据--RowCount > 0)----------" + (RowCount > 0));
            isExist = RowCount > 0 ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
            isExist = false;
        } finally {
            // Closed in reverse order of opening: cursor, then database, then helper; each guard
            // handles a failure before that object was created.
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
        return isExist;
    }

    /**
     * Adds the bean only when no row with the same device_id and message_id exists, so calling
     * this twice with one bean leaves a single row; the row id returned by db.insert is not
     * checked.
     */
    public static void insert(Context ctx, AlarmMessageBean alarmMessageBean) {
        AlarmMessageOpenHelper dbHelper = null;
        SQLiteDatabase db = null;
        try {
            dbHelper = new AlarmMessageOpenHelper(ctx);
            db = dbHelper.getWritableDatabase();
            if (!isExist(db, alarmMessageBean.getMessage_id(), alarmMessageBean.getDevice_id())) {
                // The ten keys mirror TableColumn; a column added to the table must be added here
                // and in the three other ContentValues blocks to be stored.
                ContentValues contentValues = new ContentValues();
                contentValues.put("message_id", alarmMessageBean.getMessage_id());
                contentValues.put("alarm_content", alarmMessageBean.getAlarm_content());
                contentValues.put("picture_path", alarmMessageBean.getPicture_path());
                contentValues.put("alarm_time", alarmMessageBean.getAlarm_time());
                contentValues.put("alarm", alarmMessageBean.getAlarm());
                contentValues.put("device_id", alarmMessageBean.getDevice_id());
                contentValues.put("real_picture_path", alarmMessageBean.getReal_picture_path());
                contentValues.put("is_delete", alarmMessageBean.getIs_delete());
                contentValues.put("is_load_image", alarmMessageBean.getIs_load_image());
                contentValues.put("is_exist_image", alarmMessageBean.getIs_exist_image());
                db.insert("AlarmMessages", null, contentValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
    }

    /**
     * A null list returns before any database is opened; one handle serves the whole loop and each
     * row is inserted separately, with no transaction.
     */
    public static void insertAlarmList(Context ctx, List<AlarmMessageBean> alarmMessageList) {
        if (alarmMessageList == null) {
            return;
        }
        SQLiteDatabase db = null;
        AlarmMessageOpenHelper dbHelper = null;
        try {
            dbHelper = new AlarmMessageOpenHelper(ctx);
            db = dbHelper.getWritableDatabase();
            AlarmMessageBean alarmMessageBean = null;
            for (int i = 0; i < alarmMessageList.size(); i++) {
                alarmMessageBean = alarmMessageList.get(i);
                // Null elements are skipped rather than stopping the loop.
                if (alarmMessageBean != null) {
                    // The check sees rows inserted earlier in this loop, so if the list holds two
                    // beans with device "A" and id 5, only the first is stored.
                    if (!isExist(db, alarmMessageBean.getMessage_id(), alarmMessageBean.getDevice_id())) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("message_id", alarmMessageBean.getMessage_id());
                        contentValues.put("alarm_content", alarmMessageBean.getAlarm_content());
                        contentValues.put("picture_path", alarmMessageBean.getPicture_path());
                        contentValues.put("alarm_time", alarmMessageBean.getAlarm_time());
                        contentValues.put("alarm", alarmMessageBean.getAlarm());
                        contentValues.put("device_id", alarmMessageBean.getDevice_id());
                        contentValues.put("real_picture_path", alarmMessageBean.getReal_picture_path());
                        contentValues.put("is_delete", alarmMessageBean.getIs_delete());
                        contentValues.put("is_load_image", alarmMessageBean.getIs_load_image());
                        contentValues.put("is_exist_image", alarmMessageBean.getIs_exist_image());
                        db.insert("AlarmMessages", null, contentValues);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
    }

    /**
     * Rewrites every column of an existing row, key columns included; because the new key values
     * equal the where arguments, the row keeps its identity. Does nothing when no row matches.
     */
    public static void update(Context ctx, AlarmMessageBean alarmMessageBean) {
        SQLiteDatabase db = null;
        AlarmMessageOpenHelper dbHelper = null;
        try {
            dbHelper = new AlarmMessageOpenHelper(ctx);
            db = dbHelper.getWritableDatabase();
            if (isExist(db, alarmMessageBean.getMessage_id(), alarmMessageBean.getDevice_id())) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("message_id", alarmMessageBean.getMessage_id());
                contentValues.put("alarm_content", alarmMessageBean.getAlarm_content());
                contentValues.put("picture_path", alarmMessageBean.getPicture_path());
                contentValues.put("alarm_time", alarmMessageBean.getAlarm_time());
                contentValues.put("alarm", alarmMessageBean.getAlarm());
                contentValues.put("device_id", alarmMessageBean.getDevice_id());
                contentValues.put("real_picture_path", alarmMessageBean.getReal_picture_path());
                contentValues.put("is_delete", alarmMessageBean.getIs_delete());
                contentValues.put("is_load_image", alarmMessageBean.getIs_load_image());
                contentValues.put("is_exist_image", alarmMessageBean.getIs_exist_image());
                // Here the where clause names message_id before device_id, the reverse of isExist,
                // and the argument array follows this clause's own order.
                db.update("AlarmMessages", contentValues, "message_id =? and device_id =?"
                        , new String[]{"" + alarmMessageBean.getMessage_id(), alarmMessageBean.getDevice_id()});
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
    }


    /**
     * A null list returns before opening the database; each element present in the table is
     * rewritten in full, absent ones are skipped.
     */
    public static void updateAll(Context ctx, List<AlarmMessageBean> alarmMessageList) {
        if (alarmMessageList == null) {
            return;
        }
        SQLiteDatabase db = null;
        AlarmMessageOpenHelper dbHelper = null;
        try {
            dbHelper = new AlarmMessageOpenHelper(ctx);
            db = dbHelper.getWritableDatabase();
            for (int i = 0; i < alarmMessageList.size(); i++) {
                AlarmMessageBean alarmMessageBean = alarmMessageList.get(i);
                // Unlike insertAlarmList there is no null check, so a null element throws here;
                // the catch prints it, updates for earlier elements remain and later elements are
                // not processed.
                if (isExist(db, alarmMessageBean.getMessage_id(), alarmMessageBean.getDevice_id())) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("message_id", alarmMessageBean.getMessage_id());
                    contentValues.put("alarm_content", alarmMessageBean.getAlarm_content());
                    contentValues.put("picture_path", alarmMessageBean.getPicture_path());
                    contentValues.put("alarm_time", alarmMessageBean.getAlarm_time());
                    contentValues.put("alarm", alarmMessageBean.getAlarm());
                    contentValues.put("device_id", alarmMessageBean.getDevice_id());
                    contentValues.put("real_picture_path", alarmMessageBean.getReal_picture_path());
                    contentValues.put("is_delete", alarmMessageBean.getIs_delete());
                    contentValues.put("is_load_image", alarmMessageBean.getIs_load_image());
                    contentValues.put("is_exist_image", alarmMessageBean.getIs_exist_image());
                    db.update("AlarmMessages", contentValues, "message_id =? and device_id =?"
                            , new String[]{"" + alarmMessageBean.getMessage_id(), alarmMessageBean.getDevice_id()});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
    }


    /**
     * Deletes the row matching the bean's device_id and message_id; when duplicates exist,
     * db.delete removes all of them, and nothing is logged when no row matches.
     */
    public static void remove(Context ctx, AlarmMessageBean alarmMessageBean) {
        SQLiteDatabase db = null;
        AlarmMessageOpenHelper dbHelper = null;
        try {
            dbHelper = new AlarmMessageOpenHelper(ctx);
            db = dbHelper.getWritableDatabase();
            if (isExist(db, alarmMessageBean.getMessage_id(), alarmMessageBean.getDevice_id())) {
                db.delete("AlarmMessages", "message_id =? and device_id =?", new String[]{"" + alarmMessageBean.getMessage_id(),
                        alarmMessageBean.getDevice_id()});
                LogUtils.d("djw", "(remove  " + alarmMessageBean.getDevice_id());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
    }

    /**
     * Deletes each listed bean's row on one shared handle; a null list returns at once, while a
     * null element throws at getMessage_id and stops the loop with earlier deletions kept.
     */
    public static void removeAll(Context ctx, List<AlarmMessageBean> alarmMessageList) {
        if (alarmMessageList == null) {
            return;
        }
        SQLiteDatabase db = null;
        AlarmMessageOpenHelper dbHelper = null;
        try {
            dbHelper = new AlarmMessageOpenHelper(ctx);
            db = dbHelper.getWritableDatabase();
            for (int i = 0; i < alarmMessageList.size(); i++) {
                AlarmMessageBean alarmMessageBean = alarmMessageList.get(i);
                if (isExist(db, alarmMessageBean.getMessage_id(), alarmMessageBean.getDevice_id())) {
                    db.delete("AlarmMessages", "message_id =? and device_id =?",
                            new String[]{"" + alarmMessageBean.getMessage_id(), alarmMessageBean.getDevice_id()});
                    LogUtils.d("djw", "(removeAll  " + alarmMessageBean.getDevice_id());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
    }

    /**
     * 获取数据库中的告警消息数量
     *
     * @param deviceId 获取某个设备的数量
     */
    public static int getTotalAlarmMessageSize(Context ctx, String deviceId) {
        // Counts every row for the device, including rows whose is_delete is 1, so the result can
        // exceed the size of getAlarmMessageList for the same device; the sort order does not
        // change the count.
        int totalSize = 0;
        SQLiteDatabase db = null;
        Cursor cursor;
        AlarmMessageOpenHelper dbHelper = null;
        try {
            dbHelper = new AlarmMessageOpenHelper(ctx);
            db = dbHelper.getWritableDatabase();
            totalSize = 0;
            String selection = "device_id = ?";
            String[] selectionArgs = new String[]{deviceId};
            cursor = db.query("AlarmMessages", TableColumn, selection, selectionArgs,
                    null, null, "message_id desc");
            totalSize = cursor.getCount();
            cursor.close();
        } catch (SQLException e) {
        } finally {
            if (db != null) {
                db.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }

        return totalSize;
    }

    /**
     * 获取某个设备所有未删除的告警消息
     */
    public static ArrayList<AlarmMessageBean> getAlarmMessageList(Context ctx, String deviceId) {
        // Returns an empty list, never null, when nothing matches or a query fails.
        ArrayList<AlarmMessageBean> alarmMessageBeanList = new ArrayList<AlarmMessageBean>();
        SQLiteDatabase db = null;
        AlarmMessageOpenHelper dbHelper = null;
        try {
            dbHelper = new AlarmMessageOpenHelper(ctx);
            db = dbHelper.getWritableDatabase();
            Cursor cursor;
            // Rows with is_delete equal to 1 are excluded; under SQL comparison rules a NULL
            // is_delete also fails this test and is excluded.
            String selection = "device_id = ? and is_delete != 1";
            String[] selectionArgs = new String[]{deviceId};
            // Sorted by message_id descending, so ids 3, 7 and 5 come back as 7, 5, 3.
            cursor = db.query("AlarmMessages", TableColumn, selection, selectionArgs,
                    null, null, "message_id desc");
            if (cursor.getCount() > 0) {
                // moveToFirst places the cursor on the first row, and the do-while then reads
                // every row until moveToNext returns false.
                if (cursor.moveToFirst()) {
                    do {
                        AlarmMessageBean alarmMessageBean = new AlarmMessageBean();
                        // Indexes follow TableColumn: 0 message_id, 3 alarm_time read as long, 5
                        // device_id, 7 to 9 the three integer flags.
                        alarmMessageBean.setMessage_id(cursor.getInt(0));
                        alarmMessageBean.setAlarm_content(cursor.getString(1));
                        alarmMessageBean.setPicture_path(cursor.getString(2));
                        alarmMessageBean.setAlarm_time(cursor.getLong(3));
                        alarmMessageBean.setAlarm(cursor.getInt(4));
                        alarmMessageBean.setDevice_id(cursor.getString(5));
                        alarmMessageBean.setReal_picture_path(cursor.getString(6));
                        alarmMessageBean.setIs_delete(cursor.getInt(7));
                        alarmMessageBean.setIs_load_image(cursor.getInt(8));
                        alarmMessageBean.setIs_exist_image(cursor.getInt(9));
                        alarmMessageBeanList.add(alarmMessageBean);
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();

        } catch (SQLException e) {
            // Discards beans read before the failure, so the caller never gets a partial list.
            alarmMessageBeanList.clear();
        } finally {
            if (db != null) {
                db.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
        return alarmMessageBeanList;
    }

    /**
     * 获取报警消息
     *
     * @param messageId 根据数据库messageId查找
     */
    public static AlarmMessageBean getAlarmMessage(Context ctx, int messageId, String deviceId) {
        // Returns the first row matching both keys, or null when none matches or the query throws
        // SQLException.
        AlarmMessageBean alarmMessageBean = null;
        SQLiteDatabase db = null;
        Cursor cursor;
        AlarmMessageOpenHelper dbHelper = null;
        try {
            dbHelper = new AlarmMessageOpenHelper(ctx);
            db = dbHelper.getWritableDatabase();
            String selection = "device_id = ? and message_id = ?";
            String[] selectionArgs = new String[]{deviceId, "" + messageId};
            cursor = db.query("AlarmMessages", TableColumn,
                    selection, selectionArgs, null, null, null);
            int RowCount = cursor.getCount();
            if (RowCount > 0) {
                // A new cursor sits before the first row, so one moveToNext lands on the first
                // result; with duplicates no order is requested, so which row is taken is not
                // fixed.
                if (cursor.moveToNext()) {
                    alarmMessageBean = new AlarmMessageBean();
                    alarmMessageBean.setMessage_id(cursor.getInt(0));
                    alarmMessageBean.setAlarm_content(cursor.getString(1));
                    alarmMessageBean.setPicture_path(cursor.getString(2));
                    alarmMessageBean.setAlarm_time(cursor.getLong(3));
                    alarmMessageBean.setAlarm(cursor.getInt(4));
                    alarmMessageBean.setDevice_id(cursor.getString(5));
                    alarmMessageBean.setReal_picture_path(cursor.getString(6));
                    alarmMessageBean.setIs_delete(cursor.getInt(7));
                    alarmMessageBean.setIs_load_image(cursor.getInt(8));
                    alarmMessageBean.setIs_exist_image(cursor.getInt(9));
                }
                // Reached only when at least one row exists, so the bean was filled by the
                // preceding moveToNext.
                LogUtils.d("djw", "getAlarmMessage RowCount  " + alarmMessageBean.getDevice_id() + "count=" + RowCount);
            }
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
        return alarmMessageBean;
    }


    /**
     * 获取最新的报警信息
     */
    public static AlarmMessageBean getNewestAlarmMessage(Context ctx, String deviceId) {
        // Newest means largest message_id, not latest alarm_time, and rows marked deleted are
        // included because the selection has no is_delete filter; with ids 4, 9 and 6 the row with
        // 9 is returned.
        LogUtils.e("djw", "getNewestAlarmMessage RowCount  ");
        AlarmMessageBean alarmMessageBean = null;
        SQLiteDatabase db = null;
        Cursor cursor;
        int RowCount = 0;
        AlarmMessageOpenHelper dbHelper = null;
        try {
            dbHelper = new AlarmMessageOpenHelper(ctx);
            db = dbHelper.getWritableDatabase();
            String selection = "device_id = ?";
            String[] selectionArgs = new String[]{deviceId};
            cursor = db.query("AlarmMessages", TableColumn,
                    selection, selectionArgs,
                    null, null,
                    "message_id desc");
            RowCount = cursor.getCount();
            if (RowCount > 0) {
                // Only the top row of the descending sort is read; the rest of the cursor is
                // ignored.
                if (cursor.moveToNext()) {
                    alarmMessageBean = new AlarmMessageBean();

                    alarmMessageBean.setMessage_id(cursor.getInt(0));
                    alarmMessageBean.setAlarm_content(cursor.getString(1));
                    alarmMessageBean.setPicture_path(cursor.getString(2));
                    alarmMessageBean.setAlarm_time(cursor.getLong(3));
                    alarmMessageBean.setAlarm(cursor.getInt(4));
                    alarmMessageBean.setDevice_id(cursor.getString(5));
                    alarmMessageBean.setReal_picture_path(cursor.getString(6));
                    alarmMessageBean.setIs_delete(cursor.getInt(7));
                    alarmMessageBean.setIs_load_image(cursor.getInt(8));
                    alarmMessageBean.setIs_exist_image(cursor.getInt(9));
                }
                LogUtils.e("djw", "getNewestAlarmMessage RowCount 1 " + alarmMessageBean.getDevice_id() + "count=" + RowCount);
            }
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
        // RowCount stays 0 when the query failed, so this log cannot tell an empty table from a
        // failed query.
        LogUtils.e("djw", "getNewestAlarmMessage RowCount 2 " + RowCount);

        return alarmMessageBean;
    }
}
