package com.message.module.event;

import com.message.module.base.BaseEvent;

/**
 * 新报警数变化（MainActivity 收到后刷新消息角标）
 */
public class NewAlarmNumberChangeEvent extends BaseEvent {
}
