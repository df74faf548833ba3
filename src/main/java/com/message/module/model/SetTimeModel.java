package com.message.module.model;

import com.message.module.mvp.BaseModel;

/**
 * 设备设置时间 Model
 */
public class SetTimeModel extends BaseModel<Object> {
}
