/*
 * Event describing a successful subscription for one product: its capability, id, online status,
 * type, uid, reset count and sleep status. It extends BaseEvent and is a plain mutable holder.
 * String fields start as null and int fields as 0 until their setters are called, and toString
 * dumps every field for logging.
 */
package com.fenvebex.lb.event;

import com.message.module.base.BaseEvent;

/**
 *  Description: xlink订阅成功消息
 */

public class XLinkSubscribeSuccessBus  extends BaseEvent {
    private String product_capability;//产品功能
    private String product_id ;//<产品id>;
    /**
     * Held as a String, unlike the boolean product_status of the fail event, so consumers must
     * compare it as text.
     */
    private String product_status ;//<产品在线状态>;
    private int product_type ;//<产品类型>;
    private String product_uid ;//<产品uid>;
    /**
     * The reset count is kept as a String, not a number, so any arithmetic on it needs parsing
     * first.
     */
    private String reset_times ;//复位次数
    private int sleep_status ;//<产品休眠状态>;

    public String getProduct_capability() {
        return product_capability;
    }

    public void setProduct_capability(String product_capability) {
        this.product_capability = product_capability;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_status() {
        return product_status;
    }

    public void setProduct_status(String product_status) {
        this.product_status = product_status;
    }

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public String getProduct_uid() {
        return product_uid;
    }

    public void setProduct_uid(String product_uid) {
        this.product_uid = product_uid;
    }

    public String getReset_times() {
        return reset_times;
    }

    public void setReset_times(String reset_times) {
        this.reset_times = reset_times;
    }

    public int getSleep_status() {
        return sleep_status;
    }

    public void setSleep_status(int sleep_status) {
        this.sleep_status = sleep_status;
    }

    @Override
    public String toString() {
        // Covers all seven fields. Every String field except product_status is wrapped in single
        // quotes, and a null field prints as the text null, e.g. product_uid='null'.
        final StringBuffer sb = new StringBuffer("XLinkSubscribeSuccessBus{");
        sb.append("product_capability='").append(product_capability).append('\'');
        sb.append(", product_id='").append(product_id).append('\'');
        sb.append(", product_status=").append(product_status);
        sb.append(", product_type=").append(product_type);
        sb.append(", product_uid='").append(product_uid).append('\'');
        sb.append(", reset_times='").append(reset_times).append('\'');
        sb.append(", sleep_status=").append(sleep_status);
        sb.append('}');
        return sb.toString();
    }
}
