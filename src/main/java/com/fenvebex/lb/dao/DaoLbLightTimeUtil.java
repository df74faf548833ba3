/*
 * Wraps the greenDAO session from the shared DaoManager to add, update, delete and look up
 * light-timing records, with the device id column as the usual lookup key. insertMyDevice,
 * isExistMyDevice and deleteMyDevice(String) all run queryMyDeviceByDeviceID first, so they share
 * its equality match on the device id. Most write methods catch exceptions and report them only as
 * a false return, while the query methods let exceptions pass to the caller.
 */
package com.fenvebex.lb.dao;

import android.util.Log;

import com.fenvebex.lb.db.DaoLbLightTimeDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * 描述：用以实现GreenDao 对于灯光定时记录的操作
 */
public class DaoLbLightTimeUtil {

    private static final String TAG = "DaoLbLightTimeUtil";

    /**
     * Taken once in the constructor; each call fetches its session from it when it runs.
     */
    private final DaoManager mManager;

    public DaoLbLightTimeUtil(){
        this.mManager = DaoManager.getInstance();
    }

    /**
     * 插入一条设备记录
     *
     * @param lightTime
     * @return true 插入成功   false  插入失败
     */
    public boolean insertMyDevice(DaoLbLightTime lightTime) {
        boolean flag = false;
        List<DaoLbLightTime> myDevices = queryMyDeviceByDeviceID(lightTime.getDeviceId());

        // Insert is refused when any record already has this device id, so the insertOrReplace
        // below can only replace by primary key, when the passed object carries the id of another
        // stored row.
        if (myDevices != null && myDevices.size() > 0) {
            Log.e(TAG, "-------数据库中已经存在,不插入---myDevices.size():" + myDevices.size());
            return false;
        }
        // -1 为插入失败
        flag = mManager.getDaoSession().getDaoLbLightTimeDao().insertOrReplace(lightTime) != -1;
        Log.e(TAG, "-------插入一条的结果为" + flag);
        return flag;
    }

    /***
     * 批量插入 mList
     *
     * @param mList
     * @return true 插入成功   false  插入失败
     */
    public boolean insertListMyDevice(final List<DaoLbLightTime> mList) {
        boolean flag = false;
        try {
            // All records go in one transaction, so if one throws, none are kept and the catch
            // returns false; unlike insertMyDevice, no device-id check is made, so several rows
            // may share a device id.
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (DaoLbLightTime lightTime : mList) {
                        mManager.getDaoSession().insertOrReplace(lightTime);
                    }
                }
            });
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }

        return flag;
    }


    /**
     * 判断是否存在一个设备
     *
     * @param
     * @return true 存在  false 不存在
     */
    public boolean isExistMyDevice(String deviceID) {
        boolean flag = false;
        List<DaoLbLightTime> devices = queryMyDeviceByDeviceID(deviceID);
        if (devices != null && devices.size() > 0) {
            for (DaoLbLightTime device : devices) {
                // Returns true at the first record whose device id equals deviceID; an empty
                // result leaves false.
                if (device.getDeviceId().equals(deviceID)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * 删除一条记录
     *
     * @param
     * @return true 删除成功，false 删除失败
     */
    public boolean deleteMyDevice(DaoLbLightTime lightTime) {

        boolean flag = false;
        try {
            Log.e(TAG, "deleteMyDevice deleteMyDevice111");
            // Deletion is by the entity's primary key, so the object must carry the id of a stored
            // row.
            mManager.getDaoSession().delete(lightTime);    // 删除操作
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    public boolean updateMyDevice(DaoLbLightTime lightTime) {
        boolean flag = false;
        try {
            // Updates the row whose primary key matches the entity's id, overwriting all its
            // columns.
            mManager.getDaoSession().update(lightTime);    // 更新操作
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 根据设备ID删除一条记录
     *
     * @param
     * @return true 删除成功，false 删除失败或者不存在
     */
    public boolean deleteMyDevice(String deviceId) {

        Log.e(TAG, "deleteMyDevice=" + deviceId);

        List<DaoLbLightTime> lightTimes = queryMyDeviceByDeviceID(deviceId);
        boolean flag = false;
        if (lightTimes != null && lightTimes.size() > 0) {
            // Only the first matching record is removed; if several share the device id, the rest
            // stay.
            flag = deleteMyDevice(lightTimes.get(0));
        }
        return flag;
    }


    /**
     * 清除所有记录
     */
    public boolean deleteAll() {
        boolean flag = false;
        try {
            mManager.getDaoSession().deleteAll(DaoLbLightTime.class);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }


    /**
     * 查询全部记录
     *
     * @return List<DaoLbLightTime> 记录集合
     */
    public List<DaoLbLightTime> queryAllMyDevice() {
        // Loads every stored record, with an empty list when the table has none.
        return mManager.getDaoSession().loadAll(DaoLbLightTime.class);
    }

    /**
     * 根据 id 查询一条记录
     *
     * @param id
     * @return DaoLbLightTime 记录
     */

    public DaoLbLightTime queryMyDeviceById(long id) {
        // Returns null when no row has this id.
        return mManager.getDaoSession().load(DaoLbLightTime.class, id);
    }

    /**
     * 利用 QueryBuilder 按设备ID查询
     *
     * @param deviceId 设备的ID
     * @return List<DaoLbLightTime> 记录集合
     */
    public List<DaoLbLightTime> queryMyDeviceByDeviceID(String deviceId) {
        QueryBuilder<DaoLbLightTime> queryBuilder = mManager.getDaoSession().queryBuilder(DaoLbLightTime.class);
        queryBuilder.where(DaoLbLightTimeDao.Properties.DeviceId.eq(deviceId));
        return queryBuilder.list();
    }

    /***
     * 利用 queryRaw
     *
     *
     * @param where  条件语句，以 WHERE 开头
     * @param params 条件参数
     * @return 记录集合
     */
    public List<DaoLbLightTime> queryMyDeviceBySql(String where, String[] params) {
        // The where text is appended to the table's SELECT and params bind to its ? marks in
        // order, e.g. "WHERE DEVICE_ID = ?" with {"A1"}.
        return mManager.getDaoSession().queryRaw(DaoLbLightTime.class, where, params);
    }

    /**
     * 利用 QueryBuilder
     *
     * @param id 记录 id
     * @return 记录集合
     */
    public List<DaoLbLightTime> queryMyDeviceByQueryBuilder(long id) {
        QueryBuilder<DaoLbLightTime> qb = mManager.getDaoSession().queryBuilder(DaoLbLightTime.class);
        // Same id lookup as queryMyDeviceById, but gives a list of zero or one record.
        return qb.where(DaoLbLightTimeDao.Properties.Id.eq(id)).list(); // 还可以进行其他的操作，如 limit,offset 等等，
        // 返回的数据都在list 中
    }

}
