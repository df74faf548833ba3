/*
 * Sets up process-wide state when the app starts and keeps the application context in a static
 * field for static callers. onCreate stores the context, opens the database and helper library,
 * clears the saved login flag, then chooses whether to start XLink: it always starts when the SIM
 * is not judged Chinese, and otherwise only when this device's pseudo ID is in the built-in list.
 * It then starts the callback service after a one-second delay and posts event 105 on EventBus
 * whenever the app moves to the foreground or background. It also fetches a Firebase token into
 * Constant and shared preferences, and onTerminate stops the service and shuts XLink down.
 */
package com.message.module.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.fenvebex.lb.dao.DaoManager;
import com.fenvebex.lb.event.LbMessageBus;
import com.fenvebex.lb.other.DeviceIdUnique;
import com.fenvebex.lb.other.IsChinaSimCard;
import com.fenvebex.lb.other.LbAppFrontBackHelper;
import com.fenvebex.util.TimeUtils;
import com.talvalia.tool.PublicInterface;
import com.talvalia.tool.general.MyLog;
import com.message.module.sharedpreferences.XIpcSharedPreferences;
import com.service.P2PCallbackService;
import com.welroLix.util.Constant;
import com.welroLix.util.XLinkHelper;

import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Only one instance exists per process, created by the platform, so the static context it sets is
 * shared by every caller of the static getters.
 */
public class XIpcApplication extends Application {
    private static final String TAG = "XIpcApplication";
    /*
    * 上下文对象
    * */
    private static Context context;
    /*
    * 后台服务的Intent
    * */
    private Intent serviceIntent;
    /**
     * Set once in onCreate from the pseudo device ID and used only for the list check and its log
     * lines.
     */
    private String userID;
    // 授权设备ID列表
    public static String uniquePsuedoIDArraylist[] = new String[]{
            "ffffffff-b0f9-118d-0000-00002f102124","00000000-241e-258c-ffff-ffffef05ac4a","00000000-71c0-65d6-0000-0000344084ef"
            ,"ffffffff-adfe-0c35-ffff-ffff9ae29608","ffffffff-8425-8d64-0000-00006cec2263","00000000-5081-67ae-ffff-ffffef05ac4a"
            ,"00000000-0cec-b6b3-ffff-ffffe6353187","ffffffff-e469-28d7-0000-00001c3fe0cc"
            ,"ffffffff-e8a0-3acf-ffff-ffffef05ac4a"
            ,"ffffffff-e4c5-d6af-ffff-ffffef05ac4a","ffffffff-b862-948d-ffff-ffffef05ac4a"
            ,"ffffffff-ff2d-626d-ffff-fffffd0811ed"
             , "00000000-4ca7-038e-ffff-ffffef05ac4a", "ffffffff-d29c-a78a-ffff-ffffef05ac4a", "00000000-1503-7cf1-ffff-ffffef05ac4a"
            , "00000000-6abb-7aab-ffff-ffffef05ac4a","00000000-4df8-f6ce-ffff-ffffef05ac4a","00000000-4ca7-038e-ffff-ffffef05ac4a"
            , "ffffffff-a3d7-0384-ffff-ffffef05ac4a", "00000000-79f8-80b5-ffff-ffffef05ac4a", "ffffffff-a144-c9c9-ffff-ffffef05ac4a"
            , "ffffffff-a25f-0148-ffff-ffffef05ac4a", "00000000-5007-c2ee-ffff-ffffef05ac4a", "00000000-78bb-5dcb-ffff-ffffef05ac4a"
            , "00000000-3082-7332-0000-00000a51ec1d", "00000000-586f-87b0-0000-00003271bdd6", "ffffffff-ec7a-9eef-ffff-ffffef05ac4a"
            , "00000000-54d9-ecf2-ffff-ffffa71c303e", "00000000-6d1e-a7ed-ffff-ffffef05ac4a", "ffffffff-e0eb-728f-ffff-ffffef05ac4a"
            , "ffffffff-d1d0-c9f4-ffff-ffffef05ac4a", "ffffffff-bc3c-f8ad-ffff-ffffef05ac4a", "ffffffff-b48b-534e-ffff-ffffef05ac4a"
            , "00000000-7158-a051-ffff-ffffef05ac4a", "00000000-54d9-ecf2-ffff-ffffa71c303e", "00000000-20cc-0113-0000-00003271bdd6"
            , "ffffffff-bc3c-f8ad-ffff-ffffef05ac4a", "ffffffff-d939-cd30-ffff-ffffef05ac4a", "00000000-3dce-086f-ffff-ffffef05ac4a"
            , "ffffffff-e0eb-728f-ffff-ffffef05ac4a", "ffffffff-c3a2-d908-ffff-ffffef05ac4a", "00000000-57e7-4809-ffff-ffffef05ac4a"
            , "00000000-57e7-4809-ffff-ffffef05ac4a"
            , "ffffffff-b0e7-493f-ffff-ffffef05ac4a"
            , "ffffffff-d631-c182-ffff-ef05ac4a", "00000000-7777-d433-ffff-ffffef05ac4a", "ffffffff-ad59-33eb-ffff-ffffef05ac4a", "ID3"
    };

    /**
     * MultiDex.install has to run here, before onCreate, so that classes held in secondary dex
     * files can load when onCreate first uses them.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 分Dex模式
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MyLog.e(TAG,"onCreate------------------------00000000-1503-7cf1-ffff-ffffef05ac4a----------------------------");

        // Read before the SIM check because the China branch compares this value against
        // uniquePsuedoIDArraylist.
        userID = DeviceIdUnique.getUniquePsuedoID_1();

        context = getApplicationContext();

        //数据库
        DaoManager.getInstance().init(this);

        PublicInterface.init(this);

        MyLog.debugMode = true;



        String  timeZone = TimeUtils.getTimeZone();
        //重置是否是登录状态
        XIpcSharedPreferences.putBoolean(XIpcSharedPreferences.getSharedPreferencesTime(this), "isLogin", false);
        MyLog.e(TAG,"onCreate----------------------------------------------------2");


        // Uses the static getter, so it relies on the context already being assigned above.
        boolean isChinaSimCard = IsChinaSimCard.isChinaSimCard(getTheApplicationContext());
        MyLog.e(TAG,"------Application---isChina---" + timeZone);

        // 中国SIM卡时只有授权列表中的设备才初始化Xlink
        if (!isChinaSimCard) {
            XLinkHelper.getInstance().initXLink(Constant.array, Constant.port, Constant.poto);
        } else {
            // The match is an exact, case-sensitive string comparison, so the ID must be written
            // in the list just as getUniquePsuedoID_1 returns it.
            boolean existId = isExistId(userID);
            if (existId) {
                MyLog.e(TAG,"------Application---isChina-1--" + userID);
                XLinkHelper.getInstance().initXLink(Constant.array, Constant.port, Constant.poto);
            } else {
                MyLog.e(TAG,"------Application---isChina---App未授权,无法使用 " + userID);
                // When the ID is not listed, XLink is never started in this process; only a short
                // toast is shown and startup continues.
                PublicInterface.toastShowShort(this, "App未授权,无法使用");
            }
        }



        /*事件：延迟启动回调服务*/
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The Handler is created on the thread running onCreate, the main thread, so this
                // runs there roughly 1000 ms after onCreate.
                Intent service = new Intent(getContext(), P2PCallbackService.class);
                // The field stays null until this runnable runs, so onTerminate within the first
                // second has nothing to stop.
                serviceIntent = service;
                // From API 26 a background app must use startForegroundService, and the platform
                // then expects the service to call startForeground promptly; older versions use
                // plain startService.
                if (Build.VERSION.SDK_INT >= 26) {
                    startForegroundService(service);
                    MyLog.e(TAG,"------Application---startForegroundService---");
                } else {
                    startService(service);
                    MyLog.e(TAG,"------Application---startService---");
                }
            }
        }, 1000);

        /*事件：app切到后台处理 与前台处理*/
        new LbAppFrontBackHelper().register(this, new LbAppFrontBackHelper.OnAppStatusListener() {

            //应用切到前台处理
            @Override
            public void onFront() {
                MyLog.e(TAG,"------Application---应用切到前台处理---");
                // Code 105 with true means foreground and with false means background, so
                // subscribers must check both the code and the flag.
                EventBus.getDefault().post(new LbMessageBus(105, true));
            }

            // 应用切到后台处理
            @Override
            public void onBack() {
                MyLog.e(TAG,"------Application---应用切到后台处理---");
                EventBus.getDefault().post(new LbMessageBus(105, false));
            }
        });

        /*事件：获取手机注册id*/
        FirebaseApp.initializeApp(this);
        // Auto-init lets Firebase Messaging create its token without waiting for a later explicit
        // call.
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        // The request is asynchronous, so deviceToken stays unset until onComplete fires, which
        // happens some time after onCreate has returned.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        // On failure the method returns early and leaves any earlier stored token
                        // unchanged.
                        if (!task.isSuccessful()) {
                            MyLog.e(TAG,"onComplete------getInstanceId failed" + task.getException());
                            return;
                        }

                        // Get new Instance ID token
                        String token = task.getResult().getToken();
                        MyLog.e(TAG,"onComplete------token received");

                        // A null or empty token is skipped, so a good stored value is never
                        // overwritten with a blank one.
                        if (!TextUtils.isEmpty(token)) {
                            com.welroLix.util.Constant.deviceToken = token;
                            XIpcSharedPreferences.putString(XIpcSharedPreferences.getSharedPreferencesView(context), "googleTokenId", com.welroLix.util.Constant.deviceToken);
                        }
                    }
                });
    }

                                                                //语言类别
    public static boolean isZh(Context context) {
        // The locale is read from the given context's configuration, so the answer follows that
        // context's current language.
        Locale locale = context.getResources().getConfiguration().locale; //zh——cn
        //getLanguage() 返回 ISO 639 小写字母形式的语言代码
        String language = locale.getLanguage();  // zh
        // Java language codes are lowercase, so "zh" covers both zh_CN and zh_TW, while for
        // example "en" gives false.
        if (language.endsWith("zh"))
            return true;
        else
            return false;
    }



    @Override
    public void onTerminate() {
        super.onTerminate();
        //程序终止的时候执行
        MyLog.e(TAG,"onTerminate----------------------------------------------------");
        // Null when the delayed start has not yet run, in which case only XLink is shut down.
        if (serviceIntent != null) {
            stopService(serviceIntent);
        }
        //关闭Xlink
        XLinkHelper.getInstance().unInitXLink();
    }
    /**
     * 获取Application的上下文环境
     *
     *@return context
     */
    public static Context getTheApplicationContext() {
        return context;
    }
    /**
     * 获取Application的上下文对象
     *
     * @return   context
     */
    public static Context getContext() {      //上下文对象 帮手
        // Throws NullPointerException with this message instead of returning null, so a missed
        // initialisation shows up at the call site.
        return Objects.requireNonNull(context,
                "the context is null,please init App context in Application first.");
    }

    /**
     * 检测设备ID是否存在于授权列表中
     *
     * @return
     */
    private boolean isExistId(String androidId) {
        if (uniquePsuedoIDArraylist.length > 0) {
            for (int i = 0; i < uniquePsuedoIDArraylist.length; i++) {
                String uniquePsuedoID = uniquePsuedoIDArraylist[i];
                // The list entry is the receiver of equals, so a null androidId returns false here
                // and does not throw.
                if (uniquePsuedoID.equals(androidId)) {
                    MyLog.e(TAG,"onTerminate--isChina is legitimate");
                    // Returns at the first match, so a value appearing more than once in the list
                    // does not change the result.
                    return true;
                }
            }
        }
        return false;
    }
}
