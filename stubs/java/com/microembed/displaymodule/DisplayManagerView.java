// Stand-in for the vendor display module's window manager: a grid of DisplayView windows
// (setDisplayNum windows, setLayout of them shown, e.g. 4 as 2 x 2; with setExclusive only the
// current one, full size). A touch makes the touched window current (onSelectionChanged) and
// reports onTouchStart; a drag of more than a fifth of the view reports onSwipeOnDisplay with
// 3 left, 2 right, 1 up, 4 down (XCouldVideoActivity pans right on 2, left on 3). The current
// window has a frame when several are shown.
package com.microembed.displaymodule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DisplayManagerView extends ViewGroup {

    public interface OnDisplayManagerViewListener {
        void onSelectionChanged(DisplayView fromDisplay, DisplayView toDisplay);

        void onSwipeOnDisplay(DisplayView displayView, int direction);

        void onTouchStart();
    }

    private final List<DisplayView> displays = new ArrayList<>();
    private final Paint framePaint = new Paint();
    private DisplayView current;
    private int layout = 1;
    private boolean exclusive;
    private OnDisplayManagerViewListener listener;
    private float downX, downY;

    public DisplayManagerView(Context context) {
        this(context, null);
    }

    public DisplayManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        framePaint.setColor(Color.YELLOW);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        setDisplayNum(1);
    }

    public void setDisplayNum(int num) {
        removeAllViews();
        displays.clear();
        for (int i = 0; i < num; i++) {
            DisplayView d = new DisplayView(getContext());
            displays.add(d);
            addView(d);
        }
        current = displays.isEmpty() ? null : displays.get(0);
        requestLayout();
    }

    public void setLayout(int count) {
        layout = Math.max(1, count);
        requestLayout();
    }

    public void setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
        requestLayout();
    }

    public DisplayView displayAtIndex(int index) {
        return displays.get(index);
    }

    public DisplayView currentDisplay() {
        return current;
    }

    public void setOnDisplayManagerViewListener(OnDisplayManagerViewListener l) {
        listener = l;
    }

    private List<DisplayView> shown() {
        if (exclusive) {
            List<DisplayView> one = new ArrayList<>();
            one.add(current);
            return one;
        }
        return displays.subList(0, Math.min(layout, displays.size()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        List<DisplayView> shown = shown();
        int cols = (int) Math.ceil(Math.sqrt(shown.size())), rows = (shown.size() + cols - 1) / cols;
        int w = (r - l) / cols, h = (b - t) / rows;
        for (DisplayView d : displays) {
            int i = shown.indexOf(d);
            if (i < 0) {
                d.setVisibility(View.GONE);
                continue;
            }
            d.setVisibility(View.VISIBLE);
            d.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            d.layout(i % cols * w, i / cols * h, i % cols * w + w, i / cols * h + h);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shown().size() > 1 && current != null) {
            canvas.drawRect(current.getLeft(), current.getTop(), current.getRight(), current.getBottom(), framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            for (DisplayView d : shown()) {
                if (d != current && downX >= d.getLeft() && downX < d.getRight() && downY >= d.getTop() && downY < d.getBottom()) {
                    DisplayView from = current;
                    current = d;
                    invalidate();
                    if (listener != null) {
                        listener.onSelectionChanged(from, d);
                    }
                }
            }
            if (listener != null) {
                listener.onTouchStart();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            float dx = event.getX() - downX, dy = event.getY() - downY;
            if (Math.abs(dx) > getWidth() / 5f || Math.abs(dy) > getHeight() / 5f) {
                listener.onSwipeOnDisplay(current, Math.abs(dx) > Math.abs(dy) ? (dx < 0 ? 3 : 2) : (dy < 0 ? 1 : 4));
            }
        }
        return true;
    }
}
