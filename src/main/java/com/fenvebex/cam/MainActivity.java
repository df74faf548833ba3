package com.fenvebex.cam;

import android.Manifest;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenvebex.lb.activity.LbBaseActivity;
import com.talvalia.tool.general.MyLog;
import com.message.module.activity.MessageDeviceListActivity;
import com.message.module.event.NewAlarmNumberChangeEvent;
import com.message.module.utils.MessageXLinkUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welroLix.util.LogUtils;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//主页
public class MainActivity extends TabActivity {

    /**
     * Log tag for the permission callbacks; lifecycle logs use the literal "MainActivity".
     */
    private static final String TAG = "MainActivity";
    /**
     * Badge view on the message tab, set only by the four-argument createTabView; onEvent
     * dereferences it with no null check.
     */
    private TextView targetRed;
    TabHost tabHost;
    protected Window window;//用来设置状态栏颜色

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);//注册监听
        requestPermissions();//请求权限

        //StatusBar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // window is only assigned on Lollipop and later; setWindow reads it under the same
            // version check.
            window = getWindow();
            //取消半透明的状态栏和导航栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //标识windows将管理负责所有系统背景的绘制，包括从状态栏到导航栏的所有空间。如果这样行，确保你的布局能避开这些装饰区
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // Must come after window is assigned above, or the Lollipop branch of setWindow
        // dereferences null.
        setWindow(R.color.status_bar_color_common);

        // Tabs are added in a fixed order (device 0, file 1, message 2, more 3) that switchTab's
        // hard-coded indices rely on.
        tabHost = this.getTabHost();
        Intent intent_device = new Intent(this, DevListActivity.class);
        // Uses the selected "_s" icon because this tab starts as the current one before any tab
        // change is reported.
        createTab(getString(R.string.device), R.drawable.tabbar_device_s,
                intent_device);
        Intent intent_files = new Intent(this, FileActivity.class);
        createTab(getString(R.string.file), R.drawable.tabbar_files,
                intent_files);
        Intent intent_event = new Intent(this,
                MessageDeviceListActivity.class);
        // Only the message tab uses the badge overload, so targetRed ends up as this tab's badge.
        createTab(getString(R.string.message), R.drawable.tabbar_event,
                intent_event, true);
        Intent intent_more = new Intent(this, MoreActivity.class);
        createTab(getString(R.string.more), R.drawable.tabbar_more, intent_more);
        tabHost.setOnTabChangedListener(new TabHosts());
        // The first tab added is already current, so no tab change is reported; switchTab sets
        // the initial look.
        tabHost.setCurrentTab(0);
        switchTab(0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);//解除注册监听
    }

    /**
     * The tag doubles as the indicator title and the tab id that onTabChanged matches against.
     */
    private void createTab(String tag, int id, Intent content) {
        tabHost.addTab(tabHost
                .newTabSpec(tag)
                .setIndicator(createTabView(tag, id))
                .setContent(content));
    }

    /**
     * Builds an indicator with the unselected text colour and the given icon as the image
     * background.
     */
    private View createTabView(String title, int id) {

        View view = LayoutInflater.from(this).inflate(
                R.layout.tab_main_indicator, null);
        TextView text = (TextView) view.findViewById(R.id.tv_tab);
        text.setText(title);
        text.setTextColor(getResources().getColor(R.color.tab_font));
        ImageView iamage = (ImageView) view.findViewById(R.id.image_tab);
        iamage.setBackgroundResource(id);

        return view;
    }

    /**
     * Same as the three-argument form, but the indicator's badge view is kept in targetRed.
     */
    private void createTab(String tag, int id, Intent content, boolean inRed) {
        tabHost.addTab(tabHost
                .newTabSpec(tag)
                .setIndicator(createTabView(tag, id, inRed))
                .setContent(content));
    }

    private View createTabView(String title, int id, boolean inRed) {
        View view = LayoutInflater.from(this).inflate(
                R.layout.tab_main_indicator, null);
        TextView text = (TextView) view.findViewById(R.id.tv_tab);
        text.setText(title);
        text.setTextColor(getResources().getColor(R.color.tab_font));
        ImageView iamage = (ImageView) view.findViewById(R.id.image_tab);
        iamage.setBackgroundResource(id);
        // Each call overwrites targetRed, so only the last tab built this way keeps a live badge.
        targetRed = (TextView) view.findViewById(R.id.tv_tab_red_number);
        return view;
    }

    /**
     * Resets all four tabs to their unselected look, then highlights tab i. i must be 0–3, or
     * getChildAt yields null and the lookup below throws.
     */
    private void switchTab(int i) {

        if (tabHost == null) {
            return;
        }

        ImageView iamageDevice = (ImageView) tabHost.getTabWidget()
                .getChildAt(0).findViewById(R.id.image_tab);
        TextView textDevice = (TextView) tabHost.getTabWidget().getChildAt(0)
                .findViewById(R.id.tv_tab);
        iamageDevice.setBackgroundResource(R.drawable.tabbar_device);
        textDevice.setTextColor(getResources().getColor(R.color.tab_font));

        ImageView iamageFile = (ImageView) tabHost.getTabWidget()
                .getChildAt(1).findViewById(R.id.image_tab);
        TextView textFile = (TextView) tabHost.getTabWidget().getChildAt(1)
                .findViewById(R.id.tv_tab);
        iamageFile.setBackgroundResource(R.drawable.tabbar_files);
        textFile.setTextColor(getResources().getColor(R.color.tab_font));

        ImageView iamageEvent = (ImageView) tabHost.getTabWidget()
                .getChildAt(2).findViewById(R.id.image_tab);
        TextView textEvent = (TextView) tabHost.getTabWidget().getChildAt(2)
                .findViewById(R.id.tv_tab);
        iamageEvent.setBackgroundResource(R.drawable.tabbar_event);
        textEvent.setTextColor(getResources().getColor(R.color.tab_font));

        ImageView imgMore = (ImageView) tabHost.getTabWidget().getChildAt(3)
                .findViewById(R.id.image_tab);
        TextView textMore = (TextView) tabHost.getTabWidget().getChildAt(3)
                .findViewById(R.id.tv_tab);
        imgMore.setBackgroundResource(R.drawable.tabbar_more);
        textMore.setTextColor(getResources().getColor(R.color.tab_font));

        ImageView iamage = (ImageView) tabHost.getTabWidget().getChildAt(i)
                .findViewById(R.id.image_tab);
        TextView text = (TextView) tabHost.getTabWidget().getChildAt(i)
                .findViewById(R.id.tv_tab);

        // Cases must follow the tab order set in onCreate; the reset above leaves other indices
        // with the unselected icon.
        switch (i) {
            case 0:
                iamage.setBackgroundResource(R.drawable.tabbar_device_s);
                break;
            case 1:
                iamage.setBackgroundResource(R.drawable.tabbar_files_s);
                break;
            case 2:
                iamage.setBackgroundResource(R.drawable.tabbar_event_s);
                break;
            case 3:
                iamage.setBackgroundResource(R.drawable.tabbar_more_s);
                break;
        }
        text.setTextColor(getResources().getColor(R.color.tab_font_s));
    }

    /**
     * Maps a tab id back to its index. Ids are the localized titles, so all four titles must
     * differ.
     */
    class TabHosts implements TabHost.OnTabChangeListener {

        @Override
        public void onTabChanged(String tabId) {

            Log.e("OnTabChangeListener", tabId);

            // Ids matching none of the titles change nothing.
            if (MainActivity.this.getString(R.string.device).equals(tabId)) {

                switchTab(0);
            } else if (MainActivity.this.getString(R.string.file).equals(tabId)) {
                switchTab(1);
            } else if (MainActivity.this.getString(R.string.message).equals(
                    tabId)) {
                switchTab(2);
            } else if (MainActivity.this.getString(R.string.more).equals(tabId)) {
                switchTab(3);
            }
        }
    }

    /**
     * 消息订阅事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewAlarmNumberChangeEvent event) {
        // The event carries nothing used here; the count is re-read in full on every event.
        int alarmNumber = MessageXLinkUtil.getTotalNewestAlarmNumber(MainActivity.this);
        LogUtils.e("djw", "获取到红点数了---" + alarmNumber);
        // INVISIBLE keeps the badge's space in the tab layout; a count of 0 hides it but still
        // sets the text "0".
        targetRed.setVisibility(alarmNumber > 0 ? View.VISIBLE : View.INVISIBLE);
        // Caps the label width, e.g. 99 shows "99" and 100 shows "99+".
        if (alarmNumber < 100) {
            targetRed.setText(alarmNumber + "");
        } else {
            targetRed.setText("99+");
        }
    }


    /**
     * Exceptions are logged and dropped, and below KitKat nothing is changed.
     */
    public void setWindow(int color) {
        try {
            //##StautsBar
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // window is non-null here only because onCreate assigned it under the same check.
                window.setStatusBarColor(getResources().getColor(color));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19--21
                // KitKat has no status bar colour API, so the bar is made transparent and tinted
                // by SystemBarTintManager.
                LbBaseActivity.transparencyBar(this);
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                // enable status bar tint 设置一个颜色给系统栏
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setStatusBarTintResource(color);
            }
        } catch (Exception e) {
            MyLog.e("BaseActivity", "e.getMessage:" + e.getMessage());
        }
    }

    /**
     * Starts the screen with no extras or flags.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MyLog.e("MainActivity", "onResume----------------------");
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyLog.e("MainActivity", "onStop----------------------");
    }

    //安卓权限(Ma)
    private void requestPermissions() {
        final RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission per name. READ_PHONE_STATE is listed twice, so its
        // result may be logged twice.
        rxPermissions.requestEach(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.INTERNET,
                Manifest.permission.WAKE_LOCK,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.VIBRATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.CHANGE_NETWORK_STATE,
                Manifest.permission.GET_TASKS,
                Manifest.permission.READ_PHONE_STATE
        ).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                // Results are only logged; nothing here waits on or is gated by a grant.
                if (permission.granted) {
                    // 用户已经同意该权限
                    MyLog.e(TAG, "权限允许了---permission.name:" + permission.name);
                    if (Manifest.permission.RECORD_AUDIO.equals(permission.name)) {

                    }
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // 用户拒绝了该权限
                    MyLog.e(TAG, "权限Denied-one---permission.name:" + permission.name);
                } else {
                    // 用户拒绝了该权限
                    MyLog.e(TAG, "权限Denied-two---permission.name:" + permission.name);
                }
            }
        });

        //Android9.0权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // FOREGROUND_SERVICE exists from API 28, so it is checked only there. Request code 1
            // has no result handler in this class.
            boolean permission = (ContextCompat.checkSelfPermission(this, Manifest.permission.FOREGROUND_SERVICE) == PackageManager.PERMISSION_GRANTED);

            if (!permission) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.FOREGROUND_SERVICE}, 1);
            }
        }

    }
}
