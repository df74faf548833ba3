/*
 * Wraps the greenDAO session for the local device table, which callers address by the device id
 * text rather than by the numeric primary key. Most update and read helpers follow one pattern:
 * look rows up with queryMyDeviceByDeviceID, act on the first match only, and persist through
 * updateMyDevice. Writes report failure as false and print exceptions instead of rethrowing them.
 * Deleting by device id also reloads the stored push token into a global field and calls
 * addMessagePush for that device.
 */
package com.fenvebex.lb.dao;

import android.text.TextUtils;
import android.util.Log;

import com.fenvebex.lb.db.DaoLbDeviceDao;
import com.message.module.app.XIpcApplication;
import com.message.module.sharedpreferences.XIpcSharedPreferences;
import com.welroLix.util.Constant;
import com.welroLix.util.XLinkHelperUtil;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class DaoLbDeviceUtil {
    private static final String TAG = "DaoLbDeviceUtil";
    /**
     * Taken from the DaoManager singleton when this helper is built; every method fetches the
     * session from it on each call.
     */
    private final DaoManager mManager = DaoManager.getInstance();
    /**
     * 插入一条记录，表里面要没有与之相同的记录
     */
    public boolean insertMyDevice(DaoLbDevice daoLbDevice) {
        boolean flag = false;
        // The duplicate check is by device id, not by primary key; any existing row stops the
        // insert and returns false.
        List<DaoLbDevice> devices = queryMyDeviceByDeviceID(daoLbDevice.getDeviceId());
        if (devices != null && devices.size() > 0) {
            Log.e(TAG, "-------数据库中已经存在,不插入---myDevices.size():" + devices.size());
            return false;
        }else{
            // insertOrReplace returns the row id. It replaces a row only when the entity's primary
            // key matches one, so the check above is what keeps device ids from repeating here.
            long b = mManager.getDaoSession().getDaoLbDeviceDao().insertOrReplace(daoLbDevice);
            if (b !=-1){
                flag=true;
            }
            Log.e(TAG, "-------插入一条的结果为" + flag);
        }
        return flag;
    }

    /**
     * 插入多条数据，在事务中操作
     */
    public boolean insertListMyDevice(final List<DaoLbDevice> mList) {
        boolean flag = false;
        try {
            // All inserts run in one transaction, so an exception from any element rolls back the
            // whole batch and returns false. Unlike insertMyDevice, this path has no device-id
            // check, so a device already stored under another primary key gets a second row.
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (DaoLbDevice daoLbDevice : mList) {
                        mManager.getDaoSession().insertOrReplace(daoLbDevice);
                    }
                }
            });
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 判断数据库中是否有存在相应的deviceID的对象
     */
    public boolean isExistMyDevice(String deviceID) {
        List<DaoLbDevice> myDevices = queryMyDeviceByDeviceID(deviceID);
        boolean isExist = false;
        if (myDevices != null && myDevices.size() > 0) {
            for (DaoLbDevice device : myDevices) {
                // The loop stops at the first row whose id equals the argument, so one match is
                // enough to return true.
                if (device.getDeviceId().equals(deviceID)) {
                    isExist = true;
                    break;
                }
            }
        }
        return isExist;
    }

    public String fromDeviceIdgetPwd(String deviceID) {
        List<DaoLbDevice> myDevices = queryMyDeviceByDeviceID(deviceID);
        // An empty string is returned when no row matches, so a missing device looks the same as
        // an empty stored password.
        String pwd = "";
        if (myDevices != null && myDevices.size() > 0) {
            for (DaoLbDevice device : myDevices) {
                if (device.getDeviceId().equals(deviceID)) {
                    pwd = device.getDevicePwd();
                    break;
                }
            }
        }
        return pwd;
    }

    /**
     * 更新数据，必须存在这条数据
     */
    public boolean updateMyDevice(DaoLbDevice daoLbDevice) {
        boolean flag = false;
        try {
            // greenDAO updates by primary key, so the entity must still carry the id it was loaded
            // with.
            mManager.getDaoSession().update(daoLbDevice);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean updateMyDeviceSensorState(String deviceID, int state) {
        boolean flag = false;
        List<DaoLbDevice> devices = queryMyDeviceByDeviceID(deviceID);
        if (devices != null && devices.size() > 0) {
            // Only the first row for this device id changes; any further rows with the same id
            // keep their old values.
            DaoLbDevice device = devices.get(0);
            device.setSensorState(state);
            flag = updateMyDevice(device);
        }
        return flag;
    }

    /**
     * 更新设备所含组件的状态
     */
    public boolean updateMyDeviceRgbAndTempState(String deviceID, boolean isContainRgb, boolean isContainAlarm, boolean isContainPir, boolean isContainAlarmAudio, boolean isContainAlarmClock) {
        boolean flag = false;
        List<DaoLbDevice> devices = queryMyDeviceByDeviceID(deviceID);
        if (devices != null && devices.size() > 0) {
            // All five component flags are overwritten together, so callers must pass the current
            // values of any flags they mean to keep.
            DaoLbDevice device = devices.get(0);
            device.setIsContainRgb(isContainRgb);
            device.setIsContainAlarm(isContainAlarm);
            device.setIsContainPir(isContainPir);
            device.setIsContainAlarmAudio(isContainAlarmAudio);
            device.setIsContainAlarmClock(isContainAlarmClock);
            flag = updateMyDevice(device);
        }
        return flag;
    }

    /**
     * 查询设备联动状态
     */
    public int getMyDeviceSensorState(String deviceID) {
        // Returns 0 both when no row exists and when the stored state is 0.
        int state = 0;
        List<DaoLbDevice> devices = queryMyDeviceByDeviceID(deviceID);
        if (devices != null && devices.size() > 0) {
            state = devices.get(0).getSensorState();
        }
        return state;
    }


    /**
     * 更新用户自定义设备名称
     */
    public boolean updateMyDeviceName(String deviceID, String deviceName) {
        boolean flag = false;
        List<DaoLbDevice> devices = queryMyDeviceByDeviceID(deviceID);
        if (devices != null && devices.size() > 0) {
            DaoLbDevice device = devices.get(0);
            // This writes deviceName; the deviceUseName column is left untouched.
            device.setDeviceName(deviceName);
            flag = updateMyDevice(device);
        }
        return flag;
    }

    /**
     * 更新设备状态，必须存在这条数据
     */
    public boolean updateMyDeviceState(String deviceID, int onlineStatus) {
        boolean flag = false;
        List<DaoLbDevice> devices = queryMyDeviceByDeviceID(deviceID);
        if (devices != null && devices.size() > 0) {
            DaoLbDevice device = devices.get(0);
            device.setOnlineStatus(onlineStatus);
            flag = updateMyDevice(device);
        }
        return flag;
    }

    /**
     * 查询设备状态
     */
    public int getMyDeviceState(String deviceID) {
        // As with the sensor state, a missing device and a stored 0 give the same result.
        int state = 0;
        List<DaoLbDevice> devices = queryMyDeviceByDeviceID(deviceID);
        if (devices != null && devices.size() > 0) {
            state = devices.get(0).getOnlineStatus();
        }
        return state;
    }


    /**
     * 更新设备登陆密码
     */
    public boolean updateMyDevicePwd(String deviceID, String devicePwd) {
        boolean flag = false;
        List<DaoLbDevice> devices = queryMyDeviceByDeviceID(deviceID);
        if (devices != null && devices.size() > 0) {
            DaoLbDevice device = devices.get(0);
            device.setDevicePwd(devicePwd);
            flag = updateMyDevice(device);
        }
        return flag;
    }

    /**
     * 更新设备名称和密码，必须存在这条数据
     */
    public boolean updateMyDeviceState(String deviceID, String deviceUseName, String devicePwd) {
        boolean flag = false;
        List<DaoLbDevice> devices = queryMyDeviceByDeviceID(deviceID);
        if (devices != null && devices.size() > 0) {
            DaoLbDevice device = devices.get(0);
            // This overload shares its name with the two-argument status update, but it writes the
            // deviceUseName argument into deviceName and also replaces the password.
            device.setDeviceName(deviceUseName);
            device.setDevicePwd(devicePwd);
            flag = updateMyDevice(device);
        }
        return flag;
    }

    /**
     * 删除某个设备信息
     */
    public boolean deleteMyDevice(DaoLbDevice daoLbDevice) {
        boolean flag = false;
        try {
            Log.e(TAG, "deleteMyDevice deleteMyDevice111");
            // Delete goes by the entity's primary key; any exception is caught and turned into
            // false.
            mManager.getDaoSession().delete(daoLbDevice);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }


    /**
     * 删除某个设备信息
     */
    public boolean deleteMyDevice(String deviceID) {
        boolean flag = false;
        Log.e(TAG, "deleteMyDevice=" + deviceID);
        List<DaoLbDevice> myDevices = queryMyDeviceByDeviceID(deviceID);
        if (myDevices != null && myDevices.size() > 0) {
            // Only the first matching row is removed, and the push call below runs only after that
            // delete succeeds.
            if (deleteMyDevice(myDevices.get(0))) {
                flag = true;
                if (!TextUtils.isEmpty(deviceID)) {
                    // Refreshes the global Constant.deviceToken from the googleTokenId preference,
                    // which defaults to empty, before it is used for this device.
                    Constant.deviceToken = XIpcSharedPreferences.getString(XIpcSharedPreferences.getSharedPreferencesView(XIpcApplication.getContext()), "googleTokenId", "");
                    if (!TextUtils.isEmpty(Constant.deviceToken)) {
                        XLinkHelperUtil.getInstance().addMessagePush(deviceID, Constant.deviceToken, 0);
                    } else {
                        // An empty string is passed when no token is stored, so a null token never
                        // reaches the call; the last argument is 0 in both branches.
                        XLinkHelperUtil.getInstance().addMessagePush(deviceID, "", 0);
                    }
                }
            }
        }
        return flag;
    }

    /**
     * 删除表中的全部数据
     */
    public boolean deleteAll() {
        boolean flag = false;
        try {
            // Removes every device row, whatever its device id.
            mManager.getDaoSession().deleteAll(DaoLbDevice.class);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 查询所有的设备信息
     */
    public List<DaoLbDevice> queryAllMyDevice() {
        return mManager.getDaoSession().loadAll(DaoLbDevice.class);
    }

    /**
     * 根据主键id查询记录
     */
    public DaoLbDevice queryMyDeviceById(long key) {
        // Returns null when no row has this primary key.
        return mManager.getDaoSession().load(DaoLbDevice.class, key);
    }

    /**
     * 根据设备ID查询数据
     */
    public List<DaoLbDevice> queryMyDeviceByDeviceID(String deviceID) {
        return mManager.getDaoSession().queryBuilder(DaoLbDevice.class).where(DaoLbDeviceDao.Properties.DeviceId.eq(deviceID)).list();
    }

    /**
     * 使用native sql进行查询操作
     */
    public List<DaoLbDevice> queryMyDeviceBySql(String where, String[] params) {
        // The where text is appended to greenDAO's SELECT over this table and must include the
        // WHERE keyword itself; each ? in it is bound from params in order.
        return mManager.getDaoSession().queryRaw(DaoLbDevice.class, where, params);
    }

    /**
     * 使用queryBuilder进行查询
     */
    public List<DaoLbDevice> queryMyDeviceByQueryBuilder(long id) {
        QueryBuilder<DaoLbDevice> queryBuilder = mManager.getDaoSession().queryBuilder(DaoLbDevice.class);
        // Filters on the primary key, so the list holds at most one row.
        return queryBuilder.where(DaoLbDeviceDao.Properties.Id.eq(id)).list();
    }

}
