/*
 * Holds one device's settings snapshot as a tree of mutable beans. The outer object keeps a device
 * id and references to six nested objects: device parameters, operation status, motion detection,
 * version strings, SD recording settings and SD storage state. Every method only stores or returns
 * a value. Each setter writes its argument unchanged, null included, so nothing checks ranges or
 * keeps fields consistent with each other. Int fields default to 0, except twelve ac_cd/ac_pt
 * scheduling fields in DeviceInfo, which start at 1. Storage repeats StorageSettingsBean's
 * recording fields, but the two copies are separate and writing one never changes the other.
 */
package com.message.module.bean;

public class DeviceSettingInfo {
 
    /**
     * The id is stored with no format or emptiness check, and stays null until setDevice_id runs.
     */
    private String device_id;
    private DeviceInfo device_info;
    private OperationStatus operation_status;
    private MotionDetection motion_detection;
    private DeviceVersion device_version;
    /**
     * settingsBean and storage can describe the same recording options with different values,
     * because each keeps its own fields. Code that edits one and reads the other sees whatever the
     * other was last given.
     */
    private StorageSettingsBean settingsBean;
     private Storage storage;//sd卡信息

    /**
     * Each nested getter returns null until its matching setter has run. A chained read such as
     * getStorage().getUsed_storage() on a fresh instance throws NullPointerException.
     */
    public Storage getStorage() {
        return storage;
    }

    public void setStorage(Storage storage) {
        this.storage = storage;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public DeviceInfo getDevice_info() {
        return device_info;
    }

    public void setDevice_info(DeviceInfo device_info) {
        this.device_info = device_info;
    }


    public OperationStatus getOperation_status() {
        return operation_status;
    }

    public void setOperation_status(OperationStatus operation_status) {
        this.operation_status = operation_status;
    }

    public MotionDetection getMotion_detection() {
        return motion_detection;
    }

    public void setMotion_detection(MotionDetection motion_detection) {
        this.motion_detection = motion_detection;
    }


    public DeviceVersion getDevice_version() {
        return device_version;
    }

    public void setDevice_version(DeviceVersion device_version) {
        this.device_version = device_version;
    }

    public StorageSettingsBean getSettingsBean() {
        return settingsBean;
    }

    public void setSettingsBean(StorageSettingsBean settingsBean) {
        this.settingsBean = settingsBean;
    }



    /**
     * Four independent version strings, each null until set. Nothing here parses or compares them.
     */
    public static class DeviceVersion{
        private String edition;
        private String h_version;
        private String g_version;
        private String net_g_version;

        public String getNet_g_version() {
            return net_g_version;
        }

        public void setNet_g_version(String net_g_version) {
            this.net_g_version = net_g_version;
        }

        public String getH_version() {
            return h_version;
        }

        public void setH_version(String h_version) {
            this.h_version = h_version;
        }

        public String getEdition() {
            return edition;
        }

        public void setEdition(String edition) {
            this.edition = edition;
        }

        public String getG_version() {
            return g_version;
        }

        public void setG_version(String g_version) {
            this.g_version = g_version;
        }
    }


    /**
     * value_range starts at 0 and its setter takes any int, negative included, with no bound
     * applied.
     */
    public static class MotionDetection{
        private int value_range;

        public int getValue_range() {
            return value_range;
        }

        public void setValue_range(int value_range) {
            this.value_range = value_range;
        }
    }

    /**
     * status is a plain int, 0 on a new instance. No set of allowed codes is defined or enforced
     * here.
     */
    public static class OperationStatus{
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }


    /**
     * Flat holder of device parameters: picture and LED ints, network strings, and two timer sets,
     * the plain one and the ac_-prefixed one. Each timer set has three pertime slots and one
     * countdown slot, and each slot is a String paired by number with an int status field. The
     * pairing exists only in the names.
     */
    public static class DeviceInfo{
        /**
         * Several fields share one declaration statement. Each still has its own accessor pair
         * below, and all of them start at 0.
         */
        private int picture_brightness,picture_isnight,picture_saturation,indicator_led;
        /**
         * All these strings start null and are kept exactly as set. The address-like ones such as
         * ip and netmask, and the timer strings, are never parsed or validated.
         */
        private String mac,dhcp,ip,netmask,dns,route_ip,pertime1,pertime2,pertime3,countdown1,ac_pertime1,ac_pertime2,ac_pertime3,ac_countdown1;
        /**
         * toptemperature and lowtemperature are independent ints. Nothing checks that the top
         * value exceeds the low one, so a pair such as 10 and 30 is kept as given.
         */
        private int pertimestatus1,pertimestatus2,pertimestatus3,countdownstatus1,gas_open,toptemperature,lowtemperature,rgb_open
        ,alarm_audio,temp_open,pir_open;
        /**
         * These ac_ status ints are separate from pertimestatus1..3 and countdownstatus1. Setting
         * one group never changes the other.
         */
        private int ac_pertimestatus1,ac_pertimestatus2,ac_pertimestatus3,ac_countdownstatus1;

        /* 空调设置增加项  单位分钟  */
        private int ac_cdduration1 = 1;/* 定时开   运行多久再关闭*/
        /**
         * Because these start at 1 rather than 0, a DeviceInfo built with new and never filled
         * returns 1 from all twelve ac_cd/ac_pt getters. For example, getAc_cdrepeat1() gives 1
         * while getAc_countdownstatus1() gives 0.
         */
        private int ac_cdinterval1 = 1; /* 定时开   多久间隔开一次*/
        private int ac_cdrepeat1 = 1; /* 定时开   重复次数*/
        /**
         * The three ac_pt groups repeat the same duration, interval and repeat triple. Only the
         * numeric suffix ties each group to the ac_pertime string and status of the same number.
         */
        private int ac_ptduration1 = 1; /*周期定时1  运行多久再关闭*/
        private int ac_ptinterval1 = 1; /*周期定时1  多久间隔开一次*/
        private int ac_ptrepeat1 = 1;    /*周期定时1  重复次数*/
        private int ac_ptduration2 = 1; /*周期定时2   运行多久再关闭*/
        private int ac_ptinterval2 = 1; /*周期定时2  多久间隔开一次*/
        private int ac_ptrepeat2 = 1;   /*周期定时2   重复次数*/
        private int ac_ptduration3 = 1; /*周期定时3   运行多久再关闭*/
        private int ac_ptinterval3 = 1; /*周期定时3   多久间隔开一次*/
        private int ac_ptrepeat3 = 1;  /*周期定时3   重复次数*/

        /**
         * Accessors for the twelve scheduling ints follow. A setter given 0 or a negative number
         * overwrites the default of 1 without any check.
         */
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

        /**
         * Accessors for the switch-style ints follow. No setter limits values to a set such as 0
         * and 1; any int is stored.
         */
        public int getAlarm_audio() {
            return alarm_audio;
        }

        public void setAlarm_audio(int alarm_audio) {
            this.alarm_audio = alarm_audio;
        }

        public int getGas_open() {
            return gas_open;
        }

        public void setGas_open(int gas_open) {
            this.gas_open = gas_open;
        }

        public int getLowtemperature() {
            return lowtemperature;
        }

        public void setLowtemperature(int lowtemperature) {
            this.lowtemperature = lowtemperature;
        }

        public int getToptemperature() {
            return toptemperature;
        }

        public void setToptemperature(int toptemperature) {
            this.toptemperature = toptemperature;
        }

        public int getRgb_open() {
            return rgb_open;
        }

        public void setRgb_open(int rgb_open) {
            this.rgb_open = rgb_open;
        }

        public int getTemp_open() {
            return temp_open;
        }

        public void setTemp_open(int temp_open) {
            this.temp_open = temp_open;
        }

        public int getPir_open() {
            return pir_open;
        }

        public void setPir_open(int pir_open) {
            this.pir_open = pir_open;
        }

        /**
         * Picture and LED ints are stored as given; no brightness or saturation range is applied.
         */
        public int getPicture_isnight() {
            return picture_isnight;
        }

        public void setPicture_isnight(int picture_isnight) {
            this.picture_isnight = picture_isnight;
        }

        public int getPicture_saturation() {
            return picture_saturation;
        }

        public void setPicture_saturation(int picture_saturation) {
            this.picture_saturation = picture_saturation;
        }

        public int getIndicator_led() {
            return indicator_led;
        }

        public void setIndicator_led(int indicator_led) {
            this.indicator_led = indicator_led;
        }

        public int getPicture_brightness() {
            return picture_brightness;
        }

        public void setPicture_brightness(int picture_brightness) {
            this.picture_brightness = picture_brightness;
        }

        /**
         * Network getters return the stored String reference, or null if the setter was never
         * called.
         */
        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getDhcp() {
            return dhcp;
        }

        public void setDhcp(String dhcp) {
            this.dhcp = dhcp;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getNetmask() {
            return netmask;
        }

        public void setNetmask(String netmask) {
            this.netmask = netmask;
        }

        public String getDns() {
            return dns;
        }

        public void setDns(String dns) {
            this.dns = dns;
        }

        public String getRoute_ip() {
            return route_ip;
        }

        public void setRoute_ip(String route_ip) {
            this.route_ip = route_ip;
        }

        /**
         * These ac_ timer strings are kept apart from pertime1..3 and countdown1 further down; the
         * two sets share no fields.
         */
        public String getAc_pertime1() {
            return ac_pertime1;
        }

        public void setAc_pertime1(String ac_pertime1) {
            this.ac_pertime1 = ac_pertime1;
        }

        public String getAc_pertime2() {
            return ac_pertime2;
        }

        public void setAc_pertime2(String ac_pertime2) {
            this.ac_pertime2 = ac_pertime2;
        }

        public String getAc_pertime3() {
            return ac_pertime3;
        }

        public void setAc_pertime3(String ac_pertime3) {
            this.ac_pertime3 = ac_pertime3;
        }

        public String getAc_countdown1() {
            return ac_countdown1;
        }

        public void setAc_countdown1(String ac_countdown1) {
            this.ac_countdown1 = ac_countdown1;
        }

        public int getAc_pertimestatus1() {
            return ac_pertimestatus1;
        }

        public void setAc_pertimestatus1(int ac_pertimestatus1) {
            this.ac_pertimestatus1 = ac_pertimestatus1;
        }

        public int getAc_pertimestatus2() {
            return ac_pertimestatus2;
        }

        public void setAc_pertimestatus2(int ac_pertimestatus2) {
            this.ac_pertimestatus2 = ac_pertimestatus2;
        }

        public int getAc_pertimestatus3() {
            return ac_pertimestatus3;
        }

        public void setAc_pertimestatus3(int ac_pertimestatus3) {
            this.ac_pertimestatus3 = ac_pertimestatus3;
        }

        public int getAc_countdownstatus1() {
            return ac_countdownstatus1;
        }

        public void setAc_countdownstatus1(int ac_countdownstatus1) {
            this.ac_countdownstatus1 = ac_countdownstatus1;
        }

        /**
         * setPertime1 leaves pertimestatus1 untouched, so changing both a slot's time and its
         * status takes two setter calls. The same holds for every numbered slot.
         */
        public String getPertime1() {
            return pertime1;
        }

        public void setPertime1(String pertime1) {
            this.pertime1 = pertime1;
        }

        public String getPertime2() {
            return pertime2;
        }

        public void setPertime2(String pertime2) {
            this.pertime2 = pertime2;
        }

        public String getPertime3() {
            return pertime3;
        }

        public void setPertime3(String pertime3) {
            this.pertime3 = pertime3;
        }

        public String getCountdown1() {
            return countdown1;
        }

        public void setCountdown1(String countdown1) {
            this.countdown1 = countdown1;
        }

        public int getPertimestatus1() {
            return pertimestatus1;
        }

        public void setPertimestatus1(int pertimestatus1) {
            this.pertimestatus1 = pertimestatus1;
        }

        public int getPertimestatus2() {
            return pertimestatus2;
        }

        public void setPertimestatus2(int pertimestatus2) {
            this.pertimestatus2 = pertimestatus2;
        }

        public int getPertimestatus3() {
            return pertimestatus3;
        }

        public void setPertimestatus3(int pertimestatus3) {
            this.pertimestatus3 = pertimestatus3;
        }

        public int getCountdownstatus1() {
            return countdownstatus1;
        }

        public void setCountdownstatus1(int countdownstatus1) {
            this.countdownstatus1 = countdownstatus1;
        }
    }


    /**
     *     获取SD卡录像设置
     */

    public static class StorageSettingsBean{
        /**
         * Videotype and PerTime begin with a capital letter, unlike the other fields, while their
         * accessors are getVideotype and getPerTime. Bean introspection therefore reports the
         * properties videotype and perTime, whereas field-based mapping sees Videotype and
         * PerTime.
         */
        private int Videotype;
        private int PerTime,isaudio,isloop,resolution;
        /**
         * Both times are unparsed strings, null until set, and nothing checks that start comes
         * before end.
         */
        private String start1_time,end1_time;

        public int getVideotype() {
            return Videotype;
        }

        public void setVideotype(int videotype) {
            // No this. is needed here because the parameter videotype differs from the field
            // Videotype only in case, and Java treats them as distinct names.
            Videotype = videotype;
        }

        public int getPerTime() {
            return PerTime;
        }

        public void setPerTime(int perTime) {
            // Same case-only difference between parameter and field as in setVideotype.
            PerTime = perTime;
        }

        public int getIsaudio() {
            return isaudio;
        }

        public void setIsaudio(int isaudio) {
            this.isaudio = isaudio;
        }

        public int getIsloop() {
            return isloop;
        }

        public void setIsloop(int isloop) {
            this.isloop = isloop;
        }

        public int getResolution() {
            return resolution;
        }

        public void setResolution(int resolution) {
            this.resolution = resolution;
        }

        public String getStart1_time() {
            return start1_time;
        }

        public void setStart1_time(String start1_time) {
            this.start1_time = start1_time;
        }

        public String getEnd1_time() {
            return end1_time;
        }

        public void setEnd1_time(String end1_time) {
            this.end1_time = end1_time;
        }
    }


    /**
     *     获取SD卡录像设置下 SD卡的状态
     */

    public static class Storage{

        /**
         * 存储分配
         * 2:设置分配后 需要用户格式化存储卡
         */
        private int storage_status;

        /**
         * 存储空间分配
         * 0:不分配
         * 1：分配
         */
        private int storage_segmentation;
        /**
         * These fields reuse StorageSettingsBean's names but are a separate set: a value read here
         * comes only from setters on this Storage object.
         */
        private int PerTime,isaudio,isloop,resolution;
        private String start1_time,end1_time;

        private int total_storage;//SD 卡总存储空间  （M）

        /**
         * No relation between used_storage and total_storage is enforced. For instance, total 0
         * with used 500 is stored without complaint.
         */
        private int used_storage;//已用SD 空间（M）


        /**
         * The same capital-V field as in StorageSettingsBean, with the same split between field
         * name Videotype and property name videotype.
         */
        private int Videotype;

        public int getVideotype() {
            return Videotype;
        }

        public void setVideotype(int videotype) {
            // Again the parameter differs from the field only in case, so the plain assignment
            // reaches the field.
            Videotype = videotype;
        }

        public int getPerTime() {
            return PerTime;
        }

        public void setPerTime(int perTime) {
            PerTime = perTime;
        }

        public int getIsaudio() {
            return isaudio;
        }

        public void setIsaudio(int isaudio) {
            this.isaudio = isaudio;
        }

        public int getIsloop() {
            return isloop;
        }

        public void setIsloop(int isloop) {
            this.isloop = isloop;
        }

        public int getResolution() {
            return resolution;
        }

        public void setResolution(int resolution) {
            this.resolution = resolution;
        }

        public String getStart1_time() {
            return start1_time;
        }

        public void setStart1_time(String start1_time) {
            this.start1_time = start1_time;
        }

        public String getEnd1_time() {
            return end1_time;
        }

        public void setEnd1_time(String end1_time) {
            this.end1_time = end1_time;
        }

        /**
         * Capacity getters return the stored int unchanged. Free space is not computed here; 30000
         * total and 12000 used would leave 18000 in the same unit.
         */
        public int getTotal_storage() {
            return total_storage;
        }

        public void setTotal_storage(int total_storage) {
            this.total_storage = total_storage;
        }

        public int getUsed_storage() {
            return used_storage;
        }

        public void setUsed_storage(int used_storage) {
            this.used_storage = used_storage;
        }

        /**
         * storage_status is an unrestricted int. Apart from the value 2 noted on the field, no
         * codes are defined or checked here.
         */
        public int getStorage_status() {
            return storage_status;
        }

        public void setStorage_status(int storage_status) {
            this.storage_status = storage_status;
        }

        /**
         * storage_segmentation is stored as given; values outside the documented 0 and 1 are not
         * rejected.
         */
        public int getStorage_segmentation() {
            return storage_segmentation;
        }

        public void setStorage_segmentation(int storage_segmentation) {
            this.storage_segmentation = storage_segmentation;
        }
    }


}
