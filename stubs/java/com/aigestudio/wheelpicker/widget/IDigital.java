// Stand-in for the WheelPicker library: a wheel whose numbers depend on a digit type.
package com.aigestudio.wheelpicker.widget;

public interface IDigital {
    void setDigitType(int type);
}
