/*
 * Event that carries the alarm message bean to delete. The constructor requires the bean, but the
 * setter can replace it later.
 */
package com.message.module.event;

import com.message.module.base.BaseEvent;
import com.message.module.bean.AlarmMessageBean;

public class DeleteMessageEvent extends BaseEvent {

    private AlarmMessageBean messageDetailBean;

    public DeleteMessageEvent(AlarmMessageBean messageDetailBean) {
        this.messageDetailBean = messageDetailBean;
    }

    public AlarmMessageBean getMessageDetailBean() {
        return messageDetailBean;
    }

    public void setMessageDetailBean(AlarmMessageBean messageDetailBean) {
        this.messageDetailBean = messageDetailBean;
    }
}
