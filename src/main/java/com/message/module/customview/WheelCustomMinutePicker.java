/*
 * Wheel of half-hour minute strings whose list depends on the digit type and the hour. Digit type
 * 1 always offers "00" and "30"; for any other value, hour "00" offers only "30", hour "24" offers
 * only "00", and every other hour offers both. update stores the hour and then reapplies the type,
 * and getFirstMinute reads the head of whichever list is in use.
 */
package com.message.module.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.aigestudio.wheelpicker.widget.IDigital;

import java.util.ArrayList;
import java.util.List;

/**
 * 按分钟选择
 */
public class WheelCustomMinutePicker extends WheelCurvedPicker implements IDigital {
    private static final List<String> MINUTES_DIGITAL_ONE = new ArrayList<>();
    private static final List<String> MINUTES_DIGITAL_TWO = new ArrayList<>();
    private static final List<String> MINUTES_DIGITAL_COMMON = new ArrayList<>();
    static {
        MINUTES_DIGITAL_COMMON.add("00");
        MINUTES_DIGITAL_COMMON.add("30");

        MINUTES_DIGITAL_ONE.add("00");

        MINUTES_DIGITAL_TWO.add("30");
    }

    /**
     * Stays null in the attribute constructor until update runs; null matches neither "00" nor
     * "24", so it gets the common list.
     */
    private String hour;
    private List<String> minutes = MINUTES_DIGITAL_COMMON;
    private int minute;

    /**
     * init always loads the common list, whatever hour is given; the hour takes effect only on a
     * later setDigitType or update.
     */
    public WheelCustomMinutePicker(Context context, String hour) {
        super(context);
        this.hour = hour;
        init();
    }

    public WheelCustomMinutePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.setData(minutes);
        setCurrentMinute(0);
    }

    @Override
    public void setData(List<String> data) {
        // Throws so that the list changes only through setDigitType.
        throw new RuntimeException("Set data will not allow here!");
    }

    /**
     * 设置选中项 必须与上面的列表数据相匹配
     *
     * @param minuteIndex
     */
    public void setCurrentMinute(int minuteIndex) {
        // On a one-entry list every index clamps to 0.
        this.minute = Math.min(Math.max(minuteIndex, 0), minutes.size() - 1);
        setItemIndex(minute);
    }

    @Override
    public void setDigitType(int digitType) {
        // Example: update(2, "24") yields ["00"] and update(2, "00") yields ["30"]; update(1,
        // "24") yields both.
        if (digitType == 1) {
            minutes = MINUTES_DIGITAL_COMMON;
        } else {
            if ("00".equals(hour)) {
                minutes = MINUTES_DIGITAL_TWO;
            } else if ("24".equals(hour)) {
                minutes = MINUTES_DIGITAL_ONE;
            } else {
                minutes = MINUTES_DIGITAL_COMMON;
            }
        }
        super.setData(minutes);
    }

    /**
     * The first minute the wheel offers for its hour.
     */
    public String getFirstMinute() {
        // Each list has at least one entry, so get(0) does not throw.
        return minutes.get(0);
    }

    public void update(int digitType, String hour) {
        // The hour must be stored before setDigitType, which reads it to choose the list.
        this.hour = hour;
        setDigitType(digitType);
    }
}
