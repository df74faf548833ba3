/*
 * Builds JSON command strings by concatenation and sends them through the XLinkHelper singleton.
 * The commands cover push registration for this terminal, binding a device to the terminal, push
 * time settings, and the cloud-platform queries for a device's new alarm count and its alarm list.
 * Methods that take a Context require it to be an Activity, because they cast it to post a network
 * check onto the UI thread that shows a toast when offline. Results from XLinkHelper are only
 * logged; none of the command methods returns or reports them. The last two methods open and close
 * an image file media session by id.
 */
package com.message.module.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.fenvebex.cam.R;
import com.fenvebex.lb.dao.DaoLbDevice;
import com.fenvebex.lb.dao.DaoLbDeviceUtil;
import com.fenvebex.util.NetworkUtils;
import com.talvalia.tool.general.MyLog;
import com.welroLix.util.CapacityKey;
import com.welroLix.util.Constant;
import com.welroLix.util.XLinkHelper;

import java.util.List;

/**
 * XlinKHelper类
 * <p>提供方法供外部调用</p>
 */
public class MessageXLinkHelper {

    private static final String TAG = "MessageXLinkHelper";

    /**
     * 初始化推送
     */
    public static void postInitJPushMessage(Context context, String terminalId) {
        // The int from CommonUtil.getLocale is sent as the quoted languageType value.
        int locale = CommonUtil.getLocale(context);
        Log.e(TAG, "本地语言--------" + locale);
        // Without a terminal id nothing is sent and the method returns silently.
        if (!TextUtils.isEmpty(terminalId)) {
            // For terminalId "T1" and locale 2 the command is
            // {"platformId":"eyecam","terminalId":"T1","terminalType":"1","cmdType":"1","languageType":"2"}.
            String cmd = "{\"platformId\":\"eyecam\",\"terminalId\":\"" + terminalId + "\",\"terminalType\":\"1\",\"cmdType\":\"1\",\"languageType\":\"" + locale + "\"}";
            Log.e(TAG, "cmd--------" + cmd);
            Log.e(TAG, "推送初始化--------" + XLinkHelper.getInstance().postXLinkMessageEX(cmd));
        }
    }

    /**
     * 绑定设备
     *
     * @param context
     * @param gatewayUid
     * @param terminalId
     * @param cmdType
     * @param deviceAlias
     */
    public static void postBindDevice(final Context context, String gatewayUid, String terminalId, int cmdType, String deviceAlias) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @SuppressLint("ShowToast")
            @Override
            public void run() {
                // This check runs later on the UI thread, separately from the code after
                // runOnUiThread; its return ends only this Runnable, not the enclosing method.
                if (!NetworkUtils. isNetworkAvailable(context,false)) {
                    Toast.makeText(context, context.getResources().getString(R.string.neterror), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        });
        // All four values are sent as quoted strings; sendPostExMessage passes cmdType 2, which
        // gives "cmdType":"2".
        String cmd = "{\"gatewayUid\":\"" + gatewayUid + "\",\"terminalId\":\"" + terminalId + "\",\"cmdType\":\"" + cmdType + "\",\"deviceAlias\":\"" + deviceAlias + "\"}";
        Log.e(TAG, "绑定设备cmd--------" + cmd);
        Log.e(TAG, "绑定设备======" + XLinkHelper.getInstance().postXLinkMessageEX(cmd));
    }

    /**
     * 推送发送
     *
     * @param context
     * @param cmdType
     * @param terminalId
     * @param isPush
     * @param startTime1
     * @param endTime1
     * @param startTime2
     * @param endTime2
     * @param startTime3
     * @param endTime3
     */
    public static void postSetJPushTime(final Context context, int cmdType, String terminalId, int isPush, String startTime1, String endTime1, String startTime2, String endTime2, String startTime3, String endTime3) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @SuppressLint("ShowToast")
            @Override
            public void run() {
                if (!NetworkUtils. isNetworkAvailable(context,false)) {
                    Toast.makeText(context, context.getResources().getString(R.string.neterror), Toast.LENGTH_SHORT).show();
                    return;
                }

            }
        });
        // The int fields cmdType and isPush are quoted like the rest, and the three start/end
        // pairs are passed through exactly as given, with no format check.
        String cmd = "{\"cmdType\":\"" + cmdType + "\",\"terminalId\":\"" + terminalId + "\",\"isPush\":\"" + isPush + "\",\"startTime1\":\""
                + startTime1 + "\",\"endTime1\":\"" + endTime1 + "\",\"startTime2\":\"" + startTime2 + "\",\"endTime2\":\"" + endTime2 +
                "\",\"startTime3\":\"" + startTime3 + "\",\"endTime3\":\"" + endTime3 + "\"}";
        Log.e(TAG, "cmd--------" + cmd);
        Log.e(TAG, "设置推送时间--------" + XLinkHelper.getInstance().postXLinkMessageEX(cmd));
    }


    /*************************云平台**********************/

    public static void getNewAlarmNumber(final Context context, final String deviceId, int currentMark) {

        ((Activity) context).runOnUiThread(new Runnable() {
            @SuppressLint("ShowToast")
            @Override
            public void run() {
                if (!NetworkUtils. isNetworkAvailable(context,false)) {
                    Toast.makeText(context, context.getResources().getString(R.string.neterror), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The database lookup here only logs the device's online status; it has no effect
                // on the command sent below.
                DaoLbDeviceUtil daoLbDeviceUtil = new DaoLbDeviceUtil();
                List<DaoLbDevice> daoLbDeviceList = daoLbDeviceUtil.queryMyDeviceByDeviceID(deviceId);
                if(daoLbDeviceList != null && daoLbDeviceList.size() >0){
                    MyLog.e(TAG,"onlineStatus:"+daoLbDeviceList.get(0).getOnlineStatus());
                }
            }
        });
        // camera_type is inserted without quotes, so it must already be a valid JSON value, such
        // as a number, for the command to parse.
        String camera_type= CapacityKey.camera_type;
        // For deviceId "D1", camera_type "3" and currentMark 40, the command names D1 twice, at
        // the top level and in the devices array, and carries
        // "get_new_alarm_number":{"current_mark":40}; msg_id is the same constant in every command
        // built here.
        String cmd = "{\n" +
                "\"msg_id\":12345567,\n" +
                "\"msg_type\":\"set\",\n" +
                "\"device_id\":\"" + deviceId + "\",\n" +
                "\"device_type\":" + camera_type + ",\n" +
                "\"devices\":[\n" +
                " {\"device_id\":\"" + deviceId + "\",\"device_type\":" + camera_type + ",\n" +
                "  \"services\":{\n" +
                "     \"get_new_alarm_number\": {\n" +
                "           \"current_mark\":" + currentMark + "\n" +
                "  }\n" +
                "  }\n" +
                " }\n" +
                "]\n" +
                "}";
        MyLog.e(TAG, "send==" + cmd);
        String result;
        try {
            // The response is only logged, and any exception from the call is caught and dropped,
            // so the method never reports a failure.
            result = String.valueOf(XLinkHelper.getInstance().postXLinkMessage(deviceId, cmd));
            MyLog.e(TAG, "result==" + result);

        } catch (Exception e) {
        }


    }

    public static void getAlarmList(final Context context, final String deviceId, int currentMark, String direction, int number) {

        ((Activity) context).runOnUiThread(new Runnable() {
            @SuppressLint("ShowToast")
            @Override
            public void run() {
                if (!NetworkUtils. isNetworkAvailable(context,false)) {
                    Toast.makeText(context, context.getResources().getString(R.string.neterror), Toast.LENGTH_SHORT).show();
                    return;
                }
                DaoLbDeviceUtil daoLbDeviceUtil = new DaoLbDeviceUtil();
                List<DaoLbDevice> daoLbDeviceList = daoLbDeviceUtil.queryMyDeviceByDeviceID(deviceId);
                if(daoLbDeviceList != null && daoLbDeviceList.size() >0){
                    MyLog.e(TAG,"onlineStatus:"+daoLbDeviceList.get(0).getOnlineStatus());
                }
            }
        });
        String camera_type=CapacityKey.camera_type;
        // Uses the same envelope as getNewAlarmNumber but with msg_type "get" and the
        // get_alarm_list service; direction is quoted while current_mark and number are bare ints,
        // for example currentMark 40, direction "x" and number 20 give
        // {"current_mark":40,"direction":"x","number":20}.
        String cmd = "{\n" +
                "\"msg_id\":12345567,\n" +
                "\"msg_type\":\"get\",\n" +
                "\"device_id\":\"" + deviceId + "\",\n" +
                "\"device_type\":" + camera_type + ",\n" +
                "\"devices\":[\n" +
                " {\"device_id\":\"" + deviceId + "\",\"device_type\":" + camera_type + ",\n" +
                "  \"services\":{\n" +
                "     \"get_alarm_list\": {\n" +
                "           \"current_mark\":" + currentMark + ",\n" +
                "           \"direction\":\"" + direction + "\",\n" +
                "           \"number\":" + number + "\n" +
                "  }\n" +
                "  }\n" +
                " }\n" +
                "]\n" +
                "}";
        MyLog.e(TAG, "send==" + cmd);
        String result;
        try {
            result = String.valueOf(XLinkHelper.getInstance().postXLinkMessage(deviceId, cmd));
            MyLog.e(TAG, "result==" + result);

        } catch (Exception e) {
        }


    }


    public static int openMediaSessionByFile(String deviceId,String relative_Path){
        // Type and flag are fixed to Constant._XCLOUDRES_FILE_IMAGE and
        // Constant._XLOUDRES_OPT_READ, and the session id from XLinkHelper is returned unchanged.
        int type=Constant._XCLOUDRES_FILE_IMAGE;
        int flag=Constant._XLOUDRES_OPT_READ;

        int session_id= XLinkHelper.getInstance().openMediaSessionByFile(deviceId,relative_Path,type, flag);
        return session_id;
    }

    public static void closeMediaSessionByFile(int session_id){
        // Closing passes the same type constant used in openMediaSessionByFile, so the two stay
        // matched.
        int type=Constant._XCLOUDRES_FILE_IMAGE;
        XLinkHelper.getInstance().closedMediaSessionByFile(session_id,type);
    }

}
