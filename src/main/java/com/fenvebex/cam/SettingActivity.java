/*
 * Shows and edits the settings of one device passed in as the "devInfo" extra. On start it fills
 * the screen from local state (flip flag and stream quality from shared preferences, motion
 * detection level from the device DAO), and on every resume it asks the device for all of its
 * settings. Replies come back as LbMessageBus events on the main thread; onEvent parses them and
 * hands them to myHandler by message code, which updates labels and switches. User changes are
 * sent to the device through SettingXLinkHelper, written to the DAO and announced over EventBus.
 * Sub-screens are started for a result, and onActivityResult dispatches on the result code they
 * return.
 */
package com.fenvebex.cam;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvebex.cam.setting.SettingAccpwdActivity;
import com.fenvebex.cam.setting.SettingAlarmActivity;
import com.fenvebex.cam.setting.SettingEmailActivity;
import com.fenvebex.cam.setting.SettingInfoActivity;
import com.fenvebex.cam.setting.SettingTFActivity;
import com.fenvebex.cam.setting.SettingTFInfoActivity;
import com.fenvebex.cam.setting.SettingWifiActivity;
import com.fenvebex.lb.activity.LbAlarmConfigurationActivity;
import com.fenvebex.lb.activity.LbApSetActivity;
import com.fenvebex.lb.activity.LbBaseActivity;
import com.fenvebex.lb.activity.LbRgbTimeActivity;
import com.fenvebex.lb.activity.dialog.CustomEditDialog;
import com.fenvebex.lb.bean.DevInfo;
import com.fenvebex.lb.dao.DaoLbDeviceUtil;
import com.fenvebex.lb.dao.DaoLbLightTime;
import com.fenvebex.lb.event.LbMessageBus;
import com.fenvebex.lb.other.LbCustomEditDialog;
import com.fenvebex.lb.style.ViewOfSettingSelect;
import com.fenvebex.lb.style.xLoadingDialog;
import com.fenvebex.lb.style.xToast;
import com.fenvebex.lb.style.xToastCancelDialog;
import com.fenvebex.lb.style.xToastEditDialog;
import com.fenvebex.util.FileUtil;
import com.fenvebex.util.SharedPreferencesMaganger;
import com.talvalia.tool.PublicInterface;
import com.message.module.bean.DeviceSettingInfo;
import com.message.module.event.AddDeviceEvent;
import com.message.module.event.DeleteDeviceEvent;
import com.message.module.event.NewAlarmNumberChangeEvent;
import com.message.module.event.UpdateDeviceInfoEvent;
import com.message.module.utils.SettingXLinkHelper;
import com.message.module.utils.SettingXLinkUtil;
import com.suke.widget.SwitchButton;
import com.welroLix.util.LogUtils;
import com.fenvebex.util.TimeUtils;
import com.welroLix.util.XLinkHelperUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Expects its launching intent to carry extras holding a serializable DevInfo under "devInfo";
 * nearly every handler below reads its device id.
 */
public class SettingActivity extends LbBaseActivity {

    private RelativeLayout layoutFlip;
    /**
     * This and the next two sections are shown only when devInfo status equals 1; this is decided
     * once in initView and not re-checked.
     */
    private LinearLayout layoutTF;
    private LinearLayout layoutSensEmail;
    private LinearLayout layoutInfo;

    /**
     * Filled from the host value in a device reply (myHandler case 4) or from the server dialog's
     * input.
     */
    private TextView serverTv; //服务器的名称
    private TextView nameTv; //设备名称
    /**
     * Its text always comes from sensLevel by index, whether the level is from the database, a
     * device reply or the selection screen.
     */
    private TextView sensTv; //移动侦测值
    private TextView streamTv;
    private Dialog deleteDialog;
    private Dialog updateNameDialog;
    private Dialog updateServerDialog;
    private Dialog waitDialog;

    /**
     * Assigned in initData from the intent; flip and deleteDevice check it for null, while the
     * other handlers use it directly.
     */
    public DevInfo devInfo;
    /**
     * Four labels indexed by motion detection level 0 to 3; any level used with it must be in that
     * range.
     */
    private String[] sensLevel;
    /**
     * Two labels, index 0 for normal and 1 for HD, matching the stored stream value where only 1
     * means HD.
     */
    private String[] streamLevel;
    private String[] CacheCallbackFunForGetItem; //未使用
    /**
     * Local mirror of the flip checkbox, loaded per device id from shared preferences and toggled
     * by flip.
     */
    private boolean isFlip = false;

    private TextView tvInfoTv;//存储卡的容量

    //存储卡的容量
    private String totalSize;
    /**
     * Together with totalSize, these hold formatted sizes from the latest storage reply; they stay
     * null until one arrives and are passed on as intent extras as they stand.
     */
    private String useSize;
    private String freeSize;

    private final static String TAG = "SettingActivity";
    private SwitchButton voiceSw;  //声音
    /**
     * One-shot flag: while true, the next voiceSw change is swallowed by its listener, which
     * clears the flag, so a state applied from the device is not sent back to it.
     */
    private boolean bSwithChangeVice = false;
    /**
     * Last level chosen in the selection screen; myHandler case 0 shows sensLevel at this index,
     * so before any choice it shows index 0.
     */
    private int result;
    private SwitchButton pirSw;  //PIR
    /**
     * One-shot flag for pirSw, used the same way as bSwithChangeVice.
     */
    private boolean bSwithChangePIR = false;

    /**
     * Holds the local record for this device: name, motion detection level and state.
     */
    private final DaoLbDeviceUtil daoLbDeviceUtil = new DaoLbDeviceUtil();
    /**
     * Filled by dealTimeData from a device_info reply and handed to the alarm clock screen in
     * goAlarmClockSet.
     */
    private final DaoLbLightTime daoLbLightTime = new DaoLbLightTime();

    /**
     * Shows isFlip; set in initView and again after every flip.
     */
    private CheckBox checkboxToggle;

    /**
     * Built without a Looper argument, so it is bound to the thread that creates the activity, the
     * main thread. Codes: 0 confirms a motion detection change, 1 shows a failure toast, 2 carries
     * a parsed DeviceSettingInfo (or null), 4 carries raw reply text to scan for host and
     * sensitivity.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: //移动侦测修改成功时,给出提示
                    xToast.makeText(SettingActivity.this, R.string.setting_sens_success).show();
                    // Uses the result field set in onActivityResult; if no choice was made this
                    // session it is 0, the first label.
                    sensTv.setText(sensLevel[result]); //设置移动侦测等级
                    // Drops any queued failure message so the failure toast does not follow a
                    // success.
                    myHandler.removeMessages(1);
                    break;
                case 1: //移动侦测修改失败时,给出提示
                    xToast.makeText(SettingActivity.this, R.string.setting_sens_fail).show();
                    break;
                case 2:

                    // Null when the reply failed to parse or named another device id; onEvent
                    // sends the message either way.
                    DeviceSettingInfo deviceSettingInfo = (DeviceSettingInfo) msg.obj;
                    if (deviceSettingInfo == null) break;

                    //收到移动侦测设置的回调
                    DeviceSettingInfo.MotionDetection motionDetection = deviceSettingInfo.getMotion_detection();
                    // getValue_range is used directly as an index, so it must be 0 to 3.
                    if (motionDetection != null) {
                        //设置最新的移动侦测等级
                        sensTv.setText(sensLevel[motionDetection.getValue_range()]);
                    }

                    //总开关
                    Log.e("SettingActivity", "device_info");
                    DeviceSettingInfo.DeviceInfo deviceInfo = deviceSettingInfo.getDevice_info();
                    if (deviceInfo != null) {
                        //声音开关
                        int audio = deviceInfo.getAlarm_audio();
                        // An audio value of 0 clears the switch; any other value sets it.
                        if (audio == 0) {
                            // handleMessage already runs on the main thread, so runOnUiThread runs
                            // these actions at once, in this order.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    voiceSw.setChecked(false);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Set just before checking the switch, only when it is not yet
                                    // checked, so the listener treats the change as a device echo
                                    // and does not send the value back to the device.
                                    bSwithChangeVice = !voiceSw.isChecked();
                                    voiceSw.setChecked(true);
                                }
                            });
                        }

                        //pir开关
                        int pir_open = deviceInfo.getPir_open();
                        Log.e("SettingActivity", "device_info BOBO pir= " + pir_open);
                        // Only a pir_open of exactly 1 sets the switch; any other value clears it.
                        if (pir_open == 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Same echo guard as the voice switch: the flag is raised only
                                    // when the following call will actually change the state.
                                    bSwithChangePIR = !pirSw.isChecked();
                                    pirSw.setChecked(true);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pirSw.setChecked(false);
                                }
                            });
                        }

                    }

                    break;
                case 4:
                    //初始化物理设备最新的信息状态
                    String str = (String) msg.obj;
                    // The whole reply string is passed on; initDeviceState picks out only the host
                    // and sensitive items.
                    initDeviceState(str); //Host地址;移动侦测等级;
                    break;

            }
        }
    };

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        Log.e(TAG, "initData---------------------------------");
        setWindow(R.color.status_bar_color_common);

        // getExtras must not be null here; a launch without extras fails before initView runs.
        devInfo = (DevInfo) getIntent().getExtras().getSerializable("devInfo");
        CacheCallbackFunForGetItem = getIntent().getExtras().getStringArray("dev");
        sensLevel = new String[]{getString(R.string.setting_close), //关闭,低,中,高
                getString(R.string.setting_sens_l),
                getString(R.string.setting_sens_m), getString(R.string.setting_sens_h)};
        streamLevel = new String[]{getString(R.string.setting_video_normal), //普清,高清
                getString(R.string.setting_video_hd)};
        // Flip state is stored per device id, so each device keeps its own value.
        isFlip = SharedPreferencesMaganger.getFlip(this, devInfo.getDevid()); //获取本地保存的画面翻转状态
        // Must run before the next lines, since sensTv is only looked up inside initView.
        initView();

        //移动侦测等级
        int myDeviceSensorState = daoLbDeviceUtil.getMyDeviceSensorState(devInfo.getDevid());
        sensTv.setText(sensLevel[myDeviceSensorState]); //设置移动侦测信息
    }

    @Override
    protected void onResume() {
        Log.e(TAG, "alarm_audio onResume---------------------------------\n");
        // Runs on every resume, including returns from sub-screens; the answer arrives later
        // through onEvent, not as a return value.
        getDeviceSettingInfo();  //获取设备设置信息
        super.onResume();
    }

    @Override
    protected void onDestroy() {

        // Raising both flags means the listeners swallow the next change of either switch instead
        // of sending it after the screen is closing.
        bSwithChangeVice = true;  //忽略下一次声音开关状态变化
        bSwithChangePIR = true;  //忽略下一次PIR开关状态变化

        Log.e(TAG, "alarm_audio onDestroy---------------------------------\n");
        super.onDestroy();
    }

    /**
     * 初始化各个控件配置信息
     */
    private void initView() {
        layoutFlip = (RelativeLayout) findViewById(R.id.layout_flip);
        layoutTF = (LinearLayout) findViewById(R.id.layout_tf);
        layoutSensEmail = (LinearLayout) findViewById(R.id.layout_sens_email);
        layoutInfo = (LinearLayout) findViewById(R.id.layout_info);

        // A status of 1 shows the storage row; any other status hides it, and the next two lines
        // follow the same rule.
        layoutTF.setVisibility(devInfo.getStatus() == 1 ? View.VISIBLE : View.GONE); //当设备处于在线状态时,显示存储卡容量的布局
        layoutSensEmail.setVisibility(devInfo.getStatus() == 1 ? View.VISIBLE : View.GONE); //当设备处于在线状态时,显示移动侦测的布局
        layoutInfo.setVisibility(devInfo.getStatus() == 1 ? View.VISIBLE : View.GONE); //当设备处于在线状态时,显示设备详情的布局

        checkboxToggle = (CheckBox) findViewById(R.id.checkbox_toggle);
        checkboxToggle.setChecked(isFlip);

        pirSw = (SwitchButton) findViewById(R.id.alarm_pir_sw);
        voiceSw = (SwitchButton) findViewById(R.id.voice_sw);

        // Each optional row is shown or hidden from its own DevInfo capability flag; rows without
        // such a check stay as the layout defines them.
        if (devInfo.isContainAlarm()) {
            findViewById(R.id.layout_temp_alarm_ll).setVisibility(View.VISIBLE);  //温度
        } else {
            findViewById(R.id.layout_temp_alarm_ll).setVisibility(View.GONE);//温度
        }

        if (devInfo.isContainPir()) {
            findViewById(R.id.layout_pir_alarm_ll).setVisibility(View.VISIBLE);  //pir
        } else {
            findViewById(R.id.layout_pir_alarm_ll).setVisibility(View.GONE);//pir
        }

        if (devInfo.isContainAlarmAudio()) {
            findViewById(R.id.voice_switch_layout_ll).setVisibility(View.VISIBLE);  //声音
        } else {
            findViewById(R.id.voice_switch_layout_ll).setVisibility(View.GONE);//声音
        }

        if (devInfo.isContainAlarmClock()) {
            findViewById(R.id.layout_alarm_clock).setVisibility(View.VISIBLE);  //全彩灯闹钟
        } else {
            findViewById(R.id.layout_alarm_clock).setVisibility(View.GONE);//全彩灯闹钟
        }

        //声音
        voiceSw.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (bSwithChangeVice) {
                    bSwithChangeVice = false;
                    Log.e(TAG, "alarm_audio not change\n ");
                    return;
                }
                Log.e(TAG, "alarm_audio--------------------------------- check=" + isChecked);
                if (isChecked) {
                    SettingXLinkHelper.sendDeviceAlarmVoiceSwitch(devInfo.getDevid(), 1);  //开启声音
                } else {
                    SettingXLinkHelper.sendDeviceAlarmVoiceSwitch(devInfo.getDevid(), 0); //关闭声音
                }
            }
        });

        //PIR
        pirSw.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Same one-shot check as the voice listener, so a PIR state applied from a device
                // reply is not sent back.
                if (bSwithChangePIR) {
                    bSwithChangePIR = false;
                    Log.e(TAG, "PIR not change\n ");
                    return;
                }
                Log.e(TAG, "pir_open--------------------------------- check=" + isChecked);
                if (isChecked) {
                    SettingXLinkHelper.sendControlPIRSwitch(devInfo.getDevid(), 1);  //开启PIR
                } else {
                    SettingXLinkHelper.sendControlPIRSwitch(devInfo.getDevid(), 0); //关闭PIR
                }
            }
        });

        // An hkid of 0 hides the Wi-Fi row; any other value keeps it but makes the name row
        // unclickable and greys the name and password labels.
        if (devInfo.getHkid() == 0) {
            findViewById(R.id.wifi_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.setting_name_layout).setClickable(false); //设置用户名的布局点击不可执行
            TextView tv = (TextView) findViewById(R.id.text_name);
            tv.setTextColor(getResources().getColor(R.color.gray_font)); //设置用户名字体是灰色的

            TextView pwdTv = (TextView) findViewById(R.id.password_tv);
            pwdTv.setTextColor(getResources().getColor(R.color.gray_font)); //设置用户密码字体是灰色的
        }

        // Device ids starting with the literal prefix "powe" hide the mail row; the test is
        // case-sensitive.
        if (devInfo.getDevid().startsWith("powe")) { //powe开头的设备不显示发送邮箱设置
            findViewById(R.id.mail_layout).setVisibility(View.GONE);
        }

        serverTv = (TextView) findViewById(R.id.setting_server_tv); //外网
        nameTv = (TextView) findViewById(R.id.setting_name_tv); //设备名称
        // An unnamed device shows its device id in place of a name.
        if (TextUtils.isEmpty(devInfo.getName())) { //未命名设备时
            nameTv.setText(devInfo.getDevid()); //显示devid
        } else {
            nameTv.setText(devInfo.getName()); //显示设备名称
        }


        tvInfoTv = (TextView) findViewById(R.id.tfinfo_tv); //存储卡容量信息
        sensTv = (TextView) findViewById(R.id.sens_tv); //移动侦测等级
        streamTv = (TextView) findViewById(R.id.stream_tv); //视频流清晰度
        // A stored value of 1 shows HD; every other value, including one never set, shows normal.
        streamTv.setText(SharedPreferencesMaganger.getStream(this, devInfo.getDevid()) == 1 ? R.string.setting_video_hd
                : R.string.setting_video_normal); //设置视频清晰度文件内容

        //等待窗口
        waitDialog = xLoadingDialog.createLoadingDialog(this);

        //点击设置名称 弹出自定义Dialog输入窗口
        updateNameDialog = xToastEditDialog.createDialog(this, R.string.setting_name_input,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses first, then reads the field; an empty entry changes nothing
                        // and, unlike updateName, shows no message.
                        updateNameDialog.dismiss(); //关闭输入框界面

                        //点击确定按钮回调
                        EditText et = (EditText) updateNameDialog.findViewById(R.id.msg_edit); //输入框控件
                        String name = et.getText().toString(); //获取输入框的内容
                        if (!TextUtils.isEmpty(name)) { //当输入的内容不为空时

                            nameTv.setText(name); //将设备名设置为用户最新输入的内容
                            // Updates the in-memory devInfo, then the database, then posts the
                            // event so other screens can redraw with the new name.
                            devInfo.setName(name); //本地缓存更新设备名称:name

                            //更新数据库当前设备的设备名称
                            daoLbDeviceUtil.updateMyDeviceName(devInfo.getDevid(), name);


                            //通知更新设备页面的信息
                            EventBus.getDefault().post(new UpdateDeviceInfoEvent(devInfo));
                        }
                    }
                });

        //点击修改服务器
        updateServerDialog = xToastEditDialog.createDialog(this, R.string.setting_server,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses before reading; an empty entry leaves the label and the device
                        // untouched.
                        updateServerDialog.dismiss(); //关闭输入框界面
                        EditText et = (EditText) updateServerDialog.findViewById(R.id.msg_edit); //对话框输入的edittext
                        String name = et.getText().toString(); //获取用户输入的内容
                        if (!TextUtils.isEmpty(name)) {
                            // The label is set before the device answers; a later reply containing
                            // host overwrites it through myHandler case 4.
                            serverTv.setText(name); //设置修改后的服务器名称
                            // The input is put straight into the command text, so "example"
                            // becomes "cmd=6004;host=example;"; a name containing ";" changes how
                            // that text splits.
                            SettingXLinkHelper.setDeviceState(SettingActivity.this, devInfo.getDevid(), "cmd=6004;host=" + name + ";");  //发送修改服务器地址的消息给物理设备

                            //通知更新设备的相关数据
                            EventBus.getDefault().post(new UpdateDeviceInfoEvent(devInfo));
                        }

                    }
                });
    }

    /**
     * 点击设备名称对应的布局
     * view:设备名称对应的布局
     */
    public void updateName(View view) {
        // Builds a new dialog on each call, unlike updateServer, which reuses the one built in
        // initView.
        final CustomEditDialog nameDialog = new CustomEditDialog(this);  //编辑设备名称的对话框
        nameDialog.setPositiveClickListener(new CustomEditDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String string) { //点击了监听事件回调
                // Returns before dismiss, so on empty input the dialog stays open with the toast
                // and the user can try again.
                if (TextUtils.isEmpty(string)) { //输入的设备名称为空时给出提示
                    showToast(getString(R.string.setting_device_name_empty));
                    return;
                }
                //设置设备名称
                if (!TextUtils.isEmpty(string)) {
                    nameTv.setText(string); //将设备名设置为用户最新输入的内容
                    devInfo.setName(string); //本地缓存更新设备名称:name

                    //更新数据库当前设备的设备名称
                    daoLbDeviceUtil.updateMyDeviceName(devInfo.getDevid(), string);

                    //通知更新设备页面的信息
                    EventBus.getDefault().post(new UpdateDeviceInfoEvent(devInfo));
                }
                nameDialog.dismiss();
            }
        });
        //设置对话框的标题
        nameDialog.setTitle(getString(R.string.setting_device_name));
        // The subtitle is built from the raw device id, for example "Enter a name for " followed
        // by the id.
        nameDialog.setTextSubTitle("Enter a name for " + devInfo.getDevid());
        // Prefills the field only when a name exists; otherwise only the hint is shown.
        if (!TextUtils.isEmpty(devInfo.getName())) { //当设备的名称不为空时,则默认显示设备名称
            nameDialog.setEditMessageContent(devInfo.getName());
        }
        nameDialog.setEditMessageHint(getString(R.string.setting_device_name_hint));
        nameDialog.show();
        nameDialog.setArg();
    }

    public void updateServer(View view) {
        // Reuses the dialog built once in initView; its confirm handler does the work.
        updateServerDialog.show();
    }

    /**
     * 修改设备密码操作
     *
     * @param view 修改设备密码的布局
     */
    public void updatePwd(View view) {
        //跳转到修改密码界面
        Intent intent = new Intent(this, SettingAccpwdActivity.class);
        Bundle bundle = new Bundle();
        // The sub-screen receives the same devInfo key this screen reads, so it can be launched
        // the same way.
        bundle.putSerializable("devInfo", devInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the back key through goBack so the caller always gets result code 2, the same as
        // the on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击返回按钮的操作
     *
     * @param view 返回按钮的布局控件
     */
    public void goBack(View view) {
        // Code 2 with an empty intent; sub-screen results that need devInfo passed back use code 8
        // in onActivityResult instead.
        setResult(2, new Intent());  //返回修改设备名称等操作
        finish();
    }

    private void getDeviceSettingInfo() {
        // Fire-and-forget request; the reply is handled in onEvent under message 108.
        SettingXLinkHelper.getDeviceAllSettingInfo(SettingActivity.this, devInfo.getDevid());
    }

    //初始化物理设备最新的信息状态
    private void initDeviceState(String str) {
        // Expects items "key#equal#value" joined by "#comma#". For
        // "host#equal#abc#comma#sensitive#equal#2" the server label becomes "abc" and the
        // sensitivity label becomes sensLevel[2]; other keys are ignored.
        Log.e("initDeviceState", str);
        try {
            //Host地址;移动侦测等级;
            String[] arr = str.split("#comma#");
            for (int length = 0; length < arr.length; length++) {
                try {
                    Log.e("initDeviceState", arr[length]);
                    //初始化物理设备最新的信息状态
                    String key = arr[length].split("#equal#")[0];
                    String value = arr[length].split("#equal#")[1];
                    if ("host".equals(key)) { //host:服务器地址
                        Log.e("Host", value);
                        serverTv.setText(value); // host:服务器地址设置值
                    }
                    if ("sensitive".equals(key)) {  //sensitive:移动侦测灵敏度
                        Log.e("sensitive", value);
                        // Integer.valueOf throws on non-numeric text and an index outside 0 to 3
                        // throws too; both land in the inner catch.
                        sensTv.setText(sensLevel[Integer.valueOf(value)]); //设置移动侦测内容
                    }
                } catch (Exception e) {
                    // The inner catch drops only the bad item, such as one without "#equal#", so
                    // the loop goes on with the rest.
                    e.getMessage();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getTFInfo() {
        SettingXLinkHelper.getDeviceTFInfo(SettingActivity.this, devInfo.getDevid());
    }

    /**
     * 点击wifi设置操作
     *
     * @param view 点击设置wifi对应的布局
     */
    public void goWifi(View view) {
        Intent intent = new Intent(SettingActivity.this,
                SettingWifiActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("devInfo", devInfo);
        intent.putExtras(bundle);
        // Request code 8; onActivityResult acts on the result code, so a sub-screen returning 8
        // makes this screen pass devInfo up and close.
        startActivityForResult(intent, 8);
    }

    @Deprecated
    public void goAlarm(View view) {
        Intent intent = new Intent(SettingActivity.this,
                SettingAlarmActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("devInfo", devInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 点击移动侦测操作
     *
     * @param view 点击移动侦测的布局控件
     */
    public void goSens(View view) {
        Intent intent = new Intent();
        intent.setClass(SettingActivity.this, ViewOfSettingSelect.class); //跳转到选择设备移动侦测界面
        Bundle bundle = new Bundle();
        bundle.putString("function", "sens");
        // The selection screen gets all four labels and the current one; it must return result
        // code 2 with an int "result" index.
        bundle.putStringArray("info", sensLevel);
        bundle.putString("name", sensTv.getText().toString());
        intent.putExtras(bundle);
        startActivityForResult(intent, 2);
    }

    /**
     * goTempAlarmSet--- 点击温度警告，跳转到警告设置界面
     *
     * @param view 点击温度警告的布局控件
     */
    public void goTempAlarmSet(View view) {
        //跳转到设置警告界面
        LbAlarmConfigurationActivity.launch(this, devInfo);
    }


    /**
     * goAlarmClockSet---点击闹钟
     *
     * @param view 点击图标的布局或图片控件
     */
    public void goAlarmClockSet(View view) {
        //跳转到设置全彩灯闹钟界面
        LbRgbTimeActivity.launch(this, devInfo, daoLbLightTime, 1);
    }

    /**
     * 点击视频质量操作
     *
     * @param view 点击视频质量的布局
     */
    @Deprecated
    public void goStream(View view) {
        Intent intent = new Intent();
        intent.setClass(SettingActivity.this, ViewOfSettingSelect.class);
        Bundle bundle = new Bundle();
        bundle.putString("function", "stream");
        bundle.putStringArray("info", streamLevel);
        bundle.putString("name", streamTv.getText().toString());
        intent.putExtras(bundle);
        // Result code 1 from this screen stores the chosen stream index per device and updates the
        // label.
        startActivityForResult(intent, 1);
    }

    @Deprecated
    public void goEmail(View view) {
        Intent intent = new Intent(SettingActivity.this,
                SettingEmailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("devInfo", devInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 跳转到存储卡设置界面
     *
     * @param view 点击跳转的控件布局
     */
    public void goTf(View view) {
        Intent intent = new Intent(SettingActivity.this,
                SettingTFActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("devInfo", devInfo);
        // These sizes are null if no storage reply has arrived yet; they are passed unchanged.
        intent.putExtra("freeSize", freeSize); //剩余空间
        intent.putExtra("totalSize", totalSize); //总共空间
        intent.putExtra("useSize", useSize); //使用空间
        intent.putExtras(bundle);
        startActivityForResult(intent, 8);
    }

    @Deprecated
    public void goTfInfo(View view) {
        // An empty size or the exact text "0 MB" counts as no card and shows a toast instead of
        // opening the screen.
        if (TextUtils.isEmpty(totalSize) || "0 MB".equals(totalSize)) {
            xToast.makeText(SettingActivity.this, R.string.setting_tfinfo_noexist).show();
        } else {
            Intent intent = new Intent(SettingActivity.this,
                    SettingTFInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("devInfo", devInfo);

            intent.putExtra("freeSize", freeSize);
            intent.putExtra("totalSize", totalSize);
            intent.putExtra("useSize", useSize);

            intent.putExtras(bundle);
            startActivityForResult(intent, 8);
        }
    }

    /**
     * 跳转到设备详细 信息界面
     *
     * @param view 点击跳转控件
     */
    public void goInfo(View view) {
        Intent intent = new Intent(SettingActivity.this,
                SettingInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("devInfo", devInfo);
        intent.putExtras(bundle);
        startActivityForResult(intent, 8);
    }

    /**
     * 跳转到设备AP设置界面
     * view:跳转到AP设置的控件
     */
    public void goAPSet(View view) {
        Log.e(TAG, "跳到 AP 设置页面");
        LbApSetActivity.launch(this);
    }

    /**
     * 跳转到时间同步设置界面 --- 将设备时间与本地时间保持同步
     *
     * @param view 点击跳转控件
     */
    public void goZoneSet(View view) {
        Log.e(TAG, "时间同步设置---------------");
        // The success toast is shown right after sending, without waiting for any device reply;
        // its text depends only on whether local daylight saving time is in effect.
        XLinkHelperUtil.getInstance().sendTimeSycn(devInfo.getDevid());  //同步时间

        if (!TimeUtils.getIsDaylightTime()) { //判断是否夏令时
            PublicInterface.toastShowShort(SettingActivity.this, getResources().getString(R.string.TIME_ZONE_SYCN_SUCCESS));
        } else {
            PublicInterface.toastShowShort(SettingActivity.this, "synchronize success(Daylight saving time)");
        }
    }

    /**
     * 操作翻转画面
     *
     * @param view 点击翻转控件
     */
    public void flip(View view) {

        // Without a device there is nothing to flip or store, so the toggle is ignored.
        if (devInfo == null) { //点击验证空操作
            return;
        }

        // The message carries only the device id, not the new value, so local state is flipped
        // first and then mirrored to the checkbox and preferences.
        isFlip = !isFlip;
        SettingXLinkHelper.sendFlipMessage(devInfo.getDevid()); //通过xlinkSDK来发消息给设备
        checkboxToggle.setChecked(isFlip);
        SharedPreferencesMaganger.setFlip(this, devInfo.getDevid(), isFlip); //设置本地视频翻转情况
    }

    /**
     * 删除设备操作
     *
     * @param view 点击删除设备按钮
     */
    public void deleteDevice(View view) {
        if (devInfo != null) {
            // The dialog is created only when devInfo exists; otherwise the click does nothing.
            deleteDialog = new xToastCancelDialog().createDialog(this,
                    R.string.tip, R.string.device_delelte_msg,
                    new View.OnClickListener() { //点击确定监听事件
                        @Override
                        public void onClick(View v) {
                            deleteDialog.dismiss(); //消失删除设备的对话框
                            // Events are posted and the screen closes only when the DAO reports
                            // success; on false the dialog is gone and the screen stays.
                            if (daoLbDeviceUtil.deleteMyDevice(devInfo.getDevid())) {
                                EventBus.getDefault().post(new NewAlarmNumberChangeEvent());
                                EventBus.getDefault().post(new DeleteDeviceEvent());
                                finish();
                            }
                        }
                    });
            deleteDialog.show();
        }
    }

    /**
     * 格式化字符串
     *
     * @param str 字符串参数
     * @return 转化好的字符串
     */
    private String formatString(String str) {
        // Parses str as an int and multiplies by 1024 before conversion, so "4" gives 4096 passed
        // to convertFileSizeForMb; non-numeric text throws NumberFormatException.
        long bytelen = Integer.valueOf(str) * 1024;
        return String.format(this.getString(R.string.setting_tfinfo_space),
                FileUtil.convertFileSizeForMb(bytelen));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    final Intent data) {
        // Dispatches on the result code, not the request code; a null data intent is ignored
        // whatever the code.
        Log.e(TAG, "onActivityResult-------requestCode:" + requestCode + ";resultCode:" + resultCode + ";data:" + data);
        if (data != null) {
            Bundle extras = data.getExtras();
            switch (resultCode) {
                case 2: {
                    // The index is stored in the field, saved to the database, sent to the device
                    // and shown; a result of 2 shows sensLevel[2]. It must be 0 to 3.
                    int result = extras.getInt("result");
                    LogUtils.e("dev", "移动侦测等级---result---" + result);
                    this.result = result;
                    daoLbDeviceUtil.updateMyDeviceSensorState(devInfo.getDevid(), result); //将移动侦测等级保存到数据库中

                    //发消息给物理设备,修改移动侦测的等级
                    SettingXLinkHelper.setDeviceSensInfo(SettingActivity.this, devInfo.getDevid(), result);


                    //修改页面设备的移动侦测等级显示
                    sensTv.setText(sensLevel[result]);
                    break;
                }
                case 1: {
                    int result = extras.getInt("result");
                    // Stored per device id; the label index must be 0 or 1.
                    SharedPreferencesMaganger.setStream(this, devInfo.getDevid(), result);
                    streamTv.setText(streamLevel[result]);
                    break;
                }
                case 8: {
                    // Passes the returned devInfo up with the same code 8 and closes this screen
                    // too, so the change reaches the screen that opened this one.
                    DevInfo dev = (DevInfo) data.getExtras()
                            .getSerializable("devInfo");
                    Intent i = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("devInfo", dev);
                    i.putExtras(bundle);
                    setResult(8, i);
                    finish();
                    break;
                }
                default:
                    break;
            }

        }
    }

    // This method will be called when a MessageEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LbMessageBus messageEvent) {
        // Runs on the main thread, as the subscription mode requires.
        if (messageEvent == null) return;
        int message = messageEvent.getMessage();
        Log.e(TAG, "onEvent----message:" + message);

        // Message 101 opens the reboot prompt with the event content as its message text.
        if (message == 101) { //sys 信息
            Log.e(TAG, "onEvent---------101;content:" + messageEvent.getContent());

            popDialogRebootDevice("Cam", messageEvent.getContent());  // 弹出重启设备提示框
        } else if (message == 108) { //设备信息
            String content = messageEvent.getContent();
            Log.e(TAG, "onEvent---------108;content:" + messageEvent.getContent());
            // The checks below are separate ifs, so one reply text can trigger several of them in
            // turn.
            if (!TextUtils.isEmpty(content)) {
                //device_info接口的信息
                if (content.contains("device_info")) {  //获取声音, PIR等
                    DeviceSettingInfo deviceSettingInfo = SettingXLinkUtil.dealGetSettingInfoAction(SettingActivity.this, content);
                    // Another device's answer is not this screen's.
                    if (deviceSettingInfo != null && !devInfo.getDevid().equals(deviceSettingInfo.getDevice_id())) deviceSettingInfo = null;
                    // The message is sent even when the parse gave null; myHandler case 2 then
                    // does nothing.
                    Message message1 = new Message();
                    message1.what = 2;
                    message1.obj = deviceSettingInfo;
                    myHandler.sendMessage(message1);

                    if (deviceSettingInfo != null) {
                        DeviceSettingInfo.DeviceInfo deviceInfo = deviceSettingInfo.getDevice_info();
                        if (deviceInfo != null) {
                            //处理全彩灯闹钟
                            dealTimeData(deviceInfo);
                        }
                    }
                }

                if (content.contains("storage")) {//获取storage的信息
                    // Parsed again on its own, so a reply containing both device_info and storage
                    // is parsed twice.
                    DeviceSettingInfo deviceSettingInfo = SettingXLinkUtil.dealGetSettingInfoAction(SettingActivity.this, content);

                    // The parse result is checked for null here, like the device_info branch
                    // above.
                    DeviceSettingInfo.Storage storage = deviceSettingInfo == null ? null : deviceSettingInfo.getStorage();
                    if (storage != null) {
                        int total_storage = storage.getTotal_storage();
                        int used_storage = storage.getUsed_storage();
                        Log.e(TAG, "total_storage:" + total_storage + ";used_storage:" + used_storage);

                        // Each value is multiplied by 1024 in long before conversion. For example,
                        // total 1000 and used 250 give 1024000 and 256000, and free is 768000.
                        // Free is total minus used and is not read from the device.
                        totalSize = FileUtil.convertFileSizeForMb(total_storage * 1024L);
                        useSize = FileUtil.convertFileSizeForMb(used_storage * 1024L);
                        freeSize = FileUtil.convertFileSizeForMb((total_storage - used_storage) * 1024L);

                        Log.e(TAG, "totalSize:" + totalSize + ";useSize:" + useSize + ";freeSize:" + freeSize);
                    }
                }

                // Sends the full reply text; matching is by substring, so any reply containing
                // "host" anywhere reaches initDeviceState.
                if (content.contains("host")) {
                    Message message1 = new Message();
                    message1.obj = content;
                    message1.what = 4;
                    myHandler.sendMessage(message1); //初始化物理设备最新的信息状态
                }

                // Any reply containing "on_off" counts as confirmation and shows sensLevel at the
                // last chosen index.
                if (content.contains("on_off")) {
                    //通知移动侦测修改成功
                    myHandler.sendEmptyMessage(0);
                }
            }
        }
    }

    /**
     * @param deviceInfo 处理全彩灯闹钟
     */
    private void dealTimeData(DeviceSettingInfo.DeviceInfo deviceInfo) {
        // Copies every alarm clock value from the reply into daoLbLightTime; goAlarmClockSet hands
        // that object on, so what that screen sees depends on a device_info reply having arrived.
        daoLbLightTime.setSelectEveryDay1Time(deviceInfo.getAc_pertime1()); //根据ac_pertime1参数获取时间
        daoLbLightTime.setSelectEveryDay2Time(deviceInfo.getAc_pertime2()); //根据ac_pertime2参数获取时间
        daoLbLightTime.setSelectEveryDay3Time(deviceInfo.getAc_pertime3()); //根据ac_pertime3参数获取时间
        daoLbLightTime.setSelectEveryDay1LightState(deviceInfo.getAc_pertimestatus1()); //每天1的灯状态  灯状态,ON ,OFF ,1 ON ,0 OFF
        daoLbLightTime.setSelectEveryDay2LightState(deviceInfo.getAc_pertimestatus2()); //每天2的灯状态  灯状态,ON ,OFF ,1 ON ,0 OFF
        daoLbLightTime.setSelectEveryDay3LightState(deviceInfo.getAc_pertimestatus3()); //每天3的灯状态  灯状态,ON ,OFF ,1 ON ,0 OFF
        daoLbLightTime.setSelectTime(deviceInfo.getAc_countdown1()); //倒计时选择的时间毫秒值
        daoLbLightTime.setLightStateType(deviceInfo.getAc_countdownstatus1());  //倒计时灯状态 ,ON ,OFF ,1 ON ,0 OFF
        daoLbLightTime.setAc_cdduration1(deviceInfo.getAc_cdduration1());
        daoLbLightTime.setAc_cdinterval1(deviceInfo.getAc_cdinterval1());
        daoLbLightTime.setAc_cdrepeat1(deviceInfo.getAc_cdrepeat1());
        daoLbLightTime.setAc_ptduration1(deviceInfo.getAc_ptduration1());
        daoLbLightTime.setAc_ptinterval1(deviceInfo.getAc_ptinterval1());
        daoLbLightTime.setAc_ptrepeat1(deviceInfo.getAc_ptrepeat1());
        daoLbLightTime.setAc_ptduration2(deviceInfo.getAc_ptduration2());
        daoLbLightTime.setAc_ptinterval2(deviceInfo.getAc_ptinterval2());
        daoLbLightTime.setAc_ptrepeat2(deviceInfo.getAc_ptrepeat2());
        daoLbLightTime.setAc_ptduration3(deviceInfo.getAc_ptduration3());
        daoLbLightTime.setAc_ptinterval3(deviceInfo.getAc_ptinterval3());
        daoLbLightTime.setAc_ptrepeat3(deviceInfo.getAc_ptrepeat3());
    }


    /**
     * 弹出重启设备提示框
     *
     * @param title 弹出窗口标题
     * @param ssid  消息内容
     */
    private void popDialogRebootDevice(String title, final String ssid) {
        // On confirm, the device state is set to 3 in the database and a device-list refresh is
        // posted; ssid appears there only in the log.
        LbCustomEditDialog midDialog = new LbCustomEditDialog(SettingActivity.this); //创建弹出框的容器
        midDialog.setPositiveSingleClickListener(new LbCustomEditDialog.onPositiveSingleClickListener() {
            @Override
            public void onPositiveSingleClick() { //点击确定按钮回调
                Log.e(TAG, "popDialogRebootDevice------ssid:" + ssid);
                //更新数据库中设备的状态
                daoLbDeviceUtil.updateMyDeviceState(devInfo.getDevid(), 3);

                //通知刷新设备列表
                EventBus.getDefault().post(new AddDeviceEvent());
            }
        });

        // Together with the single button, the prompt can only be closed through that button.
        midDialog.setCanceledOnTouchOutside(false); //点击模态背景不会让窗口取消显示
        midDialog.setIsShowEdit(false); //是否显示编辑框
        midDialog.setIsShowSingleButton(true);

        midDialog.setTitle(title); //弹出窗口标题
        midDialog.setSubTitle(getString(R.string.lb_reboot_device)); //设置内容信息
        midDialog.show(); //显示对话框
        midDialog.setArg();

    }

}
