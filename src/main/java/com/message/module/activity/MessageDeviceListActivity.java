/*
 * Lists the devices that have alarms in a pull-to-refresh RecyclerView. The adapter is nested:
 * MessageDeviceListAdapter, wrapped by EmptyWrapper for the empty view, wrapped by
 * RecyclerAdapterWithHF. Each resume reloads the list from MessageXLinkUtil and starts an
 * automatic refresh that requests alarm messages. Subscribers reload on DeleteDeviceEvent. A bus
 * message with code 108 that carries a new alarm number for the last stored device posts
 * NewAlarmNumberChangeEvent and reloads the list.
 */
package com.message.module.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.fenvebex.cam.R;
import com.fenvebex.lb.activity.LbBaseActivity;
import com.fenvebex.lb.bean.DevInfo;
import com.fenvebex.lb.dao.DaoLbDevice;
import com.fenvebex.lb.dao.DaoLbDeviceUtil;
import com.fenvebex.lb.event.LbMessageBus;
import com.fenvebex.widget.PtrClass.LbPtrClassicFrameLayout;
import com.talvalia.tool.general.MyLog;
import com.message.module.adapter_list.MessageDeviceListAdapter;
import com.message.module.adapter_list.wrapper.EmptyWrapper;
import com.message.module.event.DeleteDeviceEvent;
import com.message.module.event.NewAlarmNumberChangeEvent;
import com.message.module.utils.MessageXLinkUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageDeviceListActivity extends LbBaseActivity {

    private static final String TAG = "MessageDeviceListActivity";
    @BindView(R.id.img_set)
    ImageView imgSet;
    @BindView(R.id.recycler_view_message)
    RecyclerView mMessageRecyclerView;
    @BindView(R.id.refreshView)
    LbPtrClassicFrameLayout refreshView;
    /**
     * This list is handed to the adapter at construction. updateData afterwards passes each fresh
     * list through the adapter.
     */
    private final List<DevInfo> mData = new ArrayList<>();
    private MessageDeviceListAdapter mMessageDeviceListAdapter;
    protected RecyclerAdapterWithHF mAdapterWithHF;
    private EmptyWrapper<DevInfo> mEmptyWrapper;
    private final DaoLbDeviceUtil daoLbDeviceUtil = new DaoLbDeviceUtil();

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initData() {
        MyLog.e(TAG,"initData------------");
        setWindow(R.color.status_bar_color_common);
        initRecyclerViewListener();

        imgSet.setVisibility(View.GONE);
        LinearLayoutManager layoutManage = new LinearLayoutManager(this);
        mMessageRecyclerView.setLayoutManager(layoutManage);
        // The adapter must exist before initEmptyView wraps it, and mEmptyWrapper must exist
        // before initAdapterWithHF wraps that in turn.
        mMessageDeviceListAdapter = new MessageDeviceListAdapter(this, mData, R.layout.layout_of_item_message_list);
        initEmptyView();
        initAdapterWithHF();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // updateData shows local data at once. autoRefresh then starts a refresh, which leads to
        // onRefreshBegin.
        updateData();
        if (refreshView != null) {
            refreshView.autoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void updateData() {
        // The null checks make calls that arrive before initData do nothing.
        if (mMessageDeviceListAdapter != null) {
            List<DevInfo> allHasAlarmDevice = MessageXLinkUtil.getAllHasAlarmDevice(this);
            MyLog.e(TAG,"有报警的设备总数-----"+allHasAlarmDevice.size());
            mMessageDeviceListAdapter.updateData(allHasAlarmDevice);
        }
        if (mEmptyWrapper != null) {
            // The wrapper that sits directly under the header/footer adapter is the one notified.
            mEmptyWrapper.notifyDataSetChanged();
        }
    }

    private void initEmptyView() {
        mEmptyWrapper = new EmptyWrapper<>(mMessageDeviceListAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_common_empty_view, mMessageRecyclerView, false);
        // The empty view is inflated hidden, with this screen's icon and text, then handed to the
        // wrapper.
        emptyView.setVisibility(View.GONE);
        ImageView img_empty = (ImageView) emptyView.findViewById(R.id.img_empty);
        TextView text_empty = (TextView) emptyView.findViewById(R.id.text_empty);
        img_empty.setImageDrawable(getResources().getDrawable(R.drawable.icon_news));
        text_empty.setText(getResources().getString(R.string.no_message));
        mEmptyWrapper.setEmptyView(emptyView);
    }

    private void initAdapterWithHF() {
        mAdapterWithHF = new RecyclerAdapterWithHF(mEmptyWrapper);
        mMessageRecyclerView.setAdapter(mAdapterWithHF);
    }

    private void initRecyclerViewListener() {
        // Without the refresh layout, no pull-to-refresh handler is installed.
        if (refreshView == null)
            return;
        refreshView.setLoadMoreEnable(false);
        refreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                MyLog.e(TAG,"---onRefreshBegin()---");
                // endRefresh runs as soon as this call returns. The list itself is reloaded later,
                // in onEvent, when a matching bus message arrives.
                MessageXLinkUtil.getAlarmMessage(MessageDeviceListActivity.this);
                endRefresh();
            }
        });
    }

    private void endRefresh() {
        // This guard makes calls from onEvent harmless when no refresh is in progress.
        if (refreshView != null && refreshView.isRefreshing()) {
            refreshView.refreshComplete();
        }
    }

    @OnClick(R.id.img_set)
    public void onViewClicked() {
        MessageSetActivity.launch(this);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, MessageDeviceListActivity.class);
        context.startActivity(intent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteDeviceEvent event) {
        updateData();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LbMessageBus bus) {
        if (bus == null) return;
        int message = bus.getMessage();
        MyLog.e(TAG,"onEvent----message:"+message);
        // Only code 108 whose content contains "get_new_alarm_number" is handled. Every other
        // message is only logged.
        if (message ==108) {
            String pString = bus.getContent();
            MyLog.e(TAG,"onEvent-119---pString:"+pString);
            if(!TextUtils.isEmpty(pString)&&pString.contains("get_new_alarm_number")){

                // This runs for every matching message, even one without a device_id.
                MessageXLinkUtil.dealGetNewestAlarmAction(this,pString);
                if(pString.contains("device_id")){
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(pString);
                        // If the text contains "device_id" but the JSON has no such top-level key,
                        // getString throws. The catch then prints the error and nothing is posted.
                        String device_id = jsonObject.getString("device_id");
                        List<DaoLbDevice> daoLbDeviceList =  daoLbDeviceUtil.queryAllMyDevice();
                        if(daoLbDeviceList!=null && !daoLbDeviceList.isEmpty()){
                            // Only the last device returned by queryAllMyDevice is compared. For
                            // example, with devices A and B stored, an id of A triggers no event
                            // and no reload.
                            DaoLbDevice daoLbDevice = daoLbDeviceList.get(daoLbDeviceList.size()-1);
                            if(device_id.equals(daoLbDevice.getDeviceId())){

                                MyLog.e(TAG,"发送事件，到首页接收-MessageDeviceListActivity");
                                EventBus.getDefault().post(new NewAlarmNumberChangeEvent());
                                // The subscriber already runs on the main thread, so runOnUiThread
                                // executes the runnable immediately.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateData();
                                        endRefresh();
                                    }
                                });

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
