package com.message.module.model;

import com.message.module.mvp.BaseModel;

/**
 * 极光Model
 */
public class InitJPushModel extends BaseModel<Object> {
}
