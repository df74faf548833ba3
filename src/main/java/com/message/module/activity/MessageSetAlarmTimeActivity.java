/*
 * Lets the user edit up to three daily time periods (all day by default) and sends them to the
 * push service under the stored push registration id. The periods live in mData, which the list
 * adapter shows and edits through the SelectedTimeCallback methods. Leaving with unsaved changes
 * offers to save, and overlapping periods are offered for merging first. The edited periods are
 * written to SharedPreferences and returned as the result only after a success status arrives
 * asynchronously, through either the XLink callback or a LbMessageBus event 108.
 */
package com.message.module.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvebex.cam.R;
import com.fenvebex.lb.event.LbMessageBus;
import com.fenvebex.lb.style.xToastCancelDialog;
import com.fenvebex.lb.style.xToastDialog;
import com.talvalia.tool.general.MyLog;
import com.message.module.adapter_list.MessageAddTimeAdapter;
import com.message.module.base.BaseActivity;
import com.message.module.bean.TimeBean;
import com.message.module.customview.BasePopupWindow;
import com.message.module.customview.RoundedButton;
import com.message.module.customview.WheelCustomEndPopupWindow;
import com.message.module.customview.WheelCustomStartPopupWindow;
import com.message.module.model.SetTimeModel;
import com.message.module.mvp.BasePresenter;
import com.message.module.sharedpreferences.XIpcSharedPreferences;
import com.message.module.utils.JsonUtil;
import com.message.module.utils.MessageXLinkHelper;
import com.message.module.utils.TimeBeanUtil;
import com.welroLix.util.Constant;
import com.welroLix.util.XLinkHelper;
import com.welroLix.util.XlinkCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 推送报警时间段设置
 */
public class MessageSetAlarmTimeActivity extends BaseActivity implements MessageAddTimeAdapter.SelectedTimeCallback,XlinkCallBack {
    private static final String TAG = "MessageSetAlarmTime";
    @BindView(R.id.text_save)
    TextView textSave;
    @BindView(R.id.list_view_time)
    RecyclerView listViewTime;
    @BindView(R.id.btn_add_time)
    RoundedButton btnAddTime;
    @BindView(R.id.text_tip)
    TextView textTip;

    /**
     * Working list of periods, shared with the adapter: add and delete change it directly and then
     * notify the adapter.
     */
    private final List<TimeBean> mData = new ArrayList<>();
    private MessageAddTimeAdapter messageAddTimeAdapter;
    private WheelCustomStartPopupWindow wheelCustomStartPopupWindow;
    private WheelCustomEndPopupWindow wheelCustomEndPopupWindow;
    /**
     * Saved JSON as loaded in onCreate; leaving compares the current list's JSON to it as text to
     * decide whether anything changed.
     */
    private String initJsonMessage;
    private Dialog noSaveDialog, timeRepeatDialog;
    /**
     * Read inside the repeat dialog's listener, which is built only once, so each
     * showTimeRepeatDialog call must store its needReturn flag here rather than rely on the
     * parameter the listener first captured.
     */
    private boolean repeatNeedReturn;
    /**
     * Must stay in step with the literal 3 in updateAddBtnBackground and with the three slots
     * save() sends.
     */
    private static final int MAX_SIZE = 3;
    private String registerId;//推送注册的id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_set_alarm_time;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Binds the adapter to mData and routes its delete and time-pick callbacks back to this
        // activity.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listViewTime.setLayoutManager(layoutManager);
        messageAddTimeAdapter = new MessageAddTimeAdapter(this, mData, R.layout.layout_of_item_time_list);
        listViewTime.setAdapter(messageAddTimeAdapter);
        messageAddTimeAdapter.setSelectedTimeCallback(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity as the XLink message callback so xcloudMsgCallBack gets the save
        // result; onDestroy clears it again.
        XLinkHelper.getInstance().setCdkOrderCallBack(this);
        registerId= XIpcSharedPreferences.getString(XIpcSharedPreferences.getSharedPreferencesView(this),"googleTokenId","");
        // With nothing stored, the default is a single 00:00–24:00 period, which counts as the
        // whole day.
        initJsonMessage = XIpcSharedPreferences.getString(XIpcSharedPreferences.getSharedPreferencesTime(this), "XIpcSharedPreferences_Time",
                "[{\"endTime\":\"24:00\",\"startTime\":\"00:00\"}]");//初始默认全天
        Log.e("dbg", "取出jsonMessage------" + initJsonMessage);
        JsonUtil<TimeBean> jsonHelper = new JsonUtil<>();
        // The loaded list is shown, and the add button is enabled or greyed out to match its size.
        List<TimeBean> timeBeans = jsonHelper.jsonToJavaBeanList(initJsonMessage, TimeBean.class);
        if (messageAddTimeAdapter != null && timeBeans != null) {
            messageAddTimeAdapter.updateData(timeBeans);
            updateAddBtnBackground(timeBeans.size());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        XLinkHelper.getInstance().setCdkOrderCallBack(null);
    }

    @OnClick({R.id.btn_add_time, R.id.img_back, R.id.text_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onClickBack();
                break;
            case R.id.btn_add_time:
                addTime();
                break;
            case R.id.text_save:
                onClickSave();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Serialises the current list and compares it to initJsonMessage as text; only an
        // identical string counts as unchanged and leaves at once.
        JsonUtil<TimeBean> jsonHelper = new JsonUtil<>();
        String endJsonMessage = jsonHelper.javaBeanListToJson(mData);
        Log.e("dbg", "endJsonMessage---" + endJsonMessage);
        if (TextUtils.equals(initJsonMessage, endJsonMessage)) {
            Log.e("dbg", "endJsonMessage---相同");
            super.onBackPressed();
        } else {
            Log.e("dbg", "endJsonMessage---不相同");
            showNoSaveDialog();
        }
    }

    private void onClickBack() {
        // Same unchanged check as onBackPressed, but the back image closes through finish().
        JsonUtil<TimeBean> jsonHelper = new JsonUtil<>();
        String endJsonMessage = jsonHelper.javaBeanListToJson(mData);
        Log.e("dbg", "endJsonMessage---" + endJsonMessage);
        if (TextUtils.equals(initJsonMessage, endJsonMessage)) {
            Log.e("dbg", "endJsonMessage---相同");
            finish();
        } else {
            Log.e("dbg", "endJsonMessage---不相同");
            showNoSaveDialog();
        }
    }


    private void onClickSave() {
        //先判断数据，如果有错误区间，提示设置有误，请重新设置
        for (int i = 0; i < mData.size(); i++) {
            TimeBean bean = mData.get(i);
            String startTime = bean.getStartTime();
            String endTime = bean.getEndTime();
            if (endTime.compareTo(startTime) <= 0) {
                showToast("第" + (i + 1) + "个时间段的结束时间小于开始时间了，请重新设置");
                return;
            }
        }
        // Overlapping periods are not sent as they are; the dialog offers to merge them, and with
        // needReturn true the user must press save again afterwards.
        if (TimeBeanUtil.isRepeat(mData)) {
            showTimeRepeatDialog(true);
        }else{
            save();
        }
    }

    private void showNoSaveDialog() {
        if (noSaveDialog == null) {
            // The dialog is built once and reused; confirming saves the edits, first through the
            // merge dialog when periods overlap.
            noSaveDialog = new xToastCancelDialog().createDialog(this, R.string.global_tip, R.string.message_no_save_tip, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noSaveDialog.dismiss();
                    if (TimeBeanUtil.isRepeat(mData)) {//检测时间有没有叠加
                        showTimeRepeatDialog(false);
                    } else {//保存
                        save();
                    }
                }
            });
        }
        noSaveDialog.setCanceledOnTouchOutside(false);
        if (!noSaveDialog.isShowing()) {
            noSaveDialog.show();
        }
    }

    private void showTimeRepeatDialog(boolean needReturn) {
        repeatNeedReturn = needReturn;
        if (timeRepeatDialog == null) {
            // Confirming replaces the list with TimeBeanUtil's merged periods and refreshes the
            // add button for the new count. A save follows only when the dialog was opened from
            // the unsaved-changes dialog.
            timeRepeatDialog = xToastDialog.createDialog(this, R.string.global_tip, R.string.message_auto_change_time_tip, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timeRepeatDialog.dismiss();
                    List<TimeBean> timeBeans = TimeBeanUtil.getCombineResult(mData);
                    messageAddTimeAdapter.updateData(timeBeans);
                    updateAddBtnBackground(timeBeans.size());
                    if (!repeatNeedReturn) {
                        save();
                    }
                }
            });
        }
        timeRepeatDialog.setCanceledOnTouchOutside(false);
        if (!timeRepeatDialog.isShowing()) {
            timeRepeatDialog.show();
        }
    }

    /**
     * Sends nothing when the list is empty. Otherwise it always passes three start/end pairs,
     * filling missing slots with empty strings: with two periods, startTime3 and endTime3 are "".
     * The result comes back later through xcloudMsgCallBack or onEvent.
     */
    private void save() {
        if (messageAddTimeAdapter != null && messageAddTimeAdapter.getData().size() > 0) {
            String startTime1 = messageAddTimeAdapter.getData().get(0).getStartTime();
            String endTime1 = messageAddTimeAdapter.getData().get(0).getEndTime();
            String startTime2 = "";
            String endTime2 = "";
            if (messageAddTimeAdapter.getData().size() > 1) {
                startTime2 = messageAddTimeAdapter.getData().get(1).getStartTime();
                endTime2 = messageAddTimeAdapter.getData().get(1).getEndTime();
            }
            String startTime3 = "";
            String endTime3  = "";
            if (messageAddTimeAdapter.getData().size() > 2) {
                startTime3 = messageAddTimeAdapter.getData().get(2).getStartTime();
                endTime3 = messageAddTimeAdapter.getData().get(2).getEndTime();
            }
            MessageXLinkHelper.postSetJPushTime(this, 4, registerId,1,startTime1,endTime1,startTime2,endTime2,startTime3,endTime3);
        }
    }

    private void addTime() {
        // New periods default to 08:00–12:00. Once MAX_SIZE entries exist the list is not changed,
        // and only the button state is refreshed.
        if (mData.size() < MAX_SIZE) {
            TimeBean time = new TimeBean();
            time.setStartTime("08:00");
            time.setEndTime("12:00");
            mData.add(time);
            messageAddTimeAdapter.notifyDataSetChanged();
        }
        //更新按钮背景
        updateAddBtnBackground(mData.size());
    }

    private void updateAddBtnBackground(int size) {
        // Below three periods the button is clickable and coloured; at three it is greyed out and
        // not clickable.
        if (size < 3) {//少于三个，能添加
            btnAddTime.setClickable(true);
            btnAddTime.setBackgroundAndTextColor(getResources().getColor(R.color.devlist_top));
        } else {
            btnAddTime.setClickable(false);
            btnAddTime.setBackgroundAndTextColor(getResources().getColor(R.color.gray_font));
        }
    }

    @Override
    public void delete(int position) {
        // Positions outside the list are ignored.
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
            messageAddTimeAdapter.notifyDataSetChanged();
            //更新按钮背景
            updateAddBtnBackground(mData.size());
        }
    }

    @Override
    public void showSelectedTimeDialog(int position, boolean start) {
        if (start) {
            if (wheelCustomStartPopupWindow == null) {
                wheelCustomStartPopupWindow = new WheelCustomStartPopupWindow(this);
            }
            // The popup is reused, but its listener is replaced on every call so that it writes to
            // the position of the row just tapped.
            wheelCustomStartPopupWindow.setOnSubmitClickListener(new BasePopupWindow.onSubmitClickListener() {
                @Override
                public void onClick(String data) {
                    Log.e("dbg", "开始data------" + data + "---position-----" + position);
                    // The start picker does no ordering check; an end now at or before the start
                    // is caught later by onClickSave.
                    if (position >= 0 && position < mData.size()) {
                        mData.get(position).setStartTime(data);
                        messageAddTimeAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void dismiss() {

                }
            });
            if (wheelCustomStartPopupWindow != null && !wheelCustomStartPopupWindow.isShowing()) {
                wheelCustomStartPopupWindow.showAtLocation(btnAddTime, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else {
            if (wheelCustomEndPopupWindow == null) {
                wheelCustomEndPopupWindow = new WheelCustomEndPopupWindow(this);
            }
            wheelCustomEndPopupWindow.setOnSubmitClickListener(new BasePopupWindow.onSubmitClickListener() {
                @Override
                public void onClick(String data) {
                    Log.e("dbg", "结束data------" + data + "---position-----" + position);
                    if (position >= 0 && position < mData.size()) {
                        // An end not later than the row's current start is rejected with a toast,
                        // and the old end is kept.
                        if (data.compareTo(mData.get(position).getStartTime()) <= 0) {//结束时间不大于开始时间
                            showToast("结束时间不能比开始时间小");
                        } else {
                            mData.get(position).setEndTime(data);
                            messageAddTimeAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void dismiss() {

                }
            });
            if (wheelCustomEndPopupWindow != null && !wheelCustomEndPopupWindow.isShowing()) {
                wheelCustomEndPopupWindow.showAtLocation(btnAddTime, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    @Override
    public void xcloudMsgCallBack(int msgType, int deviceid, int serverType, String s, int cmd) {
        // Only push-type messages whose text contains "cmdType" are parsed. A true status stores
        // the adapter's list as the new saved JSON, returns it under "result" with RESULT_OK and
        // closes; a false status only shows a failure toast.
        if (msgType == Constant.XCLOUDMSG_MESSAGE_PUSH){
            Log.e(TAG, "设置时间成功"+s);
            if (!TextUtils.isEmpty(s) && s.contains("cmdType")) {
                JsonUtil<SetTimeModel> jsonHelper = new JsonUtil<>();
                SetTimeModel setTimeModel = jsonHelper.jsonToJavaBean(s, SetTimeModel.class);
                if (setTimeModel.getStatus()) {//设置成功，保存数据
                    String jsonMessage = new JsonUtil<TimeBean>().javaBeanListToJson(messageAddTimeAdapter.getData());
                    Log.e("dbg", "存储jsonMessage------" + jsonMessage);
                    XIpcSharedPreferences.putString(XIpcSharedPreferences.getSharedPreferencesTime(this), "XIpcSharedPreferences_Time", jsonMessage);
                    setResult(RESULT_OK, new Intent().putExtra("result", jsonMessage));
                    finish();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(getString(R.string.message_set_save_success));
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(getString(R.string.message_set_save_fail));
                        }
                    });
                }
            }
        }
    }

    /**
     * The caller gets the saved JSON in onActivityResult under requestCode when the save succeeds.
     */
    public static void launch(Activity activity,int requestCode) {
        Intent intent = new Intent(activity, MessageSetAlarmTimeActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Delivered on the main thread; event 108 carries the same save response as xcloudMsgCallBack
     * and is handled the same way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LbMessageBus msg) {
        int message = msg.getMessage();
        MyLog.e(TAG, "onEvent----message alarmmessage:" + message);
        if (message == 108){
            String jpushTime = msg.getContent();
            if (!TextUtils.isEmpty(jpushTime) && jpushTime.contains("cmdType")) {
                JsonUtil<SetTimeModel> jsonHelper = new JsonUtil<>();
                SetTimeModel setTimeModel = jsonHelper.jsonToJavaBean(jpushTime, SetTimeModel.class);
                if (setTimeModel.getStatus()) {//设置成功，保存数据
                    String jsonMessage = new JsonUtil<TimeBean>().javaBeanListToJson(messageAddTimeAdapter.getData());
                    Log.e("dbg", "存储jsonMessage------" + jsonMessage);
                    XIpcSharedPreferences.putString(XIpcSharedPreferences.getSharedPreferencesTime(this), "XIpcSharedPreferences_Time", jsonMessage);
                    setResult(RESULT_OK, new Intent().putExtra("result", jsonMessage));
                    finish();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(getString(R.string.message_set_save_success));
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(getString(R.string.message_set_save_fail));
                        }
                    });
                }
            }
        }
    }
}
