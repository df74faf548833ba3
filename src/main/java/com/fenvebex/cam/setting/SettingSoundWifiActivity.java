/*
 * Sends the phone's current Wi-Fi SSID and a typed password to a device as sound. onCreate finds
 * the views, reads the SSID and raises the music stream to its maximum. setWifi checks the
 * password, runs Handler message 0 directly, which shows the sending UI and schedules message 1
 * after 90 s, and then starts a VoicePlayThread. That thread plays a spoken tip and then loops
 * over two frequency bands while bSendVocie is 1 and it is still the current sendThread. Timeout,
 * Back, goBack and onDestroy all clear the flag and stop the player.
 */
package com.fenvebex.cam.setting;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvebex.cam.R;
import com.fenvebex.lb.style.xToast;

import voice.decoder.VoiceRecognizer;
import voice.encoder.DataEncoder;
import voice.encoder.VoicePlayer;

public class SettingSoundWifiActivity extends Activity {


    private TextView ssidText;
    private EditText pwdEdit;
    private VoicePlayer player;
    private VoiceRecognizer recognizer;
    /**
     * 1 while sending. It is volatile because the UI thread writes 0 and the playback thread reads
     * it between tone bursts.
     */
    public volatile int bSendVocie = 1;
    /**
     * The loop compares this with its own thread, so starting a new thread makes an older loop
     * exit at its next check.
     */
    private volatile Thread sendThread;
    private String ssid;
    private WifiManager wifiManager;
    private MediaPlayer tipPlayer;
    private ImageView sendImg;
    private AnimationDrawable frameAnimation;
    private LinearLayout inputLayout, imgLayout;
    private ImageView rotateImg;

    static {
        // Loads the native voiceRecog library when the class is first initialised, before any
        // instance exists.
        System.loadLibrary("voiceRecog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_setting_voicewifi);
        initView();
        init();
    }

    /**
     * Runs on VoicePlayThread, so its sleeps block that thread and not the UI.
     */
    public void PlaySSIDVoice() {

        AudioManager system = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        int current_system_volume = system.getStreamVolume(AudioManager.STREAM_SYSTEM);
        // A locale whose country is not "CN" gets the English tip; "CN" gets the other one.
        if (!"CN".equals(getResources().getConfiguration().locale.getCountry())) {
            tipPlayer = MediaPlayer.create(this, R.raw.tip_en);
        } else {
            tipPlayer = MediaPlayer.create(this, R.raw.tip2);
        }
        tipPlayer.setVolume(current_system_volume, current_system_volume);
        tipPlayer.setLooping(false);
        tipPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Each tip player releases itself when playback completes.
                mp.release();
            }
        });
        tipPlayer.start();
        try {
            // Waits 4.5 s after starting the tip before the first data burst.
            Thread.sleep(4500);
        } catch (InterruptedException e1) {

            e1.printStackTrace();
        }

        // Each round plays the encoded SSID and password on 19 tones from 4000 to 7800 Hz, 200 Hz
        // apart, and waits 4 s. It then plays the same data on 15000 to 18600 Hz and waits 4 s, so
        // one round takes at least about 8 s.
        while (bSendVocie == 1 && sendThread == Thread.currentThread()) {
            player.setFreqs(new int[]{4000, 4200, 4600, 4800, 5000, 5200, 5400, 5600, 5800, 6000, 6200, 6400, 6600, 6800, 7000, 7200, 7400, 7600, 7800});
            // The password is read from the EditText at each burst, so text changed during sending
            // goes out in the next burst.
            player.play(DataEncoder.encodeSSIDWiFi(ssid, pwdEdit.getText().toString()), 1, 200);
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e) {

                e.printStackTrace();
            }

            if (bSendVocie == 1 && sendThread == Thread.currentThread()) {
                player.setFreqs(new int[]{15000, 15200, 15400, 15600, 15800, 16000, 16200, 16400, 16600, 16800, 17000, 17200, 17400, 17600, 17800, 18000, 18200, 18400, 18600});
                player.play(DataEncoder.encodeSSIDWiFi(ssid, pwdEdit.getText().toString()), 1, 200);
                try {
                    Thread.sleep(4000);
                } catch (InterruptedException e) {

                    e.printStackTrace();
                }
            } else {
                // Stop was requested between the two bands, so the flag is cleared and the loop
                // ends before the high band plays.
                bSendVocie = 0;
                break;
            }
        }
    }

    private void init() {
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        // The connection info gives the SSID wrapped in quotes; "\"Home\"" becomes Home.
        ssid = wifiManager.getConnectionInfo().getSSID().replace("\"", "");
        ssidText.setText(ssid);
        autoSetAudioVolumn();
        player = new VoicePlayer();
    }

    class VoicePlayThread extends Thread {
        @Override
        public void run() {
            PlaySSIDVoice();
        }
    }


    public void setWifi(View v) throws InterruptedException {

        // An empty password is accepted; 1 to 7 characters are rejected. For example, "abc" shows
        // the "too short" toast and nothing is sent.
        if (pwdEdit.getText().toString().length() != 0 && pwdEdit.getText().toString().length() < 8) {
            xToast.makeText(this, R.string.menu_voice_password_short).show();
            return;
        }
        Message msg = new Message();
        msg.what = 0;
        // Calling handleMessage directly runs message 0 at once on this thread: it schedules the
        // 90 s stop and shows the sending UI.
        mHandler.handleMessage(msg);
        bSendVocie = 1;
        // Replacing the reference makes any earlier loop exit at its next check, since it no
        // longer matches sendThread.
        sendThread = new VoicePlayThread();
        sendThread.start();

    }

    public void goBack(View v) {
        bSendVocie = 0;
        player.stop();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending 90 s stop so it does not fire after the activity is gone.
        mHandler.removeMessages(1);
        bSendVocie = 0;
        player.stop();
        super.onDestroy();
    }

    private void initView() {
        ssidText = (TextView) findViewById(R.id.ssid_text);
        pwdEdit = (EditText) findViewById(R.id.wifi_pwd);

        inputLayout = (LinearLayout) findViewById(R.id.sound_input_layout);
        imgLayout = (LinearLayout) findViewById(R.id.sound_sending_layout);

        sendImg = (ImageView) findViewById(R.id.sound_sending);
        sendImg.setBackgroundResource(R.anim.send_sound_wifi);

        rotateImg = (ImageView) findViewById(R.id.sound_inside);

        initSendSoundAnim();

    }

    private void initSendSoundAnim() {

        frameAnimation = (AnimationDrawable) sendImg.getBackground();
        frameAnimation.setOneShot(false);

    }

    private void startSendSoundAnim() {
        try {
            if (!frameAnimation.isRunning()) {
                frameAnimation.start();
            }
            //旋转动画
            Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.sound_wifi_rotate);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            rotateImg.startAnimation(operatingAnim);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        }
    }

    private void stopSendSoundAnim() {
        try {
            frameAnimation.stop();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        }
    }

    public void autoSetAudioVolumn() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Multiplying by 1 uses the full maximum. Flags 0 means no volume UI or sound is shown.
        int auto_volumn = (max) * 1;

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, auto_volumn, 0);
    }


    /**
     * Message 0 starts sending and queues message 1 after 90 s; message 1 stops sending.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    msg = obtainMessage(1);
                    sendMessageDelayed(msg, 90 * 1000);
                    startSendSound();
                    break;

                case 1:
                    stopSendSound();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    //按才用退出时，取消异步任务
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stops sending before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stopSendSound();
            this.finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    private void startSendSound() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startSendSoundAnim();
                inputLayout.setVisibility(View.GONE);
                imgLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    private void stopSendSound() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopSendSoundAnim();
                inputLayout.setVisibility(View.VISIBLE);
                imgLayout.setVisibility(View.GONE);
            }
        });
        // The flag and player are cleared on the calling thread, while the UI changes are posted
        // to the UI thread.
        bSendVocie = 0;
        player.stop();
    }


}
