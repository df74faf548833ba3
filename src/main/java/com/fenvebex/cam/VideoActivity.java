/*
 * Sets up a video screen: onCreate inflates the layout, reads the device info, call id, live flag
 * and file size from the launching intent's extras, creates a cue tone helper and keeps the screen
 * on. The remaining fields hold views, dialogs, decoder and stream objects, and fixed flags and
 * sizes that onCreate does not set.
 */
package com.fenvebex.cam;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenvebex.lb.bean.DevInfo;
import com.fenvebex.lb.style.ui.xSurfaceView;
import com.fenvebex.util.CueTone;
import com.talvalia.tool.general.MyLog;
import com.brasario.ctl.liveRtsp;
import com.microembed.sccodec.MediaDecoder;

public class VideoActivity extends Activity {

    private static final String TAG = "VideoActivity";
    private MediaDecoder decoder;
    private xSurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    private Bitmap videoBit;
    private ProgressBar recordPb;
    private DevInfo devInfo;
    private ImageView loadPb, photoImg;
    private TextView briTv, conTv, recordTimeTv;
    private PopupWindow popWindPhoto;
    /**
     * Filled from the "callid" extra in onCreate; null when the intent lacks that key.
     */
    private String callID;
    private final boolean isSpeak = false, isListen = false, isRecord = false,
            IsPresetCall = true, IsReplacePostion = false, IsDeletePostion = false;
    private final boolean isShowUI = true;
    private CueTone curTone;
    /**
     * Taken from the "filesize" extra; getInt yields 0 when the key is absent.
     */
    private int fileSize = 0;
    private final int playSize = 0, recordTime = 0;
    private final int viewTime = 180, nWidth = 1920, nHeight = 1080;
    private Dialog presetDialog;
    private final boolean videoInited = false;
    
    /**
     * Defaults to true when the "islive" extra is missing, so a launch without it counts as live.
     */
    private boolean isLive;
    
    public TextView photoCountTv;
    public boolean isPhotoPlaying;
    public SeekBar photoSeekBar;

    private final int openLed = 0;
    private boolean isCaptureing;
    private ImageView imgPower, forwardImg,imgCapture;
    private ImageView imgLed, imgSpeak, imgListen, imgRecord,imgSig;
    private TextView textVideoQuality,idTitle,viewTimeTv;
    private TextView textVideoHb,textVideoNormal;
    
    private ImageView forbackImg;
    
    private LinearLayout recordFlag;

    private PopupWindow popWindVideoQuality;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        MyLog.e(TAG, "onCreate---------------------");
        // getExtras() returns null for an intent without extras, so the caller must always supply
        // a bundle; devInfo is null if the "devInfo" key is absent, and the cast fails if it holds
        // another type.
        devInfo = (DevInfo) getIntent().getExtras().getSerializable("devInfo");
        callID = getIntent().getExtras().getString("callid");
        isLive = getIntent().getExtras().getBoolean("islive", true);
        fileSize = getIntent().getExtras().getInt("filesize");
        
        curTone = new CueTone(this);
        
        // The flag applies to this activity's window, so the screen stays on only while the window
        // is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
    }
    
    /**
     * Package-private and starting at 1; onCreate leaves it unchanged.
     */
    int videoQuality = 1;
     
     private AnimationDrawable animationDrawable;
    
  
    private Rect RectOfRegion;

    private RectF RectOfScale;

    public Dialog dialog;
    public SeekBar conSeekBar, briSeekBar;


    private String audioCallID;
    private String audioSayID;

    private liveRtsp liveRtsp;
}
