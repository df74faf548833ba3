// Stand-in for the WheelPicker library: a decoration painted over a wheel after its items.
package com.aigestudio.wheelpicker.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class AbstractWheelDecor {
    /**
     * @param rectVisible     the wheel's content area (inside its padding)
     * @param rectCurrentItem the band of the item that is currently selected
     * @param paint           a scratch paint the decor may change freely
     */
    public abstract void drawDecor(Canvas c, Rect rectVisible, Rect rectCurrentItem, Paint paint);
}
