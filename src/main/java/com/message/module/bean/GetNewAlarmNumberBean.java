/*
 * Pairs a device id with a new-alarm count and a curMarker int. Both ints start at 0, and each
 * setter stores any value given, negative included.
 */
package com.message.module.bean;

public class GetNewAlarmNumberBean {

    private String  device_id;
    private int  new_alarm_number;
    private int curMarker;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public int getNew_alarm_number() {
        return new_alarm_number;
    }

    public void setNew_alarm_number(int new_alarm_number) {
        this.new_alarm_number = new_alarm_number;
    }

    public int getCurMarker() {
        return curMarker;
    }

    public void setCurMarker(int curMarker) {
        this.curMarker = curMarker;
    }
}
