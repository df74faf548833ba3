/*
 * Builds JSON command strings for one kind of device and passes each one to the XLinkHelper
 * singleton in one of three ways: a post keyed by a device id, a push registration keyed by an
 * owner id, or a broadcast from the local IP address. Every post keyed by a device id uses the
 * same envelope. It has msg_id, msg_type, device_id and device_type at the top level, and a
 * one-element devices array repeating the id and type. Inside that array, a services object holds
 * the actual request. Values are spliced into the text by string concatenation, so spacing varies
 * between methods while the key structure stays the same. File transfer is a separate path: an
 * open call returns a session number, and the later upload and close calls must receive it.
 */
package com.welroLix.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fenvebex.util.TimeUtils;
import com.talvalia.tool.general.MyLog;
import com.talvalia.tool.general.NetworkUtils;
import com.talvalia.tool.general.UniversalUtil;

import org.json.JSONObject;

/**
 * 与对接云平台相关的操作
 */
public class XLinkHelperUtil {

    /**
     * Log tag shared by every MyLog and Log call below.
     */
    private static final String TAG = "XLinkHelperUtil";

    /**
     * Lazily created single instance; the class holds no other state, so each method works only
     * from its arguments, the clock and XLinkHelper.
     */
    private static XLinkHelperUtil mXLinkHelpUtil;
    /**
     * Inserted without quotes into most envelopes, so it appears in the JSON as the number 56; the
     * PIR and TF-card messages write their device type literally instead.
     */
    private static final String DEVICE_TYPE = "56";

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private XLinkHelperUtil() {

    }

    /**
     * Takes the class lock on every call, not only the first, so concurrent first calls cannot
     * create two instances; later calls pay the locking cost and return the same object.
     */
    public static XLinkHelperUtil getInstance() {
        synchronized (XLinkHelperUtil.class) {
            if (mXLinkHelpUtil == null) {
                mXLinkHelpUtil = new XLinkHelperUtil();
            }
        }
        return mXLinkHelpUtil;
    }

    /**
     * Pure pass-through: the returned int comes unchanged from XLinkHelper, and uid and xaddr are
     * not checked here.
     */
    public int subscribe(String uid, String xaddr) {
        return XLinkHelper.getInstance().subscribeXLink(uid, xaddr);
    }

    /**
     * Same pass-through pattern as subscribe, keyed only by the device id.
     */
    public int wakeupDevice(String deviceId) {
        return XLinkHelper.getInstance().wakeup(deviceId);
    }

    /**
     * 发送消息推送
     */
    public int addMessagePush(String owerId, String pushId, int switcher){
        // The language code is written into the body without quotes, so it must be numeric for the
        // body to remain valid JSON.
        int language = UniversalUtil.getChineseOrEnglishLanguageCode();
        MyLog.e(TAG,"addMessagePush---系统语言-code:"+language);
        // terminalType is fixed at 1, and enable carries the caller's switcher as a bare number,
        // e.g. switcher 0 gives "enable":0.
        String send = "{\n" +
                "    \"platformId\":\"hdsmartipc\",\n" +
                "    \"terminalId\":\""+ pushId+"\",\n" +
                "    \"terminalType\":1,\n" +
                "    \"languageType\":"+language+",\n" +
                "    \"gatewayUid\":\""+ owerId+"\",\n" +
                "    \"enable\":"+switcher+"\n" +
                "}";
        MyLog.e(TAG,"send = " + send);
        // The registration call is keyed by the owner id, which also appears as gatewayUid inside
        // the body; pushId only goes into the body.
        return XLinkHelper.getInstance().addMessagePush(owerId,send);
    }

    /**
     * The services object names device_update with an empty value, so the key alone forms the
     * request.
     */
    public int sendUpdateDevice(String deviceId) {
        String send = "{\n" +
                "\"msg_id\":123321,\n" +
                "\"msg_type\":\"set\",\n" +
                "\"device_id\":\"" + deviceId + "\",\n" +
                "\"device_type\":" + DEVICE_TYPE + ",\n" +
                "\"devices\":[\n" +
                "  {\"device_id\":\"" + deviceId + "\",\"device_type\":" + DEVICE_TYPE + ",\n" +
                "\"services\":{\n" +
                "        \"device_update\":\"\"\n" +
                "      }\n" +
                "    }\n" +
                "  ]\n" +
                "}";
        MyLog.e(TAG, "send = " + send);
        // Returns whatever postXLinkMessage returns; no reply is parsed here, and exceptions are
        // not caught.
        return XLinkHelper.getInstance().postXLinkMessage(deviceId, send);
    }

    /**
     * Same envelope as sendUpdateDevice but with msg_type get and the get_attribute key; the int
     * is the post result, not attribute data.
     */
    public int sendGetDeviceInfo(String deviceId) {
        String cmd = "{\n" +
                "\"msg_id\":123456,\n" +
                "\"msg_type\":\"get\",\n" +
                "\"device_id\":\"" + deviceId + "\",\n" +
                "\"device_type\":" + DEVICE_TYPE + ",\n" +
                "\"devices\":[\n" +
                " {\"device_id\":\"" + deviceId + "\",\"device_type\":" + DEVICE_TYPE + ",\n" +
                "  \"services\":{\n" +
                "        \"get_attribute\":\"\"\n" +
                "   }\n" +
                " }\n" +
                "]\n" +
                "}\n";
        MyLog.e(TAG, "sendGetDeviceInfo--get_attribute---cmd:" + cmd);
        return XLinkHelper.getInstance().postXLinkMessage(deviceId, cmd);
    }

    /**
     * Here on_off sits inside a nested pir_switch object, e.g. on_off 1 yields
     * "pir_switch":{"on_off":1}; device_type is the literal 56 and the post result is discarded.
     */
    public void sendSetPirState(String owerId, String deviceId, int on_off) {
        try {
            String cmd = "{\n" +
                    "    \"msg_id\":123456,\n" +
                    "    \"devices\":[\n" +
                    "        {\n" +
                    "            \"device_type\":56,\n" +
                    "            \"device_id\":\"" + deviceId + "\",\n" +
                    "            \"services\":{\n" +
                    "                \"pir_switch\":{\n" +
                    "                    \"on_off\":" + on_off + "\n" +
                    "                }\n" +
                    "            }\n" +
                    "        }\n" +
                    "    ],\n" +
                    "    \"msg_type\":\"set\",\n" +
                    "    \"device_id\":\"" + deviceId + "\",\n" +
                    "    \"device_type\":56\n" +
                    "}";
            MyLog.e(TAG, "sendSetPirState----cmd:" + cmd);
            XLinkHelper.getInstance().postXLinkMessage(deviceId, cmd);
        } catch (Exception e) {
            // Any exception from building or posting is printed and swallowed, so callers get no
            // signal of failure.
            e.printStackTrace();
        }
    }

    /**
     * Builds a lan_discovery message instead of a device command, so it carries no device id and
     * is broadcast rather than posted.
     */
    public void sendWifiSyncTime(Context context) {

        // Local IP address from NetworkUtils, passed as the address argument of broadcastXLink.
        String address = NetworkUtils.getLocalIpAddress(context);

        long millis = System.currentTimeMillis();

        TimeUtils.getIsDaylightTime();
        // msg_id and timestamp both hold the current time in whole seconds from the same millis
        // value, e.g. 1700000123456 ms gives 1700000123; msg_id is a bare number while timestamp
        // is quoted, and dst is "on" or "off".
        String send = "{\n" +
                "    \"msg_id\":" + millis / 1000 + ",\n" +
                "    \"msg_type\":\"lan_discovery\",\n" +
                "    \"timestamp\":\"" + millis / 1000 + "\",\n" +
                "    \"timezone\":\"" + TimeUtils.getTimeZone() + "\",\n" +
                "    \"dst\":\"" + (TimeUtils.getIsDaylightTime() ? "on" : "off") + "\"\n" +
                "}";

        MyLog.e(TAG, "发送局域网搜索设备广播---json---" + send);


        // The result of broadcastXLink is not kept, and with no try block any exception here
        // reaches the caller.
        XLinkHelper.getInstance().broadcastXLink(address, send);
    }


    /**
     * Uses storage_set with the value clear; sendOpenVideo and sendCloseVideo use the same key
     * with startrec and stoprec, so the three differ only in that value.
     */
    public void sendDeleteSDCard(String deviceId) {
        String cmd = "{\n" +
                "\"msg_id\":123456,\n" +
                "\"msg_type\":\"set\",\n" +
                "\"device_id\":\"" + deviceId + "\",\n" +
                "\"device_type\":" + DEVICE_TYPE + ",\n" +
                "\"devices\":[\n" +
                " {\"device_id\":\"" + deviceId + "\",\"device_type\":" + DEVICE_TYPE + ",\n" +
                "  \"services\":{\n" +
                "     \"storage_set\":\"clear\"\n" +
                "  }\n" +
                " }\n" +
                "]\n" +
                "}";
        XLinkHelper.getInstance().postXLinkMessage(deviceId, cmd);
    }

    /**
     * Same storage_set envelope as sendDeleteSDCard, with the value startrec.
     */
    public void sendOpenVideo(String deviceId) {
        String cmd = "{\n" +
                "\"msg_id\":123456,\n" +
                "\"msg_type\":\"set\",\n" +
                "\"device_id\":\"" + deviceId + "\",\n" +
                "\"device_type\":" + DEVICE_TYPE + ",\n" +
                "\"devices\":[\n" +
                " {\"device_id\":\"" + deviceId + "\",\"device_type\":" + DEVICE_TYPE + ",\n" +
                "  \"services\":{\n" +
                "     \"storage_set\":\"startrec\"\n" +
                "  }\n" +
                " }\n" +
                "]\n" +
                "}";
        XLinkHelper.getInstance().postXLinkMessage(deviceId, cmd);
    }

    /**
     * Same storage_set envelope again, with the value stoprec.
     */
    public void sendCloseVideo(String deviceId) {
        String cmd = "{\n" +
                "\"msg_id\":123456,\n" +
                "\"msg_type\":\"set\",\n" +
                "\"device_id\":\"" + deviceId + "\",\n" +
                "\"device_type\":" + DEVICE_TYPE + ",\n" +
                "\"devices\":[\n" +
                " {\"device_id\":\"" + deviceId + "\",\"device_type\":" + DEVICE_TYPE + ",\n" +
                "  \"services\":{\n" +
                "     \"storage_set\":\"stoprec\"\n" +
                "  }\n" +
                " }\n" +
                "]\n" +
                "}";
        XLinkHelper.getInstance().postXLinkMessage(deviceId, cmd);
    }

    /**
     * min is inserted without quotes, so it must be numeric text: "10" produces
     * "storage_segmentation":10, while a non-numeric string would not parse as JSON.
     */
    public void sendVideoDuration(String deviceId, String min) {
        String cmd = "{\n" +
                "\"msg_id\":123456,\n" +
                "\"msg_type\":\"set\",\n" +
                "\"device_id\":\"" + deviceId + "\",\n" +
                "\"device_type\":" + DEVICE_TYPE + ",\n" +
                "\"devices\":[\n" +
                " {\"device_id\":\"" + deviceId + "\",\"device_type\":" + DEVICE_TYPE + ",\n" +
                "  \"services\":{\n" +
                "     \"storage_segmentation\":" + min + "\n" +
                "  }\n" +
                " }\n" +
                "]\n" +
                "}";
        Log.i(TAG, "sendVideoDuration: "+cmd);
        XLinkHelper.getInstance().postXLinkMessage(deviceId, cmd);
    }

    /**
     * Reads storage status through an empty storage key and returns the post result directly; with
     * no try block, exceptions propagate unlike in the wrapped senders.
     */
    public int getSdCardInfo(String deviceId) {
        String cmd = "{\n" +
                "\"msg_id\":123456,\n" +
                "\"msg_type\":\"get\",\n" +
                "\"device_id\":\"" + deviceId + "\",\n" +
                "\"device_type\":" + DEVICE_TYPE + ",\n" +
                "\"devices\":[\n" +
                " {\"device_id\":\"" + deviceId + "\",\"device_type\":" + DEVICE_TYPE + ",\n" +
                "  \"services\":{\n" +
                "        \"storage\":\"\"\n" +
                "   }\n" +
                " }\n" +
                "]\n" +
                "}\n";
        return XLinkHelper.getInstance().postXLinkMessage(deviceId, cmd);
    }

    /**
     * 时间同步
     */
    public void sendTimeSycn(String deviceId){
        try {
            TimeUtils.getIsDaylightTime();
            // Integer division truncates toward zero, so 1999 ms becomes 1 second below, not 2.
            long millis = System.currentTimeMillis();
            // The device_time object groups the timestamp in seconds, the TimeUtils zone string
            // and a dst flag of on or off, all as quoted strings.
            String sdCardInfo = "{\n" +
                    "\"msg_id\":545535,\n" +
                    "\"msg_type\":\"set\",\n" +
                    "\"device_id\": \""+deviceId+"\",\n" +
                    "\"device_type\": "+DEVICE_TYPE+",\n" +
                    "\"devices\": [\n" +
                    "        {\n" +
                    "            \"device_id\": \""+deviceId+"\",\n" +
                    "            \"device_type\": "+DEVICE_TYPE+",\n" +
                    "            \"services\": {\n" +
                    "            \"device_time\":{  \n" +
                    "              \"timestamp\":\""+millis/1000+"\",\n" +
                    "              \"timezone\":\""+TimeUtils.getTimeZone()+"\",\n" +
                    "              \"dst\":\"" + (TimeUtils.getIsDaylightTime() ? "on" : "off") + "\"\n" +
                    "                 }\n" +
                    "             }\n" +
                    "         }\n" +
                    "       ]\n" +
                    "}";
            MyLog.e(TAG,"device_time=="+sdCardInfo);
            XLinkHelper.getInstance().postXLinkMessage(deviceId,sdCardInfo);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * The new password is hashed here with MD5Util while oldPwdMD5 is inserted as given, so
     * callers pass the old value already hashed and the new one unhashed.
     */
    public int sendModifyPwd(String deviceId, String oldPwdMD5, String newPwd) {
        // Runs before the try block, so an exception from hashing reaches the caller instead of
        // producing -1.
        String md5NewPwd = MD5Util.string2MD5(newPwd);
        MyLog.e(TAG,"sendModifyPwd---deviceId:" + deviceId);
        // Stays -1 when building or posting throws; otherwise it holds the value from
        // postXLinkMessageModifyPwd.
        int result = -1;
        try {

            String send = "{\n" +
                    "\"msg_id\":123321,\n" +
                    "\"msg_type\":\"set\",\n" +
                    "\"device_id\":\"" + deviceId + "\",\n" +
                    "\"device_type\":" + DEVICE_TYPE + ",\n" +
                    "\"devices\":[\n" +
                    "  {\"device_id\":\"" + deviceId + "\",\"device_type\":" + DEVICE_TYPE + ",\n" +
                    "\"services\":{\n" +
                    "        \"access_password\":\"" + md5NewPwd + "\",\n" +
                    "        \"old_access_password\":\"" + oldPwdMD5 + "\"\n" +
                    "      }\n" +
                    "    }\n" +
                    "  ]\n" +
                    "}";
            // Uses a dedicated XLinkHelper call rather than postXLinkMessage, unlike every other
            // device command here.
            result = XLinkHelper.getInstance().postXLinkMessageModifyPwd(deviceId, send);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取声音
     */
    public void sendGetSoundRecord(String deviceId) {

        // The sound requests use msg_type notify rather than set or get; this one sends an empty
        // sound_recording object.
        String send = "{\n" +
                "\"msg_id\":12345567,\n" +
                "\"msg_type\":\"notify\",\n" +
                "\"device_id\":\"" + deviceId + "\",\n" +
                "\"device_type\":" + DEVICE_TYPE + ",\n" +
                "\"devices\":[\n" +
                " {\"device_id\":\"" + deviceId + "\",\"device_type\":" + DEVICE_TYPE + ",\n" +
                "  \"services\":{\n" +
                "   \"sound_recording\":{\n" +
                " \n" +
                "  }\n" +
                "  }\n" +
                " }\n" +
                "]\n" +
                "}";
        MyLog.e(TAG, "send==" + send);

        try {
            // The post result is dropped, and exceptions are printed rather than rethrown.
            XLinkHelper.getInstance().postXLinkMessage(deviceId, send);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加设备声音
     *
     */
    public void sendAddSound(String deviceId, String name) {

        // add_sound_recording wraps the name in an sr_name field, e.g. name "bell" yields
        // {"sr_name":"bell"}.
        String send = "{\n" +
                "\"msg_id\":12345567,\n" +
                "\"msg_type\":\"notify\",\n" +
                "\"device_id\":\"" + deviceId + "\",\n" +
                "\"device_type\":" + DEVICE_TYPE + ",\n" +
                "\"devices\":[\n" +
                " {\"device_id\":\"" + deviceId + "\",\"device_type\":" + DEVICE_TYPE + ",\n" +
                "  \"services\":{\n" +
                "     \"add_sound_recording\": {\n" +
                "           \"sr_name\":\"" + name + "\"\n" +
                "  }\n" +
                "  }\n" +
                " }\n" +
                "]\n" +
                "}";
        MyLog.e(TAG, "send==" + send);
        try {
            XLinkHelper.getInstance().postXLinkMessage(deviceId, send);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendDeleteSound(String deviceId, String name) {

        // del_sound_recording takes the name directly as a string value, not inside an object as
        // sendAddSound does.
        String send = "{\n" +
                "\"msg_id\":12345567,\n" +
                "\"msg_type\":\"notify\",\n" +
                "\"device_id\":\"" + deviceId + "\",\n" +
                "\"device_type\":" + DEVICE_TYPE + ",\n" +
                "\"devices\":[\n" +
                " {\"device_id\":\"" + deviceId + "\",\"device_type\":" + DEVICE_TYPE + ",\n" +
                "  \"services\":{\n" +
                "   \"del_sound_recording\":\"" + name + "\"\n" +
                "  }\n" +
                " }\n" +
                "]\n" +
                "}";
        MyLog.e(TAG, "send==" + send);
        try {
            XLinkHelper.getInstance().postXLinkMessage(deviceId, send);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void sendPlaySound(String deviceId, String name) {

        // Reuses the sound_recording key of sendGetSoundRecord but adds a play field naming the
        // recording, so the contents of that key select the action.
        String send = "{\n" +
                "\"msg_id\":12345567,\n" +
                "\"msg_type\":\"notify\",\n" +
                "\"device_id\":\"" + deviceId + "\",\n" +
                "\"device_type\":" + DEVICE_TYPE + ",\n" +
                "\"devices\":[\n" +
                " {\"device_id\":\"" + deviceId + "\",\"device_type\":" + DEVICE_TYPE + ",\n" +
                "  \"services\":{\n" +
                "     \"sound_recording\": {\n" +
                "           \"play\":\"" + name + "\"\n" +
                "  }\n" +
                "  }\n" +
                " }\n" +
                "]\n" +
                "}";
        MyLog.e(TAG, "send==" + send);
        try {
            XLinkHelper.getInstance().postXLinkMessage(deviceId, send);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 翻转摄像头
     */
    public void sendFlipMessage(Context context, String deviceId) {
        try {
            // picture_inversion carries an empty value; the key alone forms the request.
            String cmd = "{\n" +
                    "\"msg_id\":123321,\n" +
                    "\"msg_type\":\"set\",\n" +
                    "\"device_id\":\"" + deviceId + "\",\n" +
                    "\"device_type\":" + DEVICE_TYPE + ",\n" +
                    "\"devices\":[\n" +
                    "  {\"device_id\":\"" + deviceId + "\",\"device_type\":" + DEVICE_TYPE + ",\n" +
                    "\"services\":{\n" +
                    "        \"picture_inversion\":\"\"\n" +
                    "      }\n" +
                    "    }\n" +
                    "  ]\n" +
                    "}";
            MyLog.e(TAG, "send = " + cmd);
            XLinkHelper.getInstance().postXLinkMessage(deviceId, cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 发送给机芯的消息
     *
     * @param deviceId    设备id
     * @param tf_readpos  读取位置
     * @param sessionid   会话Id
     * @param tf_filename 文件名
     */
    public void sendTFRecodSeekbarValue(String deviceId, int tf_readpos, int sessionid, String tf_filename) {
        try {
            // The TF-card messages differ from the rest: msg_id is the quoted string "1234567",
            // and device_type is the literal 12 rather than DEVICE_TYPE. tf_readpos and sessionid
            // go in as bare numbers next to the quoted file name.
            String cmd = "{\n" +
                    "    \"msg_id\":\"1234567\",\n" +
                    "    \"msg_type\":\"set\",\n" +
                    "    \"device_id\":\"" + deviceId + "\",\n" +
                    "    \"device_type\":12,\n" +
                    "    \"devices\":[\n" +
                    "        {\n" +
                    "            \"device_id\":\"" + deviceId + "\",\n" +
                    "            \"device_type\":12,\n" +
                    "            \"services\":{\n" +
                    "                \"tf_filename\":\"" + tf_filename + "\",\n" +
                    "                \"tf_readpos\":" + tf_readpos + ",\n" +
                    "                \"sessionid\":" + sessionid + "\n" +
                    "            }\n" +
                    "        }\n" +
                    "    ]\n" +
                    "}";
            MyLog.e(TAG, "send = " + cmd);
            XLinkHelper.getInstance().postXLinkMessage(deviceId, cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除本地视频 通知到设备，外面先出提示确认
     * @param deviceId    设备id
     * @param tf_filename 文件名
     */
    public void sendTFRecodDeleteFile(String deviceId, String tf_filename) {
        try {
            // Same envelope as sendTFRecodSeekbarValue, with only a tf_delete field carrying the
            // file name.
            String cmd = "{\n" +
                    "    \"msg_id\":\"1234567\",\n" +
                    "    \"msg_type\":\"set\",\n" +
                    "    \"device_id\":\"" + deviceId + "\",\n" +
                    "    \"device_type\":12,\n" +
                    "    \"devices\":[\n" +
                    "        {\n" +
                    "            \"device_id\":\"" + deviceId + "\",\n" +
                    "            \"device_type\":12,\n" +
                    "            \"services\":{\n" +
                    "                \"tf_delete\":\"" + tf_filename + "\"\n" +
                    "            }\n" +
                    "        }\n" +
                    "    ]\n" +
                    "}";
            MyLog.e(TAG, "send = " + cmd);
            XLinkHelper.getInstance().postXLinkMessage(deviceId, cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开本地视频文件传输通道
     *
     * @param deviceId       设备id
     * @param mCurrentSeekBarFileName 文件名
     */
    public static int openTfDownloadFile(String deviceId, String mCurrentSeekBarFileName) {
        // Static, so it can be called without getInstance; it opens for reading on the
        // _XCLOUDRES_FILE_1 resource, and the returned int is the session later given to
        // closeTfDownloadFile.
        int result = XLinkHelper.getInstance().openMediaSessionByDownloadTfFile(deviceId, mCurrentSeekBarFileName,Constant._XCLOUDRES_FILE_1,Constant._XLOUDRES_OPT_READ);
        return result;
    }

    /**
     * 关闭文件通道
     *
     * @param session 会话Id
     */
    public void closeTfDownloadFile(int session) {
        // The resource type matches the one used by openTfDownloadFile, so the session is closed
        // on the same resource it was opened on.
        XLinkHelper.getInstance().closeMediaSessionByDownloadTfFile(session,  Constant._XCLOUDRES_FILE_1);
    }

    /**
     * 建立传输会话
     *
     * @param deviceId  设备id
     * @param fileName 文件名
     * @return 会话 session
     */
    public static int openFile(String deviceId, String fileName) {
        // Opens a write session on the _XCLOUDRES_FILE_IMAGE resource; the expected order is
        // openFile, then one or more uploadSoundFile calls with the returned session, then
        // closeFile.
        int result = XLinkHelper.getInstance().openMediaSessionByFile(deviceId,fileName, Constant._XCLOUDRES_FILE_IMAGE, Constant._XLOUDRES_OPT_WRITE);
        return result;
    }

    /**
     * 关闭文件会话通道
     *
     * @param session 会话
     */
    public void closeFile(int session) {
        // Uses the image resource type, matching openFile and uploadSoundFile.
        XLinkHelper.getInstance().closedMediaSessionByFile(session, Constant._XCLOUDRES_FILE_IMAGE);
    }

    /**
     * 上传文件
     *
     * @param dimension 会话 session
     * @param soundFile 文件数据
     * @param length    数据长度
     */
    public void uploadSoundFile(int dimension, byte[] soundFile, int length) {
        // dimension is passed as the session and the resource is the image type, so it should come
        // from openFile; the two zeros are fixed arguments, and length tells how many bytes of
        // soundFile to send.
        XLinkHelper.getInstance().sendMediaDataXLink(dimension, Constant._XCLOUDRES_FILE_IMAGE, 0, 0, soundFile, length);
    }

    /**
     * 获取回放录像列表 (get_video_record)
     */
    public void sendGetPlayback(String deviceId,String connect_time,String disconnect_time,int page) {
        // A null or empty id returns before anything is built or sent.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        // One-line form of the envelope with a quoted msg_id; page_size is fixed at 20, page comes
        // from the caller, and both datetimes are passed through unchanged in whatever format the
        // caller supplies.
        String cmd = "{\"msg_id\":\"123456\",\"msg_type\":\"get\",\"device_id\":\"" + deviceId + "\",\"device_type\":"+DEVICE_TYPE+",\"devices\":" +
                "[{\"device_id\":\"" + deviceId + "\",\"device_type\":"+DEVICE_TYPE+",\"services\":{\"get_video_record\"" +
                ":{\"start_datetime\":\"" + connect_time + "\",\"end_datetime\":\""+disconnect_time+"\",\"page_size\":20,\"page\":" + page + "} }}]}";
        MyLog.e(TAG, "send==" + cmd);
        try {
            XLinkHelper.getInstance().postXLinkMessage(deviceId, cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * wifi状态发生改变
     */
    public void sendWifiInfo(Context context) {
        /*当前局域网的ip地址*/
        String address = NetworkUtils.getLocalIpAddress(context);
        /*获取当前时间 ms*/
        long millis = System.currentTimeMillis();
        TimeUtils.getIsDaylightTime();

        // Same lan_discovery body as sendWifiSyncTime, built from the same seconds value for
        // msg_id and timestamp.
        String send = "{\n" +
                "    \"msg_id\":"+millis/1000+",\n" +
                "    \"msg_type\":\"lan_discovery\",\n" +
                "    \"timestamp\":\""+millis/1000+"\",\n" +
                "    \"timezone\":\""+TimeUtils.getTimeZone()+"\",\n" +
                "    \"dst\":\"" + (TimeUtils.getIsDaylightTime() ? "on" : "off") + "\"\n" +
                "}";

        MyLog.e(TAG,"发送局域网搜索设备广播---json---"+send);
        // Broadcast from the local address, so no device id is involved.
        XLinkHelper.getInstance().broadcastXLink(address,send);
    }


    /***
     * ap配置时发送wifi信息
     */
    public void sendWifiInfo(Context context, String ssid, String ssid_pwd){
        /*当前局域网的ip地址*/
        String address = NetworkUtils.getLocalIpAddress(context);
        /*获取当前时间 ms*/
        long millis = System.currentTimeMillis();
        TimeUtils.getIsDaylightTime();

        // JSONObject.quote adds the surrounding quotes and escapes quotes and backslashes, so a
        // network name like my"net still yields valid JSON; msg_id here is fixed rather than
        // time-based.
        String send = "{\n" +
                "    \"msg_id\":545535,\n" +
                "    \"msg_type\":\"ap_wifi_set\",\n" +
                "    \"ssid\":"+JSONObject.quote(ssid)+",\n" +
                "    \"ssid_pwd\":"+JSONObject.quote(ssid_pwd)+",\n" +
                "    \"timestamp\":\""+millis/1000+"\",\n" +
                "    \"timezone\":\""+TimeUtils.getTimeZone()+"\",\n" +
                "    \"dst\":\"" + (TimeUtils.getIsDaylightTime() ? "on" : "off") + "\"\n" +
                "}";

        // Only the ssid is logged; the password stays out of the log line.
        MyLog.e(TAG,"发送局域网搜索设备广播---ap_wifi_set---ssid:"+ssid);
        // Sent as a broadcast like lan_discovery, but with msg_type ap_wifi_set and the network
        // credentials added.
        XLinkHelper.getInstance().broadcastXLink(address,send);
    }
}
