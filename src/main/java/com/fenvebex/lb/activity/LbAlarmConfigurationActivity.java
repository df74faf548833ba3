/*
 * Screen for editing a device's alarm settings: a high and a low temperature limit, a temperature
 * alarm switch and a gas alarm switch. initData reads the DevInfo extra that launch passes, sends
 * a get request for the device's attributes through getXData, and wires listeners that keep isF,
 * temp_open and gas_open in step with the widgets. The device's reply arrives as an event-bus
 * message, and onEvent copies its stored values into these fields and the form. save parses the
 * two limits, converts them from Fahrenheit when that unit is chosen, checks their ranges and
 * sends all four values to the device before closing.
 */
package com.fenvebex.lb.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvebex.cam.R;
import com.fenvebex.lb.bean.DevInfo;
import com.fenvebex.lb.event.LbMessageBus;
import com.talvalia.tool.PublicInterface;
import com.talvalia.tool.general.MyLog;
import com.message.module.bean.DeviceSettingInfo;
import com.message.module.utils.SettingXLinkHelper;
import com.message.module.utils.SettingXLinkUtil;
import com.suke.widget.SwitchButton;
import com.welroLix.util.XLinkHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LbAlarmConfigurationActivity extends LbBaseActivity {

    private static final String TAG = "AlarmConfiguration";
    @BindView(R.id.activity_lb_alarm_configuration_gas_sw)
    SwitchButton activityLbAlarmConfigurationGasSw;
    @BindView(R.id.activity_lb_alarm_configuration_left_rb)
    RadioButton activityLbAlarmConfigurationLeftRb;
    @BindView(R.id.activity_lb_alarm_configuration_right_rb)
    RadioButton activityLbAlarmConfigurationRightRb;
    @BindView(R.id.activity_lb_alarm_configuration_rg)
    RadioGroup activityLbAlarmConfigurationRg;
    @BindView(R.id.activity_lb_alarm_configuration_high_tem_et)
    EditText activityLbAlarmConfigurationHighTemEt;
    @BindView(R.id.activity_lb_alarm_configuration_low_tem_et)
    EditText activityLbAlarmConfigurationLowTemEt;
    @BindView(R.id.activity_lb_alarm_configuration_temp_sw)
    SwitchButton activityLbAlarmConfigurationTempSw;

    /**
     * Both start at 0, are set to 1 or 0 by the switch listeners, and are set to the device's
     * stored values by onEvent.
     */
    private int temp_open, gas_open;
    private DevInfo devInfo;
    /**
     * True while the Fahrenheit radio button is checked; save then reads both typed limits as
     * Fahrenheit.
     */
    private boolean isF = false;
    private String deviceId;
    /**
     * These hold the limits last parsed by save or received in onEvent; the values save sends are
     * the Celsius ones, after any conversion.
     */
    private int lowTemperature;
    private int topTemperature;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lb_alarm_configuration;
    }

    @Override
    protected void initData() {
        setWindow(R.color.status_bar_color_common);
        //接受传值
        devInfo = (DevInfo) getIntent().getExtras().getSerializable("devInfo");
        if (null == devInfo) {
            return;
        }
        deviceId = devInfo.getDevid();
        MyLog.e(TAG, "initData-------deviceId:" + deviceId);
        //输入框只能输入数字且带有负号
        activityLbAlarmConfigurationLowTemEt.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
        activityLbAlarmConfigurationHighTemEt.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);

        //获取xData
        getXData();

        // The listener reads the group's checked id rather than the callback argument; the checked
        // button turns white, the other turns black, and isF follows the choice.
        activityLbAlarmConfigurationRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                int rgId = radioGroup.getCheckedRadioButtonId();
                if (rgId == R.id.activity_lb_alarm_configuration_left_rb) {//摄氏度
                    activityLbAlarmConfigurationLeftRb.setTextColor(getResources().getColor(R.color.white));
                    activityLbAlarmConfigurationRightRb.setTextColor(getResources().getColor(R.color.black));
                    isF = false;
                } else if (rgId == R.id.activity_lb_alarm_configuration_right_rb) {//华氏度
                    activityLbAlarmConfigurationRightRb.setTextColor(getResources().getColor(R.color.white));
                    activityLbAlarmConfigurationLeftRb.setTextColor(getResources().getColor(R.color.black));
                    isF = true;
                }
            }
        });
        //温度开关
        activityLbAlarmConfigurationTempSw.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Mirrors the switch into the 1 or 0 flag that save sends.
                if (isChecked) {
                    temp_open = 1;
                } else {
                    temp_open = 0;
                }
            }
        });
        //燃气开关
        activityLbAlarmConfigurationGasSw.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Same mirroring for the gas flag.
                if (isChecked) {
                    gas_open = 1;
                } else {
                    gas_open = 0;
                }
            }
        });
    }

    @OnClick({R.id.activity_top_back_rl, R.id.activity_lb_alarm_configuration_save})
    public void onViewClicked(View v) {
        // Back closes the screen and discards any edits; save closes it only when validation
        // passes.
        switch (v.getId()) {
            case R.id.activity_top_back_rl:
                finish();
                break;
            case R.id.activity_lb_alarm_configuration_save:
                save();
                break;
        }
    }

    /**
     * High is parsed before low, so if both are bad only the high-limit message shows; an empty
     * field fails Integer.parseInt and gets the same message as an out-of-range value.
     */
    private void save() {
        String highStr = activityLbAlarmConfigurationHighTemEt.getText().toString();
        String lowStr = activityLbAlarmConfigurationLowTemEt.getText().toString();
        try {
            topTemperature = Integer.parseInt(highStr);
        } catch (NumberFormatException e) {
            PublicInterface.toastShowShort(LbAlarmConfigurationActivity.this,
                    getResources().getString(R.string.lb_enter_correct_range_temperature_for_high_temperature_alarm));
            return;
        }
        try {
            lowTemperature = Integer.parseInt(lowStr);
        } catch (NumberFormatException e) {
            PublicInterface.toastShowShort(LbAlarmConfigurationActivity.this,
                    getResources().getString(R.string.lb_enter_correct_range_temperature_for_low_temperature_alarm));
            return;
        }
        MyLog.e(TAG, "save-----topTemperature:" + topTemperature + ";lowTemperature:" + lowTemperature + ";isF:" + isF);
        // Converts with (F - 32) / 1.8 and an int cast that truncates toward zero, so 100 becomes
        // 37 (from 37.78) and 0 becomes -17 (from -17.78), not -18.
        if (isF) {
            // Fahrenheit to Celsius
            topTemperature = (int) ((topTemperature - 32) / 1.8);
            lowTemperature = (int) ((lowTemperature - 32) / 1.8);
            MyLog.e(TAG, "save--华氏摄氏度---topTemperature:" + topTemperature + ";lowTemperature:" + lowTemperature);
        }
        //设置报警温度范围
        if (topTemperature < 20 || topTemperature > 100) {
            // The high limit must lie in 20..100 Celsius after conversion; for example 60 F
            // becomes 15 and lands here, while 100 F becomes 37 and passes.
            PublicInterface.toastShowShort(LbAlarmConfigurationActivity.this,
                    getResources().getString(R.string.lb_enter_correct_range_temperature_for_high_temperature_alarm));
            return;
        } else if (lowTemperature < -100 || lowTemperature > 19) {
            PublicInterface.toastShowShort(LbAlarmConfigurationActivity.this,
                    getResources().getString(R.string.lb_enter_correct_range_temperature_for_low_temperature_alarm));
            return;
        }
        // Sends the Celsius limits and both switch flags in one call; the toast and finish follow
        // as soon as the call returns, and no reply is checked here.
        SettingXLinkHelper.sendDeviceAlarmSaveMsg(deviceId, topTemperature, lowTemperature, gas_open, temp_open);
        PublicInterface.toastShowShort(this, getResources().getString(R.string.message_set_save_success));
        finish();
    }

    /**
     * Handles the device's reply to the request sent by getXData. Only message 108 whose content
     * contains "device_info" and comes from this device fills the form. Anything else is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LbMessageBus bus) {
        MyLog.e(TAG, "onEvent-----LbMessageBus:");
        if (bus == null) {
            return;
        }
        int message = bus.getMessage();
        MyLog.e(TAG, "onEvent-----LbMessageBus:" + message);
        if (message == 108) {
            String content = bus.getContent();
            MyLog.e(TAG, "onEvent---------108;content:" + bus.getContent());
            if (!TextUtils.isEmpty(content)) {
                MyLog.e(TAG, "onEvent----message--------108-1");
                if (content.contains("device_info")) {
                    DeviceSettingInfo dinfo = SettingXLinkUtil.dealGetSettingInfoAction(LbAlarmConfigurationActivity.this, content);
                    // The id match drops replies that carry another device's settings.
                    if (null != dinfo && deviceId.equals(dinfo.getDevice_id())) {
                        DeviceSettingInfo.DeviceInfo info = dinfo.getDevice_info();
                        // isF is not consulted, so the limits are shown as the device returns
                        // them, whichever unit is selected.
                        if (null != info) {
                            gas_open = info.getGas_open();
                            temp_open = info.getTemp_open();
                            lowTemperature = info.getLowtemperature();
                            topTemperature = info.getToptemperature();
                            MyLog.e(TAG, "LbMessageBus---gas_open:" + gas_open + ";temp_open:" + temp_open + ";lowtemperature:" + lowTemperature + ";toptemperature:" + topTemperature);
                            // With ThreadMode.MAIN the handler already runs on the UI thread,
                            // where runOnUiThread runs the block at once.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activityLbAlarmConfigurationLowTemEt.setText(lowTemperature + "");
                                    activityLbAlarmConfigurationHighTemEt.setText(topTemperature + "");
                                    // Any nonzero flag checks its switch.
                                    activityLbAlarmConfigurationTempSw.setChecked(temp_open != 0);
                                    activityLbAlarmConfigurationGasSw.setChecked(gas_open != 0);
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    /**
     * Stores DevInfo under the devInfo key, which initData reads back with getSerializable.
     */
    public static void launch(Context context, DevInfo devInfo) {
        Intent intent = new Intent(context, LbAlarmConfigurationActivity.class);
        intent.putExtra("devInfo",devInfo);
        context.startActivity(intent);
    }

    //获取XData数据
    private void getXData() {
        // Builds a get request whose services ask for get_attribute, with deviceId as the
        // top-level device and as the only entry in devices; msg_id is a fixed number, and an
        // exception thrown while building or posting is only printed.
        try {
            String xData = "{\n" +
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
            Log.e("cmd", xData);
            // The answer is not returned here; it comes back through onEvent.
            XLinkHelper.getInstance().postXLinkMessage(deviceId, xData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
