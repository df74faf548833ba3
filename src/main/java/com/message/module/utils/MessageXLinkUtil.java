/*
 * Drives alarm-message sync for devices whose P2P system is 1 and turns the replies into stored
 * state. Outgoing requests (bind and new-alarm-number) go through MessageXLinkHelper, using as a
 * cursor the value from getMaxCurMark, which is the message id of the newest alarm AlarmMessageDao
 * holds for that device, or 0 if it holds none. Replies are parsed with ParseJsonUtil. The
 * new-alarm-number reply is saved as JSON under the device id in the newest-alarm-number
 * preferences file, and the alarm-list reply is merged into AlarmMessageDao. The reader methods
 * then use that preferences file to add up new alarms and to pick the devices that have alarms.
 */
package com.message.module.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenvebex.lb.bean.DevInfo;
import com.fenvebex.lb.bean.Device;
import com.fenvebex.lb.dao.DaoLbDevice;
import com.fenvebex.lb.dao.DaoLbDeviceUtil;
import com.fenvebex.util.Global;
import com.talvalia.tool.general.MyLog;
import com.message.module.bean.AlarmMessageBean;
import com.message.module.bean.AlarmMessageWrapper;
import com.message.module.bean.GetNewAlarmNumberBean;
import com.message.module.db.AlarmMessageDao;
import com.message.module.sharedpreferences.XIpcSharedPreferences;
import com.welroLix.bean.CommonBean;
import com.welroLix.util.LogUtils;
import com.welroLix.util.ParseJsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 创建XlinKUtil工具类
 * <p>
 */


public class MessageXLinkUtil {


    private static final String TAG = "MessageXLinkUtil";
    private final DaoLbDeviceUtil daoLbDeviceUtil;

    public MessageXLinkUtil() {
        daoLbDeviceUtil = new DaoLbDeviceUtil();

    }

    /**
     * Returns devices as Device.GetDevList gives them; unlike most methods here, it does not read
     * the local DaoLbDevice table.
     */
    public static List<DevInfo> getAllDevice(Context mContext) {
        Device device = new Device(mContext);
        return device.GetDevList();
    }


    /**
     * 绑定设备
     *
     * @param mContenxt
     * @param terminalId
     * @param deviceId
     */
    public static void sendPostExMessage(Context mContenxt, String terminalId, String deviceId) {

        Device device = new Device(mContenxt);
        List<DevInfo> devList = device.GetDevList();
        // A null list means there is nothing to bind; deviceId must be non-null, because the loop
        // calls deviceId.equals.
        if (devList == null)
            return;

        int p2pSystem;
        for (int i = 0; i < devList.size(); i++) {
            String devId2 = devList.get(i).getDevid();
            p2pSystem = Global.getP2PSystemUseID(devId2);
            // Only a list entry on P2P system 1 whose id equals deviceId is bound and queried; all
            // other entries are skipped.
            if (1 == p2pSystem) {
                if (deviceId.equals(devId2)) {
                    LogUtils.e("djw", "订阅设备Id：" + devId2);
                    // Binds with cmdType 2, using the device's display name as the alias.
                    MessageXLinkHelper.postBindDevice(mContenxt, devId2, terminalId, 2, devList.get(i).getName());
                    // The cursor is the newest stored message id, or 0 when the device has no
                    // alarm messages stored locally.
                    int curMark = getMaxCurMark(mContenxt, devId2);
                    LogUtils.e("djw", "curMark---：" + curMark);
                    MessageXLinkHelper.getNewAlarmNumber(mContenxt, devId2, curMark);
                }
            }
        }
    }

    public static void getAlarmMessage(Context mContenxt) {

        MyLog.e(TAG, "getAlarmMessage-------------");
        DaoLbDeviceUtil daoLbDeviceUtil = new DaoLbDeviceUtil();
        // Unlike sendPostExMessage, this walks the local database list and sends no bind, only the
        // new-alarm-number query for each P2P-system-1 device.
        List<DaoLbDevice> deviceList = daoLbDeviceUtil.queryAllMyDevice();
        MyLog.e(TAG, "getAlarmMessage-------------deviceList:" + deviceList);
        if (deviceList == null)
            return;

        int p2pSystem;
        for (int i = 0; i < deviceList.size(); i++) {
            String devId2 = deviceList.get(i).getDeviceId();
            p2pSystem = Global.getP2PSystemUseID(devId2);
            if (1 == p2pSystem) {
                MyLog.e(TAG, "订阅设备Id：" + devId2);
                int curMark = getMaxCurMark(mContenxt, devId2);
                MyLog.e(TAG, "curMark---：" + curMark);
                MessageXLinkHelper.getNewAlarmNumber(mContenxt, devId2, curMark);
            }
        }
    }

    /**
     * 处理应答的报警数
     *
     * @param context
     * @param string
     */

    public static void dealGetNewestAlarmAction(final Context context, String string) {

        // When parseJson returns null, nothing is stored and the method does nothing more.
        CommonBean object = ParseJsonUtil.parseJson(string);
        // device_id comes from the top-level object and is used for every entry in devices, so ids
        // nested inside the reply are not read.
        String device_id = object != null ? object.device_id : null;
        if (object != null) {
            for (int i = 0; i < object.devices.size(); i++) {
                Map<String, String> map = object.devices.get(i).services.map;
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getKey())) {
                        // Only get_new_alarm_number entries are handled; other services in the
                        // same reply are ignored.
                        if ("get_new_alarm_number".equals(entry.getKey())) {
                            String value = entry.getValue();
                            if (!TextUtils.isEmpty(value)) {
                                LogUtils.e("djw", "最新的报警数---" + value);
                                JsonUtil jsonUtil = new JsonUtil();
                                GetNewAlarmNumberBean getNewAlarmNumberBean = (GetNewAlarmNumberBean) jsonUtil.jsonToJavaBean(value, GetNewAlarmNumberBean.class);
                                getNewAlarmNumberBean.setDevice_id(device_id);
                                // curMarker is taken from the local database through
                                // getMaxCurMark, not from the reply, before the bean is saved.
                                int maxCurMark = getMaxCurMark(context, device_id);
                                getNewAlarmNumberBean.setCurMarker(maxCurMark);
                                String jsonString = jsonUtil.javaBeanToJson(getNewAlarmNumberBean);
                                LogUtils.e("djw", "jsonString---------" + jsonString);
                                SharedPreferences sp = XIpcSharedPreferences.getSharedPreferencesNewestAlarmNumber(context);
                                // Saved under the device id, replacing the previous entry; for
                                // example, a reply count of 5 with a newest local message id of 40
                                // stores an entry with count 5 and curMarker 40.
                                XIpcSharedPreferences.putString(sp, device_id, jsonString);
                            }
                        }
                    }

                }
            }

        }

    }


    /**
     * 处理最新报警列表数据
     *
     * @param context
     * @param string
     */
    public static List<AlarmMessageBean> dealGeAlarmListAction(final Context context, String string) {
        // The returned list is empty when the reply cannot be parsed or has no get_alarm_list
        // entry, and it holds only messages not marked deleted.
        List<AlarmMessageBean> alarmList = new ArrayList<>();

        CommonBean object = ParseJsonUtil.parseJson(string);
        String device_id = object != null ? object.device_id : null;
        if (object != null) {
            for (int i = 0; i < object.devices.size(); i++) {
                Map<String, String> map = object.devices.get(i).services.map;
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getKey())) {
                        if ("get_alarm_list".equals(entry.getKey())) {
                            String value = entry.getValue();
                            LogUtils.e("djw", "最新报警数据列表MessageUtil---" + value);
                            if (!TextUtils.isEmpty(value)) {
                                JsonUtil jsonUtil = new JsonUtil();
                                // The value is parsed with fastjson as an array of wrappers, each
                                // holding a motion_detection bean.
                                List<AlarmMessageWrapper> jsonToJavaBeanList = jsonUtil.jsonToJavaBeanList(value, AlarmMessageWrapper.class);
                                LogUtils.e("djw", "alarmMessageListWrapper---" + jsonToJavaBeanList.size());
                                for (int j = 0; j < jsonToJavaBeanList.size(); j++) {
                                    AlarmMessageWrapper alarmMessageWrapper = jsonToJavaBeanList.get(j);
                                    AlarmMessageBean motionBean = alarmMessageWrapper.getMotion_detection();
                                    motionBean.setDevice_id(device_id);
                                    AlarmMessageBean alarmMsgBean;

                                    // Existing rows take priority: when the message_id and
                                    // device_id pair is already stored, the stored copy is used
                                    // with its local flags, so fetching a message again does not
                                    // undo a local deletion.
                                    if (AlarmMessageDao.isExist(context, motionBean.getMessage_id(), motionBean.getDevice_id())) {
                                        //判断原先是否数据库中报警数据.
                                        alarmMsgBean = AlarmMessageDao.getAlarmMessage(context, motionBean.getMessage_id(), motionBean.getDevice_id());

                                    } else {
                                        // A new message gets local defaults before insertion:
                                        // fixed content text, no local picture path, not deleted,
                                        // image not yet downloaded, and image marked as present.
                                        motionBean.setAlarm_content("Motion detect sensitivity");
                                        motionBean.setDevice_id(device_id);
                                        motionBean.setReal_picture_path("");
                                        motionBean.setIs_delete(0);//是否删除
                                        motionBean.setIs_load_image(0);//是否已下载报警图片
                                        motionBean.setIs_exist_image(1);//是否存在报警图片
                                        AlarmMessageDao.insert(context, motionBean);
                                        alarmMsgBean = motionBean;
                                    }
                                    // Messages with is_delete other than 0 stay in the database
                                    // but are left out of the returned list.
                                    if (alarmMsgBean.getIs_delete() == 0) {//不删除
                                        alarmList.add(alarmMsgBean);
                                    }

                                }
                            }
                        }
                    }

                }

            }
        }
        return alarmList;
    }

    /**
     * 获取所有订阅后，订阅成功的设备信息
     *
     * @return
     */
    public static List<DevInfo> getAllHasAlarmDevice(Context context) {

        // Returns an empty list, never null, when there are no devices.
        List<DevInfo> devInfoList = new ArrayList<>();

        DaoLbDeviceUtil daoLbDeviceUtil = new DaoLbDeviceUtil();
        List<DaoLbDevice> deviceList = daoLbDeviceUtil.queryAllMyDevice();
        if (deviceList == null)
            return devInfoList;

        for (int i = 0; i < deviceList.size(); i++) {
            DaoLbDevice daoLbDevice = deviceList.get(i);
            // DevInfo is filled from the database row: id, LAN flag, online status, name and
            // password.
            DevInfo devInfo = new DevInfo();
            devInfo.setDevid(daoLbDevice.getDeviceId());
            devInfo.setLan(daoLbDevice.getIsLan());
            devInfo.setStatus(daoLbDevice.getOnlineStatus());
            devInfo.setName(daoLbDevice.getDeviceName());
            devInfo.setPassword(daoLbDevice.getDevicePwd());

            SharedPreferences sharedPreferencesNewestAlarmNumber = XIpcSharedPreferences.getSharedPreferencesNewestAlarmNumber(context);
            String newestAlarmNumberJson = XIpcSharedPreferences.getString(sharedPreferencesNewestAlarmNumber, daoLbDevice.getDeviceId(), "");
            // Devices with no saved new-alarm-number entry are skipped.
            if (!TextUtils.isEmpty(newestAlarmNumberJson)) {
                JsonUtil jsonUtil = new JsonUtil();
                GetNewAlarmNumberBean getNewAlarmNumberBean = (GetNewAlarmNumberBean) jsonUtil.jsonToJavaBean(newestAlarmNumberJson, GetNewAlarmNumberBean.class);
                if (getNewAlarmNumberBean != null) {
                    int newAlarmNumber = getNewAlarmNumberBean.getNew_alarm_number();
                    // A device is listed when its saved count is positive or its curMarker, set
                    // from getMaxCurMark, is positive; count 0 with curMarker 40 is listed, while
                    // count 0 with curMarker 0 is not.
                    if (newAlarmNumber > 0 || getNewAlarmNumberBean.getCurMarker() > 0) {
                        devInfoList.add(devInfo);
                    }
                }
            }
        }
        return devInfoList;
    }

    /**
     * 获取所有的消息总数
     */
    @SuppressLint("ApplySharedPref")
    public static int getTotalNewestAlarmNumber(Context context) {
        // Adds up saved counts only for devices in the local database, skipping counts of zero or
        // below; saved counts 3, 0 and 2 give 5.
        int totalNewestAlarmNumber = 0;
        SharedPreferences sharedPreferencesNewestAlarmNumber;
        DaoLbDeviceUtil daoLbDeviceUtil = new DaoLbDeviceUtil();
        List<DaoLbDevice> deviceList = daoLbDeviceUtil.queryAllMyDevice();
        if (deviceList == null)
            return 0;
        for (int i = 0; i < deviceList.size(); i++) {
            DaoLbDevice daoLbDevice = deviceList.get(i);
            sharedPreferencesNewestAlarmNumber = XIpcSharedPreferences.getSharedPreferencesNewestAlarmNumber(context);
            String newestAlarmNumberJson = XIpcSharedPreferences.getString(sharedPreferencesNewestAlarmNumber, daoLbDevice.getDeviceId(), "");
            if (!TextUtils.isEmpty(newestAlarmNumberJson)) {
                JsonUtil jsonUtil = new JsonUtil();
                GetNewAlarmNumberBean getNewAlarmNumberBean = (GetNewAlarmNumberBean) jsonUtil.jsonToJavaBean(newestAlarmNumberJson, GetNewAlarmNumberBean.class);
                if (getNewAlarmNumberBean != null) {
                    int newAlarmNumber = getNewAlarmNumberBean.getNew_alarm_number();
                    if (newAlarmNumber > 0)
                        totalNewestAlarmNumber += newAlarmNumber;

                }
            }
        }
        return totalNewestAlarmNumber;
    }

    /**
     * 获取新的报警数通过设备Id
     */
    @SuppressLint("ApplySharedPref")
    public static int getNewestAlarmNumber(Context context, String deviceId) {
        int newAlarmNumber = 0;
        SharedPreferences sharedPreferencesNewestAlarmNumber;
        sharedPreferencesNewestAlarmNumber = XIpcSharedPreferences.getSharedPreferencesNewestAlarmNumber(context);
        // Unlike getTotalNewestAlarmNumber, this returns a stored negative count as it is instead
        // of skipping it.
        String newestAlarmNumberJson = XIpcSharedPreferences.getString(sharedPreferencesNewestAlarmNumber, deviceId, "");
        JsonUtil jsonUtil = new JsonUtil();
        GetNewAlarmNumberBean getNewAlarmNumberBean = (GetNewAlarmNumberBean) jsonUtil.jsonToJavaBean(newestAlarmNumberJson, GetNewAlarmNumberBean.class);
        if (getNewAlarmNumberBean != null) {
            newAlarmNumber = getNewAlarmNumberBean.getNew_alarm_number();
        }
        return newAlarmNumber;
    }

    /**
     * 获取最后一跳报警消息的messageId
     */
    @SuppressLint("ApplySharedPref")
    public static int getMaxCurMark(Context context, String deviceId) {
        LogUtils.e("djw", "getMaxCurMark---1");
        // This value is the current_mark sent in new-alarm-number requests and the curMarker saved
        // with each count.
        AlarmMessageBean newestAlarmMessage = AlarmMessageDao.getNewestAlarmMessage(context,deviceId);
        int message_id=0;
        if (newestAlarmMessage != null) {
            message_id=newestAlarmMessage.getMessage_id();
        }

        LogUtils.e("djw", "getMaxCurMark---1 = " + message_id);
        return message_id;

    }
}
