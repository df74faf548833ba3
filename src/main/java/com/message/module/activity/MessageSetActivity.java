/*
 * Lets the user switch push alarms on or off and shows the daily time ranges in which alarms are
 * delivered. initData restores the device token, the switch state and a JSON array of start/end
 * ranges from shared preferences. It then renders the ranges and copies up to three of them into
 * the six time fields. Toggling the switch only sends a request through MessageXLinkHelper
 * carrying those fields; the local switch flips, and is persisted, only when a matching reply with
 * a successful status arrives in onEvent. New ranges come back from MessageSetAlarmTimeActivity in
 * onActivityResult as JSON under REQUEST_KEY.
 */
package com.message.module.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvebex.cam.R;
import com.fenvebex.lb.activity.LbBaseActivity;
import com.fenvebex.lb.event.LbMessageBus;
import com.fenvebex.lb.style.xToastCancelDialog;
import com.talvalia.tool.general.MyLog;
import com.message.module.bean.TimeBean;
import com.message.module.model.SetTimeModel;
import com.message.module.sharedpreferences.XIpcSharedPreferences;
import com.message.module.utils.JsonUtil;
import com.message.module.utils.MessageXLinkHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageSetActivity extends LbBaseActivity {

    @BindView(R.id.checkbox_toggle)
    CheckBox checkboxToggle;
    @BindView(R.id.text_alarm_time)
    TextView textAlarmTime;
    @BindView(R.id.layout_check)
    RelativeLayout layoutCheck;
    @BindView(R.id.layout_alarm_time)
    RelativeLayout layoutAlarmTime;

    private static final String TAG = "MessageSetActivity";
    /**
     * Passed to MessageSetAlarmTimeActivity.launch and checked again in onActivityResult, so
     * results from other launches are ignored.
     */
    private static final int REQUEST_CODE = 0x12;
    /**
     * Extra key under which the returned JSON array of time ranges is read in onActivityResult.
     */
    public static final String REQUEST_KEY = "result";

    /**
     * Mirrors the checkbox and decides whether tapping the switch row asks to close (through a
     * confirmation dialog) or to open; initData overwrites it from preferences.
     */
    private boolean openAlarm = true;
    private Dialog closeBoxDialog;
    /**
     * The three start/end pairs hold at most three ranges taken from the JSON and are sent as they
     * stand with every switch request; an empty string means no range was loaded into that slot.
     */
    private String startTime1 = "";
    private String endTime1 = "";
    private String startTime2 = "";
    private String endTime2 = "";
    private String startTime3 = "";
    private String endTime3 = "";
    private String registerId;
    private String jsonMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_set;
    }

    @Override
    protected void initData() {
        registerId = XIpcSharedPreferences.getString(XIpcSharedPreferences.getSharedPreferencesView(MessageSetActivity.this), "googleTokenId", "");
        openAlarm = XIpcSharedPreferences.getBoolean(XIpcSharedPreferences.getSharedPreferencesTime(MessageSetActivity.this), "isOpenSwitch", true);
        // With nothing stored, a single range of 00:00 to 24:00 is used, which displays as
        // "00:00-24:00 ".
        jsonMessage = XIpcSharedPreferences.getString(XIpcSharedPreferences.getSharedPreferencesTime(MessageSetActivity.this), "XIpcSharedPreferences_Time", "[{\"endTime\":\"24:00\",\"startTime\":\"00:00\"}]");
        Log.e("msgdbg", "取出储存时间jsonMessage-------" + jsonMessage);
        // Both helpers parse the same string separately, so the label text and the request fields
        // come from one source.
        showTimeString(jsonMessage);
        initTime(jsonMessage);
        if (openAlarm) {
            openCheckBox();
        } else {
            closeCheckBox();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * 传递时间起止位置
     */
    private void initTime(String jsonMessage) {
        // Only the first three entries are used, and slots past the list's size are left
        // untouched, so they keep whatever an earlier call stored in them.
        JsonUtil<TimeBean> jsonUtil = new JsonUtil<>();
        List<TimeBean> list = jsonUtil.jsonToJavaBeanList(jsonMessage, TimeBean.class);
        if (list != null) {
            if (list.size() > 0) {
                startTime1 = list.get(0).getStartTime();
                endTime1 = list.get(0).getEndTime();
            }
            if (list.size() > 1) {
                startTime2 = list.get(1).getStartTime();
                endTime2 = list.get(1).getEndTime();
            }
            if (list.size() > 2) {
                startTime3 = list.get(2).getStartTime();
                endTime3 = list.get(2).getEndTime();
            }
        }

    }

    /**
     * Renders each range as start-end, separated by " \n" and ending with a space; for 08:00-12:00
     * and 14:00-18:00 the text is "08:00-12:00 \n14:00-18:00 ". An empty or null list leaves the
     * label's current text in place.
     */
    private void showTimeString(String jsonMessage) {
        JsonUtil<TimeBean> jsonUtil = new JsonUtil<>();
        List<TimeBean> list = jsonUtil.jsonToJavaBeanList(jsonMessage, TimeBean.class);
        if (list != null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                TimeBean timeBean = list.get(i);
                builder.append(timeBean.getStartTime());
                builder.append("-");
                builder.append(timeBean.getEndTime());
                if (i != list.size() - 1) {
                    builder.append(" \n");
                } else {
                    builder.append(" ");
                }
            }
            Log.e("msgdbg", "显示时间showTimeString------" + builder.toString());
            if (!TextUtils.isEmpty(builder.toString())) {
                textAlarmTime.setText(builder.toString());
            }
        }
    }

    /**
     * Keeps openAlarm, the checkbox and the time row's visibility in step; the time row is shown
     * only while alarms are on.
     */
    private void openCheckBox() {
        openAlarm = true;
        checkboxToggle.setChecked(true);
        layoutAlarmTime.setVisibility(View.VISIBLE);
    }

    private void closeCheckBox() {
        openAlarm = false;
        checkboxToggle.setChecked(false);
        layoutAlarmTime.setVisibility(View.GONE);
    }

    /**
     * The dialog is built once and reused. Its confirm button sends the close request with flag 0
     * and reads the time fields at click time, so ranges picked after the dialog was first created
     * are still sent.
     */
    private void showCloseBoxDialog() {
        if (closeBoxDialog == null) {
            closeBoxDialog = new xToastCancelDialog()
                    .createDialog(MessageSetActivity.this,
                            R.string.global_tip, R.string.message_close_tip, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    closeBoxDialog.dismiss();
                                    MessageXLinkHelper.postSetJPushTime(MessageSetActivity.this, 4, registerId,
                                            0, startTime1, endTime1, startTime2, endTime2, startTime3, endTime3);
                                }
                            });
        }
        closeBoxDialog.setCanceledOnTouchOutside(false);
        if (!closeBoxDialog.isShowing()) {
            closeBoxDialog.show();
        }

    }

    @OnClick({R.id.img_back, R.id.layout_check, R.id.layout_alarm_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.layout_alarm_time:
                //设置推送时间
                MessageSetAlarmTimeActivity.launch(MessageSetActivity.this, REQUEST_CODE);
                break;
            case R.id.layout_check:
                // Neither branch changes openAlarm; the switch moves only after the server reply
                // is handled in onEvent.
                if (openAlarm) {
                    showCloseBoxDialog();
                } else {
                    // Opening needs no confirmation and sends flag 1 with the current ranges.
                    MessageXLinkHelper.postSetJPushTime(MessageSetActivity.this, 4, registerId,
                            1, startTime1, endTime1, startTime2, endTime2, startTime3, endTime3);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the launch made with REQUEST_CODE is handled. An empty
        // result still replaces jsonMessage but leaves the label and time fields as they were, and
        // new ranges are not written to preferences here.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                if (data != null) {
                    jsonMessage = data.getStringExtra(REQUEST_KEY);
                    Log.e("msgdbg", "取出jsonMessage---onActivityResult------" + jsonMessage);
                    if (!TextUtils.isEmpty(jsonMessage)) {
                        //得到时间段字符串并显示
                        showTimeString(jsonMessage);
                        //得到时间段起止位置
                        initTime(jsonMessage);
                    }
                }
            }
        }
    }


    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, MessageSetActivity.class);
        context.startActivity(intent);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LbMessageBus messageBus) {
        // Only events with code 109 are handled, and their content must be non-empty and contain
        // "cmdType" before it is parsed as a SetTimeModel.
        if (messageBus == null) return;
        int message = messageBus.getMessage();
        MyLog.e(TAG, "onEvent----message:" + message);
        if (message == 109) {
            String pString = messageBus.getContent();
            MyLog.e(TAG, "onEvent----pString:" + pString);
            if (TextUtils.isEmpty(pString)) {
                return;
            }
            //过滤json
            if (!pString.contains("cmdType")) {
                return;
            }
            JsonUtil<SetTimeModel> jsonUtil = new JsonUtil<>();
            SetTimeModel setTimeModel = jsonUtil.jsonToJavaBean(pString, SetTimeModel.class);
            // A successful status stores the opposite of the current openAlarm and then updates
            // the UI to match; a failed status changes nothing.
            if (setTimeModel.getStatus()) {
                if (openAlarm) {
                    XIpcSharedPreferences.putBoolean(XIpcSharedPreferences.getSharedPreferencesTime(MessageSetActivity.this), "isOpenSwitch", false);
                    // The subscriber already runs on the main thread, so runOnUiThread executes
                    // the runnable at once.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeCheckBox();
                        }
                    });
                } else {
                    XIpcSharedPreferences.putBoolean(XIpcSharedPreferences.getSharedPreferencesTime(MessageSetActivity.this), "isOpenSwitch", true);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            openCheckBox();
                        }
                    });
                }
            }
        }
    }
}
