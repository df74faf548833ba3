/*
 * Popup that hosts a WheelCustomTimePicker set to digit type 1 and records the wheel's latest
 * selected string in time. OK dismisses the popup and passes time to the submit listener's
 * onClick. Cancel just dismisses. A dismiss listener forwards every dismissal to the submit
 * listener's dismiss, so on OK that callback comes before onClick.
 */
package com.message.module.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.fenvebex.cam.R;

public class WheelCustomStartPopupWindow extends BasePopupWindow {
    private WheelCustomTimePicker wheelTimePicker;
    private TextView textCancel;
    private TextView textOk;
    /**
     * Updated only by onWheelSelected; until that callback fires it is null, and OK would pass
     * that null on.
     */
    public String time;

    public WheelCustomStartPopupWindow(Context context) {
        // The base constructor runs the hooks before this line, so the animation style is set only
        // after the views and listeners already exist.
        super(context, LayoutInflater.from(context).inflate(R.layout.view_custom_wheel_popwindow, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.Popup_Animation_PushDownUp);
    }

    @Override
    public void init() {

    }

    @Override
    public void initViews() {
        int timePickerTextSize = context.getResources().getDimensionPixelSize(R.dimen.time_picker_label_text_size);
        int timePickerSpace = context.getResources().getDimensionPixelSize(R.dimen.ItemSpaceLarge);
        wheelTimePicker = (WheelCustomTimePicker) findViewById(R.id.wheel);
        // Horizontal padding is in raw pixels, with no dp conversion.
        wheelTimePicker.setPadding(30, 0, 30, 0);
        wheelTimePicker.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        wheelTimePicker.setTextColor(context.getResources().getColor(android.R.color.darker_gray));
        wheelTimePicker.setCurrentTextColor(context.getResources().getColor(R.color.devlist_top));
        wheelTimePicker.setTextSize(timePickerTextSize);
        // The end popup passes 2; the wheel setup is otherwise the same in both popups.
        wheelTimePicker.setDigitType(1);
        wheelTimePicker.setItemSpace(timePickerSpace);
        wheelTimePicker.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
            @Override
            public void onWheelScrollStateChanged(int state) {

            }

            @Override
            public void onWheelSelected(int index, String data) {
                time = data;
            }
        });
        textCancel = (TextView) findViewById(R.id.text_cancel);
        textOk = (TextView) findViewById(R.id.text_ok);
    }

    @Override
    public void initEvents() {
        // No value reaches the listener on Cancel; only the dismiss callback fires, through the
        // dismiss listener.
        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        textOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() triggers the dismiss listener first, so listener.dismiss precedes
                // listener.onClick(time).
                dismiss();
                if (mOnSubmitClickListener != null) {
                    mOnSubmitClickListener.onClick(time);
                }
            }
        });
        // Fires on each dismissal through dismiss(), from either button.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnSubmitClickListener != null) {
                    mOnSubmitClickListener.dismiss();
                }
            }
        });
    }

}
