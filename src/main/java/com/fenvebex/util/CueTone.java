package com.fenvebex.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.fenvebex.cam.R;

/**
 * 按键提示音（截图时播放）。
 */
public class CueTone {
    /**
     * 截图的提示音。
     */
    private static final int KEY_CAPTURE = 1;

    private final SoundPool soundPool;
    private final int captureSound;

    public CueTone(Context context) {
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        captureSound = soundPool.load(context, R.raw.beep, 1);
    }

    public void playKeySound(int key) {
        if (key == KEY_CAPTURE) {
            soundPool.play(captureSound, 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }

    /**
     * 释放提示音占用的音频资源。
     */
    public void release() {
        soundPool.release();
    }
}
