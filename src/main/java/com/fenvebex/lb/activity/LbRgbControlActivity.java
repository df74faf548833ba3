/*
 * Runs the control screen for one RGB lamp. initData reads the DevInfo extra, asks the lamp for
 * its attributes and hooks the colour wheel and brightness bar to command sends. The preset
 * buttons store a selectedLight index that the brightness bar reuses through controlLight, which
 * turns a preset plus a brightness into channel values. Replies reach onEvent, which sets
 * isOpenLed, refreshes the switch icon through the handler and copies timer fields into
 * daoLbLightTime, the object the timer button hands to LbRgbTimeActivity. Every send needs
 * deviceId, which is set from DevInfo.
 */
package com.fenvebex.lb.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.fenvebex.cam.R;
import com.fenvebex.lb.bean.DevInfo;
import com.fenvebex.lb.dao.DaoLbLightTime;
import com.fenvebex.lb.event.LbMessageBus;
import com.talvalia.tool.general.MyLog;
import com.message.module.bean.DeviceSettingInfo;
import com.message.module.utils.SettingXLinkHelper;
import com.message.module.utils.SettingXLinkUtil;
import com.welroLix.util.XLinkHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for one RGB light. Colour presets, the colour wheel and a brightness bar send commands through
 * SettingXLinkHelper. Device reports arriving as LbMessageBus events update the switch icon and
 * the timer data.
 */
public class LbRgbControlActivity extends LbBaseActivity {

    private static final String TAG = "LbRgbControlActivity";

    @BindView(R.id.activity_lb_color_picker_view)
    LbColorPickView activityLbColorPickerView;

    @BindView(R.id.progressColdSb)
    SeekBar progressColdSb;

    @BindView(R.id.activity_lb_rgb_switch_iv)
    ImageView activityLbRgbSwitchIv;

    private String deviceId;

    private final long mPressTime = 0;

    static int g_sendRGBCMD = 0;

    /**
     * Channels of the last colour picked on the wheel, each 0-255; they are written on every wheel
     * change.
     */
    private int red = 0, green = 0, blue = 0;

    private DevInfo devInfo;

    /**
     * Local view of the lamp switch; a click toggles it, and each device report overwrites it with
     * rgb_open == 1.
     */
    private boolean isOpenLed = false;

    @BindView(R.id.activity_lb_rgb_time_iv)
    ImageView activityLbRgbTimeIv;

    /**
     * Preset index 1-8 from the last tapped colour button; it stays 0 until one is tapped, so the
     * brightness bar alone sends brightness-only commands.
     */
    private int selectedLight = 0;

    /**
     * Filled by dealTimeData from device reports; the timer button passes this same object on, so
     * it holds whatever the last report set.
     */
    private final DaoLbLightTime daoLbLightTime = new DaoLbLightTime();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lb_rgb_control;
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Override
    protected void initData() {

        setWindow(R.color.status_bar_color_common);
        Bundle bundle = getIntent().getExtras();
        devInfo = (DevInfo) bundle.getSerializable("devInfo");
        // Without a DevInfo extra the method stops here, so neither listener is attached and
        // deviceId stays null.
        if (devInfo == null) return;
        deviceId = devInfo.getDevid();

        MyLog.e(TAG, "initData-------deviceId:" + deviceId);

        // Requests the lamp's current attributes; any reply is handled in onEvent.
        getXData();

        activityLbColorPickerView.setOnColorChangedListener(new LbColorPickView.OnColorChangedListener() {
            @Override
            public void onColorChange(int color) {
                // The picked colour is sent as-is with 0 in the last argument. For example
                // 0xFFFF8000 gives r=255, g=128, b=0.
                g_sendRGBCMD = 0;
                red = Color.red(color);
                green = Color.green(color);
                blue = Color.blue(color);
                MyLog.e(TAG, "Rgb ---> r:" + red + "g:" + green + "b:" + blue);
                SettingXLinkHelper.sendControlLightRgb(deviceId, red, green, blue, 0);
            }
        });

        progressColdSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                MyLog.e(TAG, "Rgb -onProgressChanged--2> r:" + i);
                // Clamps to at least 1 and writes the value back so the bar cannot rest at 0.
                if (i <= 1) {
                    i = 1;
                }
                progressColdSb.setProgress(i);
                // controlLight scales against 255, so the bar's value is used as a brightness on
                // that scale.
                controlLight(selectedLight, i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                MyLog.e(TAG, "Rgb -onStartTrackingTouch--2> r:");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for fresh state on every resume, such as when the timer screen closes, so the icon
        // and timer data match the lamp.
        getXData();
    }

    // Colours 1-7 are scaled by the brightness; any other index sends only the brightness value
    private void controlLight(int index, int brightness) {
        // Stays {0,0,0} for any index outside 1-8, including the initial 0.
        int[] rgbArray = {0, 0, 0};
        if (index == 1)
            rgbArray = getRGB(ContextCompat.getColor(this, R.color.colorCircular1));
        else if (index == 2)
            rgbArray = getRGB(ContextCompat.getColor(this, R.color.colorCircular2));
        else if (index == 3)
            rgbArray = getRGB(ContextCompat.getColor(this, R.color.colorCircular3));
        else if (index == 4)
            rgbArray = getRGB(ContextCompat.getColor(this, R.color.colorCircular4));
        else if (index == 5)
            rgbArray = getRGB(ContextCompat.getColor(this, R.color.colorCircular5));
        else if (index == 6)
            rgbArray = getRGB(ContextCompat.getColor(this, R.color.colorCircular6));
        else if (index == 7)
            rgbArray = getRGB(ContextCompat.getColor(this, R.color.colorCircular7));
        else if (index == 8)
            rgbArray = getRGB(ContextCompat.getColor(this, R.color.colorCircular8));
        // Integer scaling truncates. Preset r=255, g=128, b=0 at brightness 128 gives
        // 255*128/255=128, 128*128/255=64 and 0.
        if (index >= 1 && index <= 7) {
            SettingXLinkHelper.sendControlLightRgb(deviceId, rgbArray[0] * brightness / 255,
                    rgbArray[1] * brightness / 255, rgbArray[2] * brightness / 255, 0);
        } else {
            // Index 8 still reads colorCircular8 above, but this branch ignores rgbArray and sends
            // only the brightness in the last argument.
            SettingXLinkHelper.sendControlLightRgb(deviceId, 0, 0, 0, brightness);
        }
    }

    @OnClick({R.id.activity_top_back_rl, R.id.activity_lb_rgb_switch_iv
            , R.id.activity_lb_rgb_time_iv, R.id.circular1Bt
            , R.id.circular2Bt, R.id.circular3Bt, R.id.circular4Bt
            , R.id.circular5Bt, R.id.circular6Bt, R.id.circular7Bt, R.id.circular8Bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_top_back_rl:
                finish();
                break;
            case R.id.activity_lb_rgb_switch_iv:
                // The icon and the command follow the toggled local state at once; a later device
                // report can set it back.
                isOpenLed = !isOpenLed;
                setRgbSwitchState(isOpenLed);
                if (isOpenLed) {
                    SettingXLinkHelper.sendControlLightRgbSwitch(deviceId, 1);
                } else {
                    SettingXLinkHelper.sendControlLightRgbSwitch(deviceId, 0);
                }
                break;
            case R.id.activity_lb_rgb_time_iv:
                // Hands over the timer data filled by the last device report.
                LbRgbTimeActivity.launch(this, devInfo, daoLbLightTime, 0);
                break;
            case R.id.circular1Bt:
                selectedLight = 1;
                // Presets send brightness 255, so 255*c/255 leaves each channel of the preset
                // colour unchanged.
                controlLight(selectedLight, 255);
                break;
            case R.id.circular2Bt:
                selectedLight = 2;
                controlLight(selectedLight, 255);
                break;
            case R.id.circular3Bt:
                selectedLight = 3;
                controlLight(selectedLight, 255);
                break;
            case R.id.circular4Bt:
                selectedLight = 4;
                controlLight(selectedLight, 255);
                break;
            case R.id.circular5Bt:
                selectedLight = 5;
                controlLight(selectedLight, 255);
                break;
            case R.id.circular6Bt:
                selectedLight = 6;
                controlLight(selectedLight, 255);
                break;
            case R.id.circular7Bt:
                selectedLight = 7;
                controlLight(selectedLight, 255);
                break;
            case R.id.circular8Bt:
                selectedLight = 8;
                controlLight(selectedLight, 255);
                break;
        }
    }

    private void setRgbSwitchState(boolean isOpen) {
        if (isOpen) {
            activityLbRgbSwitchIv.setImageResource(R.drawable.rgb_switch_open);
        } else {
            activityLbRgbSwitchIv.setImageResource(R.drawable.rgb_switch_defalut);
        }
    }

    public static void launch(Context context, DevInfo devInfo) {
        Intent intent = new Intent(context, LbRgbControlActivity.class);
        // The key "devInfo" must match the one initData reads.
        intent.putExtra("devInfo", devInfo);
        context.startActivity(intent);
    }

    private void getXData() {
        try {
            // A get request with an empty get_attribute service for this device; msg_id is the
            // fixed 123456 on every request, and deviceId is inserted as raw text.
            String cmd = "{\n" +
                    "\"msg_id\":123456,\n" +
                    "\"msg_type\":\"get\",\n" +
                    "\"device_id\":\"" + deviceId + "\",\n" +
                    "\"device_type\":1,\n" +
                    "\"devices\":[\n" +
                    " {\"device_id\":\"" + deviceId + "\",\"device_type\":1,\n" +
                    "  \"services\":{\n" +
                    "        \"get_attribute\":\"\"\n" +
                    "   }\n" +
                    " }\n" +
                    "]\n" +
                    "}\n";
            Log.e("cmd", cmd);
            // Any exception from the send is printed and swallowed, so a failed request leaves the
            // screen unchanged.
            XLinkHelper.getInstance().postXLinkMessage(deviceId, cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LbMessageBus lbMessageBus) {
        MyLog.e(TAG, "onEvent-----LbMessageBus:");
        // Only message 108 is handled, and only when its content mentions device_info and it is
        // this lamp's answer.
        if (lbMessageBus == null) return;
        int message = lbMessageBus.getMessage();
        MyLog.e(TAG, "onEvent-----LbMessageBus:" + message);
        switch (message) {
            case 108:
                String content = lbMessageBus.getContent();
                MyLog.e(TAG, "onEvent---------108;content:" + lbMessageBus.getContent());
                if (!TextUtils.isEmpty(content)) {
                    JSONObject jsonObject = (JSONObject) JSONObject.parse(content);
                    MyLog.e(TAG, "onEvent----message--------108-1");
                    // A plain substring check on the raw text, done before the full parse into
                    // DeviceSettingInfo.
                    if (content.contains("device_info")) {
                        DeviceSettingInfo deviceSettingInfo = SettingXLinkUtil.dealGetSettingInfoAction(this, content);
                        if (deviceSettingInfo != null && deviceId.equals(deviceSettingInfo.getDevice_id())) {
                            DeviceSettingInfo.DeviceInfo info = deviceSettingInfo.getDevice_info();
                            if (info != null) {
                                int rgb_open = info.getRgb_open();
                                MyLog.e(TAG, "onEvent----rgb_open:" + rgb_open);
                                isOpenLed = rgb_open == 1;
                                // The icon update is queued on the handler, so it runs after this
                                // event returns; dealTimeData runs first.
                                handler.sendEmptyMessage(1);
                                dealTimeData(info);
                            }
                        }
                    }
                }
                break;
        }
    }

    private void dealTimeData(DeviceSettingInfo.DeviceInfo info) {
        // Copies the three daily slots (time and on/off state) and the single countdown with its
        // light state.
        daoLbLightTime.setSelectEveryDay1Time(info.getPertime1());
        daoLbLightTime.setSelectEveryDay2Time(info.getPertime2());
        daoLbLightTime.setSelectEveryDay3Time(info.getPertime3());
        daoLbLightTime.setSelectEveryDay1LightState(info.getPertimestatus1());
        daoLbLightTime.setSelectEveryDay2LightState(info.getPertimestatus2());
        daoLbLightTime.setSelectEveryDay3LightState(info.getPertimestatus3());
        daoLbLightTime.setSelectTime(info.getCountdown1());
        daoLbLightTime.setLightStateType(info.getCountdownstatus1());
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that created
     * the activity; only what == 1 has an effect.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                setRgbSwitchState(isOpenLed);
            }
        }
    };

    /**
     * Alpha is masked off before shifting. For example 0xFF3366CC gives r=0x33=51, g=0x66=102,
     * b=0xCC=204.
     */
    public static int[] getRGB(int color) {
        int r = (color & 0xFF0000) >> 16;
        int g = (color & 0x00FF00) >> 8;
        int b = color & 0x0000FF;

        return new int[]{r, g, b};
    }
}
