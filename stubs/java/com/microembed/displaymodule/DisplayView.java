// Stand-in for the vendor display module's video window: displayVideo takes a picture as I420
// (Y, U, V planes), converts it to RGB and draws it scaled to fit the view, kept in proportion.
// It holds one object of the caller's (userData).
package com.microembed.displaymodule;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import xlink.standin.Frames;

public class DisplayView extends View {
    private Bitmap frame;
    private int[] argb;
    private Object userData;
    private final Rect dst = new Rect();

    public DisplayView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    /** Shows one I420 picture of width x height; flags is not used. */
    public void displayVideo(byte[] yuv, int width, int height, int flags) {
        synchronized (this) {
            if (argb == null || argb.length != width * height) {
                argb = new int[width * height];
            }
            Frames.toArgb(yuv, 0, width, height, argb);
            if (frame == null || frame.getWidth() != width || frame.getHeight() != height) {
                frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            frame.setPixels(argb, 0, width, 0, 0, width, height);
        }
        postInvalidate();
    }

    public synchronized void clear() {
        frame = null;
        postInvalidate();
    }

    public synchronized boolean isDisplayVideo() {
        return frame != null;
    }

    public void setUserData(Object data) {
        userData = data;
    }

    public Object userData() {
        return userData;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min(getWidth() / (float) frame.getWidth(), getHeight() / (float) frame.getHeight());
        int w = (int) (frame.getWidth() * scale), h = (int) (frame.getHeight() * scale);
        dst.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        canvas.drawBitmap(frame, null, dst, null);
    }
}
