/*
 * Event carrying an int message code plus at most one payload chosen by the constructor: a content
 * string, a DaoLbLightTime or an isStart flag. It extends BaseEvent. Fields the chosen constructor
 * does not set keep their defaults, and every field can be changed later through its setter.
 */
package com.fenvebex.lb.event;

import com.fenvebex.lb.dao.DaoLbLightTime;
import com.message.module.base.BaseEvent;

public class LbMessageBus extends BaseEvent {
    private int message;
    private String content;
    /**
     * Starts as true, so only the (int, boolean) constructor or setStart can make it false.
     */
    private boolean isStart=true;

    private DaoLbLightTime daoLbLightTime;

    public LbMessageBus(int message){
        this.message=message;
    }
    public LbMessageBus(int message, DaoLbLightTime daoAddLightTimeBean){
        this.message=message;
        this.daoLbLightTime=daoAddLightTimeBean;
    }
    public LbMessageBus(int message, String content){
        this.message=message;
        this.content=content;
    }
    public LbMessageBus(int message,boolean isStart){
        this.message=message;
        this.isStart=isStart;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    public DaoLbLightTime getDaoLbLightTime() {
        return daoLbLightTime;
    }

    public void setDaoLbLightTime(DaoLbLightTime daoLbLightTime) {
        this.daoLbLightTime = daoLbLightTime;
    }
}
