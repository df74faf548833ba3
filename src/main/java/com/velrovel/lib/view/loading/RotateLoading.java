package com.velrovel.lib.view.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 旋转的加载圈：两段相对的圆弧，start() 后不停转动，stop() 后隐藏。
 */
public class RotateLoading extends View {

    private static final int SWEEP_ANGLE = 100;
    private static final int SPEED = 10;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mTopDegree = 10;
    private boolean isStart = false;

    public RotateLoading(Context context) {
        this(context, null);
    }

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 6 * context.getResources().getDisplayMetrics().density;
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(width);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float half = mPaint.getStrokeWidth() / 2;
        mRect.set(half, half, w - half, h - half);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isStart) {
            return;
        }
        canvas.drawArc(mRect, mTopDegree, SWEEP_ANGLE, false, mPaint);
        canvas.drawArc(mRect, mTopDegree + 180, SWEEP_ANGLE, false, mPaint);
        mTopDegree = (mTopDegree + SPEED) % 360;
        postInvalidateOnAnimation();
    }

    public void start() {
        isStart = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void stop() {
        isStart = false;
        setVisibility(GONE);
        invalidate();
    }
}
