/*
 * Shows a live camera stream for one device and drives its controls: listen and talk audio, local
 * MP4 recording, snapshots, stream quality, pan commands and image settings. initData reads the
 * device id, requests device attributes, opens a media session through XLinkHelper and arms a
 * 20-second timeout that closes the screen unless a frame arrives first. Video frames reach
 * xcloudMediaCallBack and go either to a MediaDecoder on an xSurfaceView or to HkLinkHelper, whose
 * decoded buffers come back through OnCallbackFunForDataServer to the DisplayManagerView. Device
 * state arrives through EventBus, is cached in fields and copied to the widgets on the main thread
 * through handlers, so it survives the view rebinds after each orientation change. close releases
 * sessions, recording and helpers and then finishes, and onPause also runs it.
 */
package com.fenvebex.cam;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.fenvebex.lb.activity.LbBaseActivity;
import com.fenvebex.lb.dao.DaoLbDevice;
import com.fenvebex.lb.dao.DaoLbDeviceUtil;
import com.fenvebex.lb.event.LbMessageBus;
import com.fenvebex.lb.event.XLinkSubscribeSuccessBus;
import com.fenvebex.lb.style.ui.xSurfaceView;
import com.fenvebex.lb.style.xToast;
import com.fenvebex.util.CueTone;
import com.fenvebex.util.FileUtil;
import com.fenvebex.util.HkLinkHelper;
import com.fenvebex.util.SharedPreferencesMaganger;
import com.talvalia.tool.PublicInterface;
import com.talvalia.tool.general.MyLog;
import com.message.module.bean.DeviceSettingInfo;
import com.message.module.utils.CommonUtil;
import com.message.module.utils.PhotoUtil;
import com.message.module.utils.SettingXLinkHelper;
import com.message.module.utils.SettingXLinkUtil;
import com.microembed.displaymodule.DisplayManagerView;
import com.microembed.displaymodule.DisplayView;
import com.microembed.sccodec.MediaDecoder;
import com.welroLix.util.Constant;
import com.welroLix.util.MD5Util;
import com.welroLix.util.XLinkHelper;
import com.welroLix.util.XlinkMediaCallBack;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import x1.Studio.Core.IVideoDataCallBackLb;

/**
 * Implements the media callbacks itself, so initMedia registers this instance with both helpers
 * and close clears them again. The two display listener interfaces serve the soft decode view and
 * the hard decode surface.
 */
public class XCouldVideoActivity extends LbBaseActivity implements XlinkMediaCallBack, IVideoDataCallBackLb, View.OnClickListener, DisplayManagerView.OnDisplayManagerViewListener, xSurfaceView.IOnDisplayManagerViewListener, SurfaceHolder.Callback {


    private static final String TAG = "XCouldVideoActivity";
    /**
     * Session ids returned by openMediaSession: mediaResult for the video stream, videoResult for
     * the audio session opened by openListen. They are static, so every instance of the activity
     * shares them and they keep their last value after it finishes. close passes both to
     * closedMediaSession.
     */
    public static int videoResult, mediaResult;
    private ImageView imgPower, imgLed, imgSig, talkIv, listenIv, imgSpeak, imgListen;
    private LinearLayout topLineLl, videoBottomLl, briBarLl,contrastBarLl;
    private TextView landHomeback;
    /**
     * Hard decode path: the xSurfaceView, its holder and the MediaDecoder that surfaceCreated
     * builds on the holder's surface.
     */
    private xSurfaceView mDecoderSurfaceView;
    private SurfaceHolder mDecoderSurfaceHolder;
    private MediaDecoder decoder;
    private PopupWindow popWindPhoto;
    private PopupWindow popupWindowRoom;
    private final DaoLbDeviceUtil daoLbDeviceUtil = new DaoLbDeviceUtil();

    public Dialog dialog;
    private Dialog presetDialog;

    public TextView photoCountTv;

    public SeekBar photoSeekBar;

    /**
     * Toggle states for talk, listen and local recording. isRecord is read inside recordLock by
     * the media callback to decide whether to write MP4 data.
     */
    private boolean isSpeak = false;
    private boolean isListen = false;
    private boolean isRecord = false;

    private CueTone curTone;
    /**
     * Guards the MP4 writer. The media callback writes under it and stopRecord closes the file and
     * encoder under it, so a write never overlaps the close.
     */
    private final Object recordLock = new Object();
    private TextView viewTimeTv;
    private MediaPlayer mediaPlayer;
    private ImageView forwardImg, forbackImg;

    private final boolean isPreset = false;
    /**
     * Soft decode display; OnCallbackFunForDataServer draws decoded frames on its current display.
     */
    private DisplayManagerView mSurfaceView;
    private String targetDeviceId, audioCallID, audioSayID, devicePwd;
    /**
     * videoInited stays false until the first frame after the views were bound or rebound; that
     * frame flips it, cancels the timeout and posts myHandler what 0. isLive gates most controls,
     * is set only by that message and is cleared by close.
     */
    private boolean videoInited = false, isLive = false;
    private final boolean IsPresetCall = true, isShowUI = true;
    private final int fileSize = 0, playSize = 0;
    /**
     * recordTime counts up in seconds while recording; viewTime counts down from 180 through
     * countTimeHandler what 1 and closes the screen at 0; type holds the orientation last read in
     * onConfigurationChanged.
     */
    private int recordTime = 0, viewTime = 180, type;
    /**
     * Latest decoded frame from OnCallbackFunForDataServer, used for snapshots and for the
     * last-frame image saved in close. It stays null until the soft decode path has delivered a
     * frame, which is why both users check it first.
     */
    private ByteBuffer mediaBuffer;
    /**
     * Fixed 1920x1080 frame size passed to the hard decoder, both players, the recorder and the
     * snapshot conversion, whatever stream quality is chosen.
     */
    private final int nWidth = 1920;
    private final int nHeight = 1080;
    private LinearLayout rightButton;

    private ImageView imgRecord, imgCapture;
    private LinearLayout recordFlag;
    private ImageView bulbIv,lightIv,loadPb;
    private TextView activity_resolution_tv;
    private int openLed;
    private TextView idTitle, recordTimeTv, textVideoHb, textVideoNormal,textVideoQuality;

    /**
     * Starts true so dealMedia drops frames of type 2 until the first frame of another type
     * arrives; nothing sets it back to true.
     */
    private boolean waitIFrame = true;
    private boolean isCaptureing;
    private LinearLayout subPanelOfPresetposition;
    /**
     * True while the landscape controls are bound; the PTZ arrow views are touched only when it is
     * false.
     */
    private boolean l_type = false;
    private ProgressBar recordPb;
    /**
     * Overlay visibility toggle shared by the video tap case in onClick and myHandler what 1.
     */
    private boolean isClickBg = false;
    /**
     * False only after a LAN hello that returned a not-ready or failed result; while false, a
     * subscribe-success event reopens the media session through initMedia.
     */
    private boolean isConnectSuccess = false;
    /**
     * Taken from the start intent; only LAN mode checks reachability with helloXLink before
     * subscribing.
     */
    private boolean isLan = false;
    public SeekBar briSeekBar,conSeekBar;
    private SeekBar recodeSeekBar;
    private TextView briTv,conTv;
    private int seekBarProgressValue;

    public boolean isPhotoPlaying;
    private PopupWindow popWindVideoQuality;
    private FileOutputStream outputStream = null;
    private final String fileName = "video_record15.mp4";
    /**
     * Cached device image state, filled from the device_info reply and from the seek bars and
     * toggles, then copied to the widgets by deviceInfoUpdate.
     */
    private boolean isNightState = false;
    private boolean bulbState = false;
    private SeekBar seekBarBri, seekBarContrast;
    private int briValue, contrastValue;

    private AnimationDrawable animationDrawable;

    /**
     * Pushes the cached state fields onto whatever widgets are bound now, so it can run after any
     * rebind; initView binds the seek bars and all four icons in both orientations. setProgress
     * fires the bars' onProgressChanged, which only stores the same value again, so nothing is
     * sent to the device.
     */
    private void deviceInfoUpdate() {
        seekBarBri.setProgress(briValue);
        seekBarContrast.setProgress(contrastValue);
        if (isNightState) {
            lightIv.setImageResource(R.drawable.lb_night_light_on_icon);
        } else {
            lightIv.setImageResource(R.drawable.lb_night_light_off_icon);
        }
        if (bulbState) {
            bulbIv.setImageResource(R.drawable.lb_led_on_icon);
        } else {
            bulbIv.setImageResource(R.drawable.lb_led_off_icon);

        }
        if (isListen) {
            listenIv.setImageResource(R.drawable.lb_listen_on_icon);
        } else {
            listenIv.setImageResource(R.drawable.lb_listen_off_icon);
        }
        if (isSpeak) {
            talkIv.setImageResource(R.drawable.lb_talk_on_icon);
        } else {
            talkIv.setImageResource(R.drawable.lb_talk_off_icon);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initData() {
        setWindow(R.color.status_bar_color_common);
        MyLog.e(TAG, "onCreate---------");
        // Requires intent extras holding "devid"; "isLan" defaults to false when absent.
        targetDeviceId = getIntent().getExtras().getString("devid");
        isLan = getIntent().getExtras().getBoolean("isLan", false);
        MyLog.e(TAG, "targetDeviceId:" + targetDeviceId + ";isLan:" + isLan);


        curTone = new CueTone(this);
        // Registered before the attribute request and media setup so that their EventBus replies
        // can reach the onEvent handlers; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        getXData();
        // The stored password of the first matching row is later hashed with MD5 for
        // subscribeXLink; with no row devicePwd stays null.
        List<DaoLbDevice> daoLbDeviceList = daoLbDeviceUtil.queryMyDeviceByDeviceID(targetDeviceId);
        if (daoLbDeviceList != null && daoLbDeviceList.size() > 0) {
            devicePwd = daoLbDeviceList.get(0).getDevicePwd();
            MyLog.e(TAG, "onCreate---------devicePwd:" + devicePwd);
        }

        // With no device id the method stops here, before window flags, views, media or timeout
        // are set up.
        if (TextUtils.isEmpty(targetDeviceId)) {
            return;
        }
        // Keeps the screen on and lets the live view turn the screen on and show above the lock
        // screen.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        );
        // Default status string; initMedia overwrites it from the saved stream setting, and
        // xcloudMediaCallBack compares it with lb_video_highvideo.
        videoStatus = getResources().getString(R.string.lb_video_highvideo);
        // initView must run before initMedia, which writes to activity_resolution_tv that initView
        // binds.
        initView();
        initMedia();

        // The quality popup colours the saved choice, which needs textVideoQuality from initView's
        // portrait branch to be bound.
        initVideoQualityPopupWindow();
        initPhotoPopupWindow();

        // Timeout: handler treats any message as failure and closes the screen. The first frame
        // removes it in xcloudMediaCallBack or OnCallbackFunForDataServer, and onPause removes it
        // as well.
        handler.sendEmptyMessageDelayed(0, 20000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mSurfaceView is the soft decode view bound in initView.
        mSurfaceView.setFocusable(true);
    }

    @Override
    public void onClick(View view) {
        // Listen, talk, record and the image bars act only once isLive is set by the first frame;
        // the night and indicator toggles, flips and the level command act at any time.
        switch (view.getId()) {
            case R.id.activity_top_back_rl:
                MyLog.e(TAG, "关闭页面-----------------");
                close();
                break;
            case R.id.activity_resolution_tv:
                popWindResolution();
                break;
            case R.id.activity_top_right_rv:
                // Switches between hard decoding (MediaDecoder on avm_video) and soft decoding
                // (HkLinkHelper plus DisplayManagerView); isDecoderShow resets videoInited, so the
                // next frame repeats the first-frame setup.
                isDecoder = !isDecoder;
                isDecoderShow(isDecoder);
                if (isDecoder) {
                    PublicInterface.toastShowShort(this, "Hard decode");
                } else {
                    PublicInterface.toastShowShort(this, "Soft decode");
                }
                break;
            case R.id.activity_video_play_home_back:
                close();
                break;
            case R.id.activity_video_trumpet_ll:
                MyLog.e(TAG, "喇叭--播放点击--------------------");
                if (isLive) {
                    if (!isListen) {
                        listenIv.setImageResource(R.drawable.lb_listen_on_icon);
                        openListen();
                    } else {
                        listenIv.setImageResource(R.drawable.lb_listen_off_icon);
                        closeListen();
                    }
                }
                break;
            case R.id.activity_video_talk_ll:
                MyLog.e(TAG, "说话--点击--------------------");
                if (isLive) {
                    if (!isSpeak) {
                        talkIv.setImageResource(R.drawable.lb_talk_on_icon);
                        openSpeak();
                    } else {
                        talkIv.setImageResource(R.drawable.lb_talk_off_icon);
                        closeSpeak();
                    }
                }
                break;
            case R.id.activity_capture_ll:
                MyLog.e(TAG, "capture--截图--点击--------------------nWidth=" + nWidth);
                // A snapshot needs a frame from the soft decode callback; before the first one
                // mediaBuffer is null and the tap does nothing.
                if (mediaBuffer != null) {
                    MyLog.e(TAG, "capture--mediaBuffer.array():" + mediaBuffer.array().length);
                    // The buffer is converted at the fixed 1920x1080 size whatever stream is
                    // playing.
                    HkLinkHelper.getInstance().saveYUVtoPicture(mediaBuffer.array(), nWidth, nHeight);
                    curTone.playKeySound(1);
                    Toast.makeText(this, (getResources().getString(R.string.video_capture_success)), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.activity_record_video_ll:
                MyLog.e(TAG, "录像--点击--------------------");
                if (isLive) {
                    if (!isRecord) {
                        startRecord();
                    } else {
                        stopRecord();
                    }
                }
                break;
            case R.id.activity_left_right_ll:
                MyLog.e(TAG, "左右云台--点击--------------------");
                SettingXLinkHelper.sendLevelMessage(targetDeviceId);
                break;
            case R.id.activity_up_down_ll:
                MyLog.e(TAG, "上下云台--点击--------------------");
                break;
            case R.id.activity_left_right_mirror_ll:
                MyLog.e(TAG, "左右翻转--点击--------------------");
                SettingXLinkHelper.sendFlipMessage(targetDeviceId);
                break;
            case R.id.activity_up_down_mirror_ll:
                MyLog.e(TAG, "上下翻转--点击--------------------");
                SettingXLinkHelper.sendViewUpDownFlipMessage(targetDeviceId);
                break;
            case R.id.activity_video_brightness_iv:
                MyLog.e(TAG, "亮度点击----------------显示亮度条");
                if (isLive) {
                    // The brightness and contrast bars share the top line; showing one hides the
                    // other.
                    topLineLl.setVisibility(View.VISIBLE);
                    briBarLl.setVisibility(View.VISIBLE);
                    contrastBarLl.setVisibility(View.INVISIBLE);
                    MyLog.e(TAG, "亮度点击----------------显示亮度条---1");
                }
                break;
            case R.id.activity_video_contrast_iv:
                MyLog.e(TAG, "对比度点击----------------显示对比度条");
                if (isLive) {
                    topLineLl.setVisibility(View.VISIBLE);
                    contrastBarLl.setVisibility(View.VISIBLE);
                    briBarLl.setVisibility(View.INVISIBLE);
                    MyLog.e(TAG, "对比度--点击----------------显示对比度条--2");
                }
                break;
            case R.id.activity_video_light_iv:
                MyLog.e(TAG, "夜视--点击--------------------");
                topLineLl.setVisibility(View.VISIBLE);
                contrastBarLl.setVisibility(View.INVISIBLE);
                briBarLl.setVisibility(View.INVISIBLE);
                // Flips the cached night state and sends 1 for on and 0 for off, the same values
                // the device_info reply gives in picture_isnight.
                isNightState = !isNightState;
                SettingXLinkHelper.sendViewIsNightMessage(targetDeviceId, isNightState ? 1 : 0);
                if (isNightState) {
                    lightIv.setImageResource(R.drawable.lb_night_light_on_icon);
                } else {
                    lightIv.setImageResource(R.drawable.lb_night_light_off_icon);
                }
                break;
            case R.id.activity_video_bulb_iv:
                MyLog.e(TAG, "指示灯--点击--------------------");
                topLineLl.setVisibility(View.VISIBLE);
                contrastBarLl.setVisibility(View.INVISIBLE);
                briBarLl.setVisibility(View.INVISIBLE);
                bulbState = !bulbState;
                // indicator_led 0 is on, 1 is off (as the device reports it)
                SettingXLinkHelper.sendDeviceLightOpenMessage(targetDeviceId, bulbState ? 0 : 1);
                MyLog.e(TAG, "指示灯--点击--------------------bulbState:" + bulbState);
                if (bulbState) {
                    bulbIv.setImageResource(R.drawable.lb_led_on_icon);
                } else {
                    bulbIv.setImageResource(R.drawable.lb_led_off_icon);
                }
                break;
            case R.id.activity_video_bg_rl:
                MyLog.e(TAG, "整体 界面点击-----------------");
                // Routed through myHandler what 1 so background taps and touch-start callbacks
                // share one toggle.
                myHandler.sendEmptyMessage(1);
                break;
            case R.id.displayManagerView:
                MyLog.e(TAG, "视频界面点击-----------------");
                if (isLive) {
                    // Same toggle as myHandler what 1, but it hides with INVISIBLE, so the hidden
                    // bars keep their layout space, while what 1 uses GONE.
                    isClickBg = !isClickBg;
                    if (isClickBg) {
                        topLineLl.setVisibility(View.VISIBLE);
                        videoBottomLl.setVisibility(View.VISIBLE);
                    } else {
                        topLineLl.setVisibility(View.INVISIBLE);
                        videoBottomLl.setVisibility(View.INVISIBLE);
                        briBarLl.setVisibility(View.INVISIBLE);
                        contrastBarLl.setVisibility(View.INVISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * 获取数据
     */

    private void getXData() {
        try {
            // Builds a get request for all attributes (get_attribute) of the device, with the
            // device id placed both at the top level and in the devices entry; any exception from
            // building or posting is only printed.
            String cmd = "{\n" + "\"msg_id\":123456,\n" + "\"msg_type\":\"get\",\n" + "\"device_id\":\"" + targetDeviceId + "\",\n" + "\"device_type\":1,\n" + "\"devices\":[\n" + " {\"device_id\":\"" + targetDeviceId + "\",\"device_type\":1,\n" + "  \"services\":{\n" + "        \"get_attribute\":\"\"\n" + "   }\n" + " }\n" + "]\n" + "}\n";
            Log.e("cmd", cmd);
            XLinkHelper.getInstance().postXLinkMessage(targetDeviceId, cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * what 0 runs on the first frame: it hides the loader, shows the lower controls and sets
     * isLive. Most controls check isLive. what 1 toggles the overlay bars, but only while live.
     * what 2 copies the cached device state onto the controls.
     */
    private final Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    loadPb.setVisibility(View.GONE);
                    findViewById(R.id.buttom_ll).setVisibility(View.VISIBLE);
                    isLive = true;
                    MyLog.e(TAG, "handleMessage-------------隐藏背景");
                    break;
                case 1:
                    MyLog.e(TAG, "handleMessage--收到整体界面点击-----------------isClickBg:" + isClickBg + ";isLive:" + isLive);
                    if (isLive) {//不直播不能点击
                        isClickBg = !isClickBg;
                        if (isClickBg) {
                            topLineLl.setVisibility(View.VISIBLE);
                            videoBottomLl.setVisibility(View.VISIBLE);
                            MyLog.e(TAG, "handleMessage--收到整体界面点击-----------------11");
                        } else {
                            topLineLl.setVisibility(View.GONE);
                            videoBottomLl.setVisibility(View.GONE);
                            briBarLl.setVisibility(View.GONE);
                            contrastBarLl.setVisibility(View.GONE);
                            MyLog.e(TAG, "handleMessage--收到整体界面点击-----------------12");
                        }
                    }
                    break;
                case 2://初始化设备信息
                    deviceInfoUpdate();
                    break;
            }
        }
    };

    /**
     * false selects soft decoding, true hard decoding; both media callbacks read it on every
     * frame.
     */
    private boolean isDecoder = false;

    /**
     * Makes one of the two video views visible and rebinds its listeners. Both view fields must
     * already hold views, because each branch hides the other one. The hard branch adds this
     * activity as SurfaceHolder callback so surfaceCreated builds the decoder; resetting
     * videoInited makes the next frame repeat the first-frame setup.
     */
    private void isDecoderShow(boolean flag) {
        if (flag) {
            mDecoderSurfaceView = (xSurfaceView) findViewById(R.id.avm_video);
            mDecoderSurfaceView.setOnDisplayManagerViewListener(this);
            videoInited = false;
            mDecoderSurfaceHolder = mDecoderSurfaceView.getHolder();
            mDecoderSurfaceHolder.addCallback(this);
            mDecoderSurfaceView.setVisibility(View.VISIBLE);
            mSurfaceView.setVisibility(View.GONE);
        } else {
            mSurfaceView = (DisplayManagerView) findViewById(R.id.displayManagerView);
            mSurfaceView.setDisplayNum(1);
            mSurfaceView.setLayout(1);
            mSurfaceView.setExclusive(true);
            mSurfaceView.setOnDisplayManagerViewListener(this);
            videoInited = false;
            mSurfaceView.setOnClickListener(this);
            mSurfaceView.setVisibility(View.VISIBLE);
            mDecoderSurfaceView.setVisibility(View.GONE);
        }
    }

    /**
     * This is called once at start and again after each setContentView. The portrait branch binds
     * the full control set. The landscape branch binds the shared controls, the talk, listen and
     * record icons and the home-back button, so other fields bound only in portrait keep their old
     * references there. Both video views
     * must be found before isDecoderShow, which uses both. Any exception in the body is caught and
     * printed.
     */
    private void initView() {
        try {
            bulbIv = (ImageView) findViewById(R.id.activity_video_bulb_iv);

            bulbIv.setOnClickListener(this);
            lightIv = (ImageView) findViewById(R.id.activity_video_light_iv);
            lightIv.setOnClickListener(this);

            talkIv = (ImageView) findViewById(R.id.activity_video_talk_iv);
            listenIv = (ImageView) findViewById(R.id.activity_video_trumpet_iv);
            mDecoderSurfaceView = (xSurfaceView) findViewById(R.id.avm_video);
            mSurfaceView = (DisplayManagerView) findViewById(R.id.displayManagerView);
            isDecoderShow(isDecoder);

            // The loader is an AnimationDrawable started here and hidden by myHandler what 0 on
            // the first frame.
            loadPb = findViewById(R.id.load_pb);
            animationDrawable = (AnimationDrawable) loadPb.getDrawable();
            animationDrawable.start();

            topLineLl = findViewById(R.id.activity_video_top_line_ll);
            videoBottomLl = findViewById(R.id.activity_video_bottom_ll);
            briBarLl = findViewById(R.id.activity_bri_bar_ll);
            contrastBarLl = findViewById(R.id.activity_contrast_bar_ll);

            // isScreenChange false selects the portrait branch; l_type false lets the PTZ arrows
            // and their hide message act.
            if (!CommonUtil.isScreenChange(this)) {
                l_type = false;
                findViewById(R.id.activity_top_back_rl).setOnClickListener(this);
                findViewById(R.id.activity_video_bg_rl).setOnClickListener(this);
                findViewById(R.id.activity_video_brightness_iv).setOnClickListener(this);
                findViewById(R.id.activity_video_contrast_iv).setOnClickListener(this);
                findViewById(R.id.activity_video_trumpet_ll).setOnClickListener(this);
                findViewById(R.id.activity_video_talk_ll).setOnClickListener(this);
                findViewById(R.id.activity_capture_ll).setOnClickListener(this);
                findViewById(R.id.activity_record_video_ll).setOnClickListener(this);
                findViewById(R.id.activity_left_right_ll).setOnClickListener(this);
                findViewById(R.id.activity_up_down_ll).setOnClickListener(this);
                findViewById(R.id.activity_left_right_mirror_ll).setOnClickListener(this);
                findViewById(R.id.activity_up_down_mirror_ll).setOnClickListener(this);

                activity_resolution_tv = findViewById(R.id.activity_resolution_tv);
                activity_resolution_tv.setOnClickListener(this);
                rightButton = (LinearLayout) findViewById(R.id.activity_top_right_rv);
                rightButton.setOnClickListener(this);

                briSeekBar = (SeekBar) findViewById(R.id.bri_bar);
                briSeekBar.setOnSeekBarChangeListener(new OnChangeVideoConfigSeekBarListener());
                conSeekBar = (SeekBar) findViewById(R.id.con_bar);
                conSeekBar.setOnSeekBarChangeListener(new OnChangeVideoConfigSeekBarListener());
                briTv = (TextView) findViewById(R.id.bri_text);
                conTv = (TextView) findViewById(R.id.con_text);

                idTitle = (TextView) findViewById(R.id.video_idtitle);
                recordTimeTv = (TextView) findViewById(R.id.recordflag_tv);
                viewTimeTv = (TextView) findViewById(R.id.viewtime_tv);
                recordPb = (ProgressBar) findViewById(R.id.record_pb);

                // Before the stream is live the bottom bar is hidden and the progress bar shown;
                // myHandler what 0 shows the bottom bar again.
                recordPb.setMax(0);
                if (!isLive) {
                    findViewById(R.id.buttom_ll).setVisibility(View.GONE);
                    recordPb.setVisibility(View.VISIBLE);
                }
                idTitle.setText(targetDeviceId);
                recordFlag = (LinearLayout) findViewById(R.id.recordflag_ll);

                imgListen = (ImageView) findViewById(R.id.img_listen);
                imgSpeak = (ImageView) findViewById(R.id.img_speak);

                imgCapture = (ImageView) findViewById(R.id.img_capture);
                imgRecord = (ImageView) findViewById(R.id.img_record);


                textVideoQuality = (TextView) findViewById(R.id.text_video_quality);
                // Saved stream 1 shows the HD label, any other value the normal label.
                textVideoQuality.setText(SharedPreferencesMaganger.getStream(this, targetDeviceId) == 1 ? R.string.setting_video_hd : R.string.setting_video_normal);


                imgSig = (ImageView) findViewById(R.id.img_sig);
                imgPower = (ImageView) findViewById(R.id.img_power);
                imgLed = (ImageView) findViewById(R.id.img_liveled);

                subPanelOfPresetposition = (LinearLayout) findViewById(R.id.SubPanelOfPresetposition);

                seekBarBri = (SeekBar) findViewById(R.id.activity_bri_bar);
                seekBarContrast = (SeekBar) findViewById(R.id.activity_contrast_bar);
            } else {
                l_type = true;
                activity_resolution_tv = findViewById(R.id.activity_resolution_tv);
                activity_resolution_tv.setOnClickListener(this);
                findViewById(R.id.activity_video_bg_rl).setOnClickListener(this);
                findViewById(R.id.activity_video_brightness_iv).setOnClickListener(this);
                findViewById(R.id.activity_video_contrast_iv).setOnClickListener(this);
                findViewById(R.id.activity_video_trumpet_ll).setOnClickListener(this);
                findViewById(R.id.activity_video_talk_ll).setOnClickListener(this);
                findViewById(R.id.activity_capture_ll).setOnClickListener(this);
                findViewById(R.id.activity_record_video_ll).setOnClickListener(this);
                findViewById(R.id.activity_left_right_ll).setOnClickListener(this);
                findViewById(R.id.activity_up_down_ll).setOnClickListener(this);
                findViewById(R.id.activity_left_right_mirror_ll).setOnClickListener(this);
                findViewById(R.id.activity_up_down_mirror_ll).setOnClickListener(this);

                recordFlag = (LinearLayout) findViewById(R.id.recordflag_ll);
                recordTimeTv = (TextView) findViewById(R.id.recordflag_tv);
                imgListen = (ImageView) findViewById(R.id.img_listen);
                imgSpeak = (ImageView) findViewById(R.id.img_speak);
                imgRecord = (ImageView) findViewById(R.id.img_record);
                seekBarBri = (SeekBar) findViewById(R.id.activity_bri_bar);
                seekBarContrast = (SeekBar) findViewById(R.id.activity_contrast_bar);
                landHomeback = (TextView) findViewById(R.id.activity_video_play_home_back);
                landHomeback.setOnClickListener(this);
            }
            // Brightness is cached on every move but sent only when the finger lifts, so one drag
            // makes one device call.
            seekBarBri.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    MyLog.e(TAG, "亮度---seekBarBri---progress:" + progress);
                    briValue = progress;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    SettingXLinkHelper.sendViewBrightnessMessage(targetDeviceId, briValue);
                }
            });
            // Values from this bar go to the device as saturation, and the device_info reply fills
            // contrastValue from picture_saturation, so both directions use the same setting.
            seekBarContrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    MyLog.e(TAG, "饱和度---seekBarContrast---progress:" + progress);
                    contrastValue = progress;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    SettingXLinkHelper.sendViewSaturationMessage(targetDeviceId, contrastValue);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * what 0 ticks the record clock up and what 1 the view clock down, each rescheduling itself
     * every 1000 ms; what 6 hides the PTZ arrows. stopRecord removes pending what 0 messages and
     * resets the count.
     */
    Handler countTimeHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    // The count is shown before it is incremented, so the first tick displays
                    // 00:00.
                    recordTimeTv.setText(convertTime(recordTime));
                    recordTime++;
                    msg = new android.os.Message();
                    msg.what = 0;
                    countTimeHandler.sendEmptyMessageDelayed(0, 1000);
                    break;
                case 1:
                    viewTimeTv.setText(convertTime(viewTime));
                    viewTime--;
                    msg = new android.os.Message();
                    msg.what = 1;
                    countTimeHandler.sendEmptyMessageDelayed(1, 1000);
                    // Starting at 180, the 180th tick displays 00:01, leaves viewTime at 0 and
                    // closes the screen.
                    if (viewTime == 0) {
                        goBack(null);
                    }
                    break;
                case 6:
                    MyLog.e("djw", "Close right or left img");
                    // The arrows are only shown in portrait by onSwipeOnDisplay, so only portrait
                    // hides them.
                    if (!l_type) {
                        findViewById(R.id.ptz_arrow_right).setVisibility(View.GONE);
                        findViewById(R.id.ptz_arrow_left).setVisibility(View.GONE);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // Orientation 2 is landscape and 1 portrait, as in Configuration.ORIENTATION_LANDSCAPE and
        // ORIENTATION_PORTRAIT. Both branches re-inflate the same layout, so every view field is
        // stale until initView rebinds it.
        type = getResources().getConfiguration().orientation;

        MyLog.e(TAG, "onConfigurationChanged()--1竖屏--2横屏--type:" + type);
        if (type == 2) {
            MyLog.e(TAG, "onConfigurationChanged()====横屏---=");
            // videoInited false makes the next frame rerun myHandler what 0, which hides the new
            // loader and shows the new bottom bar.
            setContentView(R.layout.activity_video);
            videoInited = false;
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            // Landscape hides the status bar and lets the layout extend without limits; the
            // portrait branch clears both flags again.
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attr);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            l_type = true;
            initView();
            // Restores the cached device state onto the freshly bound widgets.
            deviceInfoUpdate();
            mSurfaceView.setFocusable(true);
            mDecoderSurfaceView.setFocusable(true);
            // The new indicator view knows nothing of a recording in progress, so it is shown
            // again here.
            if (isRecord)
                recordFlag.setVisibility(View.VISIBLE);

        } else if (type == 1) {
            setContentView(R.layout.activity_video);
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            videoInited = false;
            l_type = false;
            initView();
            mSurfaceView.setFocusable(true);
            mDecoderSurfaceView.setFocusable(true);
            if (isRecord)
                recordFlag.setVisibility(View.VISIBLE);
            deviceInfoUpdate();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Starts the looping ringtone from res/raw; any earlier player reference is dropped, and close
     * stops and releases the current one.
     */
    private void initMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer = null;
        }
        mediaPlayer = MediaPlayer.create(this, R.raw.ringtones);
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }

    @Override
    public void onSwipeOnDisplay(DisplayView display, int dir) {
        MyLog.e(TAG, "onSwipeOnDisplay isLive:" + dir);

        // Only directions 2 and 3 send pan commands, right and left; the arrow shown in portrait
        // is hidden by countTimeHandler what 6 two seconds later.
        if (dir == 2) {
            if (!l_type) {
                findViewById(R.id.ptz_arrow_right).setVisibility(View.VISIBLE);
            }
            moveOrder("right");
            countTimeHandler.sendEmptyMessageDelayed(6, 2 * 1000);

        } else if (dir == 3) {
            if (!l_type) {
                findViewById(R.id.ptz_arrow_left).setVisibility(View.VISIBLE);
            }
            moveOrder("left");
            countTimeHandler.sendEmptyMessageDelayed(6, 2 * 1000);
        }
    }

    @Override
    public void onSelectionChanged(DisplayView oldDisplay, DisplayView newDisplay) {

    }

    @Override
    public void onTouchStart() {
        MyLog.e(TAG, "onSwipeOnDisplay isLive start " + isLive);
        // A touch on the soft decode view toggles the overlay like a background tap.
        myHandler.sendEmptyMessage(1);
    }

    @Override
    public void onTouchDecoderStart() {
        MyLog.e(TAG, "onTouchDecoderStart----------------------------------isLive:" + isLive);
        // Same overlay toggle for touches on the hard decode surface.
        myHandler.sendEmptyMessage(1);
    }

    @Override
    public void onDoubleTap() {
    }

    @Override
    public void onDoubleTouchStart() {

    }

    @Override
    public void onMove(int direction) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        MyLog.e(TAG, "surfaceCreated------------------------------------------");
        // Each new surface gets a new MediaDecoder at 1920x1080; the reference to the previous one
        // is dropped first.
        if (decoder != null) {
            decoder = null;
        }
        if (decoder == null) {
            decoder = new MediaDecoder(holder.getSurface(), nWidth, nHeight);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Handles the two entries of the quality popup: 1 for HD, 0 for normal.
     */
    class OnChangeVideoQualityClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int quality = 0;
            switch (v.getId()) {
                case R.id.text_video_hb:
                    MyLog.e("djw", "---text_video_hb---");
                    quality = 1;
                    textVideoQuality.setText(getResources().getString(R.string.setting_video_hd));
                    break;
                case R.id.text_video_normal:
                    MyLog.e("djw", "---text_video_normal---");
                    quality = 0;
                    textVideoQuality.setText(getResources().getString(R.string.setting_video_normal));
                    break;
            }
            // The popup is dismissed even when the choice equals the saved stream and nothing else
            // changes.
            if (popWindVideoQuality != null && popWindVideoQuality.isShowing())
                popWindVideoQuality.dismiss();

            if (SharedPreferencesMaganger.getStream(XCouldVideoActivity.this, targetDeviceId) == quality)
                return;

            setVideoQualityTextColor(quality);


                // The old session is closed with the type of the still-saved stream before
                // setStream stores the new value; in the other order the close would use the new
                // type. Example: saved 0, HD tapped: close HIDEOVIDEO, open MIDDLEVIDEO, save 1.
                XLinkHelper.getInstance().closedMediaSession(
                        mediaResult,
                        SharedPreferencesMaganger.getStream(XCouldVideoActivity.this, targetDeviceId) == 0 ? Constant.HIDEOVIDEO : Constant.MIDDLEVIDEO);
                MyLog.e("djw", "关闭视频--" + (SharedPreferencesMaganger.getStream(XCouldVideoActivity.this, targetDeviceId) == 0 ? Constant.HIDEOVIDEO : Constant.MIDDLEVIDEO) + "---mediaResult---" + mediaResult);
                mediaResult = XLinkHelper.getInstance().openMediaSession(
                        targetDeviceId,
                        quality == 0 ? Constant.HIDEOVIDEO : Constant.MIDDLEVIDEO,
                        Constant._XLOUDRES_OPT_READ);
                MyLog.e("djw", "打开视频--" + (quality == 0 ? Constant.HIDEOVIDEO : Constant.MIDDLEVIDEO) + "---mediaResult---" + mediaResult);

                SharedPreferencesMaganger.setStream(XCouldVideoActivity.this, targetDeviceId, quality);
        }
    }

    /**
     * Shared listener for the photo bar and the bri_bar and con_bar bars: moves update the number
     * labels through stateHanlder, and releasing a bar sends a cmd=6006 state string.
     */
    class OnChangeVideoConfigSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            Message msg;
            switch (seekBar.getId()) {
                case R.id.photo_bar:
                    if (b) {
                        msg = new Message();
                        msg.what = 2;
                        msg.arg1 = i;
                    }
                    break;
                case R.id.bri_bar:
                    // what 5 and 6 change only the number labels; stateHanlder what 3 and 4 also
                    // move the bars.
                    msg = new Message();
                    msg.what = 5;
                    msg.arg1 = i;
                    stateHanlder.sendMessage(msg);
                    break;
                case R.id.con_bar:
                    msg = new Message();
                    msg.what = 6;
                    msg.arg1 = i;
                    stateHanlder.sendMessage(msg);
                    break;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // A released value of 0 is raised to 1 and the other field is sent as 0. Example:
            // brightness bar released at 0 sends cmd=6006;brightness=1;contrast=0;.
            progress = seekBar.getProgress() == 0 ? 1 : seekBar.getProgress();
            switch (seekBar.getId()) {
                case R.id.bri_bar:
                    SettingXLinkHelper.setDeviceState(XCouldVideoActivity.this, targetDeviceId, "cmd=6006;brightness=" + progress + ";contrast=0;");
                    break;
                case R.id.con_bar:
                    SettingXLinkHelper.setDeviceState(XCouldVideoActivity.this, targetDeviceId, "cmd=6006;brightness=0;contrast=" + progress + ";");
                    break;
            }

        }
    }

    //初始化画质改变
    private void initVideoQualityPopupWindow() {
        final View popWindVideoQualityView = LayoutInflater.from(this).inflate(R.layout.pupop_video_quality, null);

        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for width and height; the last argument makes
        // the popup focusable.
        popWindVideoQuality = new PopupWindow(popWindVideoQualityView, -2, -2, true);
        textVideoHb = (TextView) popWindVideoQualityView.findViewById(R.id.text_video_hb);
        textVideoNormal = (TextView) popWindVideoQualityView.findViewById(R.id.text_video_normal);
        // textVideoHb is assigned just above, so the colour helper's guard depends only on
        // textVideoQuality being bound.
        setVideoQualityTextColor(SharedPreferencesMaganger.getStream(this, targetDeviceId));
        OnChangeVideoQualityClickListener listener = new OnChangeVideoQualityClickListener();
        textVideoHb.setOnClickListener(listener);
        textVideoNormal.setOnClickListener(listener);
        popWindVideoQuality.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));// 点击外面消失
        popWindVideoQuality.setOutsideTouchable(true);
        popWindVideoQuality.setAnimationStyle(android.R.style.Animation_Dialog);

    }

    /**
     * The selected entry gets main_blue and the other white; stream 1 marks HD, any other value
     * marks normal. Nothing happens until both the popup entry and the label exist.
     */
    private void setVideoQualityTextColor(int quality) {
        if (textVideoHb != null && textVideoQuality != null) {
            if (quality == 1) {
                textVideoHb.setTextColor(getResources().getColor(R.color.main_blue));
                textVideoNormal.setTextColor(getResources().getColor(R.color.white));
            } else {
                textVideoHb.setTextColor(getResources().getColor(R.color.white));
                textVideoNormal.setTextColor(getResources().getColor(R.color.main_blue));
            }
        }
    }

    /**
     * Full-screen popup for photo playback; outside touches do not dismiss it, and its bar reuses
     * the config seek bar listener, whose photo_bar case acts only on user moves.
     */
    private void initPhotoPopupWindow() {
        View view = getLayoutInflater().inflate(R.layout.activity_video_photo, null);
        popWindPhoto = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        photoCountTv = (TextView) view.findViewById(R.id.photo_count);
        forwardImg = (ImageView) view.findViewById(R.id.play_forward);
        forbackImg = (ImageView) view.findViewById(R.id.play_forback);
        photoSeekBar = (SeekBar) view.findViewById(R.id.photo_bar);
        photoSeekBar.setOnSeekBarChangeListener(new OnChangeVideoConfigSeekBarListener());
        popWindPhoto.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popWindPhoto.setOutsideTouchable(false);
        popWindPhoto.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    /**
     * what 1 expects an Integer in obj and moves the record progress bar; other codes are ignored.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                int process = (Integer) msg.obj;
                recordPb.setProgress(process);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Registers this activity as data callback for both helpers, establishes the device link and
     * opens the video session for the saved stream. It runs from initData and again from the
     * subscribe-success event while isConnectSuccess is false.
     */
    public void initMedia() {
        HkLinkHelper.getInstance().setCallBackData(this);
        XLinkHelper.getInstance().setCdkMediaCallBack(this);
        if (isLan) {
            int result = XLinkHelper.getInstance().helloXLink(targetDeviceId);
            MyLog.e(TAG, "initMedia----result:" + result);
            // helloXLink 2 means reachable, so it subscribes with the MD5 of the stored password.
            // 1 leaves isConnectSuccess false so a later subscribe-success event reruns initMedia.
            // Any other value shows the offline toast and closes the screen.
            if (result == 2) {
                isConnectSuccess = true;
                MyLog.e(TAG, "initMedia----value:" + XLinkHelper.getInstance().subscribeXLink(targetDeviceId, MD5Util.string2MD5(devicePwd)));
            } else if (result == 1) {
                isConnectSuccess = false;
            } else {
                isConnectSuccess = false;
                PublicInterface.toastShowShort(this, getResources().getString(R.string.lb_device_not_online));
                close();
            }
        } else {
            isConnectSuccess = true;
            MyLog.e(TAG, "initMedia----value:" + XLinkHelper.getInstance().subscribeXLink(targetDeviceId, MD5Util.string2MD5(devicePwd)));
        }

        // Saved stream 0 maps to the 1080P label, HIDEOVIDEO and the high video status; any other
        // value maps to 720P, MIDDLEVIDEO and fluency.
        if (SharedPreferencesMaganger.getStream(this, targetDeviceId) == 0) {
            videoStatus = getResources().getString(R.string.lb_video_highvideo);
            activity_resolution_tv.setText("1080P");
        } else {
            videoStatus = getResources().getString(R.string.lb_video_fluencyvideo);
            activity_resolution_tv.setText("720P");
        }

        XLinkHelper.getInstance().initMediaPlayer(nWidth, nHeight);
        // The player is set up at the fixed frame size before the session opens; the returned id
        // goes to mediaResult for later closes.
        mediaResult = XLinkHelper.getInstance().openMediaSession(
                targetDeviceId,
                SharedPreferencesMaganger.getStream(this, targetDeviceId) == 0 ? Constant.HIDEOVIDEO : Constant.MIDDLEVIDEO,
                Constant._XLOUDRES_OPT_READ);
        // Requests the full device state alongside the stream.
        SettingXLinkHelper.getDeviceAllstate(XCouldVideoActivity.this, targetDeviceId);
        MyLog.e(TAG, "initMedia--打开视频--" + (SharedPreferencesMaganger.getStream(this, targetDeviceId) == 1 ? Constant.HIDEOVIDEO : Constant.MIDDLEVIDEO) + "---mediaResult---" + mediaResult);
        HkLinkHelper.getInstance().initPlayer(nWidth, nHeight);
    }

    /**
     * Applies device state to widgets on the main thread, where the handler was created; callers
     * put the value in arg1. what 0 to 2 set icon levels (2 also stores openLed), 3 and 4 move a
     * bar and its label, 5 and 6 change only a label.
     */
    Handler stateHanlder = new Handler() {
        public void handleMessage(android.os.Message msg) {
            int value = msg.arg1;
            switch (msg.what) {
                case 0:
                    imgPower.setImageLevel(value);
                    break;
                case 1:
                    imgSig.setImageLevel(value);
                    break;
                case 2:
                    System.out.println("" + imgLed);
                    imgLed.setImageLevel(value);
                    openLed = value;
                    break;
                case 3:
                    briSeekBar.setProgress(value);
                    briTv.setText("" + value);
                    break;
                case 4:
                    conSeekBar.setProgress(value);
                    conTv.setText("" + value);
                    break;
                case 5:
                    briTv.setText("" + value);
                    break;
                case 6:
                    conTv.setText("" + value);
                    break;
            }
        }
    };

    /**
     * Only prints the message code.
     */
    Handler ptzHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            int value = msg.what;
            System.out.println("ptz=" + msg.what);
            super.handleMessage(msg);
        }
    };

    /**
     * Toggles the indicator LED: openLed 0 sends open=1, any other value open=0. The icon and
     * openLed update is queued on stateHanlder what 2, then the cmd=6001 request goes out.
     */
    public void led(View view) {
        int open = openLed == 0 ? 1 : 0;
        android.os.Message msg = new android.os.Message();
        msg.what = 2;
        msg.arg1 = open;
        stateHanlder.sendMessage(msg);
        SettingXLinkHelper.setDeviceState(this, targetDeviceId, "cmd=6001;targetDeviceId=" + targetDeviceId + ";open=" + open + ";");
    }

    /**
     * Marks talking on and starts XLinkHelper's voice capture only if it is not already capturing,
     * so a second call does not restart it.
     */
    private void openSpeak() {
        MyLog.e(TAG, "说话--openSpeak--------------------");
        isSpeak = true;
        imgSpeak.setImageDrawable(getResources().getDrawable(
                R.drawable.voice_click));
        boolean xlinkRecord = XLinkHelper.getInstance().isRecord();
        if (!xlinkRecord) {
            MyLog.e(TAG, "说话--openSpeak--------------开始录音");
            XLinkHelper.getInstance().startRecord(targetDeviceId);
        }
    }

    /**
     * Stops voice capture whatever its state; close stops it as well.
     */
    private void closeSpeak() {
        MyLog.e(TAG, "说话--closeSpeak--------------------");
        isSpeak = false;
        imgSpeak.setImageDrawable(getResources().getDrawable(
                R.drawable.voice_fill_default));
        MyLog.e(TAG, "说话--closeSpeak--------------关闭录音");
        XLinkHelper.getInstance().stopRecord();
    }

    /**
     * Opens an AUDIO read session and keeps its id in videoResult for closeListen and close; audio
     * frames then play in xcloudMediaCallBack. setVoice(false) is called here and setVoice(true)
     * in closeListen.
     */
    private void openListen() {
        MyLog.e(TAG, "喇叭--openListen------------------");
        isListen = true;
        imgListen.setImageDrawable(getResources().getDrawable(
                R.drawable.earphone_click));
        XLinkHelper.getInstance().setVoice(false);
        videoResult = XLinkHelper.getInstance().openMediaSession(
                targetDeviceId, Constant.AUDIO, Constant._XLOUDRES_OPT_READ);
        MyLog.e(TAG, "openListen------------------videoResult:" + videoResult);
    }

    private void closeListen() {
        MyLog.e(TAG, "喇叭--closeListen------------------");
        isListen = false;
        XLinkHelper.getInstance().setVoice(true);
        imgListen.setImageDrawable(getResources()
                .getDrawable(R.drawable.earphone));
        XLinkHelper.getInstance().closedMediaSession(videoResult, Constant.AUDIO);
    }

    /**
     * Same session swap as the quality popup's listener, driven by the resolution popup. Any
     * quality other than 0 opens MIDDLEVIDEO, and the raw value is saved. Example: saved 1, 640P
     * chosen (2): closes MIDDLEVIDEO, reopens MIDDLEVIDEO and saves 2, which initMedia later shows
     * as 720P.
     */
    private void OnChangeVideoQuality(int quality) {
        if (SharedPreferencesMaganger.getStream(this, targetDeviceId) == quality)
            return;

        XLinkHelper.getInstance().closedMediaSession(
                mediaResult,
                SharedPreferencesMaganger.getStream(this, targetDeviceId) == 0 ? Constant.HIDEOVIDEO : Constant.MIDDLEVIDEO);
        MyLog.e(TAG, "OnChangeVideoQuality--关闭视频--" + (SharedPreferencesMaganger.getStream(this, targetDeviceId) == 0 ? Constant.HIDEOVIDEO : Constant.MIDDLEVIDEO) + "---mediaResult---" + mediaResult);
        mediaResult = XLinkHelper.getInstance().openMediaSession(
                targetDeviceId,
                quality == 0 ? Constant.HIDEOVIDEO : Constant.MIDDLEVIDEO,
                Constant._XLOUDRES_OPT_READ);
        MyLog.e(TAG, "OnChangeVideoQuality--打开视频--" + (quality == 0 ? Constant.HIDEOVIDEO : Constant.MIDDLEVIDEO) + "---mediaResult---" + mediaResult);

        SharedPreferencesMaganger.setStream(this, targetDeviceId, quality);
    }

    /**
     * Sets isRecord, shows the indicator, makes sure the record folder exists and starts the
     * seconds counter. It then opens the MP4 writer under a name derived from the device id, sets
     * its video format at the fixed frame size and initialises the AAC encoder; the return codes
     * are only logged. While isRecord holds, the media callback writes video to track 1 and audio
     * to track 0.
     */
    private void startRecord() {
        isRecord = true;
        recordFlag.setVisibility(View.VISIBLE);
        FileUtil.CheckFilePath(FileUtil.recordPath);
        countTimeHandler.sendEmptyMessage(0);
        if (!TextUtils.isEmpty(targetDeviceId)) {
            imgRecord.setImageDrawable(getResources().getDrawable(
                    R.drawable.record_click));
            int iType = 0;
            int i = XLinkHelper.getInstance().XMP4Open(FileUtil.getMP4FileName(targetDeviceId), iType);
            int i1 = XLinkHelper.getInstance().XMP4RECSetVideoParam(nWidth, nHeight, 12);
            int i2 = XLinkHelper.getInstance().AACEncoderInit(1, 1, 8000, 16);
            MyLog.e(TAG, "startRecord-------开始录像" + FileUtil.getMP4FileName(targetDeviceId) + ";i1:" + i + ";i2:" + i1 + ";i3:" + i2);
        }
    }

    /**
     * Does nothing unless recording, which lets close call it unconditionally. The counter stops
     * and resets, and the file and encoder close inside recordLock so no callback write overlaps
     * them.
     */
    private void stopRecord() {
        if (isRecord) {
            isRecord = false;
            recordFlag.setVisibility(View.GONE);
            xToast.makeText(this,R.string.video_record_success).show();

            imgRecord.setImageDrawable(getResources().getDrawable(
                    R.drawable.record_default));
            countTimeHandler.removeMessages(0);
            recordTime = 0;

            synchronized (recordLock) {
                XLinkHelper.getInstance().XMP4RECClose();
                XLinkHelper.getInstance().AACEncoderDestroy();
            }
        }
    }

    /**
     * Builds a fresh dropdown on each call, as wide as the resolution label and shown below it.
     * Each entry sets the label, switches the stream through OnChangeVideoQuality, updates
     * videoStatus and dismisses the popup. 1080P and 2K both request quality 0; 720P and 640P
     * request 1 and 2, which open the same MIDDLEVIDEO type.
     */
    private void popWindResolution() {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_wind_resolution, null);
        View btnHd = popView.findViewById(R.id.pop_hd);
        View pop_lc = popView.findViewById(R.id.pop_lc);
        View btn_720 = popView.findViewById(R.id.pop_720_rl);
        View btn_640 = popView.findViewById(R.id.pop_640_rl);
        btnHd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity_resolution_tv.setText("1080P");
                OnChangeVideoQuality(0);
                videoStatus = getResources().getString(R.string.lb_video_highvideo);
                popupWindowRoom.dismiss();
                popupWindowRoom = null;
            }
        });
        pop_lc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity_resolution_tv.setText("2K");
                OnChangeVideoQuality(0);
                videoStatus = getResources().getString(R.string.lb_video_highvideo);
                popupWindowRoom.dismiss();
                popupWindowRoom = null;
            }
        });
        btn_720.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity_resolution_tv.setText("720P");
                OnChangeVideoQuality(1);
                videoStatus = getResources().getString(R.string.lb_video_fluencyvideo);
                popupWindowRoom.dismiss();
                popupWindowRoom = null;
            }
        });
        btn_640.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity_resolution_tv.setText("640P");
                OnChangeVideoQuality(2);
                videoStatus = getResources().getString(R.string.lb_video_fluencyvideo);
                popupWindowRoom.dismiss();
                popupWindowRoom = null;
            }
        });
        // The label's current width is used, so the dropdown lines up with it.
        int width = activity_resolution_tv.getWidth();
        popupWindowRoom = new PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindowRoom.setBackgroundDrawable(new BitmapDrawable());
        popupWindowRoom.setFocusable(true);
        popupWindowRoom.setOutsideTouchable(true);
        popupWindowRoom.showAsDropDown(activity_resolution_tv);
    }

    /**
     * Compared with lb_video_highvideo in the media callback to set isHkCMD to 20 or 21.
     */
    private String videoStatus;

    /**
     * While isWaitIFrame is true, frames of type 2 are dropped; the first frame of any other type
     * clears waitIFrame for good, and it and every later frame are queued on HkLinkHelper for soft
     * decoding with their timestamps.
     */
    private void dealMedia(boolean isWaitIFrame, int isHkCMD, int media_type, int frame_type, int timestamp, byte[] data, int data_size) {
        if (isWaitIFrame && frame_type == 2)
            return;

        waitIFrame = false;

        HkLinkHelper.getInstance()
                .addToMediaQueue(frame_type, timestamp,
                        data, data_size, 0);
    }

    /**
     * Formats seconds as mm:ss below one hour and as hh:mm:ss from one hour up; only the last two
     * assignments decide the result. Examples: 65 gives 01:05, 600 gives 10:00, 3725 gives
     * 01:02:05.
     */
    public String convertTime(int time) {
        String convertTime;
        long tempTime = time;
        long hour = tempTime / 3600;
        tempTime = (tempTime % 3600);
        long minute = tempTime / 60;
        tempTime = tempTime % 60;
        long second = tempTime;
        convertTime = minute + ":" + (second < 10 ? "0" + second : second);
        if (minute < 10) {
            convertTime = (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
        }
        convertTime = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":"
                + (second < 10 ? "0" + second : second);
        if (hour < 1)
            convertTime = (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
        return convertTime;
    }

    @Override
    protected void onPause() {
        // Leaving the foreground closes the screen entirely, and the pending timeout is removed so
        // it cannot fire afterwards.
        goBack(null);
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    public void goBack(View v) {
        close();
    }

    public void close() {
        // Tears down in order: drop live state and any recording, release the ringtone, save the
        // last soft-decoded frame as the device image, clear callbacks, close the video session
        // under both stream types since either may be open, close audio and voice capture, destroy
        // the helpers' work and finish. It can run more than once on one exit (back key, then
        // onPause); the isRecord and null checks make the repeated stopRecord and player release
        // do nothing.
        MyLog.e(TAG, "exitCloseResource--mediaPlayer:" + mediaPlayer);
        isLive = false;
        stopRecord();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mediaBuffer != null) {
            MyLog.e("VideoActivity------保存最后一帧图片--");
            PhotoUtil.saveLastImage(XCouldVideoActivity.this, HkLinkHelper.getInstance().byteBufferToBitmap(mediaBuffer), targetDeviceId);
        }
        // Callbacks are cleared before the sessions close, so data arriving during teardown no
        // longer reaches this activity.
        XLinkHelper.getInstance().setCdkMediaCallBack(null);
        XLinkHelper.getInstance().setMediaCallBack(null);
        HkLinkHelper.getInstance().setCallBackData(null);

        XLinkHelper.getInstance().closedMediaSession(mediaResult, Constant.HIDEOVIDEO);
        XLinkHelper.getInstance().closedMediaSession(mediaResult, Constant.MIDDLEVIDEO);
        XLinkHelper.getInstance().closedMediaSession(videoResult, Constant.AUDIO);
        XLinkHelper.getInstance().stopRecord();

        XLinkHelper.getInstance().destoryWork();
        HkLinkHelper.getInstance().destroyWork();
        HkLinkHelper.getInstance().releaseResources();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Ends the EventBus registration made in initData and releases the cue tone player.
        EventBus.getDefault().unregister(this);
        curTone.release();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes sessions first; super then handles the key as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
        }
        return super.onKeyDown(keyCode, event);
    }

    // 发送云台转动指令
    private void moveOrder(String direction) {
        // Builds a set request with device_type 12 and ptz_control.ptz_direction, such as "right"
        // or "left" from onSwipeOnDisplay, and posts it to the device.
        String cmd = "{\"msg_id\":123456,\"msg_type\":\"set\",\"device_id\":\"" + targetDeviceId + "\",\"device_type\":12,\"devices\":[{\"device_id\":\"" + targetDeviceId + "\",\"device_type\":12,\"services\":{\"ptz_control\": {\"ptz_direction\":\"" + direction + "\"}}}]}";
        XLinkHelper.getInstance().postXLinkMessage(targetDeviceId, cmd);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    // 解析 "key#equal#value#comma#..." 形式的设备状态
    private void initDeviceState(String state) {
        // Each item is split on #equal#; known keys become stateHanlder messages (power 0, sig 1,
        // open 2, brightness 3, contrast 4) with the integer in arg1. Example:
        // "power#equal#3#comma#sig#equal#2" posts what 0 with 3 and what 1 with 2. An item lacking
        // a value or holding a non-integer throws inside the try and is skipped alone.
        String[] items = state.split("#comma#");
        for (int i = 0; i < items.length; i++) {
            try {
                String key = items[i].split("#equal#")[0];
                String value = items[i].split("#equal#")[1];
                if ("power".equals(key)) {
                    android.os.Message msg = new android.os.Message();
                    msg.what = 0;
                    msg.arg1 = Integer.valueOf(value);
                    stateHanlder.sendMessage(msg);
                }
                if ("sig".equals(key)) {
                    android.os.Message msg = new android.os.Message();
                    msg.what = 1;
                    msg.arg1 = Integer.valueOf(value);
                    stateHanlder.sendMessage(msg);
                }
                if ("open".equals(key)) {
                    android.os.Message msg = new android.os.Message();
                    msg.what = 2;
                    msg.arg1 = Integer.valueOf(value);
                    stateHanlder.sendMessage(msg);
                }
                if ("brightness".equals(key)) {
                    android.os.Message msg = new android.os.Message();
                    msg.what = 3;
                    msg.arg1 = Integer.valueOf(value);
                    stateHanlder.sendMessage(msg);
                }
                if ("contrast".equals(key)) {
                    android.os.Message msg = new android.os.Message();
                    msg.what = 4;
                    msg.arg1 = Integer.valueOf(value);
                    stateHanlder.sendMessage(msg);
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    @Override
    public void xcloudMediaCallBack(int sessionId, int msgType, int mediaType, int timeStamp, byte[] data, int dataLen) {
        // Audio is played at once and, while recording, written to MP4 track 0; the method returns
        // before any video handling.
        if (msgType == Constant.AUDIO) {//音频
            MyLog.e(TAG, "音频进来了--------------------------");
            XLinkHelper.getInstance().playAudio(data, dataLen);
            synchronized (recordLock) {
                if (isRecord) {
                    XLinkHelper.getInstance().XMP4RECWriteData(0, data, dataLen);
                }
            }
            return;
        }
        int isHkCMD = 0;
        try {
            // isHkCMD becomes 20 for the high video status and 21 otherwise.
            isHkCMD = Integer.parseInt(videoStatus.equals(getResources().getString(R.string.lb_video_highvideo)) ? "20" : "21");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // For frames above 65535 bytes the last ten bytes are logged.
        if (dataLen > 65535) {
            MyLog.e(TAG, "dealMedia----fxb:"
                    + data[dataLen - 10] + ","
                    + data[dataLen - 9] + ","
                    + data[dataLen - 8] + ","
                    + data[dataLen - 7] + ","
                    + data[dataLen - 6] + ","
                    + data[dataLen - 5] + ","
                    + data[dataLen - 4] + ","
                    + data[dataLen - 3] + ","
                    + data[dataLen - 2] + ","
                    + data[dataLen - 1]);
        }
        // Video goes to track 1 under the same lock stopRecord closes the writer with.
        synchronized (recordLock) {
            if (isRecord) {//录视频
                MyLog.e(TAG, "dealMediaaa--录视频--i:" + XLinkHelper.getInstance().XMP4RECWriteData(1, data, dataLen));
            }
        }
        // Hard decode: the first frame marks the stream live, cancels the timeout and posts what
        // 0, and frames go straight to MediaDecoder. Until surfaceCreated has built a decoder,
        // frames are dropped.
        if (isDecoder) {
            if (decoder != null) {
                if (!videoInited) {
                    videoInited = true;
                    handler.removeCallbacksAndMessages(null);
                    myHandler.sendEmptyMessage(0);
                    MyLog.e(TAG, "OnCallbackFunForDataServer-------------进来了");
                }
                MyLog.e(TAG, "OnCallbackFunForDataServer-------------进来了---pBuf:" + data + ";nBuflen:" + dataLen);
                decoder.onFrame(data, 0, dataLen);

            }
        } else {
            // Soft decode: dealMedia filters and queues frames; decoded pictures come back through
            // OnCallbackFunForDataServer.
            dealMedia(waitIFrame, isHkCMD, msgType, mediaType, timeStamp, data, dataLen);
        }
    }

    /**
     * Returns two lowercase hex digits per byte, reading bytes as unsigned, and prints each value
     * to standard output. Example: {-1, 10} gives "ff0a".
     */
    public String bytesTohex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            int v = b;
            if (b < 0) {
                v |= 0x80;
            }
            v &= 0xFF;
            System.out.println(v);
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv.toLowerCase());
        }
        return stringBuilder.toString();
    }

    @Override
    public void OnCallbackFunForDataServer(int sessionId, ByteBuffer buffer, int width, int height, int ts, int reserved) {
        // Receives decoded frames from HkLinkHelper. The first frame does the same live setup as
        // the hard path; every frame replaces mediaBuffer and, in soft mode, is drawn on
        // mSurfaceView's current display at the size the decoder reports.
        if (!videoInited) {
            videoInited = true;
            handler.removeCallbacksAndMessages(null);
            myHandler.sendEmptyMessage(0);
            MyLog.e(TAG, "OnCallbackFunForDataServer-------------进来了");
        }
        mediaBuffer = buffer;
        if (!isDecoder) {
            mSurfaceView.currentDisplay().displayVideo(mediaBuffer.array(), width, height, 0);
        }
    }

    /**
     * Timeout handler: any message shows video_fail and closes the screen. Only initData posts to
     * it; the first frame and onPause remove it.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            xToast.makeText(XCouldVideoActivity.this, R.string.video_fail).show();
            goBack(null);
            super.handleMessage(msg);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkSubscribeSuccessBus bus) {
        // Runs on the main thread. While isConnectSuccess is false, the session opened earlier is
        // closed with the saved stream type and initMedia runs again, repeating the hello and
        // subscribe.
        MyLog.e(TAG, "onEvent---订阅成功-----------------------------");

        if (bus == null) return;

        if (!isConnectSuccess) {
            XLinkHelper.getInstance().closedMediaSession(
                    mediaResult,
                    SharedPreferencesMaganger.getStream(this, targetDeviceId) == 0 ? Constant.HIDEOVIDEO : Constant.MIDDLEVIDEO);
            initMedia();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LbMessageBus bus) {
        MyLog.e(TAG, "onEvent-----LbMessageBus:");
        if (bus == null) return;
        final int message = bus.getMessage();
        MyLog.e(TAG, "onEvent-----LbMessageBus:" + message);
        // Only message 108 is handled; an empty content is ignored.
        if (message == 108) { //设备影像信息
            final String content = bus.getContent();
            MyLog.e(TAG, "onEvent---------108;content:" + bus.getContent());
            if (TextUtils.isEmpty(content)) return;
            // Replies in the key#equal#value format go to initDeviceState; everything else is
            // parsed as JSON.
            if (content.contains("#equal#")) { // 旧命令(cmd=600x)的回复
                initDeviceState(content);
                return;
            }
            JSONObject cmd = (JSONObject) JSONObject.parse(content);
            MyLog.e(TAG, "onEvent----message--------108-1");
            if (content.contains("device_info")) {
                DeviceSettingInfo deviceInfo = SettingXLinkUtil.dealGetSettingInfoAction(XCouldVideoActivity.this, content);
                // Replies for other devices are ignored. The cached fields are set here and
                // applied to widgets by myHandler what 2, so they also outlive view rebinds.
                if (deviceInfo != null && targetDeviceId.equals(deviceInfo.getDevice_id())) {
                    DeviceSettingInfo.DeviceInfo device_info = deviceInfo.getDevice_info();
                    if (device_info != null) {
                        int indicator_led = device_info.getIndicator_led();//0灯是开启 1是关闭
                        bulbState = indicator_led == 0;
                        briValue = device_info.getPicture_brightness();
                        contrastValue = device_info.getPicture_saturation();
                        int picture_isnight = device_info.getPicture_isnight();//1开启 0关闭
                        isNightState = picture_isnight == 1;
                        myHandler.sendEmptyMessage(2);
                        MyLog.e(TAG, "onEvent-----LbMessageBus:bulbState bulbState:" + bulbState + " isNightState:" + isNightState
                                + " briValue:" + briValue + " contrastValue:" + contrastValue + " picture_isnight:" + picture_isnight
                                + " indicator_led:" + indicator_led);

                    }
                }
            }
        }
    }

    /**
     * Creates the named file in the external storage root and keeps a stream to it in outputStream
     * for writeBytesToFile; failures are only printed.
     */
    private void byteToFileInit(String fName) {
        MyLog.e("VQE----AudioTrackPlay----byteToFileInit()--");
        File file = new File(Environment.getExternalStorageDirectory(), fName);
        try {
            if (!file.exists()) {
                file.delete();
            }
            file.createNewFile();
            outputStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将字节数组写入文件
     */
    private void writeBytesToFile(byte[] myByte, int len) {
        // All of myByte is written; len only sets the chunk size. Example: 10 bytes with len 4
        // write 4, 4, then 2. outputStream must have been opened by byteToFileInit.
        InputStream input = new ByteArrayInputStream(myByte);
        byte[] buff = new byte[len];
        int bytesRead;
        try {
            while ((bytesRead = input.read(buff)) != -1) {
                outputStream.write(buff, 0, bytesRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
