// Stand-in for the WheelPicker library: the base of a wheel of strings. It keeps the data,
// the current item and the scroll offset, and turns touch drags, flings and taps into a
// selected item. Scroll states: 0 idle, 1 dragging, 2 scrolling (fling or settle).
// Programmatic setItemIndex is silent; setData reports the current item of the new data,
// the wheel reports the item it shows once each time it is attached to a window (so a
// listener set after the data still hears of it), and a scroll reports the item it settles on.
package com.aigestudio.wheelpicker.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheelPicker extends View implements IWheelPicker {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    public interface OnWheelChangeListener {
        void onWheelScrolling(float deltaX, float deltaY);

        void onWheelSelected(int index, String data);

        void onWheelScrollStateChanged(int state);
    }

    public static class SimpleWheelChangeListener implements OnWheelChangeListener {
        @Override
        public void onWheelScrolling(float deltaX, float deltaY) {
        }

        @Override
        public void onWheelSelected(int index, String data) {
        }

        @Override
        public void onWheelScrollStateChanged(int state) {
        }
    }

    protected List<String> data = new ArrayList<>();
    protected int itemIndex;
    protected int itemCount = 5;
    protected int itemSpace;
    protected int textColor = Color.GRAY;
    protected int currentTextColor = Color.BLACK;
    protected boolean hasDecor;
    protected AbstractWheelDecor decor;
    protected OnWheelChangeListener listener;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Scroll position in pixels: item i is centred when offset == i * itemHeight(). */
    protected float offset;

    private final OverScroller scroller;
    private VelocityTracker tracker;
    private final int touchSlop, minFling;
    private float downY, lastY;
    private boolean touching;
    private int state = SCROLL_STATE_IDLE;
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            scrollStep();
        }
    };

    public AbstractWheelPicker(Context context) {
        this(context, null);
    }

    public AbstractWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemSpace = (int) (12 * density);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
    }

    protected int itemHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return Math.max(1, (int) Math.ceil(fm.descent - fm.ascent) + itemSpace);
    }

    private int maxOffset() {
        return Math.max(0, data.size() - 1) * itemHeight();
    }

    private int clampIndex(int index) {
        return Math.max(0, Math.min(index, data.size() - 1));
    }

    @Override
    public void setData(List<String> data) {
        this.data = data == null ? new ArrayList<String>() : data;
        itemIndex = clampIndex(itemIndex);
        scroller.forceFinished(true);
        offset = itemIndex * itemHeight();
        requestLayout();
        invalidate();
        if (listener != null && !this.data.isEmpty()) {
            listener.onWheelSelected(itemIndex, this.data.get(itemIndex));
        }
    }

    @Override
    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setItemIndex(int index) {
        itemIndex = clampIndex(index);
        scroller.forceFinished(true);
        offset = itemIndex * itemHeight();
        invalidate();
    }

    @Override
    public void setItemSpace(int space) {
        itemSpace = space;
        offset = itemIndex * itemHeight();
        requestLayout();
        invalidate();
    }

    @Override
    public void setItemCount(int count) {
        itemCount = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    @Override
    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    @Override
    public void setTextSize(int size) {
        paint.setTextSize(size);
        offset = itemIndex * itemHeight();
        requestLayout();
        invalidate();
    }

    @Override
    public void clearCache() {
        // Nothing is cached beyond the measured size: measure and draw again.
        requestLayout();
        invalidate();
    }

    @Override
    public void setCurrentTextColor(int color) {
        currentTextColor = color;
        invalidate();
    }

    @Override
    public void setWheelDecor(boolean wheelDecor, AbstractWheelDecor decor) {
        this.hasDecor = wheelDecor;
        this.decor = decor;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !data.isEmpty() && state == SCROLL_STATE_IDLE) {
                    listener.onWheelSelected(itemIndex, data.get(itemIndex));
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = 0;
        for (String s : data) maxWidth = Math.max(maxWidth, paint.measureText(s));
        int w = (int) Math.ceil(maxWidth) + getPaddingLeft() + getPaddingRight();
        int h = itemHeight() * itemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        if (listener != null) listener.onWheelScrollStateChanged(newState);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return false;
        if (tracker == null) tracker = VelocityTracker.obtain();
        tracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                scroller.forceFinished(true);
                downY = lastY = y;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                setState(SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = y - lastY;
                lastY = y;
                offset = Math.max(0, Math.min(offset - dy, maxOffset()));
                if (listener != null) listener.onWheelScrolling(0, dy);
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                tracker.computeCurrentVelocity(1000);
                float vy = tracker.getYVelocity();
                tracker.recycle();
                tracker = null;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(y - downY) < touchSlop) {
                    // A tap: move the tapped item to the centre.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    int target = clampIndex(Math.round((offset + y - centerY) / itemHeight()));
                    scroller.startScroll(0, (int) offset, 0, (int) (target * itemHeight() - offset), 250);
                } else if (Math.abs(vy) > minFling) {
                    scroller.fling(0, (int) offset, 0, (int) -vy, 0, 0, 0, maxOffset());
                }
                setState(SCROLL_STATE_SCROLLING);
                postOnAnimation(scrollStep);
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** One animation frame of a fling or settle; ends by selecting the centred item. */
    private void scrollStep() {
        if (touching || state != SCROLL_STATE_SCROLLING) return;
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            invalidate();
            postOnAnimation(scrollStep);
            return;
        }
        int h = itemHeight();
        int target = clampIndex(Math.round(offset / h));
        int dy = (int) (target * h - offset);
        if (dy != 0) {
            // Settle on the nearest item.
            scroller.startScroll(0, (int) offset, 0, dy, 150);
            postOnAnimation(scrollStep);
            return;
        }
        offset = target * h;
        itemIndex = target;
        invalidate();
        setState(SCROLL_STATE_IDLE);
        if (listener != null) listener.onWheelSelected(itemIndex, data.get(itemIndex));
    }
}
