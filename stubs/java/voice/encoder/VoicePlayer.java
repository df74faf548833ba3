// Stand-in for the sound-wave Wi-Fi configuration library: plays a DataEncoder string as a
// sequence of sine tones (44.1 kHz, 16-bit mono PCM) through android.media.AudioTrack, on its
// own thread. Tone table (setFreqs): index 0-15 = hex digit, 16 = start, 17 = end,
// 18 = "same digit again"; each tone lasts 50 ms. An asset WAV may be mixed in (repeating),
// and the rendered sound may also be written to a WAV file (setWavPlayer).
package voice.encoder;

import android.content.res.AssetManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class VoicePlayer {
    private static final String TAG = "VoicePlayer";
    private static final int RATE = 44100;
    private static final int TONE_MS = 50;
    private static final int SYM_START = 16, SYM_END = 17, SYM_REPEAT = 18;

    private int[] freqs = new int[0];
    private VoicePlayerListener listener;
    private String wavPath;
    private short[] mix;
    private float mixVolume;
    private int mixIntervalMs;
    private volatile boolean stopped = true;
    private volatile int generation;

    public void setFreqs(int[] freqs) {
        this.freqs = freqs;
    }

    public void setListener(VoicePlayerListener listener) {
        this.listener = listener;
    }

    /** Each play also writes the rendered sound as a WAV file to this path. */
    public void setWavPlayer(String path) {
        this.wavPath = path;
    }

    /** Mixes the asset (16-bit PCM WAV) into every play at the given volume, once every intervalMs. */
    public void mixAssetWav(AssetManager assets, String name, float volume, int intervalMs) {
        try (InputStream in = assets.open(name)) {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) bo.write(buf, 0, n);
            mix = readWav(ByteBuffer.wrap(bo.toByteArray()).order(ByteOrder.LITTLE_ENDIAN));
            mixVolume = volume;
            mixIntervalMs = intervalMs;
        } catch (IOException e) {
            Log.e(TAG, "mixAssetWav " + name + ": " + e);
        }
    }

    /** Plays the symbols playCount times with muteInterval ms of silence between the rounds. */
    public void play(String data, int playCount, int muteInterval) {
        stop();
        final short[] pcm = render(data, playCount, muteInterval);
        final int gen = ++generation;
        stopped = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onPlayStart(VoicePlayer.this);
                if (wavPath != null) writeWav(pcm, wavPath);
                int min = AudioTrack.getMinBufferSize(RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(min, 4096), AudioTrack.MODE_STREAM);
                long end = System.currentTimeMillis() + pcm.length * 1000L / RATE;
                try {
                    track.play();
                    for (int off = 0; off < pcm.length && gen == generation; off += 2048) {
                        track.write(pcm, off, Math.min(2048, pcm.length - off));
                    }
                    // Let the queued sound play out.
                    while (gen == generation && System.currentTimeMillis() < end) Thread.sleep(20);
                    track.stop();
                } catch (Exception e) {
                    Log.e(TAG, "play: " + e);
                } finally {
                    track.release();
                }
                if (gen == generation) {
                    stopped = true;
                    if (listener != null) listener.onPlayEnd(VoicePlayer.this);
                }
            }
        }, TAG).start();
    }

    /** Ends a running play at once; onPlayEnd is not called for it. */
    public void stop() {
        generation++;
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }

    private short[] render(String data, int playCount, int muteInterval) {
        StringBuilder symbols = new StringBuilder();
        symbols.append((char) SYM_START);
        int prev = -1;
        for (char ch : data == null ? new char[0] : data.toCharArray()) {
            int d = Character.digit(ch, 16);
            if (d < 0) continue;
            symbols.append((char) (d == prev ? SYM_REPEAT : d));
            prev = d == prev ? -1 : d;
        }
        symbols.append((char) SYM_END);
        int toneLen = RATE * TONE_MS / 1000;
        int roundLen = symbols.length() * toneLen;
        int gap = RATE * Math.max(0, muteInterval) / 1000;
        int rounds = Math.max(1, playCount);
        short[] pcm = new short[rounds * roundLen + (rounds - 1) * gap];
        int ramp = toneLen / 10;
        for (int r = 0; r < rounds; r++) {
            int base = r * (roundLen + gap);
            for (int s = 0; s < symbols.length(); s++) {
                if (freqs.length == 0) break;
                double f = freqs[symbols.charAt(s) % freqs.length];
                for (int i = 0; i < toneLen; i++) {
                    double env = Math.min(1.0, Math.min(i, toneLen - 1 - i) / (double) ramp);
                    pcm[base + s * toneLen + i] = (short) (Math.sin(2 * Math.PI * f * i / RATE) * env * 0.8 * Short.MAX_VALUE);
                }
            }
        }
        if (mix != null && mix.length > 0) {
            int step = Math.max(mix.length, RATE * Math.max(1, mixIntervalMs) / 1000);
            for (int at = 0; at < pcm.length; at += step) {
                for (int i = 0; i < mix.length && at + i < pcm.length; i++) {
                    int v = pcm[at + i] + (int) (mix[i] * mixVolume);
                    pcm[at + i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, v));
                }
            }
        }
        return pcm;
    }

    /** Reads a 16-bit PCM WAV into mono samples at RATE (channels averaged, linear resampling). */
    private static short[] readWav(ByteBuffer b) throws IOException {
        int channels = 1, rate = RATE;
        b.position(12);
        while (b.remaining() >= 8) {
            int id = b.getInt(), size = b.getInt();
            if (id == 0x20746d66) { // "fmt "
                int p = b.position();
                b.getShort();
                channels = b.getShort();
                rate = b.getInt();
                b.position(p + size);
            } else if (id == 0x61746164) { // "data"
                int frames = Math.min(size, b.remaining()) / 2 / channels;
                float[] mono = new float[frames];
                for (int i = 0; i < frames; i++) {
                    int sum = 0;
                    for (int c = 0; c < channels; c++) sum += b.getShort();
                    mono[i] = sum / (float) channels;
                }
                short[] out = new short[(int) ((long) frames * RATE / rate)];
                for (int i = 0; i < out.length; i++) {
                    float pos = i * (float) rate / RATE;
                    int k = Math.min((int) pos, frames - 1);
                    float next = k + 1 < frames ? mono[k + 1] : mono[k];
                    out[i] = (short) (mono[k] + (next - mono[k]) * (pos - k));
                }
                return out;
            } else {
                b.position(Math.min(b.limit(), b.position() + size + (size & 1)));
            }
        }
        throw new IOException("no PCM data");
    }

    private static void writeWav(short[] pcm, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        ByteBuffer b = ByteBuffer.allocate(44 + pcm.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(0x46464952).putInt(36 + pcm.length * 2).putInt(0x45564157); // RIFF, size, WAVE
        b.putInt(0x20746d66).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16);
        b.putInt(0x61746164).putInt(pcm.length * 2);
        for (short s : pcm) b.putShort(s);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        } catch (IOException e) {
            Log.e(TAG, "writeWav " + path + ": " + e);
        }
    }
}
