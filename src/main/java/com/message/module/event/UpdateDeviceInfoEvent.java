/*
 * Event carrying updated device info; the no-argument constructor leaves devInfo null until
 * setDevInfo is called.
 */
package com.message.module.event;

import com.fenvebex.lb.bean.DevInfo;
import com.message.module.base.BaseEvent;

public class UpdateDeviceInfoEvent extends BaseEvent {

    private DevInfo devInfo;

    public DevInfo getDevInfo() {
        return devInfo;
    }

    public void setDevInfo(DevInfo devInfo) {
        this.devInfo = devInfo;
    }

    public UpdateDeviceInfoEvent() {

    }

    public UpdateDeviceInfoEvent(DevInfo devInfo) {
        this.devInfo = devInfo;
    }
}
