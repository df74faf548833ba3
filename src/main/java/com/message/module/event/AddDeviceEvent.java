/*
 * Event that carries either a device info bean or just a device id, depending on the constructor
 * used. The other field stays null until its setter is called, so a receiver must check which one
 * is present.
 */
package com.message.module.event;

import com.fenvebex.lb.bean.DevInfo;
import com.message.module.base.BaseEvent;

public class AddDeviceEvent extends BaseEvent {

    private DevInfo devInfo;

    private String deviceId;

    public AddDeviceEvent() {

    }

    public AddDeviceEvent(DevInfo devInfo) {
        this.devInfo = devInfo;
    }

    public AddDeviceEvent(String deviceId) {
        this.deviceId = deviceId;
    }

    public DevInfo getDevInfo() {
        return devInfo;
    }

    public void setDevInfo(DevInfo devInfo) {
        this.devInfo = devInfo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
