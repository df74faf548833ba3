/*
 * Keeps the XLink cloud and LAN link running and turns its callbacks into EventBus events.
 * onCreate publishes the static instance, registers with EventBus and XLinkHelper, and starts a
 * HandlerThread whose MyHandler serializes the work: message 3 sends a LAN discovery broadcast and
 * re-queues itself every 3 seconds, and messages 0 and 1 hand a LoginTask to a thread pool.
 * MyBroadcastReceiver queues a login when the connected network type changes. xcloudMsgCallBack
 * dispatches on the message code to update login state, the device table and connections.
 * onDestroy stops the loop, logs out and unregisters.
 */
package com.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.fenvebex.cam.R;
import com.fenvebex.lb.dao.DaoLbDeviceUtil;
import com.fenvebex.lb.event.ConnectStatusBus;
import com.fenvebex.lb.event.LbMessageBus;
import com.fenvebex.lb.event.XLinkLoginResultBus;
import com.fenvebex.lb.event.XLinkSubscribeFailBus;
import com.fenvebex.lb.event.XLinkSubscribeSuccessBus;
import com.fenvebex.util.Global;
import com.fenvebex.util.NotificationBroadcastReceiver;
import com.message.module.sharedpreferences.XIpcSharedPreferences;
import com.message.module.utils.MessageXLinkUtil;
import com.welroLix.util.CapacityKey;
import com.welroLix.util.Constant;
import com.welroLix.util.WifiUtil;
import com.welroLix.util.XLinkHelper;
import com.welroLix.util.XlinkCallBack;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class P2PCallbackService extends Service implements XlinkCallBack {
    private static final String TAG = "P2PCallbackService77";
    private final int totleTime = 150;
    private String localIpAddress;
    /**
     * Runs each LoginTask, so the login calls happen off the handler thread; a cached pool reuses
     * idle threads and creates new ones when all are busy.
     */
    private final ExecutorService exec = Executors.newCachedThreadPool();
    private HandlerThread mHandlerThread;
    private MyHandler mMyHandler;
    /**
     * Gates the discovery broadcast and is changed by LbMessageBus code 105. While it is false,
     * the 3-second loop keeps re-queuing itself but sends nothing.
     */
    private boolean isStart = true;
    private String json;
    /**
     * Holds the last connected network type, or -1 for none, so a login is queued only when the
     * type changes.
     */
    private int previousNetType = -1;
    /**
     * Holds the XLinkHelper singleton, assigned in onCreate; onDestroy closes the broadcast only
     * when this field is non-null.
     */
    private XLinkHelper intance;
    private MyBroadcastReceiver myBroadcastReceiver;
    /**
     * Set in onCreate; ForegroundEnablingService reads it and throws while it is null.
     */
    static P2PCallbackService instance;
    /**
     * Set to true on callback code 112 and to false on code 111; kept static so it can be read
     * without a reference to the service.
     */
    public static boolean isLoginSuccess = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        EventBus.getDefault().register(this);
        Log.e(TAG, "onCreate--------------------------------------");
        Log.e(TAG, "onCreate-------------------bobo1-------------------");
        XLinkHelper.getInstance().setCdkOrderCallBack(this);

        // The thread must be started before getLooper, and the handler must exist before
        // startSearchLanDeviceList, which posts message 3 to it.
        mHandlerThread = new HandlerThread("handler_thread");
        mHandlerThread.start();
        mMyHandler = new MyHandler(mHandlerThread.getLooper());
        //搜索局域网设备
        startSearchLanDeviceList();
        myBroadcastReceiver=new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intance = XLinkHelper.getInstance();
        // Opens XLink broadcasting with the two numeric arguments as given; onDestroy closes it
        // with broadcastCloseXLink.
        intance.broadcastOpenXLink(3259, 3258);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Each connectivity change now reaches MyBroadcastReceiver, which is unregistered in
        // onDestroy.
        registerReceiver(myBroadcastReceiver, intentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Log.e(TAG, "-setCdkOrderCallBack------------------bobo2-------------------"  );
        XLinkHelper.getInstance().setCdkOrderCallBack(this);

        // Below API 26 this call does nothing, so the service is not put into the foreground
        // there. START_STICKY asks the system to recreate the service after it is killed.
        createNotificationChannel();

        return START_STICKY;
    }


    /**
     * Creates a low-importance channel with no lights or vibration and starts the foreground with
     * notification id 1, which differs from the id 10 used by ForegroundEnablingService.
     */
    private void createNotificationChannel(){
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            CharSequence name = getString(R.string.app_name);
            String description = getString(R.string.app_name);
            String mChannelId="my_channel_01";
            int importance = NotificationManager.IMPORTANCE_MIN;
            NotificationChannel mChannel = new NotificationChannel(mChannelId, name, importance);
            mChannel.setDescription(description);
            mChannel.enableLights(false);
            mChannel.enableVibration(false);
            notificationManager.createNotificationChannel(mChannel);


            // When the user dismisses the notification, this intent is sent to
            // NotificationBroadcastReceiver with the action "notification_cancelled" and type 3.
            // FLAG_ONE_SHOT lets the PendingIntent fire only once.
            Intent intent=new Intent(this, NotificationBroadcastReceiver.class);
            intent.setAction("notification_cancelled");
            intent.putExtra("type",3);
            intent.putExtra("message","message");
            PendingIntent pendingIntent=PendingIntent.getBroadcast(this,0,intent,PendingIntent.FLAG_ONE_SHOT);

            Notification notification = new Notification.Builder(this)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.app_name))
                    .setSmallIcon(R.drawable.fcm_log)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.fcm_log))
                    .setChannelId(mChannelId)
                    .setAutoCancel(true)
                    .setDeleteIntent(pendingIntent)
                    .build();
            startForeground(1, notification);
        }
    }


    //开始搜索局域网设备
    private void startSearchLanDeviceList() {
        Log.e(TAG, "startSearchLanDeviceList---------------------------------");
        //第一步获取本地IP 和要发送的广播
        try {
            json = "{\"msg_id\":\"545535\",\"msg_type\":\"lan_discovery\"}";
            localIpAddress = WifiUtil.getLocalIpAddress(this);
        } catch (Exception e) {
            Log.e(TAG, "错误-startSearchLanDeviceList---e.getMessage:" + e.getMessage());
        }
        //发送广播的线程
        mMyHandler.sendEmptyMessage(3);
    }

    //发送搜索局域网设备的广播命令
    private void sendSearchDeviceBrodcast() {
        try {
            if (isStart) {
                localIpAddress = WifiUtil.getLocalIpAddress(this);
                intance.broadcastXLink(localIpAddress, json);
                Log.e(TAG, "sendSearchDeviceBrodcast-------发送搜索设备广播");
            }
        } catch (Exception e1) {
            Log.e(TAG, "错误--sendSearchDeviceBrodcast--e.getMessage:" + e1.getMessage());
        }
        // Placed outside the try so that an exception does not end the loop. Sends go out at about
        // 0 s, 3 s, 6 s and so on until onDestroy clears the handler's queue.
        mMyHandler.sendEmptyMessageDelayed(3, 3000);
    }


    /**
     * Delivered on the main thread. Only code 105 is handled, and it copies the event's start flag
     * into isStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LbMessageBus bus) {
        if (bus == null) return;
        if (bus.getMessage() == 105) {
            //前后台关闭广播
            Log.e(TAG, "onEvent-----前后台关闭广播---------------------------105");
            isStart = bus.isStart();
            Log.e(TAG, "onEvent-----前后台关闭广播-----------------isStart:" + isStart);
        }
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onCreate---------------------------onDestroy--intance:" + intance);
        stopForeground(true);
        // Removing every queued message, including the pending message 3, stops the discovery loop
        // before the thread quits and before XLink is logged out and uninitialised.
        mMyHandler.removeCallbacksAndMessages(null);
        mHandlerThread.quit();
        if (intance != null) {
            intance.broadcastCloseXLink();
        }
        EventBus.getDefault().unregister(this);
        XLinkHelper.getInstance().setCdkMediaCallBack(null);
        XLinkHelper.getInstance().xCloudLogout();
        XLinkHelper.getInstance().unInitXLink();
        unregisterReceiver(myBroadcastReceiver);
        super.onDestroy();

    }

    /**p2p登录*/
    public void p2pLogin(boolean flag) {
        Log.e(TAG, "p2pLogin");
        Log.e(TAG, "p2pLogin退出登录"+ XLinkHelper.getInstance().xCloudLogout());
        Log.e(TAG, "p2pLogin登录优载云 ret = "+ XLinkHelper.getInstance().loginXLink("YOUR_XLINK_APP_ID", "YOUR_XLINK_APP_KEY"));
    }

    @Override
    public void xcloudMsgCallBack(int nMsg, int hParam, int lParam, String pString, int nStringLen) {
        Log.e(TAG,  "BOBO nMsg " + nMsg+ "---hParam " + hParam  + "---lParam " + lParam +"---pString " + pString + "---nStringLen " + nStringLen);
        // Code 112 marks a successful login in three places: the static flag, the "isLogin"
        // preference and Global.isLogin. It then announces the result on the bus.
        if (nMsg == 112) {
            Log.e(TAG, "xcloudMsgCallBack--登录成功----------------------------");
            isLoginSuccess = true;
            XIpcSharedPreferences.putBoolean(XIpcSharedPreferences.getSharedPreferencesTime(this), "isLogin", true);
            Global.isLogin = true;
            try {
                XLinkLoginResultBus.postEvent(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(nMsg == 111){
            Log.e(TAG, "xcloudMsgCallBack--登录失败----------------------------");
            isLoginSuccess = false;
            XIpcSharedPreferences.putBoolean(XIpcSharedPreferences.getSharedPreferencesTime(this), "isLogin", false);
            Global.isLogin = false;
            // Connection, database and unknown errors queue message 0 at once, which runs
            // p2pLogin(true) again; a repeated connection error therefore retries with no delay. A
            // password error is only logged, so no retry follows.
            if (hParam == Constant.LOGINSTATUS_CONERR || hParam == Constant.LOGINSTATUS_DBERR || hParam == Constant.LOGINSTATUS_UNKNOWERR) {
                mMyHandler.sendEmptyMessage(0);
            } else if (hParam == Constant.LOGINSTATUS_PSSWDERR) {
                Log.e(TAG, "P2P登录密码错误---------------------");
            }
            try {
                XLinkLoginResultBus.postEvent(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (nMsg == Constant.XCLOUDMSG_SUBSCRIBESUCCESS) {
            Log.e(TAG, "订阅成功------------------");
            try {
                // A malformed or missing JSON payload throws here and is caught below, so neither
                // the database update nor the event happens.
                JSONObject jsonObject = JSONObject.parseObject(pString);
                XLinkSubscribeSuccessBus subscribeSuccessBus = new XLinkSubscribeSuccessBus();
                subscribeSuccessBus.setProduct_uid(jsonObject.getString("product_uid"));
                subscribeSuccessBus.setProduct_status(jsonObject.getString("product_status"));
                subscribeSuccessBus.setProduct_type(jsonObject.getIntValue("product_type"));
                subscribeSuccessBus.setSleep_status(jsonObject.getIntValue("sleep_status"));
                subscribeSuccessBus.setProduct_capability(jsonObject.getString("product_capability"));
                // 产品类型13为全彩灯，产品功能决定设置界面的温度报警、PIR、报警声音、闹钟：记入数据库，设备列表据此打开灯控界面
                List<String> capability = Arrays.asList(String.valueOf(subscribeSuccessBus.getProduct_capability()).split(","));
                // Product type 13 is stored as the colour-light flag, together with four
                // capability flags, before the event is posted.
                new DaoLbDeviceUtil().updateMyDeviceRgbAndTempState(subscribeSuccessBus.getProduct_uid(), subscribeSuccessBus.getProduct_type() == 13,
                        capability.contains(CapacityKey.temp_alarm), capability.contains(CapacityKey.pir), capability.contains(CapacityKey.alarm_audio), capability.contains(CapacityKey.alarm_clock));
                EventBus.getDefault().post(subscribeSuccessBus);

                // Once the subscription succeeds, helloXLink is called with that device's uid.
                XLinkHelper.getInstance().helloXLink(subscribeSuccessBus.getProduct_uid());
                Log.e(TAG, "xCloudMsgCallBack----订阅成功，开始连接设备-----" + subscribeSuccessBus.getProduct_uid());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (nMsg == Constant.XCLOUDMSG_SUBSCRIBEFAIL) {
            Log.e(TAG, "订阅失败--" + hParam + "--" + lParam + "--" + pString );
            try {
                // The payload's error_code and product_uid are forwarded in XLinkSubscribeFailBus;
                // a parse failure means no event is posted.
                JSONObject jsonObject = JSONObject.parseObject(pString);
                int error_code = jsonObject.getIntValue("error_code");
                String product_uid = jsonObject.getString("product_uid");

                XLinkSubscribeFailBus subscribeFailBus = new XLinkSubscribeFailBus();
                subscribeFailBus.setProduct_uid(product_uid);
                subscribeFailBus.setError_code(error_code);
                EventBus.getDefault().post(subscribeFailBus);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (nMsg == Constant.XCLOUDMSG_SESSION_WRITE_START) {
            // The session write start and stop codes switch XLinkHelper's canRecord flag on and
            // off.
            XLinkHelper.getInstance().setCanRecord(true);
        }else if(nMsg == Constant.XCLOUDMSG_SESSION_WRITE_STOP) {
            XLinkHelper.getInstance().setCanRecord(false);
        }else if(nMsg == 116){
            Log.e(TAG, "打开会话成功--------------");
        } else if (nMsg == 115) {
            Log.e(TAG, "打开会话失败------------------");
            // Relays the failed-session payload as LbMessageBus code 110.
            EventBus.getDefault().post(new LbMessageBus(110,pString));
        }else if(nMsg == 119 ||nMsg == Constant.XCLOUDMSG_MODIFY_DEVICE_PASSWORD){
            // Code 119 and the password-change code post LbMessageBus 108 only when the payload is
            // non-empty. A payload containing "get_new_alarm_number" is also passed to the alarm
            // handling.
            if(pString!=null&&!"".equals(pString)){
                Log.e(TAG, "119-----pString------------------LbMessageBus "+pString);
                EventBus.getDefault().post(new LbMessageBus(108,pString));
                if(pString.contains("get_new_alarm_number")) {
                    //处理报警消息
                    MessageXLinkUtil.dealGetNewestAlarmAction(this,pString);
                }
            }
        }else if(nMsg == 120){
            // nothing to do for this message
        }else if(nMsg == 113){
            Log.e(TAG, "设备下线---------------------------");
            try{
                // Code 113 posts a ConnectStatusBus with status 0 and code 114 posts one with
                // status 1; both pass pString as the device uid and include the two parameters.
                ConnectStatusBus connectStatusBus = new ConnectStatusBus();
                connectStatusBus.setDevice_uid(pString);
                connectStatusBus.setStatus(0);
                connectStatusBus.sethParam(hParam);
                connectStatusBus.setlParam(lParam);
                EventBus.getDefault().post(connectStatusBus);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(nMsg == 114){
            Log.e(TAG, "设备上线---------------------------");
            try{
                ConnectStatusBus connectStatusBus = new ConnectStatusBus();
                connectStatusBus.setDevice_uid(pString);
                connectStatusBus.setStatus(1);
                connectStatusBus.sethParam(hParam);
                connectStatusBus.setlParam(lParam);
                EventBus.getDefault().post(connectStatusBus);

                // When a device comes online, helloXLink is called with its uid, as after a
                // successful subscription.
                XLinkHelper.getInstance().helloXLink(connectStatusBus.getDevice_uid());
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(nMsg == 110){
            Log.e(TAG, "101--搜索设备列表---进来了pString===" );
            // The remaining branches only relay pString under new LbMessageBus codes: 110 becomes
            // 102, LAN online becomes 106, LAN offline becomes 107 and pushed alarms become 109.
            EventBus.getDefault().post(new LbMessageBus(102,pString));
        }else if(nMsg == Constant.XCLOUDMSG_lANONLINE){
            Log.e(TAG, "局域网设备上线---------------------------");
            EventBus.getDefault().post(new LbMessageBus(106,pString));
        }else if(nMsg == Constant.XCLOUDMSG_LANOFFLINE){
            Log.e(TAG, "局域网设备下线---------------------------");
            EventBus.getDefault().post(new LbMessageBus(107,pString));
        }else if(nMsg == Constant.XCLOUDMSG_MESSAGE_PUSH){
            Log.e(TAG, "设备报警消息推送---------------------------");
            EventBus.getDefault().post(new LbMessageBus(109,pString));
        }
    }

    /**
     * Handles messages one at a time on handler_thread. Code 0 runs LoginTask(false), code 1 runs
     * LoginTask(true), code 3 sends the discovery broadcast, and any other code is only logged.
     */
    private class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e(TAG, "MyHandler--------------msg.what:" + msg.what);
            if (msg.what == 0) {
                exec.execute(new LoginTask(false));
            }else if (msg.what == 1) {
                exec.execute(new LoginTask(true));
            }else if(msg.what == 3){
                sendSearchDeviceBrodcast();
            }
        }
    }

    class LoginTask implements Runnable {
        boolean flag;

        public LoginTask(boolean flag) {
            this.flag = flag;
        }

        @Override
        public void run() {
            Log.e(TAG, "LoginTask----------flag:" + flag);
            // Calls p2pLogin with the flag inverted: message 1 leads to p2pLogin(false) and
            // message 0 to p2pLogin(true).
            p2pLogin(!flag);
        }
    }

    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action is added to the filter, so other intents should not arrive here.
            if (intent.getAction().equals(android.net.ConnectivityManager.CONNECTIVITY_ACTION)) {
                Log.e(TAG,"MyBroadcastReceiver--------网络广播-------");

                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                if(connectivityManager !=null){
                    NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    // Wi-Fi is checked first, so when both networks are connected the type counts
                    // as Wi-Fi. A change from Wi-Fi to Wi-Fi queues nothing, but a change to
                    // mobile, or from Wi-Fi to none and back, queues message 1.
                    if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
                        if(previousNetType!=ConnectivityManager.TYPE_WIFI){
                            Log.e(TAG,"MyBroadcastReceiver--------wifi");
                            //登录
                            mMyHandler.sendEmptyMessage(1);
                        }
                        previousNetType = ConnectivityManager.TYPE_WIFI;
                    }else if(mobNetInfo != null && mobNetInfo.isConnected()){
                        if(previousNetType!=ConnectivityManager.TYPE_MOBILE){
                            Log.e(TAG,"MyBroadcastReceiver--------4g");
                            //登录
                            mMyHandler.sendEmptyMessage(1);
                        }
                        previousNetType = ConnectivityManager.TYPE_MOBILE;
                    } else {
                        // Resetting to -1 makes the next connection of either type queue a login.
                        previousNetType = -1;
                        Log.e(TAG,"MyBroadcastReceiver--------当前无网络");
                    }
                }else{
                    previousNetType = -1;
                    Log.e(TAG,"MyBroadcastReceiver--------当前无网络");
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
