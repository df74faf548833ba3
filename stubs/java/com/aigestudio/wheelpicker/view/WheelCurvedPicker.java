// Stand-in for the WheelPicker library: the wheel drawn as a turning drum; items shrink
// and fade as they move away from the centre line.
package com.aigestudio.wheelpicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class WheelCurvedPicker extends WheelCrossPicker {
    public WheelCurvedPicker(Context context) {
        super(context);
    }

    public WheelCurvedPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawItem(Canvas canvas, String text, float cx, float cy, float dy, float half) {
        if (half <= 0) return;
        // The item sits on a drum whose radius is half the visible height.
        double angle = Math.max(-Math.PI / 2, Math.min(Math.PI / 2, dy / half));
        float scale = (float) Math.cos(angle);
        float y = cy + (float) Math.sin(angle) * half;
        canvas.save();
        canvas.scale(1f, Math.max(scale, 0.01f), cx, y);
        drawText(canvas, text, cx, y, Math.abs(dy) < itemHeight() / 2f, (int) (255 * (0.3f + 0.7f * scale)));
        canvas.restore();
    }
}
