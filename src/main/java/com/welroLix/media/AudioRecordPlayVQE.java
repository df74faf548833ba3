/*
 * Records audio through the VQEAPIsM library and sends it in 640-byte packets. startRecord starts
 * VQE in capture-playback mode and launches a thread that gathers frames from
 * VQE_GetRecordFrameData into wrapByte. The thread then encodes each full buffer with G711XEncode
 * and sends it with sendMediaDataXLink. The thread loops only while isRecord is true, so
 * setRecord(true) must be called first.
 */
package com.welroLix.media;

import android.os.Environment;

import com.talvalia.tool.general.MyLog;
import com.mw.audio.api.EnumMode;
import com.mw.audio.api.VQEAPIsM;
import com.welroLix.util.Constant;
import com.welroLix.util.XLinkHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * 语音录制(带声音过滤实现)
 */
public class AudioRecordPlayVQE {
    private final String fileName = "audio_record_vqe.mp4";

    private volatile boolean isRecord; // 设置正在录制的状态
    private final byte[] firstByte; //40ms pcm data
    private final byte[] secondByte;//40ms g711 data
    int curLength = 0;
    byte[] wrapByte = null;

    private String ipAddress;
    private FileOutputStream outputStream = null;
    private final DatagramSocket socket = null;
    private final InetAddress serverAddress = null;

    public AudioRecordPlayVQE() {
        byteToFileInit(fileName);
        firstByte = new byte[640];
        secondByte = new byte[640];
    }

    public void startRecord() {
        VQEAPIsM.VQE_Start(8000, 1,
                EnumMode.VQE_CAPTURE_PLAYBACK.getnMode());
        wrapByte = new byte[640];
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] recordbyte;
                while (isRecord) {
                    recordbyte = VQEAPIsM.VQE_GetRecordFrameData();

                    // A null frame means none is ready, and the loop polls again at once.
                    if (recordbyte == null) {
                        continue;
                    }
                    // With 160-byte frames, curLength goes 0, 160, 320, 480; the fourth frame
                    // fills bytes 480 to 639, curLength resets and the full buffer is sent, so one
                    // packet holds four frames. A frame that would run past byte 640 makes
                    // arraycopy throw outside the try, which ends the thread.
                    if (curLength < 480) {
                        System.arraycopy(recordbyte, 0, wrapByte, curLength, recordbyte.length);
                        curLength += recordbyte.length;
                    } else {
                        System.arraycopy(recordbyte, 0, wrapByte, curLength, recordbyte.length);
                        curLength = 0;
                        System.arraycopy(wrapByte, 0, firstByte, 0, 640);
                        try {
                            // Checked again because stopRecord may clear the flag while frames are
                            // being gathered.
                            if (isRecord) {
                                int result = XLinkHelper.getInstance().G711XEncode(firstByte, firstByte.length, secondByte, 0);
                                int bb = XLinkHelper.getInstance().sendMediaDataXLink(Constant.AUDIO, Constant.XCLOUDEFRM_YLOST, 0, secondByte, result);
                                MyLog.e("AudioRecordPlayVQE", "SendMediaData-----results:" + bb);
                                MyLog.e("AudioRecordPlayVQE-----发送数据-secondByte:" + secondByte
                                        + ";secondByte.length:" + secondByte.length);
                            }
                        } catch (Exception e) {
                            MyLog.e("AudioRecordPlayVQE-----dealVoice" + e.getMessage());
                        }
                    }
                }
            }
        }).start();
    }

    public void setRecord(boolean record) {
        isRecord = record;
    }

    public boolean isRecord() {
        return isRecord;
    }

    public synchronized void stopRecord() {
        // Clearing isRecord first lets the thread leave its loop and skip sending; VQE_Stop then
        // gets the same mode that was passed to VQE_Start.
        isRecord = false;

        if (null != socket) {
            socket.close();
        }

        VQEAPIsM.VQE_Stop(EnumMode.VQE_CAPTURE_PLAYBACK.getnMode());
    }

    /**
     * Opens a FileOutputStream on the named file in the external storage root, creating the file
     * and truncating old content; on failure only a stack trace is printed and outputStream stays
     * null.
     */
    private void byteToFileInit(String fileName) {
        MyLog.e("VQE----AudioTrackPlay----byteToFileInit()--");
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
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
     * Copies the array to outputStream in chunks of up to 4096 bytes, and needs byteToFileInit to
     * have opened the stream.
     */
    private void writeBytesToFile(byte[] intSize) {

        InputStream in = null;
        byte[] buf;
        in = new ByteArrayInputStream(intSize);
        buf = new byte[1024 * 4];
        int len = 0;
        try {
            while ((len = in.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
