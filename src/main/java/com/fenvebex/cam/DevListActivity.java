package com.fenvebex.cam;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenvebex.lb.activity.LbAddDeviceActivity;
import com.fenvebex.lb.activity.LbBaseActivity;
import com.fenvebex.lb.activity.LbFourViewActivity;
import com.fenvebex.lb.activity.LbRgbControlActivity;
import com.fenvebex.lb.bean.DevInfo;
import com.fenvebex.lb.dao.DaoLbDevice;
import com.fenvebex.lb.dao.DaoLbDeviceUtil;
import com.fenvebex.lb.event.ConnectStatusBus;
import com.fenvebex.lb.event.XLinkLoginResultBus;
import com.fenvebex.lb.event.XLinkSubscribeFailBus;
import com.fenvebex.lb.event.XLinkSubscribeSuccessBus;
import com.fenvebex.lb.style.ui.xDeviceListAdapter;
import com.talvalia.tool.general.MyLog;
import com.message.module.event.AddDeviceEvent;
import com.message.module.event.DeleteDeviceEvent;
import com.message.module.event.UpdateDeviceInfoEvent;
import com.service.P2PCallbackService;
import com.welroLix.util.MD5Util;
import com.welroLix.util.XLinkHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备列表（主页第一个标签）：显示数据库中的设备及其状态，云登录成功后订阅所有设备，
 * 并把连接、订阅结果写回数据库。
 */
public class DevListActivity extends LbBaseActivity {
    private static final String TAG = "DevListActivity";
    /**
     * Request code of SettingActivity. It answers 2 (settings may have changed) or 8 with
     * "devInfo" (the device is rebooting).
     */
    private static final int REQUEST_SETTING = 1;

    private ListView devListView;
    private View emptyView;
    private xDeviceListAdapter adapter;
    /**
     * The adapter keeps this list instance, so it is refilled in place.
     */
    private final List<DevInfo> devList = new ArrayList<>();
    private final DaoLbDeviceUtil daoLbDeviceUtil = new DaoLbDeviceUtil();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_list;
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        MyLog.e(TAG, "initData--------------");
        setWindow(R.color.status_bar_color_common);
        devListView = (ListView) findViewById(R.id.dev_list_lv);
        emptyView = findViewById(R.id.dev_list_empty_ll);

        // The armin button of a large row opens the device, like a tap on the row.
        adapter = new xDeviceListAdapter(this, devList, openListener, fileListener, settingListener);
        devListView.setAdapter(adapter);
        devListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openDevice(devList.get(position));
            }
        });

        updateData();
        // The login may have finished before this tab was created, so its event was missed.
        if (P2PCallbackService.isLoginSuccess) {
            subscribeAllDevice();
        }
    }

    /**
     * Re-read on every resume: other screens change names and states in the database, and the
     * last snapshot of a device becomes its thumbnail.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateData();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_1_iv:
                //大图显示
                adapter.setIsShowLarge(true);
                break;
            case R.id.title_left_2_iv:
                //列表显示
                adapter.setIsShowLarge(false);
                break;
            case R.id.title_left_3_iv:
                //四分窗口
                LbFourViewActivity.launch(this);
                break;
            case R.id.add_device:
            case R.id.btn_add_device:
                LbAddDeviceActivity.launch(this);
                break;
            default:
        }
    }

    /**
     * 从数据库重新读取设备列表
     */
    private void updateData() {
        devList.clear();
        List<DaoLbDevice> daoLbDevices = daoLbDeviceUtil.queryAllMyDevice();
        if (daoLbDevices != null) {
            for (DaoLbDevice daoLbDevice : daoLbDevices) {
                DevInfo devInfo = new DevInfo();
                devInfo.setDevid(daoLbDevice.getDeviceId());
                devInfo.setPassword(daoLbDevice.getDevicePwd());
                devInfo.setWanPassword(daoLbDevice.getDeviceWanPwd());
                devInfo.setName(daoLbDevice.getDeviceName());
                devInfo.setStatus(daoLbDevice.getOnlineStatus());
                devInfo.setLan(daoLbDevice.getIsLan());
                devInfo.setContainRgb(daoLbDevice.getIsContainRgb());
                devInfo.setContainAlarm(daoLbDevice.getIsContainAlarm());
                devInfo.setContainPir(daoLbDevice.getIsContainPir());
                devInfo.setContainAlarmAudio(daoLbDevice.getIsContainAlarmAudio());
                devInfo.setContainAlarmClock(daoLbDevice.getIsContainAlarmClock());
                devList.add(devInfo);
            }
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(devList.isEmpty() ? View.VISIBLE : View.GONE);
        devListView.setVisibility(devList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 订阅所有设备，订阅结果通过XLinkSubscribeSuccessBus/XLinkSubscribeFailBus返回
     */
    private void subscribeAllDevice() {
        for (DevInfo devInfo : devList) {
            subscribeDevice(devInfo);
        }
    }

    private void subscribeDevice(DevInfo devInfo) {
        // The service receives the MD5 of the stored password, never the plain value.
        int result = XLinkHelper.getInstance().subscribeXLink(devInfo.getDevid(), MD5Util.string2MD5(devInfo.getPassword()));
        MyLog.e(TAG, "subscribeDevice----devid:" + devInfo.getDevid() + ";result:" + result);
    }

    /**
     * A lamp opens its colour control, any other device its live view.
     */
    private void openDevice(DevInfo devInfo) {
        if (devInfo.isContainRgb()) {
            LbRgbControlActivity.launch(this, devInfo);
        } else {
            Intent intent = new Intent(this, XCouldVideoActivity.class);
            intent.putExtra("devid", devInfo.getDevid());
            intent.putExtra("isLan", devInfo.isLan());
            startActivity(intent);
        }
    }

    /**
     * The row listeners find their device by the position stored in the clicked view's tag.
     */
    private final View.OnClickListener openListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openDevice(devList.get((Integer) v.getTag()));
        }
    };

    private final View.OnClickListener fileListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DevInfo devInfo = devList.get((Integer) v.getTag());
            //打开今天的存储卡录像列表
            Intent intent = new Intent(DevListActivity.this, XCouldTFFileListActivity.class);
            intent.putExtra("devid", devInfo.getDevid());
            intent.putExtra("name", devInfo.getName());
            intent.putExtra("time", new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()));
            startActivity(intent);
        }
    };

    private final View.OnClickListener settingListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DevInfo devInfo = devList.get((Integer) v.getTag());
            Intent intent = new Intent(DevListActivity.this, SettingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("devInfo", devInfo);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_SETTING);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.e(TAG, "onActivityResult-------requestCode:" + requestCode + ";resultCode:" + resultCode);
        if (resultCode == 8 && data != null) {
            //设备重启中
            DevInfo devInfo = (DevInfo) data.getExtras().getSerializable("devInfo");
            daoLbDeviceUtil.updateMyDeviceState(devInfo.getDevid(), 3);
        }
        updateData();
    }

    /**
     * 云登录成功后订阅所有设备
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkLoginResultBus xLinkLoginResultBus) {
        MyLog.e(TAG, "onEvent---登录结果:" + xLinkLoginResultBus.isSuccess());
        if (xLinkLoginResultBus.isSuccess()) {
            subscribeAllDevice();
        }
    }

    /**
     * 设备订阅成功，"1"或"true"为在线
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkSubscribeSuccessBus xLinkSubscribeSuccessBus) {
        String product_uid = xLinkSubscribeSuccessBus.getProduct_uid();
        String product_status = xLinkSubscribeSuccessBus.getProduct_status();
        MyLog.e(TAG, "onEvent---订阅成功---product_uid:" + product_uid + ";product_status:" + product_status);
        if (!TextUtils.isEmpty(product_uid)) {
            boolean isOnline = "1".equals(product_status) || "true".equals(product_status);
            daoLbDeviceUtil.updateMyDeviceState(product_uid, isOnline ? 1 : 0);
            updateData();
        }
    }

    /**
     * 设备订阅失败，按密码错误处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkSubscribeFailBus xLinkSubscribeFailBus) {
        String product_uid = xLinkSubscribeFailBus.getProduct_uid();
        MyLog.e(TAG, "onEvent---订阅失败---product_uid:" + product_uid + ";error_code:" + xLinkSubscribeFailBus.getError_code());
        if (!TextUtils.isEmpty(product_uid)) {
            daoLbDeviceUtil.updateMyDeviceState(product_uid, 4);
            updateData();
        }
    }

    /**
     * 设备上线(1)/下线(0)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectStatusBus connectStatusBus) {
        String device_uid = connectStatusBus.getDevice_uid();
        MyLog.e(TAG, "onEvent---设备状态变更---device_uid:" + device_uid + ";status:" + connectStatusBus.getStatus());
        if (!TextUtils.isEmpty(device_uid)) {
            daoLbDeviceUtil.updateMyDeviceState(device_uid, connectStatusBus.getStatus());
            updateData();
        }
    }

    /**
     * A new device (or a changed state) is in the database. A device id names the new device to
     * subscribe; without one, every device not online and not rebooting is subscribed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddDeviceEvent event) {
        updateData();
        if (!P2PCallbackService.isLoginSuccess) {
            return;
        }
        for (DevInfo devInfo : devList) {
            if (TextUtils.isEmpty(event.getDeviceId())
                    ? devInfo.getStatus() != 1 && devInfo.getStatus() != 3
                    : event.getDeviceId().equals(devInfo.getDevid())) {
                subscribeDevice(devInfo);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateDeviceInfoEvent event) {
        updateData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteDeviceEvent event) {
        updateData();
    }
}
