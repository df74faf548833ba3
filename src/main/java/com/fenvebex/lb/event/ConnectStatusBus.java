/*
 * Mutable holder for a connection-status change tied to one device uid, plus two extra ints,
 * hParam and lParam. Callers fill it through setters and read it back, and isStatus reads the int
 * status as a flag.
 */
package com.fenvebex.lb.event;

/**
 * Desc:连接状态发生变化的消息
 */
public class ConnectStatusBus {
    /**
     * 连接状态
     */
    private int status;
    /**
     * 产品uid
     */
    private String device_uid;

    private int hParam;
    private int lParam;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDevice_uid(String device_uid) {
        this.device_uid = device_uid;
    }

    public String getDevice_uid() {
        return device_uid;
    }

    public int getStatus() {
        return status;
    }

    /**
     * True only when status is exactly 1, so 0, negative values and 2 or more all give false.
     */
    public boolean isStatus() {
        return status == 1;
    }

    public int gethParam() {
        return hParam;
    }

    public void sethParam(int hParam) {
        this.hParam = hParam;
    }

    public int getlParam() {
        return lParam;
    }

    public void setlParam(int lParam) {
        this.lParam = lParam;
    }

    @Override
    public String toString() {
        // Prints status and device_uid only; hParam and lParam are left out.
        final StringBuffer sb = new StringBuffer("ConnectStatusBus{");
        sb.append("status=").append(status);
        sb.append(", device_uid='").append(device_uid).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
