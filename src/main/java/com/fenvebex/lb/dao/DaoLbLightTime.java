package com.fenvebex.lb.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

@Entity()
public class DaoLbLightTime implements Serializable{
    private static final long serialVersionUID = 135716784629904270L;
    @Id
    private Long id;

    private String deviceId;

    private int lightType;  //为当前灯的类型 CMD_SET_TYPE_T10 的取值 1 为普通灯 0 为定时灯

    private int lightStateType;  //为当前灯的开灯还是关灯，    0 为关，1 为开

    private String selectTime;  //灯的开关时间:格式:20170331124859  原有的设备只有一个时间

    private String selectEveryDay1Time; // 每天一号灯的开关时间，序列化的格式:2017033112480920170311424859  原有的设备只有一个时间

    private String selectEveryDay2Time; // 每天二号灯的开关时间，序列化的格式:2017033112480920170311424859 原有的设备只有一个时间

    private String selectEveryDay3Time; // 每天三号灯的开关时间，序列化的格式:2017033112480920170311424859 原有的设备只有一个时间

    private int selectEveryDay1LightState; // 每天一号灯的开关状态 1 代表 开， 0 表示 关

    private int selectEveryDay2LightState; // 每天二号灯的开关状态 1 代表 开， 0 表示 关

    private int selectEveryDay3LightState; // 每天三号灯的开关状态 1 代表 开， 0 表示 关

    private int ac_cdduration1 = 1; // 冲电占空周期 开持续时间

    private int ac_cdinterval1 = 1; // 冲电占空周期  间隔时间

    private int ac_cdrepeat1 = 1; //  冲电占空周期  重复次数

    private int ac_ptduration1 = 1; // 爆闪1秒次 开持续时间

    private int ac_ptinterval1 = 1; // 爆闪1秒次  间隔时间

    private int ac_ptrepeat1 = 1; //  爆闪1秒次  重复次数

    private int ac_ptduration2 = 1; // 爆闪2秒次 开持续时间

    private int ac_ptinterval2 = 1; // 爆闪2秒次  间隔时间

    private int ac_ptrepeat2 = 1; //  爆闪2秒次  重复次数

    private int ac_ptduration3 = 1; // 爆闪3秒次 开持续时间

    private int ac_ptinterval3 = 1; // 爆闪3秒次  间隔时间

    private int ac_ptrepeat3 = 1; //  爆闪3秒次  重复次数

    @Generated(hash = 1707711628)
    public DaoLbLightTime(Long id, String deviceId, int lightType,
            int lightStateType, String selectTime, String selectEveryDay1Time,
            String selectEveryDay2Time, String selectEveryDay3Time,
            int selectEveryDay1LightState, int selectEveryDay2LightState,
            int selectEveryDay3LightState, int ac_cdduration1, int ac_cdinterval1,
            int ac_cdrepeat1, int ac_ptduration1, int ac_ptinterval1,
            int ac_ptrepeat1, int ac_ptduration2, int ac_ptinterval2,
            int ac_ptrepeat2, int ac_ptduration3, int ac_ptinterval3,
            int ac_ptrepeat3) {
        this.id = id;
        this.deviceId = deviceId;
        this.lightType = lightType;
        this.lightStateType = lightStateType;
        this.selectTime = selectTime;
        this.selectEveryDay1Time = selectEveryDay1Time;
        this.selectEveryDay2Time = selectEveryDay2Time;
        this.selectEveryDay3Time = selectEveryDay3Time;
        this.selectEveryDay1LightState = selectEveryDay1LightState;
        this.selectEveryDay2LightState = selectEveryDay2LightState;
        this.selectEveryDay3LightState = selectEveryDay3LightState;
        this.ac_cdduration1 = ac_cdduration1;
        this.ac_cdinterval1 = ac_cdinterval1;
        this.ac_cdrepeat1 = ac_cdrepeat1;
        this.ac_ptduration1 = ac_ptduration1;
        this.ac_ptinterval1 = ac_ptinterval1;
        this.ac_ptrepeat1 = ac_ptrepeat1;
        this.ac_ptduration2 = ac_ptduration2;
        this.ac_ptinterval2 = ac_ptinterval2;
        this.ac_ptrepeat2 = ac_ptrepeat2;
        this.ac_ptduration3 = ac_ptduration3;
        this.ac_ptinterval3 = ac_ptinterval3;
        this.ac_ptrepeat3 = ac_ptrepeat3;
    }

    @Generated(hash = 144277008)
    public DaoLbLightTime() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getLightType() {
        return lightType;
    }

    public void setLightType(int lightType) {
        this.lightType = lightType;
    }

    public int getLightStateType() {
        return lightStateType;
    }

    public void setLightStateType(int lightStateType) {
        this.lightStateType = lightStateType;
    }

    public String getSelectTime() {
        return selectTime;
    }

    public void setSelectTime(String selectTime) {
        this.selectTime = selectTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSelectEveryDay1Time() {
        return selectEveryDay1Time;
    }

    public void setSelectEveryDay1Time(String selectEveryDay1Time) {
        this.selectEveryDay1Time = selectEveryDay1Time;
    }

    public String getSelectEveryDay2Time() {
        return selectEveryDay2Time;
    }

    public void setSelectEveryDay2Time(String selectEveryDay2Time) {
        this.selectEveryDay2Time = selectEveryDay2Time;
    }

    public String getSelectEveryDay3Time() {
        return selectEveryDay3Time;
    }

    public void setSelectEveryDay3Time(String selectEveryDay3Time) {
        this.selectEveryDay3Time = selectEveryDay3Time;
    }

    public int getSelectEveryDay1LightState() {
        return selectEveryDay1LightState;
    }

    public void setSelectEveryDay1LightState(int selectEveryDay1LightState) {
        this.selectEveryDay1LightState = selectEveryDay1LightState;
    }

    public int getSelectEveryDay2LightState() {
        return selectEveryDay2LightState;
    }

    public void setSelectEveryDay2LightState(int selectEveryDay2LightState) {
        this.selectEveryDay2LightState = selectEveryDay2LightState;
    }

    public int getSelectEveryDay3LightState() {
        return selectEveryDay3LightState;
    }

    public void setSelectEveryDay3LightState(int selectEveryDay3LightState) {
        this.selectEveryDay3LightState = selectEveryDay3LightState;
    }

    public int getAc_cdduration1() {
        return ac_cdduration1;
    }

    public void setAc_cdduration1(int ac_cdduration1) {
        this.ac_cdduration1 = ac_cdduration1;
    }

    public int getAc_cdinterval1() {
        return ac_cdinterval1;
    }

    public void setAc_cdinterval1(int ac_cdinterval1) {
        this.ac_cdinterval1 = ac_cdinterval1;
    }

    public int getAc_cdrepeat1() {
        return ac_cdrepeat1;
    }

    public void setAc_cdrepeat1(int ac_cdrepeat1) {
        this.ac_cdrepeat1 = ac_cdrepeat1;
    }

    public int getAc_ptduration1() {
        return ac_ptduration1;
    }

    public void setAc_ptduration1(int ac_ptduration1) {
        this.ac_ptduration1 = ac_ptduration1;
    }

    public int getAc_ptinterval1() {
        return ac_ptinterval1;
    }

    public void setAc_ptinterval1(int ac_ptinterval1) {
        this.ac_ptinterval1 = ac_ptinterval1;
    }

    public int getAc_ptrepeat1() {
        return ac_ptrepeat1;
    }

    public void setAc_ptrepeat1(int ac_ptrepeat1) {
        this.ac_ptrepeat1 = ac_ptrepeat1;
    }

    public int getAc_ptduration2() {
        return ac_ptduration2;
    }

    public void setAc_ptduration2(int ac_ptduration2) {
        this.ac_ptduration2 = ac_ptduration2;
    }

    public int getAc_ptinterval2() {
        return ac_ptinterval2;
    }

    public void setAc_ptinterval2(int ac_ptinterval2) {
        this.ac_ptinterval2 = ac_ptinterval2;
    }

    public int getAc_ptrepeat2() {
        return ac_ptrepeat2;
    }

    public void setAc_ptrepeat2(int ac_ptrepeat2) {
        this.ac_ptrepeat2 = ac_ptrepeat2;
    }

    public int getAc_ptduration3() {
        return ac_ptduration3;
    }

    public void setAc_ptduration3(int ac_ptduration3) {
        this.ac_ptduration3 = ac_ptduration3;
    }

    public int getAc_ptinterval3() {
        return ac_ptinterval3;
    }

    public void setAc_ptinterval3(int ac_ptinterval3) {
        this.ac_ptinterval3 = ac_ptinterval3;
    }

    public int getAc_ptrepeat3() {
        return ac_ptrepeat3;
    }

    public void setAc_ptrepeat3(int ac_ptrepeat3) {
        this.ac_ptrepeat3 = ac_ptrepeat3;
    }
}
