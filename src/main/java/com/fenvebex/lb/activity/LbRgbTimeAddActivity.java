/*
 * Edits one timer slot for a lamp or alarm device and sends it to the device. The slot is either
 * the single countdown timer or one of three daily slots, chosen by the position extra. initData
 * reads the LbLightBean and slot index from the launching intent and sets the switches and time
 * button from them. It also loads the device's stored DaoLbLightTime record to prefill the alarm
 * duration, interval and repeat fields. The switch listeners and the time picker write the shared
 * fields timeStateType, selectTime and countdownFlag, which saveData reads when it validates,
 * sends a SettingXLinkHelper command, updates the record, posts an LbMessageBus event and closes
 * the screen.
 */
package com.fenvebex.lb.activity;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvebex.cam.R;
import com.fenvebex.lb.bean.LbLightBean;
import com.fenvebex.lb.dao.DaoLbLightTime;
import com.fenvebex.lb.dao.DaoLbLightTimeUtil;
import com.fenvebex.lb.event.LbMessageBus;
import com.talvalia.tool.PublicInterface;
import com.talvalia.tool.general.MyLog;
import com.message.module.utils.SettingXLinkHelper;
import com.suke.widget.SwitchButton;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class LbRgbTimeAddActivity extends LbBaseActivity {

    /**
     * Used only as the MyLog tag.
     */
    private static final String TAG = "LbRgbTimeAddActivity";


    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.lb_rgb_light_time_select_bt)
    Button lbRgbLightTimeSelectBt;
    @BindView(R.id.lb_rgb_light_state_tv)
    TextView lbRgbLightStateTv;
    @BindView(R.id.lb_rgb_light_state_rl)
    RelativeLayout lbRgbLightStateRl;
    @BindView(R.id.lb_rgb_light_state_sb)
    SwitchButton lbRgbLightStateSb;
    @BindView(R.id.lb_rgb_light_state_is_use_sb)
    SwitchButton lbRgbLightStateIsUseSb;


    /**
     * 0:顷计时时间  1:每天时间 ，默认顷计时
     */
    private int timeType = 0;
    private int everyDayType = 1;
    /**
     * 0：无效  1：关灯  2：打开
     */
    private int timeStateType = 0;
    /**
     * Built in initView and passed to the picker dialog; it turns the picked hour and minute into
     * selectTime and the button label.
     */
    private TimePickerDialog.OnTimeSetListener setting;
    /**
     * timeEveryDayPickerDialog is created lazily by showTimeEveryDayPickerDialog and set back to
     * null by the listener after each pick, so the next open builds a new dialog starting from the
     * current clock time.
     */
    private TimePickerDialog counterTimePickerDialog, timeEveryDayPickerDialog;
    /**
     * 被选择的时间
     */
    private String selectTime = "00:00:00";
    /**
     * True only when the last pick was 00:00, in which case saveData refuses a countdown. It stays
     * false if the picker is never used, so a countdown then sends the time taken from the bean.
     */
    private boolean countdownFlag = false;

    /**
     * Read from the launching intent; when it is null, initData stops before anything else is set
     * up.
     */
    private LbLightBean lbLightBean;
    /**
     * First stored record for deviceId, or null when none exists; the everyday commands take their
     * unedited slots from it.
     */
    private DaoLbLightTime daoLbLightTime;
    private DaoLbLightTimeUtil daoLbLightTimeUtil;
    private String deviceId;
    /**
     * Daily slot index; showClockValue and saveData act only on 0, 1 and 2, and the default is 0.
     */
    private int position;
    /**
     * Alarm duration input; saveData parses it together with the interval and repeat inputs below.
     */
    @BindView(R.id.lb_rgb_light_clock_time_et)
    EditText lbRgbLightClockTimeEt;
    @BindView(R.id.lb_rgb_light_clock_time_rl)
    RelativeLayout lbRgbLightClockTimeRl;
    @BindView(R.id.lb_rgb_light_clock_interval_time_et)
    EditText lbRgbLightClockIntervalTimeEt;
    @BindView(R.id.lb_rgb_light_clock_interval_time_rl)
    RelativeLayout lbRgbLightClockIntervalTimeRl;
    @BindView(R.id.lb_rgb_light_clock_repeat_et)
    EditText lbRgbLightClockRepeatEt;
    @BindView(R.id.lb_rgb_light_clock_repeat_rl)
    RelativeLayout lbRgbLightClockRepeatRl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lb_rgb_time_add;
    }

    /**
     * Order matters here: views are set from the bean first, listeners are registered by initView
     * next, and the stored record is loaded last so its alarm values can fill the fields.
     */
    @Override
    protected void initData() {
        setWindow(R.color.status_bar_color_common);

        // getExtras() is dereferenced directly, so the screen must be started with extras, as
        // launch does.
        lbLightBean = (LbLightBean) getIntent().getExtras().getSerializable("lbLightBean");
        position = getIntent().getExtras().getInt("position", 0);
        // Returning here leaves the switch listeners and the picker listener unset, and the views
        // stay as the layout defines them.
        if (lbLightBean == null) {
            return;
        }
        // Device type 1 hides the lamp on/off switch and shows the alarm rows; any other value
        // keeps the switch, labels it, and hides the rows.
        if (LbRgbTimeActivity.deviceType == 1) {
            lbRgbLightStateSb.setVisibility(View.GONE);
            lbRgbLightStateTv.setVisibility(View.GONE);
            isShowClockView(true);
        } else {
            lbRgbLightStateTv.setText("Lamp On/Off");
            isShowClockView(false);
        }
        deviceId = lbLightBean.getDeviceId();
        selectTime = lbLightBean.getSelectTime();
        if (selectTime == null) {
            selectTime = "00:00:00";
        }
        MyLog.e(TAG, "initData-------" + "deviceId:" + deviceId +
                ";selectTime:" + selectTime);
        timeType = lbLightBean.getLightType();
        // A countdown hides the alarm rows again even for device type 1, so the rows are visible
        // only for device type 1 with an everyday timer.
        if (timeType == 0) {
            titleTv.setText("Timer");
            isShowClockView(false);
        } else {
            titleTv.setText("Everyday");
        }
        timeStateType = lbLightBean.getLightStateType();
        // These setChecked calls run before initView registers listeners, so they do not reset
        // timeStateType or selectTime.
        if (timeStateType == 0) {
            lbRgbLightStateIsUseSb.setChecked(false);
            lbRgbLightStateRl.setVisibility(View.GONE);
            lbRgbLightTimeSelectBt.setVisibility(View.GONE);

        } else {
            lbRgbLightStateIsUseSb.setChecked(true);
            if (timeStateType == 2) {
                lbRgbLightStateSb.setChecked(true);
            } else {
                lbRgbLightStateSb.setChecked(false);
            }
            lbRgbLightStateRl.setVisibility(View.VISIBLE);
            lbRgbLightTimeSelectBt.setVisibility(View.VISIBLE);
        }
        // The button label shows only hours and minutes: "08:30:00" gives "08" and "30", while a
        // null, empty or colon-free time shows 00:00.
        String time = lbLightBean.getSelectTime();
        String timeHour = "00";
        String timeMin = "00";
        if (!TextUtils.isEmpty(time)) {
            if (time.contains(":")) {
                timeHour = time.split(":")[0];
                timeMin = time.split(":")[1];
            }
        }
        lbRgbLightTimeSelectBt.setText(getResources().getString(R.string.lb_rgb_time_select)
                + " " + timeHour + ":" + timeMin);
        initView();
        daoLbLightTimeUtil = new DaoLbLightTimeUtil();
        // Only the first record returned for the device is used.
        List<DaoLbLightTime> list = daoLbLightTimeUtil.queryMyDeviceByDeviceID(deviceId);
        if (list != null && list.size() > 0) {
            daoLbLightTime = list.get(0);
            MyLog.e(TAG, "initData-------" + "daoLbLightTime.getSelectEveryDay1Time:" + daoLbLightTime.getSelectEveryDay1Time() +
                    ";deviceId:" + deviceId);
            showClockValue();

        }
    }


    /**
     * Fills the three alarm inputs from the stored record. A countdown uses the cd…1 values, and
     * an everyday timer uses the pt values matching position. It returns early for device type 0
     * or when no record was found, and positions outside 0 to 2 leave the inputs as they are.
     */
    private void showClockValue() {
        if (daoLbLightTime == null || LbRgbTimeActivity.deviceType == 0) {
            return;
        }
        if (timeType == 0) {
            lbRgbLightClockTimeEt.setText("" + daoLbLightTime.getAc_cdduration1());
            lbRgbLightClockIntervalTimeEt.setText("" + daoLbLightTime.getAc_cdinterval1());
            lbRgbLightClockRepeatEt.setText("" + daoLbLightTime.getAc_cdrepeat1());
        } else {
            if (position == 0) {
                lbRgbLightClockTimeEt.setText("" + daoLbLightTime.getAc_ptduration1());
                lbRgbLightClockIntervalTimeEt.setText("" + daoLbLightTime.getAc_ptinterval1());
                lbRgbLightClockRepeatEt.setText("" + daoLbLightTime.getAc_ptrepeat1());
            } else if (position == 1) {
                lbRgbLightClockTimeEt.setText("" + daoLbLightTime.getAc_ptduration2());
                lbRgbLightClockIntervalTimeEt.setText("" + daoLbLightTime.getAc_ptinterval2());
                lbRgbLightClockRepeatEt.setText("" + daoLbLightTime.getAc_ptrepeat2());
            } else if (position == 2) {
                lbRgbLightClockTimeEt.setText("" + daoLbLightTime.getAc_ptduration3());
                lbRgbLightClockIntervalTimeEt.setText("" + daoLbLightTime.getAc_ptinterval3());
                lbRgbLightClockRepeatEt.setText("" + daoLbLightTime.getAc_ptrepeat3());

            }
        }
    }

    private void initView() {
        lbRgbLightStateSb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The lamp switch maps on to state 2 and off to state 1.
                if (isChecked) {
                    timeStateType = 2;
                } else {
                    timeStateType = 1;
                }
            }
        });

        lbRgbLightStateIsUseSb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Enabling the timer keeps state 2 if it was already 2 and otherwise forces 1, so
                // an enabled timer never carries state 0.
                if (isChecked) {
                    lbRgbLightStateRl.setVisibility(View.VISIBLE);
                    lbRgbLightTimeSelectBt.setVisibility(View.VISIBLE);
                    if (timeStateType == 2) {
                        lbRgbLightStateSb.setChecked(true);
                    } else {
                        lbRgbLightStateSb.setChecked(false);
                        timeStateType = 1;
                    }
                } else {
                    // Disabling sets state 0 and resets selectTime to "00:00:00"; countdownFlag is
                    // left as it was.
                    lbRgbLightStateRl.setVisibility(View.GONE);
                    lbRgbLightTimeSelectBt.setVisibility(View.GONE);
                    timeStateType = 0;
                    selectTime = "00:00:00";

                }
            }
        });

        setting = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                MyLog.e(TAG, "setting:" + hourOfDay + ":" + minute);
                String hour;
                // Single-digit values get a leading zero, so 7 and 5 give "07" and "05". The
                // stored selectTime becomes "07:05" with no seconds part, unlike the "00:00:00"
                // default.
                if (String.valueOf(hourOfDay).length() == 1) {
                    hour = "0" + hourOfDay;
                } else {
                    hour = hourOfDay + "";
                }
                String min;
                if (String.valueOf(minute).length() == 1) {
                    min = "0" + minute;
                } else {
                    min = minute + "";
                }
                lbRgbLightTimeSelectBt.setText(getResources().getString(R.string.lb_rgb_time_select)
                        + " " + hour + ":" + min);
                // Only an exact 00:00 pick marks the countdown as empty.
                if (hourOfDay == 0 && minute == 0) {
                    countdownFlag = true;
                } else {
                    countdownFlag = false;
                }

                selectTime = hour + ":" + min;
                // Clearing the reference after the pick means showTimeEveryDayPickerDialog creates
                // a new dialog next time.
                timeEveryDayPickerDialog.dismiss();
                timeEveryDayPickerDialog.cancel();
                timeEveryDayPickerDialog = null;

            }
        };
    }

    /**
     * Shows or hides the three alarm rows together. saveData reads the visibility of the duration
     * row to decide whether a parse failure blocks saving.
     */
    private void isShowClockView(boolean isShow) {
        if (isShow) {
            lbRgbLightClockTimeRl.setVisibility(View.VISIBLE);
            lbRgbLightClockIntervalTimeRl.setVisibility(View.VISIBLE);
            lbRgbLightClockRepeatRl.setVisibility(View.VISIBLE);
        } else {
            lbRgbLightClockTimeRl.setVisibility(View.GONE);
            lbRgbLightClockIntervalTimeRl.setVisibility(View.GONE);
            lbRgbLightClockRepeatRl.setVisibility(View.GONE);
        }
    }


    /**
     * The dialog opens at the current hour and minute in 24-hour mode. An existing dialog is
     * reused only if the listener has not yet cleared it.
     */
    public void showTimeEveryDayPickerDialog() {
        Calendar mCalendar = Calendar.getInstance(Locale.CHINA);
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);//时
        int minute = mCalendar.get(Calendar.MINUTE);//分
        if (timeEveryDayPickerDialog == null) {
            timeEveryDayPickerDialog = new TimePickerDialog(
                    this,
                    setting,
                    hour, minute, true);
        }

        timeEveryDayPickerDialog.show();
    }


    /**
     * Back and cancel both close the screen without sending or storing anything.
     */
    @OnClick({R.id.activity_top_back_rl, R.id.lb_rgb_light_time_cancel_bt, R.id.lb_rgb_light_time_save_bt
            , R.id.lb_rgb_light_time_select_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_top_back_rl:
            case R.id.lb_rgb_light_time_cancel_bt:
                finish();
                break;
            case R.id.lb_rgb_light_time_select_bt:
                everyDayType = 0;
                showTimeEveryDayPickerDialog();
                break;
            case R.id.lb_rgb_light_time_save_bt:
                saveData();
                break;
        }
    }

    /**
     * Sends and stores the edited slot. Validation failures return early and keep the screen open;
     * every other path ends with finish().
     */
    private void saveData() {
        MyLog.e(TAG, "saveData-------" + "timeStateType:" + timeStateType +
                ";selectTime:" + selectTime + ";position:" + position);

        // Values of 1 are kept for device type 0. In the countdown path they are still written to
        // the record's cd fields.
        int ac_cdduration1 = 1;
        int ac_cdinterval1 = 1;
        int ac_cdrepeat1 = 1;
        if (LbRgbTimeActivity.deviceType != 0) {
            // A shown field that fails to parse shows a toast and keeps the screen open without sending
            try {
                ac_cdduration1 = Integer.parseInt(lbRgbLightClockTimeEt.getText().toString().trim());
                ac_cdinterval1 = Integer.parseInt(lbRgbLightClockIntervalTimeEt.getText().toString().trim());
                ac_cdrepeat1 = Integer.parseInt(lbRgbLightClockRepeatEt.getText().toString().trim());
                // Allowed ranges are 1 to 10 for duration and interval and 1 to 3 for repeat; each
                // check returns before any command is sent.
                if (ac_cdduration1 < 1 || ac_cdduration1 > 10) {
                    PublicInterface.toastShowShort(this, "Alarm duration[1-10]");
                    return;
                }
                if (ac_cdinterval1 < 1 || ac_cdinterval1 > 10) {
                    PublicInterface.toastShowShort(this, "Alarm interval[1-10],");
                    return;
                }

                if (ac_cdrepeat1 < 1 || ac_cdrepeat1 > 3) {
                    PublicInterface.toastShowShort(this, "Repeat time  [1-3],");
                    return;
                }
            } catch (Exception e) {
                // With the rows hidden, the code continues using whatever parsed before the
                // failure. For example, a duration of "5" with an empty interval saves duration 5,
                // interval 1 and repeat 1.
                if (lbRgbLightClockTimeRl.getVisibility() == View.VISIBLE) {
                    PublicInterface.toastShowShort(this, "Alarm duration[1-10], interval[1-10], repeat[1-3]");
                    return;
                }
            }
        }

        // Countdown path: a single command is sent. For device type 0 it carries only the state
        // and time; otherwise it also carries the three alarm values.
        if (timeType == 0) {
            // A 00:00 pick shows a toast and skips both the send and the store, but the screen
            // still closes below.
            if (!countdownFlag) {
                if (LbRgbTimeActivity.deviceType == 0) {
                    SettingXLinkHelper.sendControlLightCountdownTimeCommand(deviceId,
                            timeStateType, selectTime);
                } else {
                    SettingXLinkHelper.sendControlAlarmClockCountdownTimeCommand(deviceId,
                            timeStateType, selectTime, ac_cdduration1, ac_cdinterval1, ac_cdrepeat1);
                }
                // Without a stored record, the command is still sent and the event is posted
                // carrying null.
                if (daoLbLightTime != null) {
                    daoLbLightTime.setSelectTime(selectTime);
                    daoLbLightTime.setLightStateType(timeStateType);
                    daoLbLightTime.setAc_cdduration1(ac_cdduration1);
                    daoLbLightTime.setAc_cdinterval1(ac_cdinterval1);
                    daoLbLightTime.setAc_cdrepeat1(ac_cdrepeat1);
                    daoLbLightTimeUtil.updateMyDevice(daoLbLightTime);
                }
                EventBus.getDefault().post(new LbMessageBus(200, daoLbLightTime));

            } else {
                PublicInterface.toastShowShort(this, "Time is 00:00:00");
            }

            finish();
        } else {
            // Everyday path: without a stored record nothing is sent or posted, and the screen
            // just closes.
            if (daoLbLightTime != null) {
                // Each everyday command carries all three slots. The slot at position comes from
                // this screen, and the other two come from the record, so they are sent unchanged.
                if (position == 0) {
                    MyLog.e(TAG, "saveData----2---" + "timeStateType-:"
                            + timeStateType + ";selectTime:" + selectTime + ";position:" + position);
                    if (LbRgbTimeActivity.deviceType == 0) {
                        SettingXLinkHelper.sendControlLightEveryDayTimeCommand(deviceId,
                                timeStateType, selectTime,
                                daoLbLightTime.getSelectEveryDay2LightState(), daoLbLightTime.getSelectEveryDay2Time(),
                                daoLbLightTime.getSelectEveryDay3LightState(), daoLbLightTime.getSelectEveryDay3Time());
                    } else {
                        SettingXLinkHelper.sendControlAlarmClockEveryDayTimeCommand(deviceId,
                                timeStateType, selectTime,
                                ac_cdduration1, ac_cdinterval1, ac_cdrepeat1,
                                daoLbLightTime.getSelectEveryDay2LightState(), daoLbLightTime.getSelectEveryDay2Time(),
                                daoLbLightTime.getAc_ptduration2(), daoLbLightTime.getAc_ptinterval2(), daoLbLightTime.getAc_ptrepeat2(),
                                daoLbLightTime.getSelectEveryDay3LightState(), daoLbLightTime.getSelectEveryDay3Time(),
                                daoLbLightTime.getAc_ptduration3(), daoLbLightTime.getAc_ptinterval3(), daoLbLightTime.getAc_ptrepeat3());
                    }
                    // The record is updated only after the command is sent, with the same state,
                    // time and alarm values that went into it.
                    daoLbLightTime.setSelectEveryDay1LightState(timeStateType);
                    daoLbLightTime.setSelectEveryDay1Time(selectTime);
                    daoLbLightTime.setAc_ptduration1(ac_cdduration1);
                    daoLbLightTime.setAc_ptinterval1(ac_cdinterval1);
                    daoLbLightTime.setAc_ptrepeat1(ac_cdrepeat1);
                    daoLbLightTimeUtil.updateMyDevice(daoLbLightTime);
                    MyLog.e(TAG, "saveData--3--" + "daoLbLightTime.getSelectEveryDay1Time:" +
                            daoLbLightTime.getSelectEveryDay1Time());
                } else if (position == 1) {
                    if (LbRgbTimeActivity.deviceType == 0) {
                        SettingXLinkHelper.sendControlLightEveryDayTimeCommand(deviceId,
                                daoLbLightTime.getSelectEveryDay1LightState(), daoLbLightTime.getSelectEveryDay1Time(),
                                timeStateType, selectTime,
                                daoLbLightTime.getSelectEveryDay3LightState(), daoLbLightTime.getSelectEveryDay3Time());
                    } else {
                        SettingXLinkHelper.sendControlAlarmClockEveryDayTimeCommand(deviceId,
                                daoLbLightTime.getSelectEveryDay1LightState(), daoLbLightTime.getSelectEveryDay1Time(),
                                daoLbLightTime.getAc_ptduration1(), daoLbLightTime.getAc_ptinterval1(), daoLbLightTime.getAc_ptrepeat1(),
                                timeStateType, selectTime,
                                ac_cdduration1, ac_cdinterval1, ac_cdrepeat1,
                                daoLbLightTime.getSelectEveryDay3LightState(), daoLbLightTime.getSelectEveryDay3Time(),
                                daoLbLightTime.getAc_ptduration3(), daoLbLightTime.getAc_ptinterval3(), daoLbLightTime.getAc_ptrepeat3());
                    }

                    daoLbLightTime.setSelectEveryDay2LightState(timeStateType);
                    daoLbLightTime.setSelectEveryDay2Time(selectTime);
                    daoLbLightTime.setAc_ptduration2(ac_cdduration1);
                    daoLbLightTime.setAc_ptinterval2(ac_cdinterval1);
                    daoLbLightTime.setAc_ptrepeat2(ac_cdrepeat1);
                    daoLbLightTimeUtil.updateMyDevice(daoLbLightTime);
                } else if (position == 2) {
                    if (LbRgbTimeActivity.deviceType == 0) {
                        SettingXLinkHelper.sendControlLightEveryDayTimeCommand(deviceId,
                                daoLbLightTime.getSelectEveryDay1LightState(), daoLbLightTime.getSelectEveryDay1Time(),
                                daoLbLightTime.getSelectEveryDay2LightState(), daoLbLightTime.getSelectEveryDay2Time(),
                                timeStateType, selectTime);
                    } else {
                        SettingXLinkHelper.sendControlAlarmClockEveryDayTimeCommand(deviceId,
                                daoLbLightTime.getSelectEveryDay1LightState(), daoLbLightTime.getSelectEveryDay1Time(),
                                daoLbLightTime.getAc_ptduration1(), daoLbLightTime.getAc_ptinterval1(), daoLbLightTime.getAc_ptrepeat1(),
                                daoLbLightTime.getSelectEveryDay2LightState(), daoLbLightTime.getSelectEveryDay2Time(),
                                daoLbLightTime.getAc_ptduration2(), daoLbLightTime.getAc_ptinterval2(), daoLbLightTime.getAc_ptrepeat2(),
                                timeStateType, selectTime,
                                ac_cdduration1, ac_cdinterval1, ac_cdrepeat1);
                    }

                    daoLbLightTime.setSelectEveryDay3LightState(timeStateType);
                    daoLbLightTime.setSelectEveryDay3Time(selectTime);
                    daoLbLightTime.setAc_ptduration3(ac_cdduration1);
                    daoLbLightTime.setAc_ptinterval3(ac_cdinterval1);
                    daoLbLightTime.setAc_ptrepeat3(ac_cdrepeat1);
                    daoLbLightTimeUtil.updateMyDevice(daoLbLightTime);
                }
                // Positions outside 0 to 2 send and store nothing, but the event is still posted
                // with the unchanged record.
                EventBus.getDefault().post(new LbMessageBus(200, daoLbLightTime));
            }
            finish();
        }
    }

    /**
     * Puts the two extras that initData reads back; the bean is retrieved there with
     * getSerializable under the same "lbLightBean" key.
     */
    public static void launch(Context context, LbLightBean lbLightBean, int position) {
        Intent intent = new Intent(context, LbRgbTimeAddActivity.class);
        intent.putExtra("lbLightBean", lbLightBean);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
}
