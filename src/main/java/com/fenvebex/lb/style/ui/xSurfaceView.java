/*
 * A SurfaceView that turns touch gestures into calls on an IOnDisplayManagerViewListener. Each
 * touch event goes to a GestureDetector, whose inner listener reports double taps, single taps and
 * flings. Single taps are debounced with the isOnDown flag, which mHandler clears 50 ms later on
 * the thread that created the view. The listener is called without checks, so
 * setOnDisplayManagerViewListener must run before the user touches the view.
 */
package com.fenvebex.lb.style.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;

public class xSurfaceView extends SurfaceView {
    private static final String TAG = "xSurfaceView";

    /**
     * Callbacks raised by gestures. onMove receives a direction code: 1 right, 2 left, 3 down, 4
     * up.
     */
    public interface IOnDisplayManagerViewListener {
        void onMove(int paramInt);

        void onDoubleTap();

        void onDoubleTouchStart();

        void onTouchDecoderStart();
    }

    private final GestureDetector _gestureDetector;
    private IOnDisplayManagerViewListener listener;
    private final int verticalMinDistance = 20;
    private final int minVelocity = 0;
    float startX = 0.0F, endX = 0.0F;
    float startY = 0.0F, endY = 0.0F;
    private boolean isOnDown = false;
    // Clears the single-tap guard after a short delay
    Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            xSurfaceView.this.isOnDown = false;
            super.handleMessage(msg);
        }
    };

    public xSurfaceView(Context context) {
        super(context);
        OnGestureListener onGestureListener = new OnGestureListener();
        this._gestureDetector = new GestureDetector(context, onGestureListener);
        this._gestureDetector.setOnDoubleTapListener(onGestureListener);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        System.out.println("onTouchEvent.......");
        // The detector's result decides whether this view keeps receiving the rest of the gesture.
        return this._gestureDetector.onTouchEvent(event);
    }

    public xSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnGestureListener onGestureListener = new OnGestureListener();
        this._gestureDetector = new GestureDetector(context, onGestureListener);
        this._gestureDetector.setOnDoubleTapListener(onGestureListener);
    }

    public void setOnDisplayManagerViewListener(IOnDisplayManagerViewListener iOnDisplayManagerViewListener) {
        this.listener = iOnDisplayManagerViewListener;
    }

    private class OnGestureListener extends android.view.GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            xSurfaceView.this.listener.onDoubleTap();
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true makes the detector report the down event as handled, so later move
            // and up events of the gesture reach this view.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap is forwarded only if none was forwarded in the last 50 ms, and the delayed
            // message resets the flag.
            if (!xSurfaceView.this.isOnDown) {
                Log.e("MyOnGestureListener", "onDown");
                xSurfaceView.this.listener.onTouchDecoderStart();
                xSurfaceView.this.isOnDown = true;
                xSurfaceView.this.mHandler.sendEmptyMessageDelayed(0, 50L);
            }
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.e(TAG, "velocityX---" + velocityX);
            Log.e(TAG, "velocityY---" + velocityY);
            float x1 = e1.getX();
            float x2 = e2.getX();
            float y1 = e1.getY();
            float y2 = e2.getY();

            // Horizontal checks run first, so a diagonal fling that passes 60 pixels on both axes
            // counts as horizontal. For example, a fling from (300,100) to (200,20) gives 100 > 60
            // and calls onMove(2). Any nonzero speed on the matching axis is enough.
            if (x1 - x2 > 60.0F && Math.abs(velocityX) > 0.0F) {
                Log.e(TAG, velocityX + "左滑");
                xSurfaceView.this.listener.onMove(2);
            } else if (x2 - x1 > 60.0F && Math.abs(velocityX) > 0.0F) {
                Log.e(TAG, velocityX + "右滑");
                xSurfaceView.this.listener.onMove(1);
            } else if (y1 - y2 > 60.0F && Math.abs(velocityY) > 0.0F) {
                Log.e(TAG, velocityX + "上滑");
                xSurfaceView.this.listener.onMove(4);
            } else if (y2 - y1 > 60.0F && Math.abs(velocityY) > 0.0F) {
                Log.e(TAG, velocityX + "下滑");
                xSurfaceView.this.listener.onMove(3);
            }
            // Returns true even when no direction matched, such as for a fling shorter than 60
            // pixels.
            return true;
        }
    }
}
