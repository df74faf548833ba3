/*
 * Carries the gateway uid, the son device type and an int alarm value through plain getters and
 * setters with no checks, so the strings stay null and alarm stays 0 until set.
 */
package com.welroLix.bean;

/**
 * 接管告警
 */
public class AlarmCloseBus {
    /**
     * gateway_uid
     */
    private String gateway_uid;
    /**
     * sonDevice_type
     */
    private String sonDevice_type;
    /**
     * alarm
     */
    private int alarm;

    public String getSonDevice_type() {
        return sonDevice_type;
    }

    public void setSonDevice_type(String sonDevice_type) {
        this.sonDevice_type = sonDevice_type;
    }

    public String getGateway_uid() {
        return gateway_uid;
    }

    public void setGateway_uid(String gateway_uid) {
        this.gateway_uid = gateway_uid;
    }

    public int getAlarm() {
        return alarm;
    }

    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }
}
