package com.fenvebex.lb.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 取色盘：色相随角度变化，饱和度从圆心(白色)到边缘(纯色)递增。
 * Touching or dragging picks the colour under the finger; a touch outside the wheel takes the
 * colour on its edge in that direction.
 */
public class LbColorPickView extends View {
    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint saturationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX;
    private float centerY;
    private float radius;
    //选中点，初始为圆心
    private float selectX;
    private float selectY;
    private OnColorChangedListener mOnColorChangedListener;

    public LbColorPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectorPaint.setStyle(Paint.Style.STROKE);
        selectorPaint.setStrokeWidth(3f);
        selectorPaint.setColor(Color.BLACK);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        mOnColorChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;
        // 10 px are kept free for the selector ring at the edge.
        radius = Math.max(Math.min(w, h) / 2f - 10f, 1f);
        selectX = centerX;
        selectY = centerY;
        // SweepGradient runs clockwise from 3 o'clock, the same direction as the touch angle.
        huePaint.setShader(new SweepGradient(centerX, centerY, new int[]{Color.RED, Color.YELLOW,
                Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED}, null));
        saturationPaint.setShader(new RadialGradient(centerX, centerY, radius, Color.WHITE,
                Color.TRANSPARENT, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, huePaint);
        canvas.drawCircle(centerX, centerY, radius, saturationPaint);
        canvas.drawCircle(selectX, selectY, 10f, selectorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // 防止父控件拦截滑动
                getParent().requestDisallowInterceptTouchEvent(true);
                float dx = event.getX() - centerX;
                float dy = event.getY() - centerY;
                float distance = (float) Math.sqrt(dx * dx + dy * dy);
                if (distance > radius) {
                    dx = dx * radius / distance;
                    dy = dy * radius / distance;
                    distance = radius;
                }
                selectX = centerX + dx;
                selectY = centerY + dy;
                invalidate();
                float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
                if (hue < 0) {
                    hue += 360f;
                }
                int color = Color.HSVToColor(new float[]{hue, distance / radius, 1f});
                if (mOnColorChangedListener != null) {
                    mOnColorChangedListener.onColorChange(color);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnColorChangedListener {
        void onColorChange(int color);
    }
}
