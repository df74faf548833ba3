package com.fenvebex.lb.event;

import com.message.module.base.BaseEvent;

import org.greenrobot.eventbus.EventBus;

/**
 *  Description: xlink登录结果消息
 */

public class XLinkLoginResultBus extends BaseEvent {
    private final boolean isSuccess;  // 是否登录成功

    public XLinkLoginResultBus(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * Posted from the XLink callback thread; subscribers pick their own thread mode.
     */
    public static void postEvent(boolean isSuccess) {
        EventBus.getDefault().post(new XLinkLoginResultBus(isSuccess));
    }
}
