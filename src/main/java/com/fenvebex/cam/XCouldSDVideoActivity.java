/*
 * Plays back a recorded file from a remote device, named by the "product_uid" and "filename"
 * extras, over two read sessions (video and audio) opened through the XLinkHelper singleton.
 * Start-up runs initData, then initView, then init, then initPlay, which registers this activity
 * for media callbacks and opens both sessions only on Wi-Fi; otherwise an overlay waits for a tap
 * that calls XLinkBus. Frames arrive in xcloudMediaCallBack, which posts progress and the playing
 * state to two handlers, writes to the MP4 recorder while recording, and feeds video to the
 * surface decoder. Dragging the seek bar sends a new position to the device, and isInto blocks
 * device progress from moving the bar meanwhile.
 */
package com.fenvebex.cam;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvebex.lb.activity.LbBaseActivity;
import com.fenvebex.lb.style.xToast;
import com.fenvebex.util.CueTone;
import com.fenvebex.util.FileUtil;
import com.fenvebex.util.NetworkUtils;
import com.talvalia.tool.general.MyLog;
import com.message.module.utils.PhotoUtil;
import com.microembed.sccodec.MediaDecoder;
import com.welroLix.bean.HelloXLinkBus;
import com.welroLix.bean.NetWorkBus;
import com.welroLix.util.Constant;
import com.welroLix.util.LogUtils;
import com.welroLix.util.XLinkHelper;
import com.welroLix.util.XLinkHelperUtil;
import com.welroLix.util.XlinkMediaCallBack;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XCouldSDVideoActivity extends LbBaseActivity implements XlinkMediaCallBack, XLinkHelper.MediaCallBack, View.OnClickListener, SurfaceHolder.Callback {

    private static final String TAG = "XCouldSDVideoActivity";
    /**
     * Orientation saved by onConfigurationChanged and read by initPlayer; it stays 0 until the
     * first configuration change, so until then initPlayer takes its non-landscape branch.
     */
    int type;
    private SurfaceHolder mSurfaceHolder;
    private SurfaceView mSurfaceView;
    private LinearLayout ll_loading;
    private LinearLayout ll_bofang;

    //播放状态
    private boolean isPlay;
    private LinearLayout ll_statu;
    private LinearLayout ll_network;
    private ImageView captureBtn;
    private ImageView recordBtn;
    private Button btnScreen;
    private SeekBar recodeSeekBar;
    /**
     * Latest playback progress, shown as a value out of 100; written both by the media callback
     * and by the seek bar listener.
     */
    private int houtaiValue;

    private MediaDecoder decoder;

    //宽屏/竖屏
    private boolean l_type;
    private String product_uid;
    private String fileName;
    private String name;
    private MyHandler mHandler;
    /**
     * Frame size handed to initMediaPlayer and to the MP4 recorder; changeReso replaces both
     * values when the stream reports a new size.
     */
    private int nWidth = 1920;
    private int nHeight = 1080;

    //录像状态
    private boolean isRecord;

    //加载状态
    private final int loading = 0;
    private final int bofang = 1;
    private final int statu = 2;
    private final int network = 3;
    private final int video = 4;
    /**
     * Session handles returned by openMediaSessionByFile, later used to close the sessions and to
     * send seek requests; being static, they are shared by every instance of this activity.
     */
    public static int mediaResult;
    public static int audioResult;
    private CueTone curTone;
    private Bitmap videoBit;
    private RectF RectOfScale;
    private Rect RectOfRegion;
    private LinearLayout recordFlag;
    private TextView recordTimeTv;
    private int recordTime = 0;

    protected ImageView ivLoading;
    protected AnimationDrawable frameAnim;
    private TextView progressValueTv;
    private int seekBarProgressValue;
    /**
     * True from the start of a seek bar drag until message 14 arrives, 2 s after release; while
     * true the callback does not post message 13, so device progress cannot pull the bar away from
     * the user.
     */
    private boolean isInto = false;
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener;
    /**
     * Set once sessions are opened, so XLinkBus closes the previous pair before opening new ones.
     */
    private boolean sessionOpened;
    /**
     * The callback's isRecord check and write and stopRecord's close of recorder and encoder both
     * run under this lock, so a write already under way finishes before the close.
     */
    private final Object recordLock = new Object();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xcould_sdvideo;
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        // Keeps the display awake during playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setWindow(R.color.status_bar_color_common);
        curTone = new CueTone(this);
        initView();
        init();
    }

    private void initView() {
        isScreenChange(this);
        findViewById(R.id.activity_top_back_rl).setOnClickListener(this);
        recodeSeekBar = (SeekBar) findViewById(R.id.activity_recode_sb);
        progressValueTv = (TextView) findViewById(R.id.activity_progress_value_tv);
        btnScreen = (Button) findViewById(R.id.btn_screen);
        mSurfaceView = (SurfaceView) findViewById(R.id.avm_video);
        ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        ivLoading = (ImageView) findViewById(R.id.home_loading);
        // The loading image's background must be an AnimationDrawable, or this cast throws.
        frameAnim = (AnimationDrawable) ivLoading.getBackground();
        frameAnim.start();
        ll_bofang = (LinearLayout) findViewById(R.id.ll_bofang);
        ll_statu = (LinearLayout) findViewById(R.id.ll_statu);
        ll_network = (LinearLayout) findViewById(R.id.ll_network);
        captureBtn = (ImageView) findViewById(R.id.video_capture_icon);
        recordBtn = (ImageView) findViewById(R.id.video_record_icon);
        recordTimeTv = (TextView) findViewById(R.id.recordflag_tv);
        recordFlag = (LinearLayout) findViewById(R.id.recordflag_ll);
        mSurfaceHolder = mSurfaceView.getHolder();
        // Registering here means each new SurfaceView, including the one built after rotation,
        // triggers surfaceCreated and gets a decoder.
        mSurfaceHolder.addCallback(this);
        VideoInited = false;
    }

    /**
     * mHandler must exist before initPlay runs, because initPlay posts a state message right away.
     */
    public void init() {
        product_uid=getIntent().getStringExtra("product_uid");
        fileName= getIntent().getStringExtra("filename");
        name= getIntent().getStringExtra("name");
        mHandler = new MyHandler(this);
        ll_bofang.setOnClickListener(this);
        btnScreen.setOnClickListener(this);
        initPlay();
        // The listener is kept in a field so onConfigurationChanged can attach it to the seek bar
        // inflated by the new layout.
        recodeSeekBar.setOnSeekBarChangeListener(seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                MyLog.e(TAG, "TF卡进度条-----progress:" + progress);
                seekBarProgressValue = progress;
                progressValueTv.setText(progress + "/100");
                houtaiValue = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                MyLog.e(TAG, "TF卡进度条-----开始--");
                isInto = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                MyLog.e(TAG, "TF卡进度条-----结束--");
                // Sends the released position together with the video session handle and file
                // name; message 14 then clears isInto after 2000 ms, so progress reports from just
                // after the seek do not snap the bar back.
                XLinkHelperUtil.getInstance().sendTFRecodSeekbarValue(product_uid,seekBarProgressValue,mediaResult,fileName);
                handler.sendEmptyMessageDelayed(14,2000);
            }
        });
    }

    public void capture(View view) {
        // Playback frames go to the hardware decoder, which fills no bitmap; until a frame size
        // gives one, nothing is saved or reported.
        if (videoBit == null) return;
        curTone.playKeySound(1);
        Toast.makeText(this,"截图成功",Toast.LENGTH_SHORT).show();
        PhotoUtil.saveImage(this,videoBit);
        FileUtil.saveLastImage(this,videoBit);
    }

    /**
     * Toggles recording on the isRecord flag.
     */
    public void record(View view) {
        if (!isRecord) {
            startRecord();
        } else {
            stopRecord();
        }
    }

    /**
     * 开始录像
     */
    private void startRecord() {
        isRecord = true;
        recordFlag.setVisibility(View.VISIBLE);
        // Makes sure the recording directory exists before a file is opened in it.
        FileUtil.CheckFilePath(FileUtil.recordPath);
        //开启录像计时
        countTimeHandler.sendEmptyMessage(0);
        // The MP4 file, its video settings (current nWidth x nHeight at 25 fps) and the AAC
        // encoder are set up only when a product uid is present; without one the flag and timer
        // still run.
        if(product_uid!=null){
            recordBtn.setBackgroundResource(R.drawable.video_record_s);
            XLinkHelper.getInstance().XMP4Open(FileUtil.getMP4FileName(product_uid),0);
            XLinkHelper.getInstance().XMP4RECSetVideoParam(nWidth,nHeight,25);
            XLinkHelper.getInstance().AACEncoderInit(1,1,8000,16);
        }
    }


    /**
     * Guarded by isRecord, so calls from onDestroy when not recording do nothing; clears the flag
     * first, then stops the timer chain and resets the count before closing under the lock.
     */
    private void stopRecord() {
        if (isRecord) {
            isRecord = false;
            recordFlag.setVisibility(View.GONE);
            xToast.makeText(this, R.string.video_record_success).show();
            recordBtn.setBackgroundResource(R.drawable.video_record);
            countTimeHandler.removeMessages(0);
            recordTime = 0;
            synchronized (recordLock) {
                XLinkHelper.getInstance().XMP4RECClose();
                XLinkHelper.getInstance().AACEncoderDestroy();
            }
        }
    }

    /**
     * Holds the activity weakly so queued state messages don't keep a destroyed activity alive;
     * messages that arrive after it is collected are dropped.
     */
    private static class MyHandler extends Handler {

        WeakReference<XCouldSDVideoActivity> mActivityReference;

        MyHandler(XCouldSDVideoActivity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final XCouldSDVideoActivity activity = mActivityReference.get();
            if (activity != null) {
                activity.changeState(msg.what);
            }
        }
    }

    private boolean VideoInited = false;

    @Override
    public void xcloudMediaCallBack(int i, int mediaType, int hParam, int houtaiValue, byte[] data, int lParam) {
        Log.e(TAG, "xcloudMediaCallBack---nSID:sdplay" + i + ";MediaType:" + mediaType + ";hParam:" + hParam + ";lParam:" + lParam);
        if (mediaType == Constant._XCLOUDRES_FILE_VODVIDEO) {
            this.houtaiValue = houtaiValue;
            if(!isInto){
                handler.sendEmptyMessage(13);
            }
            if (!isPlay)
                mHandler.sendEmptyMessage(video);
            synchronized (recordLock) {
                if (isRecord) {//录视频
                    XLinkHelper.getInstance().XMP4RECWriteData(1, data, lParam);
                }
            }
            // lParam is the length of the frame in data. The decoder exists only once
            // surfaceCreated has run; frames before that are not shown.
            if (decoder != null)
                decoder.onFrame(data, 0, lParam);
        } else if (mediaType == Constant._XCLOUDRES_FILE_VODAUDIO) {
            // Audio is played as each packet arrives and, while recording, is also written to the
            // MP4.
            XLinkHelper.getInstance().playAudio(data, lParam);
            synchronized (recordLock) {
                if (isRecord) {
                    XLinkHelper.getInstance().XMP4RECWriteData(0, data, lParam);
                }
            }
        }
    }
    /**
     * Message 13 shows the latest device progress; setProgress also fires onProgressChanged, which
     * writes the same value back into seekBarProgressValue and houtaiValue. Message 14 ends the
     * drag suppression.
     */
    private final Handler handler=new Handler(){
        @Override
        public void handleMessage( Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 13:
                    progressValueTv.setText(houtaiValue+"/100");
                    recodeSeekBar.setProgress(houtaiValue);
                    break;
                case 14:
                    isInto = false;
                    break;
            }
        }
    };
    /**
     * Requests the opposite orientation; if the current one is neither landscape nor portrait,
     * nothing is requested.
     */
    private void setLand() {
        int ori = getResources().getConfiguration().orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * True only when the current configuration is landscape.
     */
    public static boolean isScreenChange(Context context) {
        Configuration mConfiguration = context.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        return ori == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Uses the full display size, or halves the height when asked; for example, a 1080x2340
     * display with isHalfWidth gives {1080, 1170}.
     */
    public int[] calculLateWH(boolean isHalfWidth) {
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        if (isHalfWidth)
            return new int[]{width, height / 2};
        return new int[]{width, height};
    }

    /**
     * Stops helper work first, then closes the audio session and then the video session using the
     * stored handles.
     */
    private void closeSession() {
        XLinkHelper.getInstance().destoryWork();
        XLinkHelper.getInstance().closedMediaSessionByFile(audioResult, Constant._XCLOUDRES_FILE_VODAUDIO);
        XLinkHelper.getInstance().closedMediaSessionByFile(mediaResult, Constant._XCLOUDRES_FILE_VODVIDEO);
    }

    @Override
    public void playMedia(ByteBuffer frame) {
    }

    /**
     * initPlayer works from the new size passed as arguments; the fields are updated afterward so
     * later recordings and session reopenings use that size.
     */
    @Override
    public void changeReso(int width, int height) {
        //播放器重换
        initPlayer(width, height);
        nWidth = width;
        nHeight = height;
    }

    /**
     * setContentView inflates new views, so initView has to find them again and the listeners set
     * in init are attached again below. init is not called again, so the open sessions keep
     * running.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //只判断横竖屏，其他不关系
        // 检测屏幕的方向：纵向或横向
        type = getResources().getConfiguration().orientation;
        setContentView(R.layout.activity_xcould_sdvideo);
        if (type == Configuration.ORIENTATION_LANDSCAPE) {
            //当前为横屏， 在此处添加额外的处理代码
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Landscape goes fullscreen and may draw outside the window limits; the portrait
            // branch undoes both.
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            initView();
            l_type = true;

        } else if (type == Configuration.ORIENTATION_PORTRAIT) {
            //当前为竖屏， 在此处添加额外的处理代码
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            initView();
            l_type = false;
        }
        // Clearing isPlay makes the next video frame post the video state, which hides the
        // overlays of the freshly inflated layout.
        isPlay = false;
        btnScreen.setOnClickListener(this);
        ll_bofang.setOnClickListener(this);
        recodeSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);

        super.onConfigurationChanged(newConfig);
    }



    /**
     * Tapping the play overlay calls helloXLinkBus with null, whose argument is ignored, so it
     * simply reopens the sessions.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_top_back_rl:
                finish();
                break;
            case R.id.btn_screen:
                setLand();
                break;
            case R.id.ll_bofang:
                helloXLinkBus(null);
                break;
        }
    }

    /**
     * Shows only the overlay that matches the state and hides the other three; isPlay is true only
     * in the last branch, where every overlay is hidden.
     */
    private void changeState(int state) {
        if (state == network) {
            isPlay = false;
            ll_network.setVisibility(View.VISIBLE);
            ll_loading.setVisibility(View.GONE);
            ll_bofang.setVisibility(View.GONE);
            ll_statu.setVisibility(View.GONE);
        } else if (state == statu) {
            isPlay = false;
            ll_network.setVisibility(View.GONE);
            ll_loading.setVisibility(View.GONE);
            ll_bofang.setVisibility(View.GONE);
            ll_statu.setVisibility(View.VISIBLE);
        } else if (state == bofang) {
            isPlay = false;
            ll_network.setVisibility(View.GONE);
            ll_loading.setVisibility(View.GONE);
            ll_bofang.setVisibility(View.VISIBLE);
            ll_statu.setVisibility(View.GONE);
        }else if(state == loading){
            isPlay = false;
            ll_network.setVisibility(View.GONE);
            ll_loading.setVisibility(View.VISIBLE);
            ll_bofang.setVisibility(View.GONE);
            ll_statu.setVisibility(View.GONE);
        }  else {
            isPlay = true;
            ll_network.setVisibility(View.GONE);
            ll_loading.setVisibility(View.GONE);
            ll_bofang.setVisibility(View.GONE);
            ll_statu.setVisibility(View.GONE);
        }
    }

    /**
     * In landscape, Back rotates to portrait and skips super, so the activity stays open; in
     * portrait Back goes through the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && l_type) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * No network shows the network overlay, "4g" shows the tap-to-play overlay, and "wifi" only
     * shows loading without opening sessions; any other value is ignored.
     */
    protected void netWork(NetWorkBus netWorkBus) {

        if ("NoNetWork".equals(netWorkBus.getNetWork())) {
            Log.e("<<<<<<<<<<<<<<<<<<<<<<<", "没有网络");
            mHandler.sendEmptyMessage(network);
        } else if ("4g".equals(netWorkBus.getNetWork())) {
            Log.e("<<<<<<<<<<<<<<<<<<<<<<<", "4g");
            mHandler.sendEmptyMessage(bofang);
        } else if ("wifi".equals(netWorkBus.getNetWork())) {
            Log.e("<<<<<<<<<<<<<<<<<<<<<<<", "wifi");
            mHandler.sendEmptyMessage(loading);
        }
    }

    /**
     * Runs on the main thread and reopens playback whenever the event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloXLinkBus(HelloXLinkBus helloXLinkBus) {
        XLinkBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stateBus(NetWorkBus netWorkBus) {
        netWork(netWorkBus);
    }

    /**
     * The recorder is closed before the sessions end, so no file is left open once frames stop
     * arriving.
     */
    @Override
    protected void onDestroy() {
       if(handler!=null)
           handler.removeMessages(13);
        stopRecord();
        closeSession();
        curTone.release();
        super.onDestroy();
    }

    /**
     * 录像计时
     */

    Handler countTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                recordTimeTv.setText(convertTime(recordTime));
                recordTime++;
                Message message = new Message();
                message.what = 0;
                countTimeHandler.sendEmptyMessageDelayed(0, 1000);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Minutes and seconds are always padded to two digits and hours only appear from one hour on;
     * for example, 3725 gives hour 1, minute 2, second 5, so "01:02:05", and 125 gives "02:05".
     */
    public String convertTime(int second) {
        long hour = second / 3600;
        long minute = second % 3600 / 60;
        second = second % 60;
        long s = second % 60;
        String hourStr = "";
        String minuteStr = "";
        String secondStr = "";
        if (s < 10)
            secondStr = "0";
        if (minute < 10)
            minuteStr = "0";
        if (hour < 10)
            hourStr = "0";
        if (hour >= 1) {
            return hourStr + hour + ":" + minuteStr + minute + ":" + secondStr + s;
        } else {
            return minuteStr + minute + ":" + secondStr + s;
        }

    }

    /**
     * Shows loading, closes any earlier pair of sessions, registers the callbacks again, sets the
     * player up at the current frame size and opens new video and audio sessions; sessionOpened
     * stays true after the close because new sessions follow at once.
     */
    protected void XLinkBus() {
        mHandler.sendEmptyMessage(loading);
        if (sessionOpened) {
            XLinkHelper.getInstance().closedMediaSessionByFile(audioResult, Constant._XCLOUDRES_FILE_VODAUDIO);
            XLinkHelper.getInstance().closedMediaSessionByFile(mediaResult, Constant._XCLOUDRES_FILE_VODVIDEO);
        }
        XLinkHelper.getInstance().setMediaCallBack(this);
        XLinkHelper.getInstance().setCdkMediaCallBack(this);
        XLinkHelper.getInstance().initMediaPlayer(nWidth, nHeight);
        mediaResult = XLinkHelper.getInstance().openMediaSessionByFile(product_uid, fileName, Constant._XCLOUDRES_FILE_VODVIDEO, Constant._XLOUDRES_OPT_READ);
        audioResult = XLinkHelper.getInstance().openMediaSessionByFile(product_uid, fileName, Constant._XCLOUDRES_FILE_VODAUDIO, Constant._XLOUDRES_OPT_READ);
        LogUtils.e("》》》》》》》》》》》》打开会话", mediaResult + ",Constant._XCLOUDRES_FILE_VODVIDEO");
        sessionOpened = true;

    }

    @Override
    public void showDialog() {

    }

    /**
     * Callbacks and player are set up on every start, but sessions are opened only on Wi-Fi; with
     * no network the network overlay shows, and on other connections the tap-to-play overlay waits
     * for XLinkBus.
     */
    private void initPlay() {
        XLinkHelper.getInstance().setMediaCallBack(this);
        XLinkHelper.getInstance().setCdkMediaCallBack(this);
        XLinkHelper.getInstance().initMediaPlayer(nWidth, nHeight);
        if (!NetworkUtils.isNetworkAvailable(this,false))
            mHandler.sendEmptyMessage(network);
        else if (!NetworkUtils.isWifiActive(this))
            mHandler.sendEmptyMessage(bofang);
        else {
            mHandler.sendEmptyMessage(loading);
            mediaResult = XLinkHelper.getInstance().openMediaSessionByFile(product_uid, fileName, Constant._XCLOUDRES_FILE_VODVIDEO, Constant._XLOUDRES_OPT_READ);
            audioResult = XLinkHelper.getInstance().openMediaSessionByFile(product_uid, fileName, Constant._XCLOUDRES_FILE_VODAUDIO, Constant._XLOUDRES_OPT_READ);
            sessionOpened = true;
        }
    }

    /**
     * Creates the RGB_565 bitmap at the frame size that capture checks for, then sets the draw
     * rectangle to the surface size. When the surface has not been laid out yet (width 0), it
     * falls back to the display size: full height in landscape, half height otherwise.
     */
    private synchronized void initPlayer(int nWidth, int nHeight) {
        videoBit=Bitmap.createBitmap(nWidth,nHeight,Bitmap.Config.RGB_565);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        RectOfRegion = null;
        int width = mSurfaceView.getWidth();
        int height = mSurfaceView.getHeight();
        if (width == 0) {
            if (type == Configuration.ORIENTATION_LANDSCAPE) {
                int[] newWH = calculLateWH(false);
                RectOfScale = new RectF(1, 0, newWH[0], newWH[1]);
            } else {
                int[] newWH = calculLateWH(true);
                RectOfScale = new RectF(1, 0, newWH[0], newWH[1]);
            }
        } else
            RectOfScale = new RectF(1, 0, width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Each new surface, as after a rotation rebuilds the layout, gets its own decoder at the
        // fixed 1920x1080 size.
        decoder = new MediaDecoder(holder.getSurface(),1920,1080);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void startCountDown() {

    }

    private final byte[] musicOutByte=new byte[1000];

}
