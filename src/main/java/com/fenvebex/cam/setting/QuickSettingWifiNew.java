/*
 * Runs a step-by-step wizard that sends the phone's current Wi-Fi name and a typed password to a
 * nearby device. It sends them two ways at once: a native smart-connection broadcast, and an audio
 * tone pattern replayed every six seconds. onCreate wires the views, reads the connected SSID,
 * detects its auth mode from scan results and sets media volume to maximum. showNext and
 * showPrevious move through the ViewFlipper pages and pick the voice tip and frame animation for
 * each step. Work runs on two Timers (sound and animation) and one Handler (message 0 ends, 1
 * stops sending, 2 ticks the countdown), and stopSendSound and onPause tear all of them down.
 */
package com.fenvebex.cam.setting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.fenvebex.cam.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import mediatek.android.IoTManager.IoTManagerNative;

import voice.decoder.VoiceRecognizer;
import voice.encoder.DataEncoder;
import voice.encoder.VoicePlayer;

public class QuickSettingWifiNew extends Activity {
    private ViewFlipper viewFlipper;
    private RelativeLayout helpLayout;
    private TextView countText, ssidText;
    private EditText pwdEdit;
    private ImageView helpImageView, Step1Img, Step3Img, Step5Img;
    private Button Step4Img;
    private WifiManager wifiManager;
    /**
     * countSecond starts at 61 because formatString decrements before displaying, so the first
     * value shown is 60; currentStep selects which animation animTimerTask draws.
     */
    private int countSecond = 61, currentStep = 1;//倒计时时间
    private Timer sendTimer, animTimer;
    private VoicePlayer player;//播放编码出的声波
    private VoiceRecognizer recognizer;
    private IoTManagerNative IoTManager;
    private ImageView rotateImg, sendImg;
    private String ssid;
    private int[] step4Anim, step5Anim;
    private int animIndex = 0;
    private MediaPlayer tipPlayer;
    private String language;
    private Locale locale;

    /**
     * Filled by getWifiInfo from scan results and passed to StartSmartConnection; it stays 0
     * (open) if no scan entry matches the SSID.
     */
    private byte mAuthMode;
    private String mAuthString;
    private final byte AuthModeOpen = 0;
    private final byte AuthModeShared = 1;
    private final byte AuthModeAutoSwitch = 2;
    private final byte AuthModeWPA = 3;
    private final byte AuthModeWPAPSK = 4;
    private final byte AuthModeWPANone = 5;
    private final byte AuthModeWPA2 = 6;
    private final byte AuthModeWPA2PSK = 7;
    private final byte AuthModeWPA1WPA2 = 8;
    private final byte AuthModeWPA1PSKWPA2PSK = 9;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_setting_voicewifi_new);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        locale = getResources().getConfiguration().locale;
        language = locale.getCountry();
        initView();
        init();
        initAnim();
    }

    static {
        System.loadLibrary("voiceRecog");
    }

     /**
      * Runs on the sendTimer thread every six seconds, so each call builds a new VoicePlayer and
      * overwrites the field; stopSendSound can then stop only the most recent one.
      */
     public void PlaySSIDVoice() {
        player = new VoicePlayer();
        // The 19 tone frequencies run from 15000 to 18600 Hz in 200 Hz steps.
        player.setFreqs(new int[]{15000, 15200, 15400, 15600, 15800, 16000, 16200, 16400, 16600, 16800, 17000, 17200,
                17400, 17600, 17800, 18000, 18200, 18400, 18600});
        // Encodes the ssid field, read from the connection, together with whatever password is
        // currently in the edit box at the moment of this call.
        player.play(DataEncoder.encodeSSIDWiFi(ssid, pwdEdit.getText().toString()), 1, 200);
    }

    private void init() {
        // Must run after initView because it writes ssidText, and it sets ssid before getWifiInfo
        // reads it.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        ssid = connectionInfo.getSSID().replace("\"", "");
        ssidText.setText(ssid);
        IoTManager = new IoTManagerNative();
        IoTManager.InitSmartConnection();
        getWifiInfo();
        autoSetAudioVolumn();
    }

    /**
     * The sendTimer null check makes repeat taps a no-op until stopSendSound clears the timer. A
     * tap restarts the step animation, starts the native broadcast and schedules message 1, which
     * stops everything after 30 seconds.
     */
    public void setWifi(View v) throws InterruptedException {
        Button btn = (Button) v;
        btn.setText("");
        stopHelpTip();
        if (sendTimer == null) {
            stopAnim();
            animIndex = 0;
            animTimer = new Timer();
            animTimer.scheduleAtFixedRate(new animTimerTask(), 0, 300);
            // This local shadows the field and is read from the displayed SSID text.
            String ssid = ssidText.getText().toString();
            String pwd = pwdEdit.getText().toString();
            Log.e("setWifi..........", ssid + "  " + "FF:FF:FF:FF:FF:FF" + "   " + mAuthMode);
            mHandler.sendEmptyMessageDelayed(1, 30 * 1000);
            IoTManager.StartSmartConnection(ssid, pwd, "FF:FF:FF:FF:FF:FF", mAuthMode);
            sendTimer = new Timer();
            // First playback starts immediately, then repeats every 6000 ms until sendTimer is
            // cancelled.
            sendTimer.scheduleAtFixedRate(new VoicePlayThread(), 0, 6 * 1000);
            Log.e("setWifi..........", "配完了----");
        }

    }

    public void goBack(View v) {
        finish();
    }

    @Override
    public void onPause() {
        stopSendSound();
        stopAnim();
        // Passing null clears every pending message, including the countdown tick and the
        // 30-second stop.
        mHandler.removeCallbacksAndMessages(null);
        tipPlayer.stop();
        super.onPause();
    }

    /**
     * Runs on the main thread; message 2 re-posts itself each second, forming the step-5 countdown
     * loop.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    stopSendSound();
                    finish();
                    break;
                case 1:
                    stopSendSound();
                    break;
                case 2:
                    // Example: shown values go 60, 59 … 0. Once formatString has lowered
                    // countSecond to 0, the next tick sees 0 and sends message 0, which stops
                    // sending and closes the screen, about 61 seconds after step 5 began.
                    if (countSecond == 0) {
                        mHandler.sendEmptyMessage(0);
                    } else {
                        System.out.println(countSecond);
                        if (countSecond <= 20) {
                            switch (countSecond % 3) {
                                case 0:
                                    break;
                                case 1:
                                    break;
                                case 2:
                                    break;
                            }
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                countText.setText(formatString());
                                mHandler.sendEmptyMessageDelayed(2, 1000);
                            }
                        });
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Runs on the Timer's own background thread, not the UI thread.
     */
    class VoicePlayThread extends TimerTask {
        @Override
        public void run() {
            PlaySSIDVoice();
        }
    }

    /**
     * Cancels the animation timer and removes only pending countdown ticks (message 2).
     */
    private void cleanSendTimerTask() {
        stopAnim();
        mHandler.removeMessages(2);
    }

    private void initView() {
        viewFlipper = (ViewFlipper) this.findViewById(R.id.flipper);
        helpLayout = (RelativeLayout) findViewById(R.id.help_layout);
        helpImageView = (ImageView) findViewById(R.id.help_image);
        ssidText = (TextView) findViewById(R.id.ssid_text);
        pwdEdit = (EditText) findViewById(R.id.wifi_pwd);
        countText = (TextView) findViewById(R.id.count_tv);
        Step1Img = (ImageView) findViewById(R.id.sound_step_1_img);
        // Decoded through optionsImg to use a lower-memory bitmap config.
        Step1Img.setBackgroundDrawable(optionsImg(R.drawable.sound_step1_1));
        Step3Img = (ImageView) findViewById(R.id.sound_step_3_img);
        Step3Img.setBackgroundDrawable(optionsImg(R.drawable.sound_step3_1));
        Step4Img = (Button) findViewById(R.id.sound_step_4_img);
        Step5Img = (ImageView) findViewById(R.id.sound_step_5_img);
        playHelpTip(R.raw.sound_help_setp1);
    }

    /**
     * Releases the previous player first, so only one tip is ever held at a time.
     */
    private void playHelpTip(int resId) {
        if (tipPlayer != null) {
            tipPlayer.release();
        }
        tipPlayer = MediaPlayer.create(this, resId);
        tipPlayer.setLooping(false);
        tipPlayer.start();
    }

    private void stopHelpTip() {
        tipPlayer.stop();
    }

    public void showHelp(View view) {
    }

    /**
     * stopSendSound runs first, and it cancels the old animTimer through cleanSendTimerTask before
     * a new one is created here. Only the step-5 page (child 4) schedules the new timer; the
     * countdown starts there as well.
     */
    public void showNext(View view) {
        stopSendSound();
        stopHelpTip();
        mHandler.removeMessages(1);
        viewFlipper.showNext();
        animTimer = new Timer();
        animIndex = 0;
        switch (viewFlipper.getDisplayedChild()) {
            case 0:
                break;
            case 1:
                playHelpTip(R.raw.sound_help_setp2);
                currentStep = 2;
                break;
            case 2:
                playHelpTip(R.raw.sound_help_setp3);
                currentStep = 3;
                break;
            case 3:
                Step4Img.setBackgroundResource(R.drawable.sound_send_btn);
                Step4Img.setText(R.string.setting_sound_step4_tip2);
                playHelpTip(R.raw.sound_help_setp4);
                currentStep = 4;
                break;
            case 4:
                // Reset to 61 so formatString shows 60 and the countdown restarts cleanly on every
                // entry to step 5.
                countSecond = 61;
                countText.setText(formatString());
                mHandler.sendEmptyMessageDelayed(2, 1000);
                currentStep = 5;
                System.out.println("" + animTimer);
                animTimer.scheduleAtFixedRate(new animTimerTask(), 0, 300);
                break;
        }
    }

    /**
     * Cancels tips, animation and countdown before moving back. On the first page it closes the
     * activity instead.
     */
    public void showPrevious(View view) {
        stopHelpTip();
        stopAnim();
        animIndex = 0;
        cleanSendTimerTask();
        if (viewFlipper.getDisplayedChild() > 0) {
            viewFlipper.showPrevious();
            switch (viewFlipper.getDisplayedChild()) {
                case 0:
                    currentStep = 1;
                    break;
                case 1:
                    currentStep = 2;
                    break;
                case 2:
                    currentStep = 3;
                    stopSendSound();
                    break;
                case 3:
                    // A fresh unscheduled timer is kept ready; setWifi replaces it after stopAnim
                    // when sending starts.
                    animTimer = new Timer();
                    currentStep = 4;
                    Step4Img.setBackgroundResource(R.drawable.sound_send_btn);
                    Step4Img.setText(R.string.setting_sound_step4_tip2);
                    break;
            }
        } else {
            goBack(null);
        }
    }

    private BitmapDrawable optionsImg(int res) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, halving memory for these
        // step images.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        InputStream is = getResources().openRawResource(res);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(is, null, opts);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        return drawable;
    }

    public void closeHelp(View view) {
        helpLayout.setVisibility(View.GONE);
    }

    private void initAnim() {
        step4Anim = new int[4];
        step4Anim[0] = R.drawable.sound_step4_1;
        step4Anim[1] = R.drawable.sound_step4_2;
        step4Anim[2] = R.drawable.sound_step4_3;
        step4Anim[3] = R.drawable.sound_step4_4;
        step5Anim = new int[5];
        step5Anim[0] = R.drawable.sound_step5_1;
        step5Anim[1] = R.drawable.sound_step5_2;
        step5Anim[2] = R.drawable.sound_step5_3;
        step5Anim[3] = R.drawable.sound_step5_4;
        step5Anim[4] = R.drawable.sound_step5_5;
    }

    /**
     * Nulls the field after cancel so later checks and setWifi's restart see no live timer.
     */
    private void stopAnim() {
        try {
            if (animTimer != null) {
                animTimer.cancel();
                animTimer.purge();
                animTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts each frame change to the UI thread. currentStep picks the frame array, and any step
     * other than 4 or 5 draws nothing.
     */
    class animTimerTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (currentStep) {
                        case 4:
                            Step4Img.setBackgroundResource(step4Anim[animIndex]);
                            animIndex++;
                            // animIndex wraps at the array length. Example: at step 4 with a 300
                            // ms period it shows frames 0,1,2,3, then 0 again, a 1.2 s cycle; step
                            // 5 uses 5 frames, a 1.5 s cycle.
                            if (animIndex == 4) {
                                animIndex = 0;
                            }
                            break;
                        case 5:
                            Step5Img.setBackgroundResource(step5Anim[animIndex]);
                            animIndex++;
                            if (animIndex == 5) {
                                animIndex = 0;
                            }
                            break;
                    }
                }
            });
        }
    }

    public void autoSetAudioVolumn() {
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Sets the music stream to its maximum; flags 0 shows no volume panel.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (max * 1), 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Leaves mAuthMode untouched when Wi-Fi is off or the SSID is empty.
     */
    private void getWifiInfo() {
        wifiManager = (WifiManager) getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            int length = ssid.length();
            if (length == 0) {
                return;
            }
            // Guards against surrounding quotes; init normally strips them already.
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, length - 1);
            }

            // Only scan entries whose SSID matches exactly are examined.
            List<ScanResult> scanList = wifiManager.getScanResults();
            int size = scanList.size();
            for (int i = 0; i < size; i++) {
                ScanResult sr = scanList.get(i);
                if (sr.SSID.equals(ssid)) {
                    boolean PSK = sr.capabilities.contains("WPA-PSK");
                    boolean PSK2 = sr.capabilities.contains("WPA2-PSK");
                    boolean EAP = sr.capabilities.contains("WPA-EAP");
                    boolean EAP2 = sr.capabilities.contains("WPA2-EAP");
                    boolean WEP = sr.capabilities.contains("WEP");
                    // WEP is tested first, so a WEP network maps to the open mode with auth string
                    // OPEN-WEP whatever else it advertises.
                    if (WEP) {
                        mAuthString = "OPEN-WEP";
                        mAuthMode = AuthModeOpen;
                        break;
                    } else if (PSK && PSK2) {
                        mAuthString = "WPA-PSK WPA2-PSK";
                        mAuthMode = AuthModeWPA1PSKWPA2PSK;
                        break;
                    } else if (PSK2) {
                        mAuthString = "WPA2-PSK";
                        mAuthMode = AuthModeWPA2PSK;
                        break;
                    } else if (PSK) {
                        mAuthString = "WPA-PSK";
                        mAuthMode = AuthModeWPAPSK;
                        break;
                    } else if (EAP && EAP2) {
                        mAuthString = "WPA-EAP WPA2-EAP";
                        mAuthMode = AuthModeWPA1WPA2;
                        break;
                    } else if (EAP2) {
                        mAuthString = "WPA2-EAP";
                        mAuthMode = AuthModeWPA2;
                        break;
                    } else if (EAP) {
                        mAuthString = "WPA-EAP";
                        mAuthMode = AuthModeWPA;
                        break;
                    } else {
                        // open network: keep scanning, a later entry may report a secured mode
                        mAuthString = "OPEN";
                        mAuthMode = AuthModeOpen;
                    }
                }
            }
        }
    }


    /**
     * Restores the step-4 button look, stops the native broadcast, animation, countdown and sound
     * player. Nulling sendTimer re-enables setWifi; any exception is printed and swallowed.
     */
    private void stopSendSound() {
        try {
            Step4Img.setBackgroundResource(R.drawable.sound_send_btn);
            Step4Img.setText(R.string.setting_sound_step4_tip2);
            IoTManager.StopSmartConnection();
            cleanSendTimerTask();
            if (player !=  null) {
                player.stop();
            }
            if (sendTimer != null) {
                sendTimer.cancel();
                sendTimer.purge();
                sendTimer = null;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decrements countSecond as a side effect, so each call lowers the countdown by one before
     * formatting it into the step-5 text.
     */
    private String formatString() {
        String valueString = String.valueOf(--countSecond);
        return String.format(getString(R.string.setting_sound_step5_tip3), valueString);
    }
}
