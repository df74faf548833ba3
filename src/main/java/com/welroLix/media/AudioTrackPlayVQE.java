/*
 * Hands received PCM to the VQEAPIsM playback side in 160-byte frames rather than playing it here.
 * dealPcmData cuts each buffer into two or four frames and passes each to VQE_PutPlayFrameData
 * unless isStop is set. stopPlay stops VQE in playback mode. The constructor also opens an output
 * file on external storage for writeBytesToFile.
 */
package com.welroLix.media;

import android.os.Environment;

import com.talvalia.tool.general.MyLog;
import com.mw.audio.api.EnumMode;
import com.mw.audio.api.VQEAPIsM;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AudioTrackPlayVQE {
    private final String fileName = "audio_play_vqe.mp4";
    private boolean isStop = false;
    private FileOutputStream outputStream = null;

    public AudioTrackPlayVQE() {
        byteToFileInit(fileName);
    }

    /**
     * 处理Pcm数据
     */
    public void dealPcmData(byte[] musicOutByte, int length) {
        MyLog.e("AudioTrackPlayVQE------musicOutByte:" + musicOutByte + ";length:" + length);
        byte[] firstByte;
        // Integer division picks the case: a length of 320 to 639 gives 1 and feeds bytes 0 to
        // 319, and 640 to 959 gives 2 and feeds bytes 0 to 639. Any other length feeds nothing,
        // and bytes past the fed part are dropped; for example, a length of 700 feeds 640 bytes
        // and drops 60.
        int times = length / 320;
        if (!isStop) {
            if (times == 1) {
                // One 160-byte array is refilled and passed again for each frame, so the frames go
                // out in the same byte order as musicOutByte.
                firstByte = new byte[160];
                MyLog.e("VQE---AudioTrackPlayVQE--times111--dealPcmData:" + musicOutByte + "; length :" + length);

                for (int j = 0; j < 160; j++) {
                    firstByte[j] = musicOutByte[j];
                }
                VQEAPIsM.VQE_PutPlayFrameData(firstByte, 160);

                for (int j = 160; j < 320; j++) {
                    firstByte[j - 160] = musicOutByte[j];
                }
                VQEAPIsM.VQE_PutPlayFrameData(firstByte, 160);

            } else if (times == 2) {
                /**音视频数据正常**/
                MyLog.e("VQE---AudioTrackPlayVQE--times222--dealPcmData:" + musicOutByte + "; length :" + length);
                firstByte = new byte[160];
                for (int j = 0; j < 160; j++) {
                    firstByte[j] = musicOutByte[j];
                }
                VQEAPIsM.VQE_PutPlayFrameData(firstByte, 160);

                for (int j = 160; j < 320; j++) {
                    firstByte[j - 160] = musicOutByte[j];
                }
                VQEAPIsM.VQE_PutPlayFrameData(firstByte, 160);
                for (int j = 320; j < 480; j++) {
                    firstByte[j - 320] = musicOutByte[j];
                }
                VQEAPIsM.VQE_PutPlayFrameData(firstByte, 160);

                for (int j = 480; j < 640; j++) {
                    firstByte[j - 480] = musicOutByte[j];
                }
                VQEAPIsM.VQE_PutPlayFrameData(firstByte, 160);

            }
        }
    }


    /**
     * Creates the named file in the external storage root and opens a FileOutputStream on it,
     * which truncates old content; errors are only printed, leaving outputStream null.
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
     * Streams the array into outputStream 4096 bytes at a time, and relies on byteToFileInit
     * having opened the stream.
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

    public void stopPlay() {
        VQEAPIsM.VQE_Stop(EnumMode.VQE_PLAYBACK.getnMode());
    }

    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }
}
