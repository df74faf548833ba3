/*
 * Wheel of zero-padded hour strings that picks one of two fixed lists: digit type 1 gives 24
 * entries "00" to "23", any other value gives 25 entries "00" to "24". The public setData throws,
 * so the list can change only through setDigitType, which uses super.setData. Construction shows
 * the start list with index 0 selected.
 */
package com.message.module.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.aigestudio.wheelpicker.widget.IDigital;

import java.util.ArrayList;
import java.util.List;

/**
 * 按小时选择
 */
public class WheelCustomHourPicker extends WheelCurvedPicker implements IDigital {
    /**
     * Example: hour 7 becomes "07"; two-digit hours are left as they are.
     */
    private static final List<String> HOURS_DIGITAL_START = new ArrayList<>();
    private static final List<String> HOURS_DIGITAL_END = new ArrayList<>();
    static {
        for (int hour = 0; hour < 24; ++hour) {
            String hourStr = String.valueOf(hour);
            if (hourStr.length() == 1) {
                hourStr = "0" + hourStr;
            }
            HOURS_DIGITAL_START.add(hourStr);
        }
        for (int hour = 0; hour < 25; ++hour) {
            String hourStr = String.valueOf(hour);
            if (hourStr.length() == 1) {
                hourStr = "0" + hourStr;
            }
            HOURS_DIGITAL_END.add(hourStr);
        }
    }
    /**
     * Field initializers run before the constructor body, so init already sees the start list
     * here.
     */
    private List<String> hours = HOURS_DIGITAL_START;
    private int hour;

    public WheelCustomHourPicker(Context context) {
        super(context);
        init();
    }

    public WheelCustomHourPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.setData(hours);
        setCurrentHour(0);
    }

    @Override
    public void setData(List<String> data) {
        // Blocks outside lists so that selection indexes always refer to one of the two fixed
        // lists.
        throw new RuntimeException("Set data will not allow here!");
    }

    /**
     * 设置选中项 必须与上面的列表数据相匹配
     *
     * @param hourIndex
     */
    public void setCurrentHour(int hourIndex) {
        // Clamped to the last index of the list in use.
        this.hour = Math.min(Math.max(hourIndex, 0), hours.size() - 1);
        // Example: index 30 on the start list becomes 23, and -1 becomes 0.
        setItemIndex(hour);
    }

    @Override
    public void setDigitType(int digitType) {
        // Switching lists leaves the stored hour index unchanged and does not call setItemIndex.
        if (digitType == 1) {
            hours = HOURS_DIGITAL_START;
        } else {
            hours = HOURS_DIGITAL_END;
        }
        super.setData(hours);
    }
}
