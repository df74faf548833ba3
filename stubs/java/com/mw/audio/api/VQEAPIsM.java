// Stand-in for the echo-cancelling audio SDK (VQEAPIsM, native in the vendor library):
// plain Java over AudioRecord/AudioTrack. VQE_Start opens the microphone (mode bit 1,
// capture) and/or the speaker (mode bit 2, playback) at the given rate, 16-bit PCM;
// frames are 10 ms. Its "echo cancelling" is a simple suppressor: while the last played
// frame is loud, the captured frame is turned down to a quarter.
package com.mw.audio.api;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.util.Log;

public class VQEAPIsM {
    private static final String TAG = "VQEAPIsM";
    private static final int LOUD_RMS = 1000;
    private static AudioRecord record;
    private static AudioTrack track;
    private static int frameBytes = 160;
    private static volatile double playRms;

    public static synchronized int VQE_Start(int sampleRate, int channels, int mode) {
        int channelIn = channels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        int channelOut = channels == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
        frameBytes = sampleRate / 100 * 2 * channels;
        try {
            if ((mode & EnumMode.VQE_CAPTURE.getnMode()) != 0 && record == null) {
                int min = AudioRecord.getMinBufferSize(sampleRate, channelIn, AudioFormat.ENCODING_PCM_16BIT);
                record = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate, channelIn,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(min, frameBytes * 8));
                record.startRecording();
            }
            if ((mode & EnumMode.VQE_PLAYBACK.getnMode()) != 0 && track == null) {
                int min = AudioTrack.getMinBufferSize(sampleRate, channelOut, AudioFormat.ENCODING_PCM_16BIT);
                track = new AudioTrack(AudioManager.STREAM_VOICE_CALL, sampleRate, channelOut,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(min, frameBytes * 8), AudioTrack.MODE_STREAM);
                track.play();
            }
            return 0;
        } catch (Exception e) {
            Log.e(TAG, "VQE_Start: " + e);
            return -1;
        }
    }

    /** One processed 10 ms capture frame, or null (after a short wait) when none is available. */
    public static byte[] VQE_GetRecordFrameData() {
        AudioRecord r = record;
        byte[] frame = new byte[frameBytes];
        int n = r == null ? -1 : r.read(frame, 0, frame.length);
        if (n < frame.length) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
            return null;
        }
        if (playRms > LOUD_RMS) {
            for (int i = 0; i + 1 < frame.length; i += 2) {
                int s = (short) ((frame[i] & 0xff) | (frame[i + 1] << 8)) / 4;
                frame[i] = (byte) s;
                frame[i + 1] = (byte) (s >> 8);
            }
        }
        return frame;
    }

    /** Plays one frame of 16-bit PCM and remembers its loudness for the suppressor. */
    public static int VQE_PutPlayFrameData(byte[] data, int length) {
        long sum = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            int s = (short) ((data[i] & 0xff) | (data[i + 1] << 8));
            sum += (long) s * s;
        }
        playRms = length >= 2 ? Math.sqrt(sum / (double) (length / 2)) : 0;
        AudioTrack t = track;
        return t == null ? -1 : t.write(data, 0, length);
    }

    public static synchronized int VQE_Stop(int mode) {
        if ((mode & EnumMode.VQE_CAPTURE.getnMode()) != 0 && record != null) {
            record.stop();
            record.release();
            record = null;
        }
        if ((mode & EnumMode.VQE_PLAYBACK.getnMode()) != 0 && track != null) {
            track.stop();
            track.release();
            track = null;
            playRms = 0;
        }
        return 0;
    }
}
