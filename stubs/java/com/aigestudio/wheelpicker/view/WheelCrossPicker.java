// Stand-in for the WheelPicker library: a flat vertical wheel. Draws the visible items
// around the current offset (the centred one in the current-text colour), then the decor.
package com.aigestudio.wheelpicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;

public class WheelCrossPicker extends AbstractWheelPicker {
    private final Rect rectVisible = new Rect();
    private final Rect rectCurrentItem = new Rect();
    private final Paint decorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelCrossPicker(Context context) {
        super(context);
    }

    public WheelCrossPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rectVisible.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        int h = itemHeight();
        float cx = rectVisible.exactCenterX();
        float cy = rectVisible.exactCenterY();
        float half = rectVisible.height() / 2f;
        canvas.save();
        canvas.clipRect(rectVisible);
        int first = (int) Math.floor((offset - half) / h);
        int last = (int) Math.ceil((offset + half) / h);
        for (int i = Math.max(0, first); i <= last && i < data.size(); i++) {
            float dy = i * h - offset;
            drawItem(canvas, data.get(i), cx, cy, dy, half);
        }
        canvas.restore();
        if (hasDecor && decor != null) {
            rectCurrentItem.set(rectVisible.left, (int) (cy - h / 2f), rectVisible.right, (int) (cy + h / 2f));
            decorPaint.reset();
            decorPaint.setAntiAlias(true);
            decor.drawDecor(canvas, rectVisible, rectCurrentItem, decorPaint);
        }
    }

    /**
     * Draws one item whose centre lies dy pixels below the wheel's centre line.
     */
    protected void drawItem(Canvas canvas, String text, float cx, float cy, float dy, float half) {
        drawText(canvas, text, cx, cy + dy, Math.abs(dy) < itemHeight() / 2f, 255);
    }

    protected void drawText(Canvas canvas, String text, float cx, float y, boolean current, int alpha) {
        paint.setColor(current ? currentTextColor : textColor);
        paint.setAlpha(alpha * paint.getAlpha() / 255);
        canvas.drawText(text, cx, y - (paint.ascent() + paint.descent()) / 2f, paint);
    }
}
