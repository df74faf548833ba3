/*
 * Adds gesture reporting to a DisplayManagerView. Every touch is fed to a GestureDetector before
 * normal dispatch. onDown reports a touch start to the listener, at most once per 50 ms. The
 * isOnDown flag is set there and cleared by a delayed Handler message. Drags that run mainly along
 * one axis are turned into direction codes 1 to 4 for onMove. The listener must be set through
 * setOnDisplayManagerViewListener before the first touch, because it is called without a null
 * check.
 */
package com.fenvebex.lb.style.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.microembed.displaymodule.DisplayManagerView;

public class xDisplayManagerView extends DisplayManagerView {
    private final GestureDetector _gestureDetector;

    /**
     * Pixel threshold on the drag offset, applied after the 100-pixel axis test has already
     * passed. In practice the 100-pixel test decides the direction.
     */
    private final int verticalMinDistance = 20;
    /**
     * With 0, any non-zero per-call value passes the check.
     */
    private final int minVelocity = 0;
    private boolean isOnDown = false;

    private IOnDisplayManagerViewListener listener;
    // Clears the touch-down flag shortly after a touch start was reported.
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            isOnDown = false;
            super.handleMessage(msg);
        }
    };

    private class OnGestureListener extends GestureDetector.SimpleOnGestureListener {
        private static final String TAG = "MyOnGestureListener";

        @Override
        public boolean onDown(MotionEvent e) {
            if (!isOnDown) {
                Log.e("MyOnGestureListener", "onDown");
                listener.onTouchStart();
                isOnDown = true;
                // The 50 ms delay keeps repeated onDown calls for the same touch from reporting
                // more than once.
                mHandler.sendEmptyMessageDelayed(0, 50);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }

        // Reports the move direction: 1 left, 2 right, 3 up, 4 down.
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float velocityX, float velocityY) {
            float rightLeftX = e1.getX() - e2.getX();
            float upDownY = e1.getY() - e2.getY();

            if (Math.abs(upDownY) >= 100 && Math.abs(rightLeftX) < 100) {
                if (e1.getY() - e2.getY() > verticalMinDistance && Math.abs(velocityY) > minVelocity) {
                    listener.onMove(3);
                } else if (e2.getY() - e1.getY() > verticalMinDistance && Math.abs(velocityY) > minVelocity) {
                    listener.onMove(4);
                }
            } else if (Math.abs(upDownY) < 100 && Math.abs(rightLeftX) >= 100) {
                if (e1.getX() - e2.getX() > verticalMinDistance && Math.abs(velocityX) > minVelocity) {
                    listener.onMove(1);
                } else if (e2.getX() - e1.getX() > verticalMinDistance && Math.abs(velocityX) > minVelocity) {
                    listener.onMove(2);
                }
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            // Flings are consumed without reporting anything; directions come only from onScroll.
            return true;
        }
    }

    public xDisplayManagerView(Context context) {
        super(context);
        OnGestureListener myGuesterListener = new OnGestureListener();
        _gestureDetector = new GestureDetector(context, myGuesterListener);
        _gestureDetector.setOnDoubleTapListener(myGuesterListener);
    }

    public xDisplayManagerView(Context context, AttributeSet att) {
        super(context, att);
        OnGestureListener myGuesterListener = new OnGestureListener();
        _gestureDetector = new GestureDetector(context, myGuesterListener);
        _gestureDetector.setOnDoubleTapListener(myGuesterListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An event that also reaches here after dispatchTouchEvent passes through the detector a
        // second time.
        return _gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Every event passes through the detector first, even when a child view goes on to
            // handle it.
            _gestureDetector.onTouchEvent(ev);
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            // A failure marks the event as not handled.
            return false;
        }
    }

    public void setOnDisplayManagerViewListener(IOnDisplayManagerViewListener l) {
        listener = l;
    }

}
