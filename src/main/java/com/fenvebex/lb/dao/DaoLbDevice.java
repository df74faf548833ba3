package com.fenvebex.lb.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class DaoLbDevice {

    // id - 数据库主键
    @Id
    private Long id;
    // 设备类型
    @Property(nameInDb = "deviceType")
    private int deviceType;

    // 设备ID
    @Property(nameInDb = "deviceId")
    private String deviceId;
    // 设备登录密码
    @Property(nameInDb = "devicePwd")
    private String devicePwd;
    // 设备外网访问密码
    @Property(nameInDb = "deviceWanPwd")
    private String deviceWanPwd;
    // 设备名称
    @Property(nameInDb = "deviceName")
    private String deviceName;
    // 设备使用名称
    @Property(nameInDb = "deviceUseName")
    private String deviceUseName;
    // 设备在线状态
    @Property(nameInDb = "onlineStatus")
    private int onlineStatus;
    // 是否在局域网
    @Property(nameInDb = "isLan")
    private boolean isLan;

    @Property(nameInDb = "sensorState")
    private int sensorState;//联动状态

    @Property(nameInDb = "isContainRgb")
    private boolean isContainRgb = false; //是否包含RGB灯组件
    // 是否包含报警设置
    @Property(nameInDb = "isContainAlarm")
    private boolean isContainAlarm = false;
    // 是否包含人体感应
    @Property(nameInDb = "isContainPir")
    private boolean isContainPir = false;
    // 是否包含声音报警
    @Property(nameInDb = "isContainAlarmAudio")
    private boolean isContainAlarmAudio = false;
    // 是否包含时钟控制
    @Property(nameInDb = "isContainAlarmClock")
    private boolean isContainAlarmClock = false;

    @Generated(hash = 530604440)
    public DaoLbDevice(Long id, int deviceType, String deviceId, String devicePwd, String deviceWanPwd, String deviceName,
                       String deviceUseName, int onlineStatus, boolean isLan, boolean isContainRgb, boolean isContainAlarm,
                       int sensorState, boolean isContainPir, boolean isContainAlarmAudio, boolean isContainAlarmClock) {
        this.id = id;
        this.deviceType = deviceType;
        this.deviceId = deviceId;
        this.devicePwd = devicePwd;
        this.deviceWanPwd = deviceWanPwd;
        this.deviceName = deviceName;
        this.deviceUseName = deviceUseName;
        this.onlineStatus = onlineStatus;
        this.isLan = isLan;
        this.isContainRgb = isContainRgb;
        this.isContainAlarm = isContainAlarm;
        this.sensorState = sensorState;
        this.isContainPir = isContainPir;
        this.isContainAlarmAudio = isContainAlarmAudio;
        this.isContainAlarmClock = isContainAlarmClock;
    }
    @Generated(hash = 1791198684)
    public DaoLbDevice() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public int getDeviceType() {
        return this.deviceType;
    }
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
    public String getDeviceId() {
        return this.deviceId;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public String getDevicePwd() {
        return this.devicePwd;
    }
    public void setDevicePwd(String devicePwd) {
        this.devicePwd = devicePwd;
    }
    public String getDeviceWanPwd() {
        return this.deviceWanPwd;
    }
    public void setDeviceWanPwd(String deviceWanPwd) {
        this.deviceWanPwd = deviceWanPwd;
    }
    public String getDeviceName() {
        return this.deviceName;
    }
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
    public String getDeviceUseName() {
        return this.deviceUseName;
    }
    public void setDeviceUseName(String deviceUseName) {
        this.deviceUseName = deviceUseName;
    }
    public int getOnlineStatus() {
        return this.onlineStatus;
    }
    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }
    public boolean getIsLan() {
        return this.isLan;
    }
    public void setIsLan(boolean isLan) {
        this.isLan = isLan;
    }

    public int getSensorState() {
        return sensorState;
    }

    public void setSensorState(int sensorState) {
        this.sensorState = sensorState;
    }

    public boolean getIsContainRgb() {
        return isContainRgb;
    }

    public void setIsContainRgb(boolean containRgb) {
        isContainRgb = containRgb;
    }

    public boolean getIsContainAlarm() {
        return isContainAlarm;
    }

    public void setIsContainAlarm(boolean containAlarm) {
        isContainAlarm = containAlarm;
    }

    public boolean getIsContainPir() {
        return isContainPir;
    }

    public void setIsContainPir(boolean containPir) {
        isContainPir = containPir;
    }

    public boolean getIsContainAlarmAudio() {
        return isContainAlarmAudio;
    }

    public void setIsContainAlarmAudio(boolean containAlarmAudio) {
        isContainAlarmAudio = containAlarmAudio;
    }

    public boolean getIsContainAlarmClock() {
        return isContainAlarmClock;
    }

    public void setIsContainAlarmClock(boolean containAlarmClock) {
        isContainAlarmClock = containAlarmClock;
    }

}
