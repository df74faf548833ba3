// Stand-in for the XLink devices' media: the video frames, sound and files a camera sends.
// Video frame format ("XSVF"): 16-byte header "XSVF", width, height, frame counter (int32
// little-endian), then the picture as I420 (Y plane, then U, then V; width and height even).
// The picture is a moving test picture: colour bars that scroll left, a white box that
// bounces from side to side and, on a lamp, a square in the lamp's colour (grey when off).
// Recording files ("XSVR", also written by the app's MP4 calls): 20-byte header "XSVR",
// width, height, frames per second, audio sample rate (int32 little-endian, 0 = unknown),
// then records: 1 byte track (1 video frame, 0 G.711 A-law sound), int32 length, data.
package xlink.standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.imageio.ImageIO;

import Studio.Braretro.XLinkService.CDK;

public class Frames {
    public static final int HEADER = 16;
    static final int FPS = 10;
    // frames in a recording on a device's TF card (5 s)
    static final int RECORDING = 5 * FPS;
    // 75% colour bars: white, yellow, cyan, green, magenta, red, blue, black
    private static final int[] BARS = {0xbfbfbf, 0xbfbf00, 0x00bfbf, 0x00bf00, 0xbf00bf, 0xbf0000, 0x0000bf, 0x101010};

    /** Width of an XSVF frame, or 0 when data is not one. */
    public static int width(byte[] data, int off, int len) {
        if (len < HEADER || data[off] != 'X' || data[off + 1] != 'S' || data[off + 2] != 'V' || data[off + 3] != 'F') {
            return 0;
        }
        int w = le(data, off + 4), h = le(data, off + 8);
        return w > 0 && h > 0 && HEADER + w * h * 3 / 2 <= len ? w : 0;
    }

    public static int height(byte[] data, int off) {
        return le(data, off + 8);
    }

    /** I420 (BT.601) to ARGB pixels. */
    public static void toArgb(byte[] yuv, int off, int w, int h, int[] argb) {
        int u0 = off + w * h, v0 = u0 + w * h / 4;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = 298 * ((yuv[off + y * w + x] & 0xff) - 16);
                int ci = (y / 2) * (w / 2) + x / 2;
                int d = (yuv[u0 + ci] & 0xff) - 128, e = (yuv[v0 + ci] & 0xff) - 128;
                argb[y * w + x] = 0xff000000 | clamp((c + 409 * e + 128) >> 8) << 16
                        | clamp((c - 100 * d - 208 * e + 128) >> 8) << 8 | clamp((c + 516 * d + 128) >> 8);
            }
        }
    }

    /** Frame n of the test picture as the device sends it (XSVF). */
    static byte[] picture(Device dev, int w, int h, int n) {
        byte[] f = new byte[HEADER + w * h * 3 / 2];
        ByteBuffer.wrap(f).order(ByteOrder.LITTLE_ENDIAN).put(new byte[]{'X', 'S', 'V', 'F'}).putInt(w).putInt(h).putInt(n);
        int[] row = new int[w];
        int shift = n * 4, box = h / 4, span = 2 * (w - box), p = n * 8 % span;
        int bx = p < w - box ? p : span - p, by = (h - box) / 2;
        int lamp = h / 6, lampRgb = dev.lampColour();
        int bright = (dev.brightness() - 50) / 2;
        int u0 = HEADER + w * h, v0 = u0 + w * h / 4;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = BARS[(x + shift) % w * 8 / w];
                if (x >= bx && x < bx + box && y >= by && y < by + box) {
                    rgb = 0xebebeb;
                } else if (lampRgb >= 0 && x < lamp && y < lamp) {
                    rgb = lampRgb;
                }
                row[x] = rgb;
            }
            for (int x = 0; x < w; x++) {
                int r = row[x] >> 16 & 0xff, g = row[x] >> 8 & 0xff, b = row[x] & 0xff;
                f[HEADER + y * w + x] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16 + bright);
                if ((y & 1) == 0 && (x & 1) == 0) {
                    int ci = (y / 2) * (w / 2) + x / 2;
                    f[u0 + ci] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    f[v0 + ci] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
        return f;
    }

    /** Frame n of the test picture as a JPEG (the alarm pictures). */
    static byte[] jpeg(Device dev, int n) {
        int w = 320, h = 180;
        int[] argb = new int[w * h];
        toArgb(picture(dev, w, h, n), HEADER, w, h, argb);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, w, h, argb, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** `samples` samples of a 440 Hz tone from sample `start` on, as G.711 A-law through the SDK codec. */
    static byte[] sound(CDK cdk, long start, int samples) {
        byte[] pcm = new byte[samples * 2];
        for (int i = 0; i < samples; i++) {
            int s = (int) (6000 * Math.sin(2 * Math.PI * 440 * (start + i) / 8000));
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        byte[] out = new byte[samples];
        int n = cdk.G711XEncode(pcm, pcm.length, out, 0);
        return n == samples ? out : java.util.Arrays.copyOf(out, Math.max(n, 0));
    }

    /** A recording file (XSVR) of `frames` frames from picture frame `first` on, with sound. */
    static byte[] recording(CDK cdk, Device dev, int first, int frames) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] head = new byte[20];
        ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN).put(new byte[]{'X', 'S', 'V', 'R'}).putInt(320).putInt(180).putInt(FPS).putInt(8000);
        out.write(head, 0, head.length);
        for (int i = 0; i < frames; i++) {
            record(out, 1, picture(dev, 320, 180, first + i));
            record(out, 0, sound(cdk, (long) i * 800, 800));
        }
        return out.toByteArray();
    }

    static void record(ByteArrayOutputStream out, int track, byte[] data) {
        byte[] head = new byte[5];
        ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN).put((byte) track).putInt(data.length);
        out.write(head, 0, 5);
        out.write(data, 0, data.length);
    }

    private static int le(byte[] b, int i) {
        return (b[i] & 0xff) | (b[i + 1] & 0xff) << 8 | (b[i + 2] & 0xff) << 16 | (b[i + 3] & 0xff) << 24;
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : Math.min(v, 255);
    }
}
