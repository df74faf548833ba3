/*
 * Event describing a failed subscription for one product: an error code plus the product's uid,
 * id, type and a boolean status. It is a plain mutable holder, filled and read through accessors.
 */
package com.fenvebex.lb.event;

import com.message.module.base.BaseEvent;

/**
 *  Description: xlink订阅失败消息
 */

public class XLinkSubscribeFailBus extends BaseEvent {
    /**
     * Stays 0 until setError_code is called, so an event that was never filled reads as code 0.
     */
    private int error_code;  // 错误码
    /**
     * A boolean here, while the success event keeps product status as a String, so the two cannot
     * be compared directly.
     */
    private boolean product_status;  // 产品状态
    private String product_uid;  // 产品uid
    private int product_type;  // 产品类型
    private String product_id;  // 产品ID

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public boolean isProduct_status() {
        return product_status;
    }

    public void setProduct_status(boolean product_status) {
        this.product_status = product_status;
    }

    public String getProduct_uid() {
        return product_uid;
    }

    public void setProduct_uid(String product_uid) {
        this.product_uid = product_uid;
    }

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
}
