/*
 * Shows and edits one camera's SD-card recording settings: recording mode, file length in minutes,
 * audio and overwrite switches, resolution and a daily start/end window. On start it shows free
 * and total size from the launching intent and asks the device for all its settings. Event-bus
 * replies that carry storage data fill the fields, and formatHandler message 2 then copies them
 * into the views. Saving checks the window and the file length, sends the values and queues a
 * 5-second message 4; a matching "notify"/"storage_settings" event cancels it and posts message 3,
 * which closes the screen. Formatting goes through a confirm dialog, a loading dialog and a
 * 30-second timeout.
 */
package com.fenvebex.cam.setting;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSONObject;
import com.fenvebex.cam.R;
import com.fenvebex.lb.activity.LbBaseActivity;
import com.fenvebex.lb.activity.LbDialogSet;
import com.fenvebex.lb.bean.DevInfo;
import com.fenvebex.lb.event.LbMessageBus;
import com.fenvebex.lb.style.xLoadingDialog;
import com.fenvebex.lb.style.xToast;
import com.fenvebex.lb.style.xToastCancelDialog;
import com.talvalia.tool.PublicInterface;
import com.talvalia.tool.general.MyLog;
import com.message.module.bean.DeviceSettingInfo;
import com.message.module.utils.SettingXLinkHelper;
import com.message.module.utils.SettingXLinkUtil;
import com.suke.widget.SwitchButton;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingTFActivity extends LbBaseActivity {
    /**
     * Device this screen edits, read from the "devInfo" intent extra; its id goes into every
     * device request and filters incoming save notifications.
     */
    private DevInfo devInfo;

    /**
     * Filled only from the "freeSize" and "totalSize" intent extras, and only when those are
     * non-empty.
     */
    public TextView freeTv;
    public TextView totalTv;

    private TextView modeTv;
    private String[] modeLevel;
    /**
     * Labels indexed by videoType: 0 all day, 1 no recording, 2 alarm, 3 timed; the order must
     * match the codes set in popDialogRebootDevice.
     */
    private String[] modeType;
    private ImageView loopSwitch;
    private ImageView audioSwitch;

    private final boolean isAuto = false;

    /**
     * Toggle state for the deprecated image switches; the values sent to the device live in
     * isAudioResult and isLoopResult instead.
     */
    private boolean isAudio = false;
    private boolean isLoop = false;

    /**
     * Key/value map written by the deprecated setters and by onActivityResult.
     */
    private Map<String, Object> sdcardData;
    private Dialog formatDialog;
    private Dialog loadingDialog;

    private EditText spliteEdit;

    /**
     * Created in initData and shared by start and end picks; timeSelect decides which one it
     * updates.
     */
    private TimePickerDialog.OnTimeSetListener setting;

    /**
     * Kept as ints so save can compare the window; the defaults match the "00:00" and "23:59"
     * strings below.
     */
    private int startHour = 0, startMinute = 0;
    private int endHour = 23, endMinute = 59;
    private final int isCheckedState = 1;//默认是已选中

    /**
     * Set just before showTimePickerDialog; with 0 the listener updates neither time.
     */
    private int timeSelect = 0;//1开始，2结束
    private String startTime = "00:00";
    private String endTime = "23:59";

    private int isAudioResult = 0;//声音
    private int isLoopResult = 0;//覆盖
    /**
     * Codes 0, 1 and 2 map to the 1080p, 720P and 640P labels in message 2.
     */
    private int isResolution = 0;//分辨率

    /**
     * Index into modeType; only 3 shows the start and end rows.
     */
    private int videoType = 0;//录像模式
    /**
     * Parsed from the file length field on save and accepted only from 1 to 20.
     */
    private int perTime = 0;//分片周期

    /**
     * Set when the device confirms a save, so a message 4 still pending shows no failure toast.
     */
    private boolean isSendSaveFlag = false;

    private TextView tfStart_tv, tfStop_tv;
    private RelativeLayout startTimeRe, endTimeRe;
    private TextView tfResolution_tv;
    private SwitchButton switchAudioButton, switchLoopButton;

    /**
     * Created on first open and set to null after each pick, so the next open builds a new dialog
     * at the current clock time.
     */
    private TimePickerDialog timePickerDialog;

    private static final String TAG = "SettingTFActivity";

    @Override
    protected void initData() {
        // Keeps the keyboard from opening for the file length field when the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setWindow(R.color.status_bar_color_common);
        // initView must run first because initSdcardParams uses modeTv and the time rows it looks
        // up.
        initView();
        initSdcardParams();
        devInfo = (DevInfo) getIntent().getSerializableExtra("devInfo");
        freeSize = getIntent().getStringExtra("freeSize");
        totalSize = getIntent().getStringExtra("totalSize");
        if (!TextUtils.isEmpty(freeSize)) {
            freeTv.setText(freeSize);
        }
        if (!TextUtils.isEmpty(totalSize)) {
            totalTv.setText(totalSize);
        }
        // Asks the device for its settings; the reply arrives later as an event handled in
        // onEvent.
        SettingXLinkHelper.getDeviceAllSettingInfo(this, devInfo.getDevid());
        if (devInfo != null) {
            // Devices whose id starts with "powe" hide the setting_sdcard view.
            if (devInfo.getDevid().startsWith("powe")) {
                findViewById(R.id.setting_sdcard).setVisibility(View.GONE);
            }
        }

        // Pads both parts to two digits before storing and showing them.
        setting = new TimePickerDialog.OnTimeSetListener() { // 时间选择器里面的时间选择监听器
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                MyLog.e(TAG, "setting:" + hourOfDay + ":" + minute);
                String hour;
                String min;
                // Example: hourOfDay 7 and minute 5 give "07:05", while 12 and 30 stay "12:30".
                if (String.valueOf(hourOfDay).length() == 1) {
                    hour = "0" + hourOfDay;
                } else {
                    hour = "" + hourOfDay;
                }
                if (String.valueOf(minute).length() == 1) {
                    min = "0" + minute;
                } else {
                    min = "" + minute;
                }
                // The ints and the string are both updated, so save checks the same time it sends.
                if (timeSelect == 1) {
                    //开始
                    startHour = hourOfDay;
                    startMinute = minute;
                    startTime = hour + ":" + min;
                    tfStart_tv.setText(startTime);
                } else if (timeSelect == 2) {
                    //结束
                    endHour = hourOfDay;
                    endMinute = minute;
                    endTime = hour + ":" + min;
                    tfStop_tv.setText(endTime);
                }
                //隐藏掉时间选择器这个对话框
                timePickerDialog.dismiss();
                timePickerDialog.cancel();
                // Dropping the dialog makes showTimePickerDialog build a new one, starting at the
                // current time, on the next open.
                timePickerDialog = null;
            }
        };
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_tf;
    }

    private void initView() {
        modeLevel = new String[]{getString(R.string.setting_tf_mode_auto),
                getString(R.string.setting_tf_mode_alarm), getString(R.string.setting_close)};

        // Order matters: each label's index is the videoType code the device uses.
        modeType = new String[]{getString(R.string.lb_mode_tf_all_day),
                getString(R.string.lb_mode_tf_no),
                getString(R.string.lb_mode_tf_alarm),
                getString(R.string.lb_mode_tf_time)};

        modeTv = (TextView) findViewById(R.id.tfmode_tv);
        loopSwitch = (ImageView) findViewById(R.id.tf_loop_switch);
        audioSwitch = (ImageView) findViewById(R.id.tf_audio_switch);
        spliteEdit = (EditText) findViewById(R.id.splite_edit);

        freeTv = (TextView) findViewById(R.id.free_tv);
        totalTv = (TextView) findViewById(R.id.total_tv);

        // Both dialogs are built once here and reused on every format request.
        loadingDialog = xLoadingDialog.createLoadingDialog(this, R.string.setting_tf_formating);

        formatDialog = new xToastCancelDialog().createDialog(this, R.string.tip, R.string.setting_tf_format_tip, new formatOnClickListener());

        tfStart_tv = (TextView) findViewById(R.id.tfStart_tv);
        tfStop_tv = (TextView) findViewById(R.id.tfStop_tv);

        startTimeRe = (RelativeLayout) findViewById(R.id.setting_tf_start_time_layout);
        endTimeRe = (RelativeLayout) findViewById(R.id.setting_tf_stop_time_layout);

        tfResolution_tv = (TextView) findViewById(R.id.tfResolution_tv);

        switchAudioButton = (SwitchButton) findViewById(R.id.tf_audio_switch_button);
        // The switches write 1 or 0 into the result ints that save sends to the device.
        switchAudioButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                isAudioResult = isChecked == true ? 1 : 0;
            }
        });
        switchLoopButton = (SwitchButton) findViewById(R.id.tf_loop_switch_button);
        switchLoopButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                isLoopResult = isChecked == true ? 1 : 0;
            }
        });
    }

    private void initSdcardParams() {
        // Until the device replies, the timed-mode label shows with the time rows hidden; message
        // 2 replaces both.
        modeTv.setText(getString(R.string.lb_mode_tf_time));
        isShowTime(0);
    }

    @Deprecated
    public void setAudio(View view) {
        if (isAudio) {
            audioSwitch.setBackgroundResource(R.drawable.switch_off);
            isAudio = false;
            sdcardData.put("audio", "0");
        } else {
            audioSwitch.setBackgroundResource(R.drawable.switch_on);
            isAudio = true;
            sdcardData.put("audio", "1");
        }
    }

    @Deprecated
    public void setAuto(boolean isAuto) {
        if (isAuto) {
            sdcardData.put("auto", "1");
            sdcardData.put("move", "0");
        } else {
            sdcardData.put("auto", "0");
            sdcardData.put("move", "1");
        }
    }

    @Deprecated
    public void setLoop(View view) {
        if (isLoop) {
            loopSwitch.setBackgroundResource(R.drawable.switch_off);
            isLoop = false;
            sdcardData.put("loopwr", "0");
        } else {
            loopSwitch.setBackgroundResource(R.drawable.switch_on);
            isLoop = true;
            sdcardData.put("loopwr", "1");
        }
    }

    @Deprecated
    public void saveData(View view) {
        sdcardData.put("splite", spliteEdit.getText().toString());
        sdcardData.put("devid", devInfo.getDevid());
        StringBuffer temp = new StringBuffer();
        for (Map.Entry<String, Object> entry : sdcardData.entrySet()) {
            String key = entry.getKey();
            String value = (String) entry.getValue();
            temp.append(key).append("=").append(value).append(";");
        }
        finish();
    }

    public void goMode(View view) {
        // Opens the mode dialog for this device.
        popDialogRebootDevice("Cam");
    }

    public void goStartTime(View view) {
        // Set before showing so the shared listener writes the start time.
        timeSelect = 1;
        showTimePickerDialog();
    }

    public void goEndTime(View view) {
        // Set before showing so the shared listener writes the end time.
        timeSelect = 2;
        showTimePickerDialog();
    }

    public void goResolution(View view) {
        // Each button callback sets the resolution code and the visible label together.
        new LbDialogSet(SettingTFActivity.this, devInfo.getName(), 12) {
            @Override
            public void btnTfResolution2k() {
                MyLog.e(TAG, "btnTfResolution2k-----------------");
                isResolution = 0;
                tfResolution_tv.setText("2K");
            }

            @Override
            public void btnTfResolution1080p() {
                MyLog.e(TAG, "btnTfResolution1080p-----------------");
                isResolution = 0;
                tfResolution_tv.setText("1080P");
            }

            @Override
            public void btnTfResolution720p() {
                isResolution = 1;
                tfResolution_tv.setText("720P");
            }

            @Override
            public void btnTfResolution640p() {
                isResolution = 2;
                tfResolution_tv.setText("640P");
            }
        }.show();
    }

    public void btnSetSave(View view) {
        save();
    }

    private void save() {
        // All checks run before anything is sent; each failure shows a toast and returns.
        MyLog.e(TAG, "onViewClicked---save---startTime:" + startTime + ";endTime:" + endTime);
        // The window must end strictly later on the same day. For example, 08:30–08:30 and
        // 23:00–01:00 are both rejected. The check uses the ints set by the time picker or read
        // from the start/end strings loaded from the device. It runs for every video type.
        if (endHour < startHour) {
            PublicInterface.toastShowShort(this, "End time must be greater than start time");
            return;
        }
        if (endHour == startHour) {
            if (endMinute <= startMinute) {
                PublicInterface.toastShowShort(this, "End time must be greater than start time");
                return;
            }
        }
        // Empty or non-digit text is rejected here. Below, values under 1 or above 20 are rejected.
        try {
            perTime = Integer.parseInt(spliteEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            PublicInterface.toastShowShort(this, "Please enter the file length in minutes");
            return;
        }
        if (perTime < 1) {
            PublicInterface.toastShowShort(this, "The file length needs to be at least 1 minute");
            return;
        }

        MyLog.e(TAG, "onViewClicked---save---perTime:" + perTime);

        // 20 itself is accepted. Examples: "5" is sent, "25" is rejected here and "0" was rejected
        // above.
        if (perTime > 20) {
            PublicInterface.toastShowShort(this, "The file length needs to be less than 20 minutes");
        } else {
            SettingXLinkHelper.saveTfSetInfo(devInfo.getDevid(), videoType, perTime, isAudioResult, isLoopResult, isResolution, startTime, endTime);
            // If no matching confirmation arrives within 5 seconds, message 4 reports failure.
            formatHandler.sendEmptyMessageDelayed(4, 5000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LbMessageBus messageBus) {
        // Only events with code 108 are handled; their content is JSON text from the device.
        if (messageBus == null) {
            return;
        }
        int message = messageBus.getMessage();
        MyLog.e(TAG, "onEvent----message:" + message);
        if (message == 108) {
            String content = messageBus.getContent();
            MyLog.e(TAG, "onEvent---------108;content:" + messageBus.getContent());
            String devid;
            if (!TextUtils.isEmpty(content)) {
                // A save confirmation needs both substrings and a "device_id" equal to this
                // device; it cancels the pending timeout and posts the success message.
                if (content.contains("notify") && content.contains("storage_settings")) {
                    JSONObject jsonObject = JSONObject.parseObject(content);
                    devid = jsonObject.getString("device_id");
                    if (!TextUtils.isEmpty(devid)) {
                        if (devInfo.getDevid().equals(devid)) {
                            isSendSaveFlag = true;
                            formatHandler.removeMessages(4);
                            formatHandler.sendEmptyMessage(3);
                        }
                    }
                }
                // This is a plain substring test, so a "storage_settings" notify also contains
                // "storage_set" and posts message 0 as well.
                if (content.contains("storage_set")) {
                    formatHandler.sendEmptyMessage(0);
                }
                // These checks are separate ifs, not else-ifs, so one event can trigger several
                // branches; a reply with no storage block is ignored.
                if (content.contains("storage")) {
                    DeviceSettingInfo deviceSettingInfo = SettingXLinkUtil.dealGetSettingInfoAction(this, content);
                    DeviceSettingInfo.Storage storage = deviceSettingInfo == null ? null : deviceSettingInfo.getStorage();
                    if (storage != null) {
                        videoType = storage.getVideotype();
                        perTime = storage.getPerTime();
                        isAudioResult = storage.getIsaudio();
                        isLoopResult = storage.getIsloop();
                        isResolution = storage.getResolution();
                        startTime = storage.getStart1_time();
                        endTime = storage.getEnd1_time();
                        // The ints must follow the loaded strings so save compares what it will
                        // send; for example "07:30" gives 7 and 30.
                        int[] loadedStart = parseHourMinute(startTime, startHour, startMinute);
                        startHour = loadedStart[0];
                        startMinute = loadedStart[1];
                        int[] loadedEnd = parseHourMinute(endTime, endHour, endMinute);
                        endHour = loadedEnd[0];
                        endMinute = loadedEnd[1];
                        MyLog.e(TAG, "storage---videoType:" + videoType + ";perTime:" + perTime + ";isAudioResult:" + isAudioResult + ";isLoopResult:" + isLoopResult + ";isResolution:" + isResolution +
                                ";startTime:" + startTime + ";endTime:" + endTime);
                        // Fields are set here and the views are updated in message 2.
                        formatHandler.sendEmptyMessage(2);
                    }
                }
            }
        }
    }

    private void popDialogRebootDevice(String deviceType) {
        // Each button sets videoType, shows or hides the time rows and shows the matching label
        // from modeType.
        new LbDialogSet(SettingTFActivity.this, devInfo.getName(), 11) {
            @Override
            public void btnTfModeNo() {
                MyLog.e(TAG, "btnTfModeNo-----------------");
                videoType = 1;
                isShowTime(videoType);
                modeTv.setText(modeType[videoType]);
            }

            @Override
            public void btnTfModeAlarm() {
                MyLog.e(TAG, "btnTfModeAlarm-----------------");
                videoType = 2;
                isShowTime(videoType);
                modeTv.setText(modeType[videoType]);
            }

            @Override
            public void btnTfModeDay() {
                MyLog.e(TAG, "btnTfModeDay-----------------");
                videoType = 0;
                isShowTime(videoType);
                modeTv.setText(modeType[videoType]);
            }

            @Override
            public void btnTfModeTime() {
                MyLog.e(TAG, "btnTfModeTime-----------------");
                videoType = 3;
                isShowTime(videoType);
                modeTv.setText(modeType[videoType]);
            }
        }.show();
    }

    private void isShowTime(int sel) {
        // Only timed mode (3) uses a start and end, so every other mode hides both rows.
        if (sel == 3) {
            startTimeRe.setVisibility(View.VISIBLE);
            endTimeRe.setVisibility(View.VISIBLE);
        } else {
            startTimeRe.setVisibility(View.GONE);
            endTimeRe.setVisibility(View.GONE);
        }
    }

    /**
     * Example: "08:15" gives {8, 15}. Null input, a missing colon or non-digits throw a
     * RuntimeException and return the given fallback pair. The range is not checked, so "25:99"
     * gives {25, 99}.
     */
    private int[] parseHourMinute(String time, int hour, int minute) {
        try {
            String[] parts = time.split(":");
            return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
        } catch (RuntimeException e) {
            return new int[]{hour, minute};
        }
    }

    public void showTimePickerDialog() {
        // 获取日历的一个实例, 里面包含了当前的年月日
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // A dialog that is still held keeps the time it was built with.
        if (timePickerDialog == null) {
            //建立一个时间选择器的对话框
            //参数2表示点击确定按钮之后，会监听到的setting这个监听器中去，然后选择器上的具体时间就会通过监听器传递过来
            timePickerDialog = new TimePickerDialog(this, setting, hour, minute, true);
        }
        timePickerDialog.show();
    }

    public void format(View view) {
        // Shows the confirm dialog; formatting starts only in formatOnClickListener.
        showDialog();
    }

    public void btnSetCancel(View view) {
        finish();
    }

    public void showDialog() {
        formatDialog.show();
    }

    public void goBack(View view) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed and closes the screen without sending anything.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 0 gives auto/move 1/0, 1 gives 0/1 and 2 gives 0/0; any other value changes
        // nothing.
        if (data == null) {
            return;
        }
        Bundle extras = data.getExtras();
        int result = extras.getInt("result");
        switch (result) {
            case 0:
                sdcardData.put("auto", "1");
                sdcardData.put("move", "0");
                break;
            case 1:
                sdcardData.put("auto", "0");
                sdcardData.put("move", "1");
                break;
            case 2:
                sdcardData.put("auto", "0");
                sdcardData.put("move", "0");
                break;

        }

    }

    private void goReboot() {
        // Returns the device to the caller with result code 8, then closes.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("devInfo", devInfo);
        intent.putExtras(bundle);
        setResult(8, intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        // Drops queued timeouts so messages 1 and 4 don't run after the screen is gone.
        formatHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    String freeSize;
    String totalSize;
    /**
     * Built while the activity is constructed on the main thread, so every message runs there and
     * may touch views.
     */
    Handler formatHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyLog.e(TAG, "handleMessage---------msg.what:" + msg.what);
            switch (msg.what) {
                // Removing message 1 stops the 30-second timeout from reporting failure after a
                // success.
                case 0:
                    //格式化成功 格式化超时
                    loadingDialog.dismiss();
                    formatHandler.removeMessages(1);
                    if (!isFinishing())
                        xToast.makeText(SettingTFActivity.this, R.string.setting_tf_format_success).show();
                    break;
                case 1:
                    xToast.makeText(SettingTFActivity.this, R.string.setting_tf_format_fail).show();
                    loadingDialog.dismiss();
                    break;
                // Applies the loaded values to the views; setting the switches also feeds the
                // result ints through their listeners.
                case 2:
                    //获取sd信息成功
                    modeTv.setText(modeType[videoType]);
                    isShowTime(videoType);
                    spliteEdit.setText(perTime + "");
                    switchAudioButton.setChecked(isAudioResult == 1 ? true : false);
                    switchLoopButton.setChecked(isLoopResult == 1 ? true : false);
                    tfStart_tv.setText(startTime);
                    tfStop_tv.setText(endTime);
                    // Any code other than 0, 1 or 2 leaves the previous label.
                    if (isResolution == 0) {
                        tfResolution_tv.setText("1080p");
                    } else if (isResolution == 1) {
                        tfResolution_tv.setText("720P");
                    } else if (isResolution == 2) {
                        tfResolution_tv.setText("640P");
                    }
                    break;
                case 3:
                    //保存循环录像模式返回
                    PublicInterface.toastShowShort(SettingTFActivity.this, "Video Saved Successfully");
                    finish();
                    break;
                // Runs 5 seconds after save; the flag hides the toast if the confirmation already
                // came.
                case 4:
                    //保存循环录像模式未返回
                    if (!isSendSaveFlag) {
                        PublicInterface.toastShowShort(SettingTFActivity.this, "Video Save Fail,try again");
                    }
                    break;
            }
        }
    };

    /**
     * Runs when the format confirm dialog's button is pressed.
     */
    class formatOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The confirm dialog closes before the loading dialog shows, so only one is visible at
            // a time.
            formatDialog.dismiss();
            loadingDialog.show();
            SettingXLinkHelper.setClearTFInfo(SettingTFActivity.this, devInfo.getDevid());
            // After 30 s message 1 hides the loading dialog and reports failure, unless a
            // "storage_set" event posts message 0 earlier, which reports success.
            formatHandler.sendEmptyMessageDelayed(1, 30 * 1000);
        }
    }
}
