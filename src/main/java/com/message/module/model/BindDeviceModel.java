package com.message.module.model;

import com.message.module.mvp.BaseModel;

/**
 * 绑定设备Model
 */
public class BindDeviceModel extends BaseModel<Object> {
}
