/*
 * Plays 8000 Hz mono 16-bit PCM through a streaming AudioTrack on the system stream. The
 * constructor builds the track with four times the minimum buffer and starts it, dealPcmData
 * writes each buffer straight to it, and stopPlay stops and releases it. starPlay rebuilds the
 * track if stopPlay released it.
 */
package com.welroLix.media;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.talvalia.tool.general.MyLog;

public class AudioTrackPlay {
    /**
     * Static, so the last buffer and length given to any instance are shared; the array reference
     * is stored, not a copy.
     */
    public static byte[] musicOutByte_p = new byte[1000];
    public static int length_p;
    private AudioTrack mAudioTrack = null;
    private final int mFrequency = 8000;
    private final int mChannel = AudioFormat.CHANNEL_OUT_MONO;
    private final int mSampBit = AudioFormat.ENCODING_PCM_16BIT;
    private int minBufSize = 0;
    private int mPrimePlaySize = 0;
    private boolean isStop = false;

    public AudioTrackPlay() {
        minBufSize = AudioTrack.getMinBufferSize(mFrequency, mChannel, mSampBit);
        mPrimePlaySize = minBufSize * 4;
        mAudioTrack = new AudioTrack(AudioManager.STREAM_SYSTEM, mFrequency, mChannel, mSampBit, mPrimePlaySize, AudioTrack.MODE_STREAM);
        starPlay();

    }

    public void dealPcmData(byte[] musicOutByte, final int length) {
        musicOutByte_p = musicOutByte;
        length_p = length;
        // After stopPlay the track is null, so data is only logged until starPlay runs again.
        if (null != mAudioTrack)
            mAudioTrack.write(musicOutByte, 0, length);
        else
            MyLog.e("AudioTrackPlay is null ");
    }

    public void starPlay() {
        if (null == mAudioTrack) {
            minBufSize = AudioTrack.getMinBufferSize(mFrequency, mChannel, mSampBit);
            mPrimePlaySize = minBufSize * 4;
            mAudioTrack = new AudioTrack(AudioManager.STREAM_SYSTEM, mFrequency, mChannel, mSampBit, mPrimePlaySize, AudioTrack.MODE_STREAM);
        }
        if (null != mAudioTrack)
            mAudioTrack.play();
    }

    public void stopPlay() {
        if (null != mAudioTrack) {
            mAudioTrack.stop();
            mAudioTrack.release();
            mAudioTrack = null;
        }
    }

    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }
}
