/*
 * Builds JSON command strings by concatenation and posts them to a device through the XLinkHelper
 * singleton, with one static method per query, setting or action. Most methods wrap a single
 * services entry in a fixed envelope: msg_id, msg_type, device_id, device_type and a one-element
 * devices array. They then call postXLinkMessage with the device id. The timer and alarm-clock
 * methods put their plan directly inside services instead. Three methods forward caller-built text
 * via postXLinkMessageModifyPwd's sibling postXLinkMessageMsg, and the password change uses
 * postXLinkMessageModifyPwd. No method here writes shared state, and failures are printed, never
 * returned.
 */
package com.message.module.utils;

import android.content.Context;

import com.fenvebex.util.Md5Util;
import com.talvalia.tool.general.MyLog;
import com.welroLix.util.CapacityKey;
import com.welroLix.util.XLinkHelper;

/**
 * @Description: XLink设备设置
 */
public class SettingXLinkHelper {
    /**
     * Log tag passed to every MyLog.e call in this class, so each sent command and each logged
     * post result can be filtered under one name.
     */
    private static final String TAG = "SettingXLinkHelper";
    static int g_bConut = 0;

    /**
     * 获取全部的设置信息
     *
     * @param did
     */
    public static void getDeviceAllSettingInfo(final Context context, String did) {
        // CapacityKey.camera_type is concatenated without quotes into both device_type fields, so
        // it must hold numeric text for the result to parse as JSON; a value of 12, for example,
        // yields "device_type":12.
        String devicetype = CapacityKey.camera_type;// 设备类型
        // A get request whose only service is get_attribute with an empty string value, so the
        // whole attribute set is asked for. msg_id is the same fixed number on every call. did is
        // inserted between quotes without escaping, so it must not contain quote or backslash
        // characters.
        String cmd = "{\n" +
                "\"msg_id\":12345567,\n" +
                "\"msg_type\":\"get\",\n" +
                "\"device_id\":\"" + did + "\",\n" +
                "\"device_type\":" + devicetype + ",\n" +
                "\"devices\":[\n" +
                " {\"device_id\":\"" + did + "\",\"device_type\":" + devicetype + ",\n" +
                "  \"services\":{\n" +
                "  \"get_attribute\":\"\"\n" +
                "  }\n" +
                " }\n" +
                "]\n" +
                "}";
        // Logs the full command through MyLog at error level before sending, so the exact JSON is
        // visible even if the post then throws.
        MyLog.e(TAG, "send==" + cmd);
        try {
            // postXLinkMessage takes the device id separately from the JSON, which also carries it
            // twice. The int it returns is only logged and the method is void, so callers learn
            // nothing about the outcome.
            int result = XLinkHelper.getInstance().postXLinkMessage(did, cmd);
            MyLog.e(TAG, "result==" + result);
        } catch (Exception e) {
            // Any exception from the singleton lookup or the post is printed and swallowed; the
            // method returns normally either way.
            e.printStackTrace();
        }
    }

    public static void getDeviceAllstate(Context context,
                                         String did) {
    }

    /**
     * 设备恢复出厂设置
     *
     * @param context
     * @param did
     */
    public static void setDeviceRestore(final Context context,
                                        String did,
                                        String xlink) {
        try {
            // Unlike the methods that build their own JSON, this forwards the caller-supplied
            // xlink string untouched through postXLinkMessageMsg, so the caller owns its content
            // and format; setDeviceRboot and setDeviceState make the same call.
            int result = XLinkHelper.getInstance().postXLinkMessageMsg(did, xlink);
            MyLog.e(TAG, "result==" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重启设备
     *
     * @param context
     * @param did
     */
    public static void setDeviceRboot(final Context context,
                                      String did,
                                      String xlink) {
        try {
            // Same call as setDeviceRestore: what the device is asked to do depends only on the
            // xlink text the caller passes, not on this method's name.
            int result = XLinkHelper.getInstance().postXLinkMessageMsg(did, xlink);
            MyLog.e(TAG, "result==" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取设备基础信息
     *
     * @param context
     * @param did
     */
    public static void setDeviceState(final Context context,
                                      String did,
                                      String xlink) {
        try {
            // Despite the set prefix this also only forwards xlink; whether it reads or writes
            // device state is decided entirely by the caller's message.
            int result = XLinkHelper.getInstance().postXLinkMessageMsg(did, xlink);
            MyLog.e(TAG, "result==" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取设备的tf卡信息
     *
     * @param context
     * @param did
     */
    public static void getDeviceTFInfo(final Context context,
                                       String did) {

        String devicetype = CapacityKey.camera_type;//设备类型
        // Same get envelope as getDeviceAllSettingInfo, but the only services key is storage with
        // an empty value, so just the storage section is requested.
        String cmd = "{\n" +
                "\"msg_id\":12345567,\n" +
                "\"msg_type\":\"get\",\n" +
                "\"device_id\":\"" + did + "\",\n" +
                "\"device_type\":" + devicetype + ",\n" +
                "\"devices\":[\n" +
                " {\"device_id\":\"" + did + "\",\"device_type\":" + devicetype + ",\n" +
                "  \"services\":{\n" +
                "  \"storage\":\"\"\n" +
                "  }\n" +
                " }\n" +
                "]\n" +
                "}";
        MyLog.e(TAG, "send==" + cmd);
        try {
            int result = XLinkHelper.getInstance().postXLinkMessage(did, cmd);
            MyLog.e(TAG, "result==" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除设备sd卡信息
     *
     * @param context
     * @param did
     */
    public static void setClearTFInfo(final Context context,
                                      String did) {
        String devicetype = CapacityKey.camera_type;//设备类型
        // msg_type switches to set and storage_set carries the literal clear; the rest matches
        // getDeviceTFInfo, so these two values alone separate a clear from a query.
        String cmd = "{\n" +
                "\"msg_id\":12345567,\n" +
                "\"msg_type\":\"set\",\n" +
                "\"device_id\":\"" + did + "\",\n" +
                "\"device_type\":" + devicetype + ",\n" +
                "\"devices\":[\n" +
                " {\"device_id\":\"" + did + "\",\"device_type\":" + devicetype + ",\n" +
                "  \"services\":{\n" +
                "  \"storage_set\":\"clear\"\n" +
                "  }\n" +
                " }\n" +
                "]\n" +
                "}";
        MyLog.e(TAG, "send==" + cmd);
        try {
            int result = XLinkHelper.getInstance().postXLinkMessage(did, cmd);
            MyLog.e(TAG, "result==" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置设备灵敏度
     *
     * @param context
     * @param did
     * @param index
     */
    public static void setDeviceSensInfo(final Context context,
                                         String did, int index) {
        String devicetype = CapacityKey.camera_type;//设备类型
        // index is written as a bare JSON number into motion_detection.value_range with no range
        // check, so index 3 sends "value_range":3 and any int, negative ones included, passes
        // through unchanged.
        String cmd = "{\n" +
                "\"msg_id\":12345567,\n" +
                "\"msg_type\":\"set\",\n" +
                "\"device_id\":\"" + did + "\",\n" +
                "\"device_type\":" + devicetype + ",\n" +
                "\"devices\":[\n" +
                " {\"device_id\":\"" + did + "\",\"device_type\":" + devicetype + ",\n" +
                "  \"services\":{\n" +
                "     \"motion_detection\": {\n" +
                "           \"value_range\":" + index + "\n" +
                "  }\n" +
                "  }\n" +
                " }\n" +
                "]\n" +
                "}";
        MyLog.e(TAG, "send==" + cmd);
        try {
            int result = XLinkHelper.getInstance().postXLinkMessage(did, cmd);
            MyLog.e(TAG, "result==" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存录像设置信息
     *
     * @param Videotype
     * @param PerTime
     * @param isaudio
     * @param isloop
     * @param resolution
     * @param start1_time
     * @param end1_time
     */
    public static void saveTfSetInfo(String did, int Videotype, int PerTime, int isaudio, int isloop, int resolution, String start1_time, String end1_time) {
        String devicetype = CapacityKey.camera_type;//设备类型
        // Here msg_id is the quoted string 1234567 and both device_type fields are the literal 12.
        // The five integers go out bare, while the two time strings are quoted, e.g. a start1_time
        // of 08:00 becomes "start1_time":"08:00"; the strings are not escaped or checked for
        // format.
        String cmd = "{\n" +
                "    \"msg_id\":\"1234567\",\n" +
                "    \"msg_type\":\"set\",\n" +
                "    \"device_id\":\"" + did + "\",\n" +
                "    \"device_type\":12,\n" +
                "    \"devices\":[\n" +
                "        {\n" +
                "            \"device_id\":\"" + did + "\",\n" +
                "            \"device_type\":12,\n" +
                "            \"services\":{\n" +
                "                \"storage_settings\":{\n" +
                "                    \"Videotype\":" + Videotype + ",\n" +
                "                    \"PerTime\":" + PerTime + ",\n" +
                "                    \"isaudio\":" + isaudio + ",\n" +
                "                    \"isloop\":" + isloop + ",\n" +
                "                    \"resolution\":" + resolution + ",\n" +
                "                    \"start1_time\":\"" + start1_time + "\",\n" +
                "                    \"end1_time\":\"" + end1_time + "\"\n" +
                "                }\n" +
                "            }\n" +
                "        }\n" +
                "    ]\n" +
                "}";
        MyLog.e(TAG, "send==" + cmd);
        try {
            int result = XLinkHelper.getInstance().postXLinkMessage(did, cmd);
            MyLog.e(TAG, "result==" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 重新启动设备
     */
    public static void sendRestartDeviceMessage(Context context, String did) {
        String devicetype = CapacityKey.camera_type;
        // msgId is held as a string but concatenated without quotes, so msg_id goes out as the
        // JSON number 123456.
        String msgId = "123456";
        try {
            // The whole request is services.device_restart with an empty string value. The
            // envelope is built inside the try here, but any exception still ends in
            // printStackTrace.
            String cmd = "{\n" +
                    "\"msg_id\":" + msgId + ",\n" +
                    "\"msg_type\":\"set\",\n" +
                    "\"device_id\":\"" + did + "\",\n" +
                    "\"device_type\":" + devicetype + ",\n" +
                    "\"devices\":[\n" +
                    "{\"device_id\":\"" + did + "\",\"device_type\":" + devicetype + ",\n" +
                    "   \"services\":{\n" +
                    "            \"device_restart\":\"\" \n" +
                    "        }\n" +
                    "}\n" +
                    "]\n" +
                    "}\n";
            MyLog.e(TAG, "cmd = " + cmd);
            // The int returned by postXLinkMessage is not read here, unlike the storage and motion
            // helpers above, which log it.
            XLinkHelper.getInstance().postXLinkMessage(did, cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置设备参数
     */
    public static void sendrRestoreDeviceMessage(Context context, String did) {
        String devicetype = CapacityKey.camera_type;
        String msgId = "123456";
        try {
            // Same shape as sendRestartDeviceMessage, except msg_type is notify rather than set
            // and the service key is restore_settings.
            String cmd = "{\n" +
                    "\"msg_id\":" + msgId + ",\n" +
                    "\"msg_type\":\"notify\",\n" +
                    "\"device_id\":\"" + did + "\",\n" +
                    "\"device_type\":" + devicetype + ",\n" +
                    "\"devices\":[\n" +
                    "{\"device_id\":\"" + did + "\",\"device_type\":" + devicetype + ",\n" +
                    "   \"services\":{\n" +
                    "            \"restore_settings\":\"\" \n" +
                    "        }\n" +
                    "}\n" +
                    "]\n" +
                    "}\n";
            MyLog.e(TAG, "cmd = " + cmd);
            XLinkHelper.getInstance().postXLinkMessage(did, cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送升级设备版本
     */
    public static void sendUpdateDeviceVersionMessage(Context context, String did) {
        String devicetype = CapacityKey.camera_type;
        String msgId = "123321";
        try {
            // Sends device_update with an empty value under msg_type set; msg_id 123321 is sent
            // unquoted and recurs in most of the helpers that follow.
            String cmd = "{\n" +
                    "\"msg_id\":" + msgId + ",\n" +
                    "\"msg_type\":\"set\",\n" +
                    "\"device_id\":\"" + did + "\",\n" +
                    "\"device_type\":" + devicetype + ",\n" +
                    "\"devices\":[\n" +
                    "  {\"device_id\":\"" + did + "\",\"device_type\":" + devicetype + ",\n" +
                    "\"services\":{\n" +
                    "        \"device_update\":\"\"\n" +
                    "      }\n" +
                    "    }\n" +
                    "  ]\n" +
                    "}";
            MyLog.e(TAG, "send = " + cmd);
            XLinkHelper.getInstance().postXLinkMessage(did, cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 翻转图片
     */
    public static void sendFlipMessage(String did) {
        String devicetype = CapacityKey.camera_type;
        String msgId = "123321";
        try {
            // picture_inversion carries an empty value and the method takes no direction argument,
            // so every call sends an identical message whatever the current picture state.
            String cmd = "{\n" +
                    "\"msg_id\":" + msgId + ",\n" +
                    "\"msg_type\":\"set\",\n" +
                    "\"device_id\":\"" + did + "\",\n" +
                    "\"device_type\":" + devicetype + ",\n" +
                    "\"devices\":[\n" +
                    "  {\"device_id\":\"" + did + "\",\"device_type\":" + devicetype + ",\n" +
                    "\"services\":{\n" +
                    "        \"picture_inversion\":\"\"\n" +
                    "      }\n" +
                    "    }\n" +
                    "  ]\n" +
                    "}";
            MyLog.e(TAG, "send = " + cmd);
            XLinkHelper.getInstance().postXLinkMessage(did, cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 云台水平巡航
     */
    public static void sendLevelMessage(String did) {
        String devicetype = CapacityKey.camera_type;
        // The device id doubles as msg_id and is quoted, so for a device id ABC the message
        // carries "msg_id":"ABC".
        String msgId = did;
        try {
            // ptz_control is an object whose ptz_direction is the fixed string h_cruise; no other
            // direction can be sent through this method.
            String cmd = "{\n" +
                    "    \"msg_id\":\"" + msgId + "\",\n" +
                    "    \"msg_type\":\"set\",\n" +
                    "    \"device_id\":\"" + did + "\",\n" +
                    "    \"device_type\":" + devicetype + ",\n" +
                    "    \"devices\":[\n" +
                    "        {\n" +
                    "            \"device_id\":\"" + did + "\",\n" +
                    "            \"device_type\":" + devicetype + ",\n" +
                    "            \"services\":{\n" +
                    "                \"ptz_control\":{\n" +
                    "                    \"ptz_direction\":\"h_cruise\"\n" +
                    "                }\n" +
                    "            }\n" +
                    "        }\n" +
                    "    ]\n" +
                    "}";
            MyLog.e(TAG, "send = " + cmd);
            XLinkHelper.getInstance().postXLinkMessage(did, cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设备灯控制开关
     *
     * @param state
     */
    public static void sendDeviceLightOpenMessage(String did, int state) {
        String devicetype = CapacityKey.camera_type;
        String msgId = "123321";
        try {
            // state is written as a bare number under indicator_led, so 1 gives "indicator_led":1;
            // the method does not restrict it to particular values.
            String cmd = "{\n" +
                    "    \"msg_id\":" + msgId + ",\n" +
                    "    \"msg_type\":\"set\",\n" +
                    "    \"device_id\":\"" + did + "\",\n" +
                    "    \"device_type\":" + devicetype + ",\n" +
                    "    \"devices\":[\n" +
                    "        {\n" +
                    "            \"device_id\":\"" + did + "\",\n" +
                    "            \"device_type\":" + devicetype + ",\n" +
                    "            \"services\":{\n" +
                    "                \"indicator_led\":" + state + "\n" +
                    "            }\n" +
                    "        }\n" +
                    "    ]\n" +
                    "}";
            MyLog.e(TAG, "send = " + cmd);
            XLinkHelper.getInstance().postXLinkMessage(did, cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存设备报警参数同步数据
     *
     * @param topTemperature
     * @param lowTemperature
     * @param gasOpen
     * @param tempOpen
     */
    public static void sendDeviceAlarmSaveMsg(String did, int topTemperature, int lowTemperature, int gasOpen, int tempOpen) {
        String devicetype = CapacityKey.camera_type;
        String msgId = "xxxxxx";
        try {
            // The four settings sit directly in services as bare integers in the order
            // toptemperature, lowtemperature, gas_open, temp_open. No check is made that
            // topTemperature is above lowTemperature, and msg_id here is a quoted string.
            String cmd = "{\n" +
                    "    \"msg_id\":\"" + msgId + "\",\n" +
                    "    \"msg_type\":\"set\",\n" +
                    "    \"device_id\":\"" + did + "\",\n" +
                    "    \"device_type\":" + devicetype + ",\n" +
                    "    \"devices\":[\n" +
                    "        {\n" +
                    "            \"device_id\":\"" + did + "\",\n" +
                    "            \"device_type\":" + devicetype + ",\n" +
                    "            \"services\":{\n" +
                    "                \"toptemperature\":" + topTemperature + ",\n" +
                    "                \"lowtemperature\":" + lowTemperature + ",\n" +
                    "                \"gas_open\":" + gasOpen + ",\n" +
                    "                \"temp_open\":" + tempOpen + "\n" +
                    "            }\n" +
                    "        }\n" +
                    "    ]\n" +
                    "}";
            MyLog.e(TAG, "send = " + cmd);
            XLinkHelper.getInstance().postXLinkMessage(did, cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 声音报警开关
     *
     * @param state
     */
    public static void sendDeviceAlarmVoiceSwitch(String did, int state) {
        String devicetype = CapacityKey.camera_type;
        String msgId = "123321";
        try {
            // alarm_audio takes state as a bare number. msg_id is quoted in this method, whereas
            // the light and picture helpers send 123321 unquoted, so the JSON type of msg_id
            // differs between methods.
            String cmd = "{\n" +
                    "    \"msg_id\":\"" + msgId + "\",\n" +
                    "    \"msg_type\":\"set\",\n" +
                    "    \"device_id\":\"" + did + "\",\n" +
                    "    \"device_type\":" + devicetype + ",\n" +
                    "    \"devices\":[\n" +
                    "        {\n" +
                    "            \"device_id\":\"" + did + "\",\n" +
                    "            \"device_type\":" + devicetype + ",\n" +
                    "            \"services\":{\n" +
                    "                \"alarm_audio\":" + state + "\n" +
                    "            }\n" +
                    "        }\n" +
                    "    ]\n" +
                    "}\n";
            MyLog.e(TAG, "send = " + cmd);
            XLinkHelper.getInstance().postXLinkMessage(did, cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上下镜像
     */
    public static void sendViewUpDownFlipMessage(String did) {
        String devicetype = CapacityKey.camera_type;
        String msgId = "123321";
        try {
            // picture_flip, the counterpart of picture_inversion in sendFlipMessage, also carries
            // an empty value and takes no argument besides the device id.
            String cmd = "{\n" +
                    "\"msg_id\":" + msgId + ",\n" +
                    "\"msg_type\":\"set\",\n" +
                    "\"device_id\":\"" + did + "\",\n" +
                    "\"device_type\":" + devicetype + ",\n" +
                    "\"devices\":[\n" +
                    "  {\"device_id\":\"" + did + "\",\"device_type\":" + devicetype + ",\n" +
                    "\"services\":{\n" +
                    "        \"picture_flip\":\"\"\n" +
                    "      }\n" +
                    "    }\n" +
                    "  ]\n" +
                    "}";
            MyLog.e(TAG, "send = " + cmd);
            XLinkHelper.getInstance().postXLinkMessage(did, cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置亮度
     *
     * @param brightness
     */
    public static void sendViewBrightnessMessage(String did, int brightness) {
        String devicetype = CapacityKey.camera_type;
        String msgId = "123321";
        try {
            // brightness goes into picture_brightness as a bare number with no clamping; the
            // saturation and night-mode helpers below use the identical envelope with only the
            // service key changed.
            String cmd = "{\n" +
                    "    \"msg_id\":" + msgId + ",\n" +
                    "    \"msg_type\":\"set\",\n" +
                    "    \"device_id\":\"" + did + "\",\n" +
                    "    \"device_type\":" + devicetype + ",\n" +
                    "    \"devices\":[\n" +
                    "        {\n" +
                    "            \"device_id\":\"" + did + "\",\n" +
                    "            \"device_type\":" + devicetype + ",\n" +
                    "            \"services\":{\n" +
                    "                \"picture_brightness\":" + brightness + "\n" +
                    "            }\n" +
                    "        }\n" +
                    "    ]\n" +
                    "}";
            MyLog.e(TAG, "send = " + cmd);
            XLinkHelper.getInstance().postXLinkMessage(did, cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置饱和度
     *
     * @param saturation
     */
    public static void sendViewSaturationMessage(String did, int saturation) {
        String devicetype = CapacityKey.camera_type;
        String msgId = "123321";
        try {
            // saturation passes straight into picture_saturation, so 50 becomes
            // "picture_saturation":50.
            String cmd = "{\n" +
                    "    \"msg_id\":" + msgId + ",\n" +
                    "    \"msg_type\":\"set\",\n" +
                    "    \"device_id\":\"" + did + "\",\n" +
                    "    \"device_type\":" + devicetype + ",\n" +
                    "    \"devices\":[\n" +
                    "        {\n" +
                    "            \"device_id\":\"" + did + "\",\n" +
                    "            \"device_type\":" + devicetype + ",\n" +
                    "            \"services\":{\n" +
                    "                \"picture_saturation\":" + saturation + "\n" +
                    "            }\n" +
                    "        }\n" +
                    "    ]\n" +
                    "}";
            MyLog.e(TAG, "send = " + cmd);
            XLinkHelper.getInstance().postXLinkMessage(did, cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 昼夜模式切换
     */
    public static void sendViewIsNightMessage(String did, int isNight) {
        String devicetype = CapacityKey.camera_type;
        String msgId = "123321";
        try {
            // isNight is sent as a bare number under picture_isnight and is not validated against
            // any set of modes here.
            String cmd = "{\n" +
                    "    \"msg_id\":" + msgId + ",\n" +
                    "    \"msg_type\":\"set\",\n" +
                    "    \"device_id\":\"" + did + "\",\n" +
                    "    \"device_type\":" + devicetype + ",\n" +
                    "    \"devices\":[\n" +
                    "        {\n" +
                    "            \"device_id\":\"" + did + "\",\n" +
                    "            \"device_type\":" + devicetype + ",\n" +
                    "            \"services\":{\n" +
                    "                \"picture_isnight\":" + isNight + "\n" +
                    "            }\n" +
                    "        }\n" +
                    "    ]\n" +
                    "}";
            MyLog.e(TAG, "send = " + cmd);
            XLinkHelper.getInstance().postXLinkMessage(did, cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 灯光rgb的设置
     */
    public static void sendControlLightRgb(String did, int red, int green, int blue, int white) {
        String devicetype = CapacityKey.camera_type;
        String msgId = "123321";
        try {
            // The outer device_type comes from devicetype but the inner one is the literal 12. The
            // four channel values go out bare in red, green, blue, white order and are not limited
            // to any range here.
            String cmd = "{\n" +
                    "    \"msg_id\":\"" + msgId + "\",\n" +
                    "    \"msg_type\":\"set\",\n" +
                    "    \"device_id\":\"" + did + "\",\n" +
                    "    \"device_type\":" + devicetype + ",\n" +
                    "    \"devices\":[\n" +
                    "        {\n" +
                    "            \"device_id\":\"" + did + "\",\n" +
                    "            \"device_type\":12,\n" +
                    "            \"services\":{\n" +
                    "                \"color_red\":" + red + ",\n" +
                    "                \"color_green\":" + green + ",\n" +
                    "                \"color_blue\":" + blue + ",\n" +
                    "                \"color_white\":" + white + "\n" +
                    "            }\n" +
                    "        }\n" +
                    "    ]\n" +
                    "}";
            MyLog.e(TAG, "send = " + cmd);
            XLinkHelper.getInstance().postXLinkMessage(did, cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 灯光rgb开关
     */
    public static void sendControlLightRgbSwitch(String did, int open) {
        String devicetype = CapacityKey.camera_type;
        String msgId = "123321";
        try {
            // rgb_open carries open as a bare number; this message only switches the light, while
            // sendControlLightRgb sends the colour values.
            String cmd = "{\n" +
                    "    \"msg_id\":\"" + msgId + "\",\n" +
                    "    \"msg_type\":\"set\",\n" +
                    "    \"device_id\":\"" + did + "\",\n" +
                    "    \"device_type\":" + devicetype + ",\n" +
                    "    \"devices\":[\n" +
                    "        {\n" +
                    "            \"device_id\":\"" + did + "\",\n" +
                    "            \"device_type\":" + devicetype + ",\n" +
                    "            \"services\":{\n" +
                    "                \"rgb_open\":" + open + "\n" +
                    "            }\n" +
                    "        }\n" +
                    "    ]\n" +
                    "}\n";
            MyLog.e(TAG, "send = " + cmd);
            XLinkHelper.getInstance().postXLinkMessage(did, cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PIR开关
     */

    public static void sendControlPIRSwitch(String did, int open) {
        String devicetype = CapacityKey.camera_type;
        String msgId = "123321";
        try {
            // pir_open follows the same pattern as rgb_open, with the int written unchanged and
            // msg_id quoted.
            String cmd = "{\n" +
                    "    \"msg_id\":\"" + msgId + "\",\n" +
                    "    \"msg_type\":\"set\",\n" +
                    "    \"device_id\":\"" + did + "\",\n" +
                    "    \"device_type\":" + devicetype + ",\n" +
                    "    \"devices\":[\n" +
                    "        {\n" +
                    "            \"device_id\":\"" + did + "\",\n" +
                    "            \"device_type\":" + devicetype + ",\n" +
                    "            \"services\":{\n" +
                    "                \"pir_open\":" + open + "\n" +
                    "            }\n" +
                    "        }\n" +
                    "    ]\n" +
                    "}\n";
            MyLog.e(TAG, "send = " + cmd);
            XLinkHelper.getInstance().postXLinkMessage(did, cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送灯光倒计时
     */
    public static void sendControlLightCountdownTimeCommand(String did, int status1, String countdown) {

        try {
            // This timer envelope has no devices array. Instead, services itself holds device_id,
            // the literal device_type 13 and the plan, and the outer device_type is the literal
            // 39. Only slot 1 of lightplan1 comes from the arguments. Slots 2 and 3 are always
            // sent with status 0 and a fixed countdown text, so callers cannot set them through
            // this method.
            String cmd = "{\n" +
                    "    \"msg_id\":\"123321\",\n" +
                    "    \"msg_type\":\"set\",\n" +
                    "    \"device_id\":\"" + did + "\",\n" +
                    "    \"device_type\":39,\n" +
                    "    \"services\":{\n" +
                    "        \"device_id\":\"" + did + "\",\n" +
                    "        \"device_type\":13,\n" +
                    "        \"lightplan1\":{\n" +
                    "            \"status1\":" + status1 + ",\n" +
                    "            \"countdown1\":\"" + countdown + "\",\n" +
                    "            \"status2\":0,\n" +
                    "            \"countdown2\":\"02:13\",\n" +
                    "            \"status3\":0,\n" +
                    "            \"countdown3\":\"02:13\"\n" +
                    "        }\n" +
                    "    }\n" +
                    "}";
            MyLog.e(TAG, "send = " + cmd);
            XLinkHelper.getInstance().postXLinkMessage(did, cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送闹钟 倒计时
     */
    public static void sendControlAlarmClockCountdownTimeCommand(String did, int status1, String countdown, int cdduration, int cdinterval, int cdrepeat) {

        try {
            // clockplan1 holds a single slot. status1 and countdown1 come from the caller, and
            // cdduration1, cdinterval1 and cdrepeat1 are bare integers. countdown is quoted, so it
            // must be passed as text and is inserted without escaping.
            String cmd = "{\n" +
                    "    \"msg_id\":\"123321\",\n" +
                    "    \"msg_type\":\"set\",\n" +
                    "    \"device_id\":\"" + did + "\",\n" +
                    "    \"device_type\":39,\n" +
                    "    \"services\":{\n" +
                    "        \"device_id\":\"" + did + "\",\n" +
                    "        \"device_type\":13,\n" +
                    "        \"clockplan1\":{\n" +
                    "            \"status1\":" + status1 + ",\n" +
                    "            \"countdown1\":\"" + countdown + "\",\n" +
                    "            \"cdduration1\":" + cdduration + ",\n" +
                    "            \"cdinterval1\":" + cdinterval + ",\n" +
                    "            \"cdrepeat1\":" + cdrepeat + "\n" +
                    "        }\n" +
                    "    }\n" +
                    "}";
            MyLog.e(TAG, "send = " + cmd);
            XLinkHelper.getInstance().postXLinkMessage(did, cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置每天开关操作 灯
     */
    public static void sendControlLightEveryDayTimeCommand(String did, int status1, String pertime1, int status2, String pertime2, int status3, String pertime3) {

        try {
            // lightplan2 carries three slots, each a status integer paired with a quoted pertime
            // string, written in slot order 1, 2, 3; all six values come from the arguments.
            String cmd = "{\n" +
                    "    \"msg_id\":\"123321\",\n" +
                    "    \"msg_type\":\"set\",\n" +
                    "    \"device_id\":\"" + did + "\",\n" +
                    "    \"device_type\":39,\n" +
                    "    \"services\":{\n" +
                    "        \"device_id\":\"" + did + "\",\n" +
                    "        \"device_type\":13,\n" +
                    "        \"lightplan2\":{\n" +
                    "            \"status1\":" + status1 + ",\n" +
                    "            \"pertime1\":\"" + pertime1 + "\",\n" +
                    "            \"status2\":" + status2 + ",\n" +
                    "            \"pertime2\":\"" + pertime2 + "\",\n" +
                    "            \"status3\":" + status3 + ",\n" +
                    "            \"pertime3\":\"" + pertime3 + "\"\n" +
                    "        }\n" +
                    "    }\n" +
                    "}";
            MyLog.e(TAG, "send = " + cmd);
            XLinkHelper.getInstance().postXLinkMessage(did, cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置每天的闹钟
     */
    public static void sendControlAlarmClockEveryDayTimeCommand(String did, int status1, String pertime1, int ptduration1, int ptinterval1, int ptrepeat1,
                                                                int status2, String pertime2, int ptduration2, int ptinterval2, int ptrepeat2,
                                                                int status3, String pertime3, int ptduration3, int ptinterval3, int ptrepeat3) {

        try {
            // clockplan2 has five fields per slot for three slots, fifteen values in all, each
            // taken from the matching parameter. Only the pertime strings are quoted, so a
            // ptrepeat2 of 4 appears as "ptrepeat2":4.
            String cmd = "{\n" +
                    "    \"msg_id\":\"123321\",\n" +
                    "    \"msg_type\":\"set\",\n" +
                    "    \"device_id\":\"" + did + "\",\n" +
                    "    \"device_type\":39,\n" +
                    "    \"services\":{\n" +
                    "        \"device_id\":\"" + did + "\",\n" +
                    "        \"device_type\":13,\n" +
                    "        \"clockplan2\":{\n" +
                    "            \"status1\":" + status1 + ",\n" +
                    "            \"pertime1\":\"" + pertime1 + "\",\n" +
                    "            \"ptduration1\":" + ptduration1 + ",\n" +
                    "            \"ptinterval1\":" + ptinterval1 + ",\n" +
                    "            \"ptrepeat1\":" + ptrepeat1 + ",\n" +
                    "            \"status2\":" + status2 + ",\n" +
                    "            \"pertime2\":\"" + pertime2 + "\",\n" +
                    "            \"ptduration2\":" + ptduration2 + ",\n" +
                    "            \"ptinterval2\":" + ptinterval2 + ",\n" +
                    "            \"ptrepeat2\":" + ptrepeat2 + ",\n" +
                    "            \"status3\":" + status3 + ",\n" +
                    "            \"pertime3\":\"" + pertime3 + "\",\n" +
                    "            \"ptduration3\":" + ptduration3 + ",\n" +
                    "            \"ptinterval3\":" + ptinterval3 + ",\n" +
                    "            \"ptrepeat3\":" + ptrepeat3 + "\n" +
                    "        }\n" +
                    "    }\n" +
                    "}";
            MyLog.e(TAG, "send = " + cmd);
            XLinkHelper.getInstance().postXLinkMessage(did, cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改设备密码
     */
    public static void setDevicePwdMessage(Context context, String did, String oldPwd, String newPwd) {

        String devicetype = CapacityKey.camera_type;//设备类型
        String msgId = "123321";
        // Both passwords are hashed with Md5Util.md5 before entering the JSON, so the message
        // carries hashes, not the passwords as typed. These calls sit before the try, so anything
        // they throw reaches the caller rather than being printed.
        String oldPwdStr = Md5Util.md5(oldPwd);
        String newPwdStr = Md5Util.md5(newPwd);
        try {
            // access_password holds the new hash and old_access_password the old one, both quoted,
            // while msg_id 123321 is unquoted; the envelope otherwise matches the other set
            // helpers.
            String cmd = "{\n" +
                    "\"msg_id\":" + msgId + ",\n" +
                    "\"msg_type\":\"set\",\n" +
                    "\"device_id\":\"" + did + "\",\n" +
                    "\"device_type\":" + devicetype + ",\n" +
                    "\"devices\":[\n" +
                    "  {\"device_id\":\"" + did + "\",\"device_type\":" + devicetype + ",\n" +
                    "\"services\":{\n" +
                    "        \"access_password\":" + "\"" + newPwdStr + "\"" + ",\n" +
                    "        \"old_access_password\":" + "\"" + oldPwdStr + "\"" + "\n" +
                    "      }\n" +
                    "    }\n" +
                    "  ]\n" +
                    "}";
            // the message carries the password hashes, so only the device id is logged
            MyLog.e(TAG, "send = modify password, device " + did);
            // postXLinkMessageModifyPwd is called only from this method, and its return value is
            // not read.
            XLinkHelper.getInstance().postXLinkMessageModifyPwd(did, cmd);
        } catch (Exception e) {
            // As elsewhere, failures are printed and swallowed, so the caller cannot tell whether
            // the password change was posted.
            e.printStackTrace();
        }
    }

}
