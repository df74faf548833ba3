/*
 * Lists device ids found on the local network and opens manual device adding for the one the user
 * taps. An event-bus message with code 102 carries JSON that onEvent parses with Jackson into a
 * DeviceListBean and posts to MyHandler. On the main thread, MyHandler adds the first device id to
 * devInfoList if it is new and non-empty, then creates or refreshes the list adapter. Each
 * onResume swaps in a fresh empty list, so rows gathered before a pause are cleared. Tapping a row
 * passes its id to DeviceAddManualInputActivity and closes this screen.
 */
package com.fenvebex.cam;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenvebex.lb.activity.LbBaseActivity;
import com.fenvebex.lb.event.LbMessageBus;
import com.fenvebex.lb.style.ui.xLanListAdapter;
import com.talvalia.tool.general.MyLog;
import com.welroLix.bean.DeviceListBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LanDevListActivity extends LbBaseActivity {
    private List<String> devInfoList;
    private xLanListAdapter lanListAdapter = null;
    private ListView devListView;
    private static final String TAG = "AddDeviceSetpOne";
    /**
     * Used by onEvent only to obtain Message objects; each message is then sent through myHandler,
     * so myHandler is the one that handles it.
     */
    private static Handler handler;

    /**
     * MyHandler holds this activity through a weak reference, and onDestroy clears this field, so
     * queued messages do not keep a destroyed activity alive.
     */
    private MyHandler myHandler = new MyHandler(this);

    @Override
    protected void initData() {

        MyLog.e(TAG, "onCreate------------0");
        setWindow(R.color.status_bar_color_common);

        handler = new Handler();
        devListView = (ListView) findViewById(R.id.landev_lv);
        MyLog.e(TAG, "onCreate------------2");
        devListView.setOnItemClickListener(new ListViewItemClickListener());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lan_devlist;
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Override
    protected void onResume() {
        // Points an existing adapter at the new empty list so stale rows disappear; MyHandler then
        // adds to this same list.
        devInfoList = new ArrayList<String>();
        if (lanListAdapter != null) {
            lanListAdapter.DataSource = devInfoList;
            lanListAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    private void setDevList(String devId) {
        createList(devId);
    }

    public void goBack(View view) {
        // Returns result code 20140510 with no data to the caller.
        setResult(20140510, null);
        finish();
    }

    /**
     * Appends without a duplicate check, unlike MyHandler, and recreates the list if
     * ButtonListener has set it to null.
     */
    private void createList(String devId) {
        if (devInfoList == null) {
            devInfoList = new ArrayList<String>();
        }
        devInfoList.add(devId);
        if (lanListAdapter == null) {
            lanListAdapter = new xLanListAdapter(this, devInfoList);
            devListView.setAdapter(lanListAdapter);
        } else {
            try {
                lanListAdapter.DataSource = devInfoList;
                lanListAdapter.notifyDataSetChanged();
                Log.v("DevList", "notifyDataSetChanged..." + lanListAdapter.DataSource.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class ListViewItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row position indexes devInfoList directly, because the adapter shows that list
            // in the same order.
            String cloudId = devInfoList.get(position);
            Intent userNameInputIntent = new Intent();
            userNameInputIntent.putExtra("devid", cloudId);
            // The id goes to launch(), and finish() then takes this screen off the back stack.
            DeviceAddManualInputActivity.launch(LanDevListActivity.this, cloudId);
            finish();
        }

    }

    class ButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            devInfoList = null;
        }
    }

    @Override
    protected void onDestroy() {
        MyLog.e(TAG, "-------onDestroy------");
        // Drops pending messages with what 0 and 1 so handleMessage cannot run against a destroyed
        // activity.
        if (null != myHandler) {
            myHandler.removeMessages(0);
            myHandler.removeMessages(1);
            myHandler = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LbMessageBus obj) {
        if (obj == null) {
            return;
        }
        int msg = obj.getMessage();
        MyLog.e(TAG, "onEvent----message:" + msg);
        // Only message code 102 carries device data; other codes are just logged.
        if (msg == 102) {
            Message message = null;
            String pString = obj.getContent();
            if (!TextUtils.isEmpty(pString)) {
                try {
                    MyLog.e(TAG, "pString==" + pString);
                    ObjectMapper mapper = new ObjectMapper();
                    // JSON fields that DeviceListBean lacks are ignored instead of failing the
                    // parse.
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    DeviceListBean deviceListBean = mapper.readValue(pString, DeviceListBean.class);
                    // What 0 selects the branch in MyHandler.handleMessage; with a delay of 0 the
                    // message is queued on the main looper.
                    message = handler.obtainMessage(0);
                    message.obj = deviceListBean;
                    myHandler.sendMessageDelayed(message, 0);
                } catch (Exception e) {
                    MyLog.e(TAG, "Exception pString==" + pString);
                }
            }

        }
    }

    private class updateListView implements Runnable {
        String devid;

        public updateListView(String devid) {
            this.devid = devid;
        }

        @Override
        public void run() {
            setDevList(devid);
        }

    }

    static class MyHandler extends Handler {
        WeakReference<LanDevListActivity> mActivityReference;

        MyHandler(LanDevListActivity activity) {
            mActivityReference = new WeakReference<LanDevListActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final LanDevListActivity activity = mActivityReference.get();
            if (activity != null) {
                if (msg.what == 0) {
                    // 多线程处理
                    synchronized (LanDevListActivity.class) {
                        DeviceListBean deviceListBean = (DeviceListBean) msg.obj;
                        if (null != deviceListBean) {
                            try {
                                // Only the first device of each message is used: for devices [A,
                                // B], A is added if absent and B is ignored. A null or empty list
                                // leaves the id "", which the check below skips.
                                String cloudid = "";
                                List<DeviceListBean.DevicesBean> list = deviceListBean.getDevices();
                                if (null != list && list.size() > 0) {
                                    cloudid = list.get(0).getDevice_id();
                                    MyLog.e(TAG, "====搜索到设备==" + cloudid);
                                }
                                if (activity.devInfoList.contains(cloudid) || "".equals(cloudid)) {
                                } else {
                                    activity.devInfoList.add(cloudid);
                                }
                            } catch (Exception e) {
                            }

                        }
                        // Runs even when no id was added, so the adapter is created on the first
                        // message that arrives.
                        if (activity.lanListAdapter == null) {
                            activity.lanListAdapter = new xLanListAdapter(activity, activity.devInfoList);
                            activity.devListView.setAdapter(activity.lanListAdapter);
                        } else {
                            activity.lanListAdapter.notifyDataSetChanged();
                        }

                    }
                }
            }
        }
    }

}
