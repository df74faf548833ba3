/*
 * Shows live video from up to four saved devices in a four-window display and lets the user pick a
 * device for each window. initData loads devices from the database into devList, registers this
 * activity for media callbacks, subscribes every device and sets up the windows. Delayed handler
 * messages then paint placeholders and restore the per-window device IDs saved in shared
 * preferences. Each window's open media session ID sits in mediaResultList at the window's index,
 * and DevInfo.index ties a device back to its window. Raw frames from xcloudMediaCallBack are
 * mapped by session ID to a window and queued to HkLinkHelper with that index, and frames returned
 * through OnCallbackFunForDataServer are drawn into the window of that index.
 */
package com.fenvebex.lb.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.fenvebex.cam.R;
import com.fenvebex.lb.bean.DevInfo;
import com.fenvebex.lb.dao.DaoLbDevice;
import com.fenvebex.lb.dao.DaoLbDeviceUtil;
import com.fenvebex.lb.event.ConnectStatusBus;
import com.fenvebex.lb.event.LbMessageBus;
import com.fenvebex.lb.event.XLinkSubscribeFailBus;
import com.fenvebex.lb.event.XLinkSubscribeSuccessBus;
import com.fenvebex.lb.other.LbFourViewDialogList;
import com.fenvebex.util.HkLinkHelper;
import com.fenvebex.util.SharedPreferencesMaganger;
import com.talvalia.tool.PublicInterface;
import com.talvalia.tool.general.MyLog;
import com.message.module.sharedpreferences.XIpcSharedPreferences;
import com.microembed.displaymodule.DisplayManagerView;
import com.microembed.displaymodule.DisplayView;
import com.welroLix.util.Constant;
import com.welroLix.util.MD5Util;
import com.welroLix.util.XLinkHelper;
import com.welroLix.util.XlinkMediaCallBack;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import x1.Studio.Core.IVideoDataCallBackLb;

/**
* 四分窗口
* @noinspection ALL
*/
public class LbFourViewActivity extends LbBaseActivity implements DisplayManagerView.OnDisplayManagerViewListener, XlinkMediaCallBack, IVideoDataCallBackLb {
    private static final String TAG = "LbFourViewActivity";

    private DisplayManagerView _displayManager;
    private DisplayView isSelectDisplayView;
    /**
     * Placeholder image as 320x240 RGB, converted once from the raw bitmap resource in
     * initDefaultView and shown in every window that has no stream.
     */
    private byte[] rebyte;
    private final int displayNum = 4;
    /**
     * Window views by index, filled in by setDefaultView; onTouchStart and the device chooser
     * compare against these and read each window's DevInfo from their user data.
     */
    private final DisplayView[] displayArrayList = new DisplayView[displayNum];

    //保存每个窗口对应的媒体会话ID
    private final int[] mediaResultList = new int[4];

    private final DaoLbDeviceUtil daoLbDeviceUtil = new DaoLbDeviceUtil();
    //全局保存所有设备
    private final List<DevInfo> devList = new ArrayList<>();

    private final boolean isShowDialog = false;
    private final boolean isConnectSuccess = false;
    /**
     * Frame size passed to both the XLink media player and the HkLink player each time initMedia
     * opens a session.
     */
    private final int nWidth = 1920;
    private final int nHeight = 1080;
    //每个窗口是否在等待关键帧
    private final boolean[] waitIFrameList = new boolean[4];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lb_four_view;
    }

    /**
     * Runs the delayed start-up steps posted by initDefaultView. 1002 repaints the placeholder in
     * every window and refreshes displayArrayList. 1003 arrives later and restores saved devices,
     * which needs displayArrayList filled first.
     */
    Handler fourViewHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1002:
                    MyLog.e(TAG,"init four button~");
                    setDefaultView(-1);
                    break;
                case 1003:
                    MyLog.e(TAG,"init four view show");
                    checkSpDeviceShow();
                    break;
            }
        }
    };



    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        MyLog.e(TAG,"initData--------------");
        setWindow(R.color.status_bar_color_common);

        //获取设备信息，以后下线和上线操作对他进行更新
        getDeviceInit();
        //设置播放流的回调
        HkLinkHelper.getInstance().setCallBackData(this);
        XLinkHelper.getInstance().setCdkMediaCallBack(this);


        //订阅所有设备，但不是所有设备都预览，默认订阅所有设备
        subscribeAllDevice();

        initDefaultView();

    }

    /**
     * 订阅所有设备信息，目的是为了接收对应设备信息
     */
    private void subscribeAllDevice() {
        // Each device is greeted and then subscribed with the MD5 of its password. Only the hello
        // result is logged. The subscription outcome arrives later as an XLinkSubscribeSuccessBus
        // or XLinkSubscribeFailBus event, which sets the device's online status.
        for (DevInfo devInfo : devList) {
            MyLog.e(TAG, "subXcouldDevice----开始hello设备--"
                    +"helloXLink:"+XLinkHelper.getInstance().helloXLink(devInfo.getDevid()));

            String product_security = MD5Util.string2MD5(devInfo.getPassword());
            XLinkHelper.getInstance().subscribeXLink(devInfo.getDevid(), product_security);

        }
    }

    /**
     * 检查用户保存的上次的设备信息
     */
    private void checkSpDeviceShow() {
        //一号窗口的设备
        String oneViewDeviceId = XIpcSharedPreferences.getString(XIpcSharedPreferences.getSharedPreferencesView(this), "oneViewDeviceId", "");

        // The four blocks in this method differ only in preference key and window index (0 to 3).
        // A saved ID is restored only if the database still gives a non-empty password for it and
        // the device is in devList. The window then gets the DevInfo as user data, a session is
        // opened and the device is marked selected. Example: if fromDeviceIdgetPwd returns empty
        // for the saved threeViewDeviceId, window 2 keeps its placeholder.
        if(!TextUtils.isEmpty(oneViewDeviceId)){
            // The password is read from the database by ID, not from the DevInfo in devList.
            String product_security = daoLbDeviceUtil.fromDeviceIdgetPwd(oneViewDeviceId);
            if(!TextUtils.isEmpty(product_security)){
                //设备不存在，不进入
                DevInfo devInfo = fromIdGetDevice(oneViewDeviceId);
                //设置全局对象使用
                if(devInfo!=null){
                    // The index must be set before initMedia, because closeVideo later finds this
                    // window's session through the DevInfo's index.
                    devInfo.setIndex(0);
                    //设置播放控件
                    displayArrayList[0].setUserData(devInfo);
                    initMedia(oneViewDeviceId,product_security,0);
                    //设置设备选中
                    updateDeviceSelectedState(oneViewDeviceId,true);
                }

            }
        }

        //二号窗口的设备
        String twoViewDeviceId = XIpcSharedPreferences.getString(XIpcSharedPreferences.getSharedPreferencesView(this), "twoViewDeviceId", "");

        if(!TextUtils.isEmpty(twoViewDeviceId)){
            String product_security = daoLbDeviceUtil.fromDeviceIdgetPwd(twoViewDeviceId);
            if(!TextUtils.isEmpty(product_security)){
                //设备不存在，不进入
                DevInfo devInfo = fromIdGetDevice(twoViewDeviceId);
                //设置全局对象使用
                if(devInfo!=null){
                    devInfo.setIndex(1);

                    //设置播放控件
                    displayArrayList[1].setUserData(devInfo);
                    initMedia(twoViewDeviceId,product_security,1);
                    //设置设备选中
                    updateDeviceSelectedState(twoViewDeviceId,true);
                }

            }
        }

        //三号窗口的设备
        String threeViewDeviceId = XIpcSharedPreferences.getString(XIpcSharedPreferences.getSharedPreferencesView(this), "threeViewDeviceId", "");

        if(!TextUtils.isEmpty(threeViewDeviceId)){
            String product_security = daoLbDeviceUtil.fromDeviceIdgetPwd(threeViewDeviceId);
            if(!TextUtils.isEmpty(product_security)){
                //设备不存在，不进入
                DevInfo devInfo = fromIdGetDevice(threeViewDeviceId);
                //设置全局对象使用
                if(devInfo!=null){
                    devInfo.setIndex(2);

                    //设置播放控件
                    displayArrayList[2].setUserData(devInfo);
                    initMedia(threeViewDeviceId,product_security,2);
                    //设置设备选中
                    updateDeviceSelectedState(threeViewDeviceId,true);
                }

            }
        }

        //四号窗口的设备
        String fourViewDeviceId = XIpcSharedPreferences.getString(XIpcSharedPreferences.getSharedPreferencesView(this), "fourViewDeviceId", "");

        if(!TextUtils.isEmpty(fourViewDeviceId)){
            String product_security = daoLbDeviceUtil.fromDeviceIdgetPwd(fourViewDeviceId);
            if(!TextUtils.isEmpty(product_security)){
                //设备不存在，不进入
                DevInfo devInfo = fromIdGetDevice(fourViewDeviceId);
                //设置全局对象使用
                if(devInfo!=null){
                    devInfo.setIndex(3);
                    //设置播放控件
                    displayArrayList[3].setUserData(devInfo);
                    initMedia(fourViewDeviceId,product_security,3);
                    //设置设备选中
                    updateDeviceSelectedState(fourViewDeviceId,true);
                }

            }
        }


    }


    /**
     * 获取设备信息
     */
    private void getDeviceInit() {
        MyLog.e(TAG,"getDeviceInit---------------------------------------");
        // A null query result leaves devList unchanged; otherwise the list is rebuilt from
        // scratch. Online status is not set here, so a device stays at whatever DevInfo starts
        // with until a subscribe or connection event updates it.
        List<DaoLbDevice> daoLbDevices = daoLbDeviceUtil.queryAllMyDevice();
        if(daoLbDevices!=null){
            devList.clear();
            for (DaoLbDevice daoLbDevice : daoLbDevices) {
                DevInfo devInfo = new DevInfo();
                devInfo.setDevid(daoLbDevice.getDeviceId());
                devInfo.setPassword(daoLbDevice.getDevicePwd());
                devInfo.setWanPassword(daoLbDevice.getDeviceWanPwd());
                devInfo.setName(daoLbDevice.getDeviceName());

                devList.add(devInfo);
            }

        }
    }

    @OnClick({R.id.activity_top_back_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_top_back_rl:
                finish();
                break;
            default:
        }
    }


    private void initDefaultView() {
        _displayManager = (DisplayManagerView) this.findViewById(R.id.displayManagerView);
        // The manager is set to four windows and is not exclusive. This activity receives its
        // touch, swipe and selection events.
        _displayManager.setDisplayNum(4);
        _displayManager.setLayout(4);
        _displayManager.setExclusive(false);

        _displayManager.setOnDisplayManagerViewListener(this);
        _displayManager.setFocusable(true);
        try {
            // The raw bitmap is read in full, with available() taken as its size. The read loops
            // because each read may return fewer bytes than asked for. The data is then converted
            // to 320x240 RGB into rebyte, which is sized to the file length.
            InputStream in = this.getResources().openRawResource(R.raw.video_play_bg);
            int alllen = in.available();
            rebyte = new byte[alllen];
            byte[] bmpdata = new byte[alllen];
            int len ;
            int off = 0;
            while((len = in.read(bmpdata, off, alllen - off))>0){
                off += len;
                System.out.println(len);
                MyLog.e(TAG,"read len"+len+" alllen:"+alllen);
            }
            in.close();
            HkLinkHelper.getInstance().convertBMP2RGB(bmpdata, rebyte, 320, 240);

            // If reading the resource throws, the catch skips this call, but message 1002 still
            // runs setDefaultView(-1) and fills displayArrayList before 1003 restores devices.
            setDefaultView(-1);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // 1003 is posted 100 ms after 1002, so restoring saved devices, which reads
        // displayArrayList, runs after the windows are repainted and stored.
        fourViewHander.sendEmptyMessageDelayed(1002,50);
        fourViewHander.sendEmptyMessageDelayed(1003,150);
    }

    private void setDefaultView(int index) {
        // -1 means all four windows, handled by recursing with 0 to 3. An index of 4 or more does
        // nothing.
        if(index==-1){
            for (int j = 0; j <4; j++) {
                setDefaultView(j);
            }
        }else{
            if(index<4){
                // Each call also refreshes the stored view reference for that window, so
                // displayArrayList always matches the manager's current views.
                _displayManager.displayAtIndex(index).displayVideo(rebyte, 320, 240, 0);
                //将窗口对象加入全局对应类
                displayArrayList[index] = _displayManager.displayAtIndex(index);
            }

        }
    }

    /**
     * 开启指定窗口的解析设备回调视频
     * @param devid
     * @param devicePwd
     * @param index
     */
    private void initMedia(String devid, String devicePwd, int index) {
        MyLog.e(TAG, "initMedia----进来了---" );
        // A window that already holds a session (ID above 0) has it closed first. closeVideo reads
        // the index from the window's user data, so that DevInfo must already carry this window's
        // index.
        if(mediaResultList[index] > 0){
            MyLog.e(TAG, "initMedia----err valueResult:" + index);
            //关闭这个窗口的回调函数
            closeVideo(_displayManager.displayAtIndex(index));
        }

        // The device is subscribed again with the MD5 of its password, as subscribeAllDevice does.
        // The result is only logged.
        int valueResult = XLinkHelper.getInstance().subscribeXLink(devid, MD5Util.string2MD5(devicePwd));
        MyLog.e(TAG, "initMedia----valueResult:" + valueResult);
        XLinkHelper.getInstance().initMediaPlayer(nWidth, nHeight);
        // A saved stream setting of 0 for the device opens HIDEOVIDEO; any other value opens
        // MIDDLEVIDEO, in read mode. The returned ID is the key that fromNsidGetIndex later uses
        // to route frames to this window.
        int mediaResult = XLinkHelper.getInstance().openMediaSession(devid, SharedPreferencesMaganger.getStream(this, devid) == 0 ? Constant.HIDEOVIDEO : Constant.MIDDLEVIDEO, Constant._XLOUDRES_OPT_READ);
        //缓存播放的的mediaResult
        waitIFrameList[index] = true;
        mediaResultList[index] = mediaResult;

        HkLinkHelper.getInstance().initPlayer(nWidth, nHeight);
        MyLog.e(TAG, "initMedia----进来了---end------mediaResult:"+mediaResult);
    }



    /**
     * 关闭视频流，传入关闭的对应的窗口
     *
     * @param displayView 关闭的指定的窗口，根据窗口记录的裸流播放索引去关闭
     */
    private void closeVideo(DisplayView displayView) {
        // The window's DevInfo gives the index of its session. For a window with no device,
        // reading the index throws, the catch only logs it, and nothing is closed.
        DevInfo userData = (DevInfo) displayView.userData();
        try {
            int index = userData.getIndex();
            MyLog.e(TAG, "closeVideo-----index:" + index);

            // Both stream types are closed because initMedia may have opened either one, depending
            // on the device's stream setting.
            XLinkHelper.getInstance().closedMediaSession(mediaResultList[index], Constant.HIDEOVIDEO);
            XLinkHelper.getInstance().closedMediaSession(mediaResultList[index], Constant.MIDDLEVIDEO);

            //清空数组
            mediaResultList[index] = 0;
            // The device is in no window again, so the chooser can place it anew.
            userData.setIndex(0);
            //清空当前的窗口播放效果
            displayView.clear();

            //清空控件保存的数据
            displayView.setUserData(null);
            //设置控件为默认值
            setDefaultView(index);
        } catch (Exception e) {
            MyLog.e(TAG, "closeVideo-----e.getMessage:" + e.getMessage());

        }
    }


    @Override
    protected void onDestroy() {
        // Every window is closed in turn. Windows without a device only log from closeVideo's
        // catch.
        super.onDestroy();
        //清空所有视频流
        for (int i = 0; i < 4; i++) {
            closeVideo(_displayManager.displayAtIndex(i));
        }
    }



    public static void launch(Context context) {
        Intent intent = new Intent(context,LbFourViewActivity.class);
        context.startActivity(intent);
    }



    @Override
    public void onSelectionChanged(DisplayView fromDisplay, DisplayView toDisplay) {
        // Selection and swipe events are only logged; picking a device for a window is handled in
        // onTouchStart.
        MyLog.e(TAG, "onSelectionChanged--------------fromDisplay:"+fromDisplay+";toDisplay:"+toDisplay);

    }

    @Override
    public void onSwipeOnDisplay(DisplayView displayView, int direction) {
        MyLog.e(TAG, "onSwipeOnDisplay--------------displayView:"+displayView+";i:"+direction);
    }

    @Override
    public void onTouchStart() {
        //开始触摸
        MyLog.e(TAG, "onTouchStart--------------");
        DisplayView currentDisplay = _displayManager.currentDisplay();
        MyLog.e(TAG, "onTouchStart--------------displayView:"+currentDisplay);
        // The touched window is found by comparing the manager's current display with each stored
        // view, and that window's index is passed to the chooser. Every displayArrayList entry
        // must already be set by setDefaultView.
        if(displayArrayList!=null&&displayArrayList.length>0){
            for (int i = 0; i < displayArrayList.length; i++) {
                if(displayArrayList[i].equals(currentDisplay)){
                    MyLog.e(TAG, "onTouchStart-----知道当前点击的是第几号窗口-i:"+i);
                    popDialogChoose(i,currentDisplay);

                }

            }

        }
    }

    /**
     * 显示可选设备的列表
     * @param index  当前的索引
     * @param currentDisplay 当前显示的控件
     */
    private void popDialogChoose(final int index, final DisplayView currentDisplay) {
        MyLog.e(TAG, "popDialogChoose-----devList.size:"+devList.size());

        // The dialog is given devList itself, the same DevInfo objects whose status, index and
        // selection this activity updates.
        LbFourViewDialogList lbFourViewDialogList = new LbFourViewDialogList(this,devList);

        lbFourViewDialogList.setOnClickListener(new LbFourViewDialogList.onClickListener() {
            @Override
            public void onItemClick(DevInfo devInfo, int position) {
                MyLog.e(TAG, "popDialogChoose--onItemClick----getDevid:"+devInfo.getDevid()+";position:"+position);
                //点击的是没有选择的设备，像该窗口添加该设备，并发起订阅
                if(devInfo.getStatus()==1&&devInfo.getIndex()<=0){
                    boolean isExist = false;
                    for (int i = 0; i < displayNum; i++) {
                        //如果选择的设备已经在窗口中显示，不能连续显示
                        DevInfo displayUserData = (DevInfo) displayArrayList[i].userData();


                        MyLog.e(TAG, "isDisplayVideo:"+displayArrayList[i].isDisplayVideo());

                        if(displayUserData!=null){
                            if(devInfo.getDevid().equals(displayUserData.getDevid())){
                                isExist = true;
                            }
                        }
                    }
                    if(!isExist){
                        // The choice is saved first. Then any device already in this window is
                        // deselected and its session is closed before the new device is set up.
                        saveViewDevice(index, devInfo.getDevid());

                        DevInfo oldDevInfo = (DevInfo) currentDisplay.userData();
                        if(oldDevInfo!=null){
                            updateDeviceSelectedState(oldDevInfo.getDevid(),false);
                            closeVideo(currentDisplay);
                        }
                        //重新设置整理的顺序
                        devInfo.setIndex(index);
                        //点击的是单一的非选择设备，将设备保留在选定窗口，发起订阅链接.
                        currentDisplay.setUserData(devInfo);
                        //播放视频
                        initMedia(devInfo.getDevid(),devInfo.getPassword(),index);
                        //设置设备选中
                        updateDeviceSelectedState(devInfo.getDevid(),true);
                    }else{
                        PublicInterface.toastShowShort(LbFourViewActivity.this, "该设备已经其它窗口添加");
                    }

                }else{
                    MyLog.e(TAG, "popDialogChoose--onItemClick----offline getDevid:"+devInfo.getDevid()+";index:"+devInfo.getIndex());

                }
            }

            @Override
            public void onHeadClick() {
                //点击了底部
                MyLog.e(TAG, "popDialogChoose---onHeadClick---底部点击");
                DevInfo tempDevInfo = (DevInfo) currentDisplay.userData();
                if(tempDevInfo!=null){
                    //当前的项目已经被选中，则需要在设备列表中取消选中
                    updateDeviceSelectedState(tempDevInfo.getDevid(),false);
                }

                //底部点击点击了关闭按钮
                closeVideo(currentDisplay);

                saveViewDevice(index, "");
            }
        });

        lbFourViewDialogList.show();
        lbFourViewDialogList.setArg();
    }


    /**
     * 更新设备列表信息
     * @param devid
     * @param isSelected
     */
    private void updateDeviceSelectedState(String devid, boolean isSelected){
        // Every device with a matching ID is updated. devid must not be null, since equals is
        // called on it.
        for (DevInfo myDevInfo : devList) {
            if(devid.equals(myDevInfo.getDevid())){
                myDevInfo.setSelected(isSelected);

            }
        }
    }


    /**
     * 根据ID获取设备
     * @param devid
     */
    private DevInfo fromIdGetDevice(String devid){
        // Returns null when no device matches. With duplicate IDs the last match wins, because the
        // loop never stops early.
        DevInfo result = null;
        for (DevInfo myDevInfo : devList) {
            if(devid.equals(myDevInfo.getDevid())){
                result = myDevInfo;
            }
        }
        return result;
    }

    /**
     * The chooser requires status 1. The subscribe events write 1 or 0, and ConnectStatusBus
     * writes its own status value unchanged.
     */
    private void updateDeviceIsOnlineState(String devid, int status){
        for (DevInfo myDevInfo : devList) {
            if(devid.equals(myDevInfo.getDevid())){
                myDevInfo.setStatus(status);
            }
        }
    }




    /**
     * Window indexes 0 to 3 map to the four preference keys that checkSpDeviceShow reads, and
     * other indexes are ignored. An empty devId clears the saved device for that window.
     */
    private void saveViewDevice(int index, String devId){
        //重新设置顺序到sp中
        //用户设置的窗口顺序都进行保存到本地，下次可直接使用
        if(index==0){
            XIpcSharedPreferences.putString(XIpcSharedPreferences.getSharedPreferencesView(this), "oneViewDeviceId",
                    devId);
        }else if(index==1){
            XIpcSharedPreferences.putString(XIpcSharedPreferences.getSharedPreferencesView(this), "twoViewDeviceId",
                    devId);
        }else if(index==2){
            XIpcSharedPreferences.putString(XIpcSharedPreferences.getSharedPreferencesView(this), "threeViewDeviceId",
                    devId);
        }else if(index==3){
            XIpcSharedPreferences.putString(XIpcSharedPreferences.getSharedPreferencesView(this), "fourViewDeviceId",
                    devId);
        }

    }

    @Override
    public void xcloudMediaCallBack(int nSID, int MediaType, int nErrCode2, int nErrCode1, byte[] nBuf, int nBuflen) {
        // Frame filtering and routing both happen in dealMedia, using the wait flag of the session's window.
        int slot = fromNsidGetIndex(nSID);
        dealMedia(nSID, slot != -1 && waitIFrameList[slot], 20, MediaType, nErrCode2, nErrCode1, nBuf, nBuflen);
    }

    @Override
    public void OnCallbackFunForDataServer(int i, ByteBuffer byteBuffer, int i1, int i2, int i3, int i4) {
        // i is a window index, and values outside 0 to 3 are ignored. The frame is drawn from the
        // buffer's backing array, so the buffer must be array-backed; i1 and i2 are passed as its
        // width and height.
        if (i >= 0 && i < 4) {
            _displayManager.displayAtIndex(i).displayVideo(
                    byteBuffer.array(), i1,
                    i2, 0);
        }
    }

    private void dealMedia(int nSID,boolean isWaitingIFrame,int msgType,int MediaType, int nErrCode2, int nErrCode1,byte[] nBuf, int nBuflen) {
        // While waiting, frames with nErrCode2 == 2 are dropped. The first frame of any other kind
        // clears the wait for that session's window.
        if (isWaitingIFrame && nErrCode2 == 2)
            return;

        // Example: with session 57 in window 2 and its flag set, type-2 frames are dropped above.
        // The first frame of another type reaches this point, clears waitIFrameList[2] and is
        // queued with index 2.
        int index = fromNsidGetIndex(nSID);
        if(index==-1){
            MyLog.e(TAG, "dealMedia----MediaType:err SID:" + nSID);
            return;
        }
        waitIFrameList[index] = false;

        // The window index is queued with the frame; OnCallbackFunForDataServer draws frames by
        // that same kind of window index.
        HkLinkHelper.getInstance().addToMediaQueue(nErrCode2, nErrCode1, nBuf, nBuflen, index);
    }


    /**
     * 根据sid获取对应的index
     * @param nSID
     * @return
     */
    private int fromNsidGetIndex(int nSID) {
        //获取对应的展示控件
        for (int i = 0; i < 4; i++) {
            int tempSid = mediaResultList[i];
            if(tempSid == nSID){
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取对应的展示控件
     * @param nSID
     * @param nBuflen
     * @return
     */
    private DisplayView fromNsidGetDisplayView(int nSID,int nBuflen) {
        // Returns the view of the last window whose session ID matches, or null if none does. The
        // one-argument overload below does the same and also logs every slot.
        DisplayView displayView = null;
        //获取对应的展示控件
        for (int i = 0; i < 4; i++) {
            int temp = mediaResultList[i];
            if(temp == nSID){
                displayView = displayArrayList[i];
                MyLog.e(TAG, "fromNsidGetDisplayView11----i:"+i+";nSID:"+nSID+";nBuflen:"+nBuflen+";displayView:"+displayView);
            }
        }
        return displayView;
    }

    private DisplayView fromNsidGetDisplayView(int nSID){
        DisplayView displayView = null;
        //获取对应的展示控件
        for (int i = 0; i < 4; i++) {
            MyLog.e(TAG, "fromNsidGetDisplayView--2--i:"+i+";mediaResultList[i]:"+mediaResultList[i]);
            if(mediaResultList[i]==nSID){
                displayView = displayArrayList[i];
                MyLog.e(TAG, "fromNsidGetDisplayView----i:"+i+";nSID:"+nSID+";displayView:"+displayView);
            }

        }
        return displayView;
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LbMessageBus lbMessageBus){
        MyLog.e(TAG,"onEvent-----LbMessageBus:");
        if(lbMessageBus==null){
            return;
        }
        //正常情况
        int message = lbMessageBus.getMessage();
        MyLog.e(TAG,"onEvent-----LbMessageBus:"+message);
        // Only message 108 is checked, and its content is logged.
        if(message== 108){
            String content = lbMessageBus.getContent();
            MyLog.e(TAG,"onEvent---------108;content:"+lbMessageBus.getContent());

            TextUtils.isEmpty(content);
        }
    }


    /**
     * 设备订阅成功后的回调，更新设备在线状态
     * @param xLinkSubscribeSuccessBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkSubscribeSuccessBus xLinkSubscribeSuccessBus){
        MyLog.e(TAG,"onEvent---订阅成功-----------------------------");
        if(xLinkSubscribeSuccessBus==null){
            return;
        }
        String product_uid = xLinkSubscribeSuccessBus.getProduct_uid();
        String product_status = xLinkSubscribeSuccessBus.getProduct_status();

        // A status of "1" or "true" marks the device online (1). Any other value, including null,
        // marks it offline (0).
        if(Boolean.valueOf("1".equals(product_status) ? true : "true".equals(product_status))){
            //如果在线,将其更新到全局对象中
            updateDeviceIsOnlineState(product_uid,1);
        }else{
            //将其的在线更新到全局对象中
            updateDeviceIsOnlineState(product_uid,0);
        }


    }

    /**
     * 设备订阅失败后的回调，更新设备状态为离线
     * @param xLinkSubscribeFailBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkSubscribeFailBus xLinkSubscribeFailBus){
        if(xLinkSubscribeFailBus==null){
            return;
        }
        String product_uid = xLinkSubscribeFailBus.getProduct_uid();
        MyLog.e(TAG,"onEvent----订阅失败--deviceId:"+product_uid);
        if (!TextUtils.isEmpty(product_uid)) {
            // A failed subscription writes state 4 to the database record and 0 to the in-memory
            // list, which keeps the device out of the chooser.
            boolean i = daoLbDeviceUtil.updateMyDeviceState(product_uid, 4);
            MyLog.e(TAG,"xcloudMsgCallBack----订阅失败--更新结果:"+i);
            updateDeviceIsOnlineState(product_uid,0);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectStatusBus connectStatusBus){
        MyLog.e(TAG,"onEvent---设备状态变更-----------------------------");
        if(connectStatusBus==null){
            return;
        }
        int status = connectStatusBus.getStatus();
        String device_uid = connectStatusBus.getDevice_uid();

        MyLog.e(TAG,"onEvent---设备状态变更--------------device_uid:"+device_uid+";status:"+status);
        // The status is copied as is, so only a value of 1 lets the chooser accept the device.
        if (!TextUtils.isEmpty(device_uid)) {
            updateDeviceIsOnlineState(device_uid,status);
        }
    }



}
