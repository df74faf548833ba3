// Stand-in for the vendor hardware video decoder: onFrame decodes one frame of the XLink
// stand-in's video (XSVF, see xlink.standin.Frames) up to the size it was made for and draws it
// on the Surface, scaled to fill it. Other data is skipped.
package com.microembed.sccodec;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;

import xlink.standin.Frames;

public class MediaDecoder {
    private final Surface surface;
    private final int maxWidth, maxHeight;
    private Bitmap frame;
    private int[] argb;

    public MediaDecoder(Surface surface, int width, int height) {
        this.surface = surface;
        this.maxWidth = width;
        this.maxHeight = height;
    }

    public synchronized void onFrame(byte[] data, int offset, int length) {
        int w = Frames.width(data, offset, length), h = w == 0 ? 0 : Frames.height(data, offset);
        if (w == 0 || w > maxWidth || h > maxHeight) {
            return;
        }
        if (argb == null || argb.length != w * h) {
            argb = new int[w * h];
            frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        Frames.toArgb(data, offset + Frames.HEADER, w, h, argb);
        frame.setPixels(argb, 0, w, 0, 0, w, h);
        Canvas canvas;
        try {
            canvas = surface.lockCanvas(null);
        } catch (Surface.OutOfResourcesException | IllegalArgumentException e) {
            return;
        }
        canvas.drawBitmap(frame, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        surface.unlockCanvasAndPost(canvas);
    }
}
