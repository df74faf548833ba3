/*
 * Shows the Wi-Fi networks reported back from a LAN discovery broadcast and lets the user pick
 * one, or type one in, and pass its SSID and password on through XLinkHelperUtil.sendWifiInfo.
 * initData shows a loading dialog, sends the broadcast and schedules the dialog to close after 10
 * seconds. Replies arrive later as an EventBus LbMessageBus with message 102, whose JSON is parsed
 * into objectList before the adapter is refreshed. A tapped row leads to a password dialog and
 * then a confirm dialog, while the footer row leads to a manual SSID and password dialog.
 * Confirming posts message 101 with the SSID and finishes the activity. The handler is the shared
 * point for refreshing the list (1), stopping the swipe spinner (2) and closing the loading dialog
 * (3).
 */
package com.fenvebex.lb.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.fenvebex.cam.R;
import com.fenvebex.lb.adapter.DoubleRecyclerAdapter;
import com.fenvebex.lb.adapter.RecycleHolder;
import com.fenvebex.lb.bean.LbWifiBean;
import com.fenvebex.lb.event.LbMessageBus;
import com.fenvebex.lb.other.LbCustomEditDialog;
import com.fenvebex.lb.style.xLoadingDialog;
import com.talvalia.tool.PublicInterface;
import com.talvalia.tool.general.MyLog;
import com.welroLix.util.WifiUtil;
import com.welroLix.util.XLinkHelper;
import com.welroLix.util.XLinkHelperUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnRefreshListener so that a pull-down on swipeRefreshLayout calls onRefresh.
 */
public class LbApSetActivity extends LbBaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "LbApSetActivity";

    @BindView(R.id.activity_lb_ap_set_rv)
    RecyclerView recyclerView;
    @BindView(R.id.activity_lb_ap_connected_wifi_tv)
    TextView activityLbApConnectedWifiTv;
    private DoubleRecyclerAdapter adapter;
    /**
     * The adapter is given this same list, and onEvent clears and refills it in place, so it must
     * stay one final instance for notifyDataSetChanged to show new rows.
     */
    private final List<LbWifiBean.DevicesBean.ServicesBean.WifilistBean> objectList = new ArrayList<>();
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created once in initData and reused: it is shown on start and on each refresh-icon tap, and
     * closed by message 3, a 102 reply, a broadcast failure or onDestroy.
     */
    private Dialog addDialog;
    /**
     * These three are reassigned on every refreshBroadcast call.
     */
    private XLinkHelper intance;
    private String json;
    private String localIpAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lb_ap_set;
    }

    @Override
    protected void initData() {
        MyLog.e(TAG, "initData----------------");
        setWindow(R.color.status_bar_color_common);
        // Created before the first broadcast so that a failure inside refreshBroadcast has a
        // dialog to dismiss.
        addDialog = xLoadingDialog.createLoadingDialog(this);
        if (!isFinishing()){
            addDialog.show();
        }

        swipeRefreshLayout.setColorSchemeResources(R.color.salmon ,R.color.green, R.color.red);
        swipeRefreshLayout.setOnRefreshListener(this);
        refreshBroadcast();
        loadData();
        // Closes the loading dialog after 10 seconds even if no reply ever arrives. If a reply
        // closes it first, this message still fires, but dismissDialog's isShowing check makes it
        // do nothing.
        handler.sendEmptyMessageDelayed(3,10000);
    }

    /**
     * Builds the adapter on the first call only; later calls just notify it. The layout manager
     * and adapter are set again on every call.
     */
    private void loadData() {

        if (adapter==null) {
            adapter = new DoubleRecyclerAdapter<LbWifiBean.DevicesBean.ServicesBean.WifilistBean, String, String>(
                    this,
                    R.layout.adapter_lb_ap_set,
                    objectList,
                    0,
                    null,
                    R.layout.adapter_lb_ap_footer,
                    "ap"){

                @Override
                public void convertBody(RecycleHolder holder, LbWifiBean.DevicesBean.ServicesBean.WifilistBean wifilistBean, int position) {
                    MyLog.e(TAG, "adapter----------进来-");
                    String ssid = wifilistBean.getSsid();
                    MyLog.e(TAG, "adapter----------进来-ssid:"+ssid);
                    if (!TextUtils.isEmpty(ssid)){
                        holder.setText(R.id.adapter_lb_ap_connected_wifi_tv,ssid);
                        holder.setImageResource(R.id.adapter_lb_ap_connected_wifi_iv,R.drawable.lb_wifi_icon);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MyLog.e(TAG, "wifi item 点击------------");
                                popDialogConnectWifiToast(ssid);
                            }
                        });
                    }else {
                        holder.setText(R.id.adapter_lb_ap_connected_wifi_tv,"");
                        holder.setImageResource(R.id.adapter_lb_ap_connected_wifi_iv,0);
                        holder.itemView.setOnClickListener(null);
                    }

                }

                @Override
                public void convertFooter(RecycleHolder holder, String s, int position) {

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MyLog.e(TAG, "其它 wifi item 点击------------");
                            popDialogInputSsidPwd();
                        }
                    });
                }
            };
        }else {
            adapter.notifyDataSetChanged();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }


    @OnClick({R.id.activity_top_back_rl, R.id.activity_top_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_top_back_rl:
                finish();
                break;
            case R.id.activity_top_right_iv:
                if (!isFinishing()){
                    addDialog.show();
                    handler.sendEmptyMessageDelayed(3,10000);
                    refreshBroadcast();
                }
                break;
        }
    }


    private void dismissDialog() {
        //关闭dialog
        if (addDialog!=null && addDialog.isShowing()){
            addDialog.dismiss();
        }
    }


    /**
     * 搜索局域网广播
     */

    private void refreshBroadcast() {
        try {
            intance = XLinkHelper.getInstance();//这个是单例模式

            // The request body is the same on every call, with msg_type lan_discovery and opt
            // wifisignal.
            json = "{\n" +
                    "    \"msg_id\":\"545535\",\n" +
                    "    \"msg_type\":\"lan_discovery\",\n" +
                    "\t\"opt\":\"wifisignal\"\n" +
                    "\t\n" +
                    "}";

            localIpAddress = WifiUtil.getLocalIpAddress(this);
            MyLog.e(TAG, "onCreate------------json:" + json);
            intance.broadcastXLink(localIpAddress, json);
        } catch (Exception es) {
            MyLog.e(TAG, "refreshBroadcast------------Exception:" + es);
            dismissDialog();
            handler.sendEmptyMessage(2);
            PublicInterface.toastShowShort(LbApSetActivity.this,"Wi-Fi search failed");
        }

    }

    /**
     * Built with no Looper argument, so it runs on the thread that creates the activity, which is
     * the main thread, and may touch views.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    MyLog.e(TAG, "handleMessage---------------1-");
                    // Sent by onEvent after objectList has been refilled.
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    swipeRefreshLayout.setRefreshing(false);
                    break;
                case 3:
                    dismissDialog();
                    break;
            }
        }
    };

    /**
     * Password prompt for a tapped row. On OK it writes the SSID into the header text view and
     * passes the typed text as the password to the confirm dialog.
     */
    private void popDialogConnectWifiToast(final String ssid) {
        final LbCustomEditDialog dialog = new LbCustomEditDialog(this);
        dialog.setPositiveClickListener(new LbCustomEditDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String content) {
                MyLog.e(TAG, "popDialogConnectWifiToast------------");
                activityLbApConnectedWifiTv.setText(ssid);
                popDialogIsConnect("Cam",ssid,content);
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.setTitle(getString(R.string.lb_connect_wifi));
        dialog.setCanceledOnTouchOutside(false);
        // convertBody only attaches a click listener for non-empty SSIDs, so from there this check
        // always passes.
        if (!TextUtils.isEmpty(ssid)){
            dialog.setSubTitle(ssid+" "+getString(R.string.lb_password_hint));
        }
        dialog.setEditMessageHint(getString(R.string.lb_password_hint));
        dialog.show();
        dialog.setArg();
    }

    /**
     * Confirm dialog with no edit field; the subtitle shows both values, e.g. ssid Home and pwd
     * 1234 give "<sure text> Home(<hint>:1234) ?". On OK it sends the Wi-Fi info, posts message
     * 101 with the SSID and finishes.
     */
    private void popDialogIsConnect(String title,final String ssid, final String pwd) {
        final LbCustomEditDialog dialog = new LbCustomEditDialog(this);
        dialog.setTitle(title);
        dialog.setIsShowEdit(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setSubTitle(getString(R.string.lb_connect_wifi_is_sure)+" "+ssid+"("+getString(R.string.lb_password_hint)+":"+pwd+") ?");
        dialog.setPositiveClickListener(new LbCustomEditDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String content) {
                MyLog.e(TAG, "popDialogIsConnect------------内容:"+content);
                XLinkHelperUtil.getInstance().sendWifiInfo(LbApSetActivity.this,ssid,pwd);
                EventBus.getDefault().post(new LbMessageBus(101,ssid));
                // finish() only schedules the close, so the dismiss calls below still run within
                // this callback.
                finish();
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
        dialog.setArg();
    }

    /**
     * Manual entry for networks that are not in the list, opened from the footer row.
     */
    private void popDialogInputSsidPwd() {

        // 创建一个AlertDialog建造者
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 获取布局填充器
        LayoutInflater inflater = LayoutInflater.from(this);
        // 把布局转换成View对象
        View view = inflater.inflate(R.layout.dialog_lb_ssid_pwd, null);
        builder.setView(view);
        // 找到SSID和密码两个EditText
        final EditText ssidEt = view.findViewById(R.id.dialog_lb_ssid_et);
        final EditText passwordEt = view.findViewById(R.id.dialog_lb_pwd_et);
        builder.setPositiveButton("OK" , new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface  dialog, int which) {
                String ssid = ssidEt.getText().toString().trim();
                // Both values are trimmed, and an empty password is still passed on.
                String pwd = passwordEt.getText().toString().trim();

                // Buttons added through the builder close the dialog after this callback, so after
                // the toast the user must tap the footer again.
                if (TextUtils.isEmpty(ssid)){
                    PublicInterface.toastShowShort(LbApSetActivity.this,"SSID cannot be empty");
                    return;
                }
                popDialogIsConnect("Cam",ssid,pwd);
                dialog.dismiss();
                dialog.cancel();


            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        builder.show();

    }

    /**
     * 处理局域网搜索返回的wifi列表 (message 102)
     *
     * @param messageEvent
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LbMessageBus messageEvent) {
        if (messageEvent == null) return;
        int message = messageEvent.getMessage();
        MyLog.e(TAG, "onEvent----message:" + message);

        if (message== 102){
            String content = messageEvent.getContent();
            if (!TextUtils.isEmpty(content)){
                dismissDialog();
                handler.sendEmptyMessage(2);
                MyLog.e(TAG, "搜索设备列表成功");
                if (content!=null && !"".equals(content)){
                    try{
                        LbWifiBean lbBean = JSONObject.parseObject(content, LbWifiBean.class);
                        if (lbBean!=null){
                            // Reads only the first device's services. An empty devices list or a
                            // null services object throws, and the catch below only logs it.
                            List<LbWifiBean.DevicesBean.ServicesBean.WifilistBean> wifilist = lbBean.getDevices().get(0).getServices().getWifilist();
                            // A null or empty list keeps the rows already shown.
                            if (wifilist!=null && wifilist.size()>0){
                                MyLog.e(TAG, "搜索设备列表成功-----wifilist.size():"+wifilist.size());
                                objectList.clear();
                                objectList.addAll(wifilist);
                                handler.sendEmptyMessage(1);
                            }
                        }
                    }catch (Exception e){
                        MyLog.e(TAG, "Exception pString=="+content);
                    }

                }else {
                    MyLog.e(TAG, "搜索设备列表为空:");
                }
            }

        }
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }


    @Override
    public void onRefresh() {
        refreshBroadcast();
        handler.sendEmptyMessageDelayed(2,3000);
    }


    public static void launch(Context activity) {
        activity.startActivity(new Intent(activity,LbApSetActivity.class));
    }

    @Override
    protected void onDestroy() {
        // Pending messages are dropped first, so a delayed message 2 or 3 cannot reach views after
        // super.onDestroy unbinds them.
        handler.removeCallbacksAndMessages(null);
        dismissDialog();
        super.onDestroy();
    }
}
