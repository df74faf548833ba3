/*
 * Wraps one network type string, set by the constructor and changeable later through setNetWork.
 */
package com.welroLix.bean;

public class NetWorkBus {
    public void setNetWork(String netWork) {
        this.netWork = netWork;
    }

    public String getNetWork() {
        return netWork;
    }

    private String netWork;

    public NetWorkBus(String networkType) {
        this.netWork = networkType;
    }
}
