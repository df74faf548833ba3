/*
 * Shows an hour wheel and a minute wheel side by side, with a unit label drawn centred on each
 * wheel's current item. Each wheel reports to a callback that stores its value in hour or minute.
 * Once both are non-empty, the callback sends a single "hour:minute" string to the one outer
 * listener. The two wheels' scroll states are also merged into one state for that listener. In
 * end-time mode, choosing an hour rebuilds the minute wheel for that hour and resets the minute.
 * Style setters apply to both wheels, and setData always throws.
 */
package com.message.module.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.core.AbstractWheelDecor;
import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.core.IWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCrossPicker;
import com.aigestudio.wheelpicker.widget.IDigital;
import com.fenvebex.cam.R;

import java.util.List;

public class WheelCustomTimePicker extends LinearLayout implements IWheelPicker, IDigital {
    /**
     * 标签文字颜色
     */
    protected int labelColor = Color.BLACK;
    /**
     * 标签文字大小
     */
    protected float labelTextSize;

    /**
     * One wrap-content params object is used for both wheels.
     */
    LinearLayout.LayoutParams llParams;
    protected WheelCustomHourPicker pickerHour;
    protected WheelCustomMinutePicker pickerMinute;

    protected AbstractWheelPicker.OnWheelChangeListener listener;

    protected String hour;
    protected String minute;

    /**
     * Last scroll state reported by each wheel, kept so checkState can merge the two into one
     * state.
     */
    protected int stateHour;
    protected int stateMinute;

    /**
     * Stays 0 until setDigitType is called, and only TYPE_END_TIME changes how an hour selection
     * is handled.
     */
    protected int timeType;
    public static final int TYPE_START_TIME = 1;
    public static final int TYPE_END_TIME = 2;

    protected Context mContext;

    public WheelCustomTimePicker(Context context) {
        super(context);
        this.mContext = context;
        this.init();
    }

    public WheelCustomTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.init();
    }

    private void init() {
        this.setGravity(Gravity.CENTER);
        this.setOrientation(HORIZONTAL);

        int paddingSmall = getResources().getDimensionPixelSize(R.dimen.WheelPadding);
        // The hour wheel gets 2x small padding on the left and big padding on the right, and the
        // minute wheel gets big padding on both sides; with a small padding of 5 px, the hour
        // wheel is padded 10 left and 20 right.
        int paddingBig = paddingSmall * 4;

        labelTextSize = getResources().getDimensionPixelSize(R.dimen.time_picker_label_text_size);
        labelColor = getResources().getColor(R.color.devlist_top);

        llParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        pickerHour = new WheelCustomHourPicker(getContext());
        pickerMinute = new WheelCustomMinutePicker(getContext(), "00");

        pickerHour.setPadding(paddingSmall * 2, paddingSmall, paddingBig, paddingSmall);
        pickerMinute.setPadding(paddingBig, paddingSmall, paddingBig, paddingSmall);

        addLabel(pickerHour, "时");
        addLabel(pickerMinute, "分");

        this.addView(pickerHour, llParams);
        this.addView(pickerMinute, llParams);

        // type 0: hour wheel, type 1: minute wheel
        initListener(pickerHour, 0);
        initListener(pickerMinute, 1);
    }

    private void addLabel(WheelCrossPicker picker, final String label) {
        picker.setWheelDecor(true, new AbstractWheelDecor() {
            @Override
            public void drawDecor(Canvas c, Rect rectVisible, Rect rectCurrentItem, Paint paint) {
                paint.setColor(labelColor);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(labelTextSize);

                int x = rectCurrentItem.centerX();
                // Because ascent is negative, this puts the glyphs' vertical middle on the item
                // centre; with ascent -30 and descent 8, the baseline lands 11 px below centerY.
                float y = rectCurrentItem.centerY() - (paint.ascent() + paint.descent()) / 2.0F;
                c.drawText(label, x, y, paint);
            }
        });
    }

    private void initListener(WheelCrossPicker picker, final int type) {
        picker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {
                if (WheelCustomTimePicker.this.listener != null) {
                    WheelCustomTimePicker.this.listener.onWheelScrolling(deltaX, deltaY);
                }
            }

            @Override
            public void onWheelSelected(int position, String data) {
                // In end time mode, picking an hour rebuilds the minute wheel for that hour and
                // moves the minute wheel back to its first item, which becomes the minute.
                if (type == 0) {
                    WheelCustomTimePicker.this.hour = data;
                    if (timeType == TYPE_END_TIME) {
                        pickerMinute.update(2, data);
                        pickerMinute.setItemIndex(0);
                        // The minute is read back from the rebuilt wheel instead of waiting for a
                        // selection callback from it.
                        WheelCustomTimePicker.this.minute = pickerMinute.getFirstMinute();
                        postInvalidate();
                    }
                }
                if (type == 1) {
                    WheelCustomTimePicker.this.minute = data;
                }
                // Nothing is forwarded until both wheels have reported a value, and position -1
                // marks the combined result rather than a wheel index.
                if (WheelCustomTimePicker.this.isValidDate() && WheelCustomTimePicker.this.listener != null)
                    WheelCustomTimePicker.this.listener.onWheelSelected(-1, hour + ":" + minute);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
                if (type == 0)
                    WheelCustomTimePicker.this.stateHour = state;
                if (type == 1)
                    WheelCustomTimePicker.this.stateMinute = state;
                if (WheelCustomTimePicker.this.listener != null) {
                    checkState(WheelCustomTimePicker.this.listener);
                }
            }
        });
    }

    /**
     * 设置标签文字颜色
     *
     * @param labelColor 颜色值
     */
    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
        this.invalidate();
    }

    /**
     * 设置标签文字大小
     *
     * @param labelTextSize 文字大小
     */
    public void setLabelTextSize(float labelTextSize) {
        this.labelTextSize = labelTextSize;
        this.invalidate();
    }


    @Override
    public void setData(List<String> data) {
        // Items come from the hour and minute wheels themselves, so outside lists are refused.
        throw new RuntimeException("Set data will not allow here!");
    }


    /**
     * The hour and minute fields are not set here; they change only through the wheel callbacks.
     */
    public void setCurrentTime(int selectedHour, int selectedMinute) {
        pickerHour.setCurrentHour(selectedHour);
        pickerMinute.setCurrentMinute(selectedMinute);
    }

    @Override
    public void setOnWheelChangeListener(AbstractWheelPicker.OnWheelChangeListener listener) {
        this.listener = listener;
    }

    private void checkState(AbstractWheelPicker.OnWheelChangeListener listener) {
        // Both idle gives 0, either at 2 gives 2, and a 1/0 pair gives 1; for example, hour 2 with
        // minute 1 reports only 2, and 1 with 1 matches no rule and reports nothing.
        if (stateHour == 0 && stateMinute == 0) {
            listener.onWheelScrollStateChanged(0);
        }
        if (stateHour == 2 || stateMinute == 2) {
            listener.onWheelScrollStateChanged(2);
        }
        if (stateHour + stateMinute == 1) {
            listener.onWheelScrollStateChanged(1);
        }
    }

    private boolean isValidDate() {
        // Guards the combined callback so it never sends a string built from a null or empty part.
        return !TextUtils.isEmpty(hour) && !TextUtils.isEmpty(minute);
    }

    @Override
    public void setItemIndex(int index) {
        // The same index is applied to both wheels, even though they can hold different item
        // counts.
        pickerHour.setItemIndex(index);
        pickerMinute.setItemIndex(index);
    }

    @Override
    public void setItemSpace(int space) {
        pickerHour.setItemSpace(space);
        pickerMinute.setItemSpace(space);
    }

    @Override
    public void setItemCount(int count) {
        pickerHour.setItemCount(count);
        pickerMinute.setItemCount(count);
    }

    @Override
    public void setTextColor(int color) {
        pickerHour.setTextColor(color);
        pickerMinute.setTextColor(color);
    }

    @Override
    public void setTextSize(int size) {
        pickerHour.setTextSize(size);
        pickerMinute.setTextSize(size);
    }

    @Override
    public void clearCache() {
        pickerHour.clearCache();
        pickerMinute.clearCache();
    }

    @Override
    public void setCurrentTextColor(int color) {
        pickerHour.setCurrentTextColor(color);
        pickerMinute.setCurrentTextColor(color);
    }

    @Override
    public void setWheelDecor(boolean wheelDecor, AbstractWheelDecor decor) {
        pickerHour.setWheelDecor(wheelDecor, decor);
        pickerMinute.setWheelDecor(wheelDecor, decor);

    }

    @Override
    public void setDigitType(int type) {
        // Stored so the hour-selection callback can tell when end-time mode is on.
        timeType = type;
        pickerHour.setDigitType(timeType);
        pickerMinute.setDigitType(timeType);
    }
}
