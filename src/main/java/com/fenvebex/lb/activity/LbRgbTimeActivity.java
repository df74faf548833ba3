/*
 * Shows a device's four light timer rows, three daily slots and one countdown, in a RecyclerView
 * and keeps them in step with a stored DaoLbLightTime record. On start it reads the device and an
 * optional record from the launch intent and builds the four LbLightBean rows. It then fills them
 * either from the passed record, which is also written back under the stored row's id, or from the
 * device's stored record. Tapping a row opens LbRgbTimeAddActivity. A later LbMessageBus event
 * with code 200 carries a new record that is copied into the same beans and redrawn.
 */
package com.fenvebex.lb.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvebex.cam.R;
import com.fenvebex.lb.adapter.RgbTimeAdapter;
import com.fenvebex.lb.bean.DevInfo;
import com.fenvebex.lb.bean.LbLightBean;
import com.fenvebex.lb.dao.DaoLbLightTime;
import com.fenvebex.lb.dao.DaoLbLightTimeUtil;
import com.fenvebex.lb.event.LbMessageBus;
import com.talvalia.tool.general.MyLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LbRgbTimeActivity extends LbBaseActivity {
    private static final String TAG = "LbRgbTimeActivity";
    @BindView(R.id.activity_lb_rgb_time_rv)
    RecyclerView activityLbRgbTimeRv;
    @BindView(R.id.activity_top_title_iv)
    TextView activityTopTitleIv;


    private DevInfo devInfo;
    private String deviceId;
    private final DaoLbLightTimeUtil daoLbLightTimeUtil = new DaoLbLightTimeUtil();
    /**
     * Row order is set in initDataValue: positions 0 to 2 are daily slots 1 to 3 and position 3 is
     * the countdown; the click position passed on to LbRgbTimeAddActivity follows this order.
     */
    private final List<LbLightBean> lightTimeList = new ArrayList<>();
    private LbLightBean lbLightBeanCountTime;
    private LbLightBean lbLightBeanEveryDay1Time;
    private LbLightBean lbLightBeanEveryDay2Time;
    private LbLightBean lbLightBeanEveryDay3Time;
    private RgbTimeAdapter rgbTimeAdapter;
    private DaoLbLightTime daoLbLightTime;
    /**
     * Static, so it is shared by every instance and holds the value from the most recent launch.
     */
    public static int deviceType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lb_rgb_time;
    }

    @Override
    protected void initData() {
        setWindow(R.color.status_bar_color_common);

        // getExtras() must be non-null here, which holds when started through launch because it
        // always puts three extras. Without a devInfo the screen stays empty, with no rows and no
        // adapter.
        devInfo = (DevInfo) getIntent().getExtras().getSerializable("devInfo");
        if (devInfo == null) {
            return;
        }
        deviceId = devInfo.getDevid();
        daoLbLightTime = (DaoLbLightTime) getIntent().getExtras().getSerializable("daoLbLightTime");
        deviceType = getIntent().getExtras().getInt("deviceType");
        MyLog.e(TAG, "initData-------deviceId:" + deviceId + ";daoLbLightTime:" + daoLbLightTime + ";deviceType:" + deviceType);
        activityLbRgbTimeRv.setLayoutManager(new LinearLayoutManager(this));
        // Must run before either load path, because loadUpDateData writes into the beans this
        // creates.
        initDataValue();
        if (daoLbLightTime != null) {
            // The passed record is shown and then persisted: it takes the id of the first stored
            // row for this device so that updateMyDevice targets that row.
            loadUpDateData(daoLbLightTime);
            daoLbLightTime.setId(daoLbLightTimeUtil.queryMyDeviceByDeviceID(deviceId).get(0).getId());
            daoLbLightTime.setDeviceId(deviceId);
            daoLbLightTimeUtil.updateMyDevice(daoLbLightTime);
        } else {
            // No record was passed in, so the device's stored record, if there is one, fills the
            // rows.
            loadLocalData();
        }
        showData();
        MyLog.e(TAG, "initData-------deviceId:" + deviceId);
    }


    /**
     * The first call builds the adapter over lightTimeList; later calls only signal that the beans
     * in that list have changed.
     */
    private void showData() {
        if (rgbTimeAdapter == null) {
            rgbTimeAdapter = new RgbTimeAdapter(this, lightTimeList);
            rgbTimeAdapter.setOnItemClickListener(new RgbTimeAdapter.IOnItemClickListener() {
                @Override
                public void onClick(LbLightBean item, int position) {
                    // position is the list index, for example 3 for the countdown row.
                    LbRgbTimeAddActivity.launch(LbRgbTimeActivity.this, item, position);
                }
            });
        } else {
            rgbTimeAdapter.notifyDataSetChanged();
        }
        activityLbRgbTimeRv.setAdapter(rgbTimeAdapter);
    }


    /**
     * Makes type 0 for the countdown bean and type 1 for each daily bean. Each time the screen
     * starts it also inserts a new record for the device with every light state set to 0.
     */
    private void initDataValue() {
        lbLightBeanCountTime = new LbLightBean(deviceId, 0);
        lbLightBeanEveryDay1Time = new LbLightBean(deviceId, 1);
        lbLightBeanEveryDay2Time = new LbLightBean(deviceId, 1);
        lbLightBeanEveryDay3Time = new LbLightBean(deviceId, 1);

        lightTimeList.add(lbLightBeanEveryDay1Time);
        lightTimeList.add(lbLightBeanEveryDay2Time);
        lightTimeList.add(lbLightBeanEveryDay3Time);
        lightTimeList.add(lbLightBeanCountTime);

        DaoLbLightTime daoLbLightTime = new DaoLbLightTime();
        daoLbLightTime.setDeviceId(deviceId);
        daoLbLightTime.setLightStateType(0);
        daoLbLightTime.setSelectEveryDay1LightState(0);
        daoLbLightTime.setSelectEveryDay2LightState(0);
        daoLbLightTime.setSelectEveryDay3LightState(0);
        daoLbLightTimeUtil.insertMyDevice(daoLbLightTime);
    }

    /**
     * Maps record fields to beans: selectTime and lightStateType feed the countdown row, and each
     * selectEveryDayN time and state feeds daily row N. The beans must already exist.
     */
    private void loadUpDateData(DaoLbLightTime daoLbLightTime) {
        lbLightBeanCountTime.setSelectTime(daoLbLightTime.getSelectTime());
        lbLightBeanCountTime.setLightStateType(daoLbLightTime.getLightStateType());
        lbLightBeanEveryDay1Time.setSelectTime(daoLbLightTime.getSelectEveryDay1Time());
        lbLightBeanEveryDay1Time.setLightStateType(daoLbLightTime.getSelectEveryDay1LightState());
        MyLog.e(TAG, "initData-------loadUpDateData--daoLbLightTime.getSelectEveryDay1Time():" + daoLbLightTime.getSelectEveryDay1Time() + ";;daoLbLightTime.getSelectEveryDay2LightState():" + daoLbLightTime.getSelectEveryDay2LightState() + ";" +
                "daoLbLightTime.getSelectEveryDay3LightState():" + daoLbLightTime.getSelectEveryDay3LightState());
        lbLightBeanEveryDay2Time.setSelectTime(daoLbLightTime.getSelectEveryDay2Time());
        lbLightBeanEveryDay2Time.setLightStateType(daoLbLightTime.getSelectEveryDay2LightState());
        lbLightBeanEveryDay3Time.setSelectTime(daoLbLightTime.getSelectEveryDay3Time());
        lbLightBeanEveryDay3Time.setLightStateType(daoLbLightTime.getSelectEveryDay3LightState());
    }

    private void loadLocalData() {
        List<DaoLbLightTime> daoLbLightTimeList = daoLbLightTimeUtil.queryMyDeviceByDeviceID(deviceId);
        if (daoLbLightTimeList != null && daoLbLightTimeList.size() > 0) {
            // This device's record is applied. With none, the beans keep their constructor values.
            daoLbLightTime = daoLbLightTimeList.get(0);
            MyLog.e(TAG, "loadLocalData--------daoLbLightTime.getSelectEveryDay1Time:" + daoLbLightTime.getSelectEveryDay1Time());
            loadUpDateData(daoLbLightTime);
        }
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @OnClick(R.id.activity_top_back_rl)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_top_back_rl:
                finish();
                break;
        }
    }

    /**
     * The extra keys must match those read in initData. daoLbLightTime may be null, in which case
     * the screen loads the stored record instead.
     */
    public static void launch(Context context, DevInfo devInfo, DaoLbLightTime daoLbLightTime, int deviceType) {
        Intent intent = new Intent(context, LbRgbTimeActivity.class);
        intent.putExtra("devInfo", devInfo);
        intent.putExtra("daoLbLightTime", daoLbLightTime);
        intent.putExtra("deviceType", deviceType);
        context.startActivity(intent);
    }


    private Dialog deleteDialog;

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Runs on the main thread, so the adapter can be notified directly. Only code 200 with a
     * record is handled; other codes and a missing record are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LbMessageBus lbMessageBus) {
        MyLog.e(TAG, "onEvent-----LbMessageBus:");
        if (lbMessageBus == null) {
            return;
        }
        int message = lbMessageBus.getMessage();
        MyLog.e(TAG, "onEvent-----LbMessageBus:" + message);
        if (message == 200) {
            DaoLbLightTime daoLbLightTime = lbMessageBus.getDaoLbLightTime();
            if (daoLbLightTime != null) {
                this.daoLbLightTime = daoLbLightTime;
                loadUpDateData(this.daoLbLightTime);
                rgbTimeAdapter.notifyDataSetChanged();
            }
        }
    }
}
