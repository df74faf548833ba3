/*
 * Records microphone audio at 8000 Hz, mono, 16-bit PCM and sends it frame by frame: each 640-byte
 * read is passed to XLinkHelper's G711XEncode, and the output is sent with sendMediaDataXLink. A
 * Handler drives the loop, re-posting itself every 40 ms while isRecord is true, so
 * setRecord(true) must come before startRecord or the first message does nothing. stopRecord
 * clears the flag and releases the recorder, and startRecord builds a new one if it was released.
 */
package com.welroLix.media;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welroLix.util.Constant;
import com.welroLix.util.XLinkHelper;

/**
 * 语音录制
 *
 * @description 这种方式默认无声音过滤
 */
public class AudioRecordPlay {

    private static final int channelConfig = AudioFormat.CHANNEL_IN_MONO; // 单声道
    private static final int audioFormat = AudioFormat.ENCODING_PCM_16BIT; // 量化位数
    private static final int sampleRateInHz = 8000;
    private final int audioSource = MediaRecorder.AudioSource.MIC; // 音频输入-麦克风
    private final int bufferSize;
    private AudioRecord audioRecord;
    private boolean isRecord; // 设置正在录制的状态
    private final byte[] firstByte;
    private final byte[] secondByte;
    private final byte[] thirdByte;
    private final byte[] fourthByte;
    private AudioRecordPlay.MyHandler mMyHandler;
    int recordResult = 0;

    public AudioRecordPlay() {
        bufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        audioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSize * 2);
        // 640 bytes at 8000 samples per second and 2 bytes per sample is 320 samples, or 40 ms,
        // matching the re-post delay in dealVoice.
        firstByte = new byte[640];
        secondByte = new byte[640];
        thirdByte = new byte[640];
        fourthByte = new byte[640];
    }

    public void startRecord(int result) {
        if (null == audioRecord) {
            audioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSize * 2);
            audioRecord.startRecording();
            recordResult = result;
        } else {
            audioRecord.startRecording();
            recordResult = result;
        }
        // Handler() binds to the calling thread's Looper, so startRecord must run on a thread that
        // has one, and dealVoice then runs there.
        mMyHandler = new AudioRecordPlay.MyHandler();
        Message message = mMyHandler.obtainMessage();
        message.sendToTarget();
    }

    /**
     * @func 实时获取 音频数据
     */
    private synchronized void dealVoice() {
        try {
            int bytes_pkg;
            if (null == mMyHandler) {
                mMyHandler = new AudioRecordPlay.MyHandler();
            }
            bytes_pkg = audioRecord.read(firstByte, 0, firstByte.length);
            // A zero or negative read clears isRecord and returns, so the delayed message
            // re-enters dealVoice only if setRecord(true) comes before it is handled.
            if (bytes_pkg <= 0) {
                if (null != mMyHandler) {
                    mMyHandler.sendEmptyMessageDelayed(0, 40);
                }
                isRecord = false;
                return;
            }
            int result = XLinkHelper.getInstance().G711XEncode(firstByte, firstByte.length, thirdByte, 0);

            // Only a positive encoder result is sent, and it is used as the byte count taken from
            // thirdByte.
            if (result > 0) {
                if (isRecord) {
                    XLinkHelper.getInstance().sendMediaDataXLink(Constant.AUDIO, Constant.XCLOUDEFRM_YLOST, 0, thirdByte, result);
                }
            }
            if (isRecord) {
                mMyHandler.sendEmptyMessageDelayed(0, 40);
            } else {
                stopRecord();
            }
        } catch (Exception e) {
            // An exception skips the re-post, so the loop ends after logging.
            Log.e("dealVoice", e.getMessage());
        }
    }

    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isRecord)
                dealVoice();
        }
    }

    public void setRecord(boolean record) {
        isRecord = record;
    }

    public boolean isRecord() {
        return isRecord;
    }


    public synchronized void stopRecord() {
        isRecord = false;
        if (null != audioRecord) {
            audioRecord.stop();
        }

        isRecord = false;

        if (null != audioRecord) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }

    }

}
