package com.message.module.mvp;

/**
 * 推送服务器应答的 Model 基类（Jackson 解析），例如 {"cmdType":"4","status":true}。
 * T 是各个应答的数据类型。
 */
public class BaseModel<T> {

    /**
     * 请求是否成功
     */
    private boolean status;

    public boolean getStatus() {
        return status;
    }
}
