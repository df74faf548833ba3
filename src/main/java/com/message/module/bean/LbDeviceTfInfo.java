/*
 * Defines a tree of Serializable beans that Gson fills from one nested JSON message and that can
 * be rebuilt from JSON at any level. The root holds message and device identifiers plus a list of
 * DevicesBean entries. Each entry holds one ServicesBean, which groups seven optional sub-objects:
 * recording storage, storage settings, versions, device info, time, operation status and motion
 * detection. Most classes carry objectFromData and array...FromData factories, each of which
 * builds its own Gson, so no parser state is shared between calls. Nesting is plain composition:
 * each sub-object is null when its JSON key is absent.
 */
package com.message.module.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Root of the message tree. A default new Gson() maps JSON keys to fields by exact, case-sensitive
 * field name, so the snake_case field names are the wire keys, and renaming a field silently stops
 * that key from being read.
 */
public class LbDeviceTfInfo implements Serializable {

    /**
     * Java serialization compares this value when reading a stored instance, so changing it makes
     * previously written streams fail with InvalidClassException. Gson skips static fields, so
     * this value is never read from or written to JSON.
     */
    private static final long serialVersionUID = 6108996829633399079L;
    /**
     * Left at 0 when the key is absent. A value that is not an integer fitting in int, such as
     * 3000000000 or true, makes fromJson throw JsonSyntaxException.
     */
    private int msg_id;
    /**
     * Null when the key is absent, because Gson only assigns fields whose keys appear.
     */
    private String msg_type;
    private int device_type;
    private String device_id;
    /**
     * For a List field Gson builds an ArrayList of DevicesBean. It stays null when the key is
     * absent, so callers that iterate it must check for null first.
     */
    private List<DevicesBean> devices;

    /**
     * Expects a JSON object at the top level; malformed text throws JsonSyntaxException, and a
     * null argument returns null rather than an empty bean.
     */
    public static LbDeviceTfInfo objectFromData(String str) {

        return new Gson().fromJson(str, LbDeviceTfInfo.class);
    }

    /**
     * Expects a top-level JSON array whose elements are each parsed as a root message; an object
     * at the top level makes Gson throw.
     */
    public static List<LbDeviceTfInfo> arrayLbDeviceTfInfoFromData(String str) {

        // The anonymous TypeToken subclass keeps the element type at runtime despite erasure;
        // passing ArrayList.class alone would make Gson fill the list with generic maps instead of
        // LbDeviceTfInfo beans.
        Type listType = new TypeToken<ArrayList<LbDeviceTfInfo>>() {
        }.getType();

        // The declared return type is List, but the value is the ArrayList Gson created from
        // listType.
        return new Gson().fromJson(str, listType);
    }

    public int getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(int msg_id) {
        this.msg_id = msg_id;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public int getDevice_type() {
        return device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public List<DevicesBean> getDevices() {
        return devices;
    }

    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * show through getDevices.
     */
    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }

    /**
     * One element of the root's devices array. Being static, it can be created by Gson or by Java
     * deserialization without an enclosing LbDeviceTfInfo instance.
     */
    public static class DevicesBean implements Serializable {

        private static final long serialVersionUID = -1238106948711105141L;
        /**
         * These two fields repeat the root's device_type and device_id names, but they are
         * separate fields filled from this level's keys only; nothing keeps them equal to the
         * root's values.
         */
        private int device_type;
        private String device_id;
        /**
         * A single JSON object, not an array; an array under this key makes fromJson throw
         * JsonSyntaxException.
         */
        private ServicesBean services;

        /**
         * Parses one device entry on its own, for example when only that object's JSON text is at
         * hand.
         */
        public static DevicesBean objectFromData(String str) {

            return new Gson().fromJson(str, DevicesBean.class);
        }

        /**
         * Same TypeToken approach as the root factory, applied to a top-level array of device
         * entries.
         */
        public static List<DevicesBean> arrayDevicesBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<DevicesBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public int getDevice_type() {
            return device_type;
        }

        public void setDevice_type(int device_type) {
            this.device_type = device_type;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public ServicesBean getServices() {
            return services;
        }

        public void setServices(ServicesBean services) {
            this.services = services;
        }

        /**
         * Groups the per-device sub-objects. Each of the seven fields is independent and is null
         * when its key is missing, so a message that only reports, say, operation_status leaves
         * the other six null.
         */
        public static class ServicesBean implements Serializable {

            private static final long serialVersionUID = -4726385307317480007L;
            /**
             * Filled from the "storage" key; holds both the recording settings and the capacity
             * counters.
             */
            private StorageBean storage;
            /**
             * Unlike its snake_case siblings, this field is read from the camelCase key
             * "settingsBean". It carries the same seven recording settings as StorageBean without
             * the capacity counters.
             */
            private StorageSettingsBean settingsBean;

            private DeviceVersionBean device_version;
            private DeviceInfoBean device_info;
            private DeviceTimeBean device_time;
            private OperationStatusBean operation_status;
            private MotionDetectionBean motion_detection;

            public StorageSettingsBean getSettingsBean() {
                return settingsBean;
            }

            public void setSettingsBean(StorageSettingsBean settingsBean) {
                this.settingsBean = settingsBean;
            }

            /**
             * Builds a ServicesBean directly from the JSON object that would sit under a device's
             * "services" key.
             */
            public static ServicesBean objectFromData(String str) {

                return new Gson().fromJson(str, ServicesBean.class);
            }

            /**
             * Expects a top-level array; each element becomes a separate ServicesBean with its own
             * null sub-objects.
             */
            public static List<ServicesBean> arrayServicesBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<ServicesBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public OperationStatusBean getOperation_status() {
                return operation_status;
            }


            public void setOperation_status(OperationStatusBean operation_status) {
                this.operation_status = operation_status;
            }

            public DeviceVersionBean getDevice_version() {
                return device_version;
            }

            public void setDevice_version(DeviceVersionBean device_version) {
                this.device_version = device_version;
            }

            public DeviceInfoBean getDevice_info() {
                return device_info;
            }

            public void setDevice_info(DeviceInfoBean device_info) {
                this.device_info = device_info;
            }

            public DeviceTimeBean getDevice_time() {
                return device_time;
            }

            public void setDevice_time(DeviceTimeBean device_time) {
                this.device_time = device_time;
            }

            public MotionDetectionBean getMotion_detection() {
                return motion_detection;
            }

            public void setMotion_detection(MotionDetectionBean motion_detection) {
                this.motion_detection = motion_detection;
            }

            public StorageBean getStorage() {
                return storage;
            }

            public void setStorage(StorageBean storage) {
                this.storage = storage;
            }

            /**
             * Recording configuration plus storage-medium status, filled from the "storage" key of
             * ServicesBean.
             */
            public static class StorageBean implements Serializable {

                private static final long serialVersionUID = 7440133875835080239L;
                /**
                 * The capitalised names make the wire keys "Videotype" and "PerTime"; since Gson
                 * matches case-sensitively, a key such as "videotype" would be ignored and the
                 * field left at 0.
                 */
                private int Videotype;
                private int PerTime;

                private int isaudio;
                private int isloop;
                private int resolution;
                /**
                 * Start and end times are kept as the raw strings received; no format is checked
                 * or parsed here.
                 */
                private String start1_time;
                private String end1_time;
                private int storage_status;
                /**
                 * Total and used capacity are independent ints with no check that used stays at or
                 * below total; a reported value above 2147483647 makes fromJson throw instead of
                 * overflowing.
                 */
                private int total_storage;
                private int used_storage;
                private int storage_segmentation;

                public int getVideotype() {
                    return Videotype;
                }

                /**
                 * Assigns without this. because the parameter differs from the field only in case,
                 * so there is no shadowing.
                 */
                public void setVideotype(int videotype) {
                    Videotype = videotype;
                }

                public int getPerTime() {
                    return PerTime;
                }

                /**
                 * Same case-difference pattern as setVideotype.
                 */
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
                 * Parses the storage object alone; the four counters stay 0 when their keys are
                 * missing.
                 */
                public static StorageBean objectFromData(String str) {

                    return new Gson().fromJson(str, StorageBean.class);
                }

                /**
                 * Expects a top-level array of storage objects.
                 */
                public static List<StorageBean> arrayStorageBeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<StorageBean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                public int getStorage_status() {
                    return storage_status;
                }

                public void setStorage_status(int storage_status) {
                    this.storage_status = storage_status;
                }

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

                public int getStorage_segmentation() {
                    return storage_segmentation;
                }

                public void setStorage_segmentation(int storage_segmentation) {
                    this.storage_segmentation = storage_segmentation;
                }
            }

            /**
             * Shares the first seven fields and their wire keys with StorageBean but has no
             * counters and no objectFromData or array factory. It is filled only when nested under
             * ServicesBean or through its setters, and being a distinct type, copying to or from
             * StorageBean must be done field by field.
             */
            public static class StorageSettingsBean implements Serializable {

                private static final long serialVersionUID = -7223635755344714719L;
                /**
                 * Wire keys are again "Videotype" and "PerTime" with capital letters, matched
                 * case-sensitively.
                 */
                private int Videotype;
                private int PerTime;

                private int isaudio;
                private int isloop;
                private int resolution;
                /**
                 * Raw strings, as in StorageBean; no parsing or validation.
                 */
                private String start1_time;
                private String end1_time;


                public int getVideotype() {
                    return Videotype;
                }

                public void setVideotype(int videotype) {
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
            }


            /**
             * Version details: three strings copied as received plus an int edition.
             */
            public static class DeviceVersionBean implements Serializable {

                private static final long serialVersionUID = -3951261263951372889L;
                private String net_g_version;
                /**
                 * Unlike the three version strings, edition must be a JSON integer; a value such
                 * as "1.2" makes parsing throw.
                 */
                private int edition;
                private String g_version;
                private String h_version;

                /**
                 * Parses only the version object; absent version strings stay null.
                 */
                public static DeviceVersionBean objectFromData(String str) {

                    return new Gson().fromJson(str, DeviceVersionBean.class);
                }

                public static List<DeviceVersionBean> arrayDeviceVersionBeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<DeviceVersionBean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                public String getNet_g_version() {
                    return net_g_version;
                }

                public void setNet_g_version(String net_g_version) {
                    this.net_g_version = net_g_version;
                }

                public int getEdition() {
                    return edition;
                }

                public void setEdition(int edition) {
                    this.edition = edition;
                }

                public String getG_version() {
                    return g_version;
                }

                public void setG_version(String g_version) {
                    this.g_version = g_version;
                }

                public String getH_version() {
                    return h_version;
                }

                public void setH_version(String h_version) {
                    this.h_version = h_version;
                }
            }

            /**
             * Device settings covering picture, indicator and alarm switches, temperature
             * thresholds, network addressing and socket schedules, all held as plain ints and
             * strings with no range checks.
             */
            public static class DeviceInfoBean implements Serializable {

                private static final long serialVersionUID = -7963096197763220235L;


                /**
                 * These switches and levels are ints, so a JSON true or false here makes fromJson
                 * throw JsonSyntaxException rather than mapping to 1 or 0.
                 */
                private int picture_isnight;
                private int picture_saturation;
                private int indicator_led;
                private int picture_brightness;
                private int alarm_audio;
                /**
                 * The four alarm flags are ints rather than booleans, keeping the numeric form
                 * that arrives in the message.
                 */
                private int rgb_open; //声光报警
                private int temp_open; //温感报警
                private int pir_open; //红外报警
                private int gas_open; //煤气报警
                /**
                 * Nothing here keeps the low threshold below the high one; both are stored exactly
                 * as received.
                 */
                private int lowtemperature; //低温报警阈值
                private int toptemperature; //高温报警阈值
                /**
                 * The dhcp flag and the address strings below are independent; the code does not
                 * clear or require ip, netmask, dns or route_ip based on dhcp.
                 */
                private int dhcp;
                private String ip;
                private String netmask;
                private String dns;
                private String route_ip;
                private String mac;

                /**
                 * These initialisers survive parsing because Gson creates the bean through its
                 * implicit no-arg constructor before filling keys. For example, JSON
                 * {"ac_ptrepeat1":3} yields ac_ptrepeat1 3 with every other ac_ duration, interval
                 * and repeat field still 1. If a constructor with parameters replaced the no-arg
                 * one, Gson would skip the initialisers and absent keys would read 0.
                 */
                private int ac_cdduration1 = 1; //联动模式-AC倒计时-工作时长
                private int ac_cdinterval1 = 1; //联动模式-AC倒计时-暂停时长
                private int ac_cdrepeat1 = 1;   //联动模式-AC倒计时-重复次数

                private int ac_ptduration1 = 1; //联动模式-AC插座1-工作时长 分
                private int ac_ptinterval1 = 1; //联动模式-AC插座1-暂停时长 分
                private int ac_ptrepeat1 = 1;   //联动模式-AC插座1-重复次数

                private int ac_ptduration2 = 1; //联动模式-AC插座2-工作时长 分
                private int ac_ptinterval2 = 1; //联动模式-AC插座2-暂停时长 分
                private int ac_ptrepeat2 = 1;   //联动模式-AC插座2-重复次数

                private int ac_ptduration3 = 1; //联动模式-AC插座3-工作时长 分
                private int ac_ptinterval3 = 1; //联动模式-AC插座3-暂停时长 分
                private int ac_ptrepeat3 = 1;   //联动模式-AC插座3-重复次数
                /**
                 * Schedule times are kept as raw strings; no check is made that they follow the
                 * hours:minutes:seconds layout.
                 */
                private String pertime1;//联动模式-电工动力插座1-定时(小时:分钟:秒)
                private String pertime2;//联动模式-电工动力插座2-定时(小时:分钟:秒)
                private String pertime3;//联动模式-电工动力插座3-定时(小时:分钟:秒)
                private String countdown1;//联动模式-电工动力插座3-倒计时(小时:分钟:秒)
                /**
                 * Status ints have no initialiser, so an absent key reads 0, unlike the ac_
                 * duration, interval and repeat fields above that default to 1.
                 */
                private int pertimestatus1;
                private int pertimestatus2;
                private int pertimestatus3;
                private int countdownstatus1;


                /**
                 * AC-side counterparts of the four schedule strings and four status ints above;
                 * the two groups are separate keys and nothing syncs them.
                 */
                private String ac_pertime1;//联动模式-AC插座1-定时(小时:分钟:秒)
                private String ac_pertime2;//联动模式-AC插座2-定时(小时:分钟:秒)
                private String ac_pertime3;//联动模式-AC插座3-定时(小时:分钟:秒)
                private String ac_countdown1;//联动模式-AC插座3-倒计时(小时:分钟:秒)
                private int ac_pertimestatus1;
                private int ac_pertimestatus2;
                private int ac_pertimestatus3;
                private int ac_countdownstatus1;

                /**
                 * Parses the device-info object alone; the initialised ac_ fields read 1 when
                 * missing, everything else 0 or null.
                 */
                public static DeviceInfoBean objectFromData(String str) {

                    return new Gson().fromJson(str, DeviceInfoBean.class);
                }

                /**
                 * Each array element is created through the no-arg constructor, so every element
                 * gets the same defaults of 1 independently.
                 */
                public static List<DeviceInfoBean> arrayDeviceInfoBeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<DeviceInfoBean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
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

                public int getAlarm_audio() {
                    return alarm_audio;
                }

                public void setAlarm_audio(int alarm_audio) {
                    this.alarm_audio = alarm_audio;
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

                public int getDhcp() {
                    return dhcp;
                }

                public void setDhcp(int dhcp) {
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

                public String getMac() {
                    return mac;
                }

                public void setMac(String mac) {
                    this.mac = mac;
                }
            }


            /**
             * Device clock data held entirely as strings. Gson's string handling also accepts a
             * JSON number, so a timestamp sent as 12345 is stored as the text "12345".
             */
            public static class DeviceTimeBean implements Serializable {

                private static final long serialVersionUID = 963824420495984285L;
                private String timezone;
                private String dst;
                private String timestamp;

                /**
                 * Parses only the time object; absent keys leave the fields null.
                 */
                public static DeviceTimeBean objectFromData(String str) {

                    return new Gson().fromJson(str, DeviceTimeBean.class);
                }

                public static List<DeviceTimeBean> arrayDeviceTimeBeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<DeviceTimeBean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                public String getDst() {
                    return dst;
                }

                public void setDst(String dst) {
                    this.dst = dst;
                }

                public String getTimestamp() {
                    return timestamp;
                }

                public void setTimestamp(String timestamp) {
                    this.timestamp = timestamp;
                }

                public String getTimezone() {
                    return timezone;
                }

                public void setTimezone(String timezone) {
                    this.timezone = timezone;
                }
            }

            /**
             * Wraps a single int status; the meaning of each value is not defined in this class.
             */
            public static class OperationStatusBean implements Serializable {

                private static final long serialVersionUID = -1537701624150585441L;
                private int status;

                /**
                 * A JSON object with no "status" key yields a bean whose status is 0, which cannot
                 * be told apart from an explicit 0.
                 */
                public static OperationStatusBean objectFromData(String str) {

                    return new Gson().fromJson(str, OperationStatusBean.class);
                }

                public static List<OperationStatusBean> arrayOperationStatusBeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<OperationStatusBean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }

            /**
             * Wraps a single int value_range; no bounds are enforced despite the name.
             */
            public static class MotionDetectionBean implements Serializable {

                private static final long serialVersionUID = 4659012331881483003L;
                private int value_range;

                /**
                 * Parses only the motion-detection object; an absent key gives value_range 0.
                 */
                public static MotionDetectionBean objectFromData(String str) {

                    return new Gson().fromJson(str, MotionDetectionBean.class);
                }

                /**
                 * Expects a top-level array; each element becomes an independent bean.
                 */
                public static List<MotionDetectionBean> arrayMotionDetectionBeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<MotionDetectionBean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }


                public int getValue_range() {
                    return value_range;
                }

                /**
                 * Stores any int, including negatives, without checking a range.
                 */
                public void setValue_range(int value_range) {
                    this.value_range = value_range;
                }
            }
        }
    }
}
