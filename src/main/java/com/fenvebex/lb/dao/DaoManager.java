package com.fenvebex.lb.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fenvebex.lb.db.DaoLbDeviceDao;
import com.fenvebex.lb.db.DaoLbLightTimeDao;
import com.fenvebex.lb.db.DaoMaster;
import com.fenvebex.lb.db.DaoSession;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * 数据库管理：init 在 Application 里调用一次，之后各工具类通过 getDaoSession 读写。
 */
public class DaoManager {
    private static final String DB_NAME = "lb_device.db";
    private static volatile DaoManager manager;
    private DaoSession mDaoSession;

    public static DaoManager getInstance() {
        if (manager == null) {
            synchronized (DaoManager.class) {
                if (manager == null) {
                    manager = new DaoManager();
                }
            }
        }
        return manager;
    }

    /**
     * 打开（没有就创建）数据库并建立会话。
     */
    public void init(Context context) {
        Database db = new LbOpenHelper(context.getApplicationContext()).getWritableDb();
        mDaoSession = new DaoMaster(db).newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * 新建时创建全部表；版本升级时用 MigrationHelper 保留旧数据。
     */
    private static class LbOpenHelper extends DatabaseOpenHelper {

        LbOpenHelper(Context context) {
            super(context, DB_NAME, DaoMaster.SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            DaoMaster.createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            MigrationHelper.migrate(db, DaoLbDeviceDao.class, DaoLbLightTimeDao.class);
        }
    }
}
