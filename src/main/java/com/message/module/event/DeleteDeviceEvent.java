/*
 * Event holding the info of a removed device; with only the default constructor, devInfo is null
 * until set.
 */
package com.message.module.event;

import com.fenvebex.lb.bean.DevInfo;
import com.message.module.base.BaseEvent;

public class DeleteDeviceEvent extends BaseEvent {

    private DevInfo devInfo;

    public DevInfo getDevInfo() {
        return devInfo;
    }

    public void setDevInfo(DevInfo devInfo) {
        this.devInfo = devInfo;
    }
}
