/*
 * Rebuilds the tables of the given generated DAO classes after a schema change while keeping rows
 * in the columns the old and new schemas share. Each table is first created if missing, copied to
 * a "_TEMP" table, dropped, recreated from the DAO's current definition, refilled from the copy
 * and the copy dropped, always in that order. Table creation and dropping are done by calling each
 * DAO class's static createTable or dropTable through reflection.
 */
package com.fenvebex.lb.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 描述：数据库变化帮助类
 */
public final class MigrationHelper {

    /**
     * 调用此方法，实现数据库变化，daoClasses 代表传入需要升级的 Dao 类
     *
     * @param db
     * @param daoClasses .
     */
    public static void migrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // Wraps the raw SQLite handle so this overload runs the same steps as the StandardDatabase
        // one.
        StandardDatabase database = new StandardDatabase(db);
        // Creating missing tables first lets the temp copy below SELECT from a table that did not
        // exist in the old schema.
        generateNewTablesIfNotExists(database, daoClasses);
        generateTempTables(database, daoClasses);
        // After this step only the temp copies hold the data; a failure before restoreData leaves
        // the real tables empty.
        dropAllTables(database, true, daoClasses);
        createAllTables(database, false, daoClasses);
        restoreData(database, daoClasses);
    }

    /**
     * 根据自己的需要进行升级，传入指定的dao文件
     *
     * @param database
     * @param daoClasses
     */
    public static void migrate(StandardDatabase database, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        generateNewTablesIfNotExists(database, daoClasses);
        generateTempTables(database, daoClasses);
        dropAllTables(database, true, daoClasses);
        createAllTables(database, false, daoClasses);
        restoreData(database, daoClasses);
    }

    private static void generateNewTablesIfNotExists(StandardDatabase database, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        reflectMethod(database, "createTable", true, daoClasses);
    }

    private static void generateTempTables(StandardDatabase database, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (int i = 0; i < daoClasses.length; i++) {
            DaoConfig daoConfig = new DaoConfig(database, daoClasses[i]);
            String tableName = daoConfig.tablename;
            // For a table named T the copy is T_TEMP, built with the old table's columns and rows.
            String tempTableName = tableName.concat("_TEMP");
            //2、将旧表中数据全部插入创建的临时表中
            database.execSQL("CREATE TEMP TABLE " + tempTableName + " AS SELECT * FROM " + tableName + ";");
        }
    }

    /**
     * 这一步后，数据库中的表以及数据都没有了
     */
    private static void dropAllTables(StandardDatabase database, boolean ifExists, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        reflectMethod(database, "dropTable", ifExists, daoClasses);
    }

    private static void createAllTables(StandardDatabase database, boolean ifNotExists, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        reflectMethod(database, "createTable", ifNotExists, daoClasses);
    }

    /**
     * 最后一步，数据 从 临时表中都插入到新的表里面
     */
    private static void restoreData(StandardDatabase database, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (int i = 0; i < daoClasses.length; i++) {
            DaoConfig daoConfig = new DaoConfig(database, daoClasses[i]);
            String tableName = daoConfig.tablename;
            String tempTableName = daoConfig.tablename.concat("_TEMP");
            // 这个用于存储临时表中的列字段
            List<String> columns = getColumns(database, tempTableName);
            // 用于存放新表中的实体里面中，哪些字段与临时表中的字段相同
            ArrayList<String> properties = new ArrayList<>(columns.size());
            // Keeps only new-schema columns present in the old copy; e.g. old _id, DEVICE_ID, OLD
            // and new _id, DEVICE_ID, NAME give _id, DEVICE_ID, and NAME gets no copied value.
            for (int j = 0; j < daoConfig.properties.length; j++) {
                String columnName = daoConfig.properties[j].columnName;
                // 这是看新的实体类中 名字与临时表中名字相同的字段
                if (columns.contains(columnName)) {
                    properties.add(columnName);
                }
            }

            // With no shared column the insert is skipped, yet the copy is still dropped below, so
            // those rows are not carried over.
            if (properties.size() > 0) {
                // 合并两个字符串       INSERT INTO "my_devices" (_id,DEVICE_ID,DEVICE_NAME,IS_BIND) SELECT _id,DEVICE_ID,DEVICE_NAME,IS_BIND FROM "my_devices_TEMP"
                final String columnSQL = TextUtils.join(",", properties);
                String insertTableStringBuilder = "INSERT INTO " + tableName + " (" +
                        columnSQL +
                        ") SELECT " +
                        columnSQL +
                        " FROM " + tempTableName + ";";
                //3、将临时表中的数据插入新表
                database.execSQL(insertTableStringBuilder);
            }

            //4、删除已经恢复数据的临时表       DROP TABLE "my_devices_TEMP"
            String dropTableStringBuilder = "DROP TABLE " + tempTableName;
            database.execSQL(dropTableStringBuilder);
        }
    }


    /**
     * 利用反射调用类里面的方法
     */
    private static void reflectMethod(StandardDatabase database, String methodName, boolean isExists, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // An empty class list does nothing.
        if (daoClasses.length < 1) {
            return;
        }
        try {
            for (Class cls : daoClasses) {
                // Looks up a static method taking (Database, boolean) declared on the DAO class
                // itself; any lookup or call failure is printed and stops the loop, so later
                // classes are not handled.
                Method method = cls.getDeclaredMethod(methodName, Database.class, boolean.class);
                method.invoke(null, database, isExists);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取表里的字段名列表，查询失败时返回空列表
     */
    private static List<String> getColumns(StandardDatabase database, String tableName) {
        List<String> columns = null;
        Cursor cursor = null;
        try {
            // "limit 0" returns no rows but the cursor still reports the table's column names.
            cursor = database.rawQuery("SELECT * FROM " + tableName + " limit 0", null);
            if (cursor != null && cursor.getColumnCount() > 0) {
                columns = Arrays.asList(cursor.getColumnNames());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            // Falls back to an empty list when the query fails or shows no columns, so callers
            // never get null; a list from Arrays.asList is fixed-size.
            if (null == columns)
                columns = new ArrayList<>();
        }
        return columns;
    }

}
