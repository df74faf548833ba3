/*
 * Models one JSON message as a tree of plain Java objects that Gson fills by reflection. The
 * top-level message holds a list of devices, each device holds one services block, and that block
 * groups status, network, storage, version, time and a list of scanned networks. Every level has a
 * static objectFromData that parses a single JSON object and an array...FromData that parses a
 * JSON array of that level, so a caller can parse a whole message or any fragment on its own. JSON
 * keys map to the field names exactly as written, underscores included, because no field carries a
 * naming annotation, so renaming a field silently stops it from being filled. Keys absent from the
 * JSON leave ints at 0 and references at null, so callers must null-check every nested block
 * before reading into it.
 */
package com.fenvebex.lb.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LbWifiBean implements Serializable {
    /**
     * Java serialization only reads back objects written under the same id, so keep this value
     * unchanged when fields change in a compatible way.
     */
    private static final long serialVersionUID = 4916731741660114989L;

    /**
     * msg_id, msg_type, device_type and device_id are filled from the JSON keys of the same names.
     * If an int key holds a non-integer number such as 1.5 or non-numeric text, the whole parse
     * throws JsonSyntaxException instead of leaving 0.
     */
    private int msg_id;
    private String msg_type;
    private int device_type;
    private String device_id;
    /**
     * For a List field Gson builds an ArrayList, which keeps the parsed tree serializable. A list
     * passed to setDevices must itself be serializable for the tree to serialize.
     */
    private List<DevicesBean> devices;

    /**
     * Builds a fresh Gson on each call. Malformed JSON throws JsonSyntaxException, and a null
     * input string returns null rather than an empty bean.
     */
    public static LbWifiBean objectFromData(String str) {
        return new Gson().fromJson(str, LbWifiBean.class);
    }

    public static List<LbWifiBean> arrayLbWifiBeanFromData(String str) {
        // The anonymous TypeToken subclass keeps the full type ArrayList<LbWifiBean> at runtime
        // despite erasure. Passing only a raw list class would make Gson fill the list with
        // generic maps instead of beans.
        Type listType = new TypeToken<ArrayList<LbWifiBean>>() {
        }.getType();
        // The input must be a JSON array here; a top-level JSON object fails with
        // JsonSyntaxException.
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

    /**
     * Returns the stored list itself, so edits made by the caller change this bean. It is null
     * when the JSON had no devices key.
     */
    public List<DevicesBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }

    /**
     * One entry of devices. Its device_type and device_id are separate from the top-level fields
     * of the same names and are filled from this nested object's own keys.
     */
    public static class DevicesBean implements Serializable{
        private static final long serialVersionUID = 1627495192948706645L;

        private int device_type;
        private String device_id;
        /**
         * Holds all of the device's service blocks in one nested object, and is null when the key
         * is missing.
         */
        private ServicesBean services;

        /**
         * Same parsing as the top-level factory but for a lone device object, so a device fragment
         * can be read without its envelope.
         */
        public static DevicesBean objectFromData(String str) {
            return new Gson().fromJson(str, DevicesBean.class);
        }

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

        /**
         * Callers reach the storage, version and network blocks through this getter, so check it
         * for null before chaining further getters.
         */
        public ServicesBean getServices() {
            return services;
        }

        public void setServices(ServicesBean services) {
            this.services = services;
        }

        /**
         * Each field here maps to a nested JSON object, except wifilist, which maps to a JSON
         * array.
         */
        public static class ServicesBean  implements Serializable{
            private static final long serialVersionUID = 3031305501511279986L;

            private OperationStatusBean operation_status;
            private DeviceInfoBean device_info;
            private StorageBean storage;
            private DeviceVersionBean device_version;
            private DeviceTimeBean device_time;
            /**
             * Elements keep the JSON array order. An empty JSON array gives an empty list; a
             * missing key gives null.
             */
            private List<WifilistBean> wifilist;

            public static ServicesBean objectFromData(String str) {
                return new Gson().fromJson(str, ServicesBean.class);
            }

            public static List<ServicesBean> arrayServicesBeanFromData(String str) {
                // The same TypeToken capture as at the top level is required here, or the elements
                // come back as maps.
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

            public DeviceInfoBean getDevice_info() {
                return device_info;
            }

            public void setDevice_info(DeviceInfoBean device_info) {
                this.device_info = device_info;
            }

            public StorageBean getStorage() {
                return storage;
            }

            public void setStorage(StorageBean storage) {
                this.storage = storage;
            }

            public DeviceVersionBean getDevice_version() {
                return device_version;
            }

            public void setDevice_version(DeviceVersionBean device_version) {
                this.device_version = device_version;
            }

            public DeviceTimeBean getDevice_time() {
                return device_time;
            }

            public void setDevice_time(DeviceTimeBean device_time) {
                this.device_time = device_time;
            }

            public List<WifilistBean> getWifilist() {
                return wifilist;
            }

            public void setWifilist(List<WifilistBean> wifilist) {
                this.wifilist = wifilist;
            }

            /**
             * No serialVersionUID is declared for this class or the next four, so Java
             * serialization derives one from each class's structure, and any field change alters
             * it.
             */
            public static class OperationStatusBean implements Serializable {
                /**
                 * status : 3
                 */

                private int status;

                public static OperationStatusBean objectFromData(String str) {
                    return new Gson().fromJson(str, OperationStatusBean.class);
                }

                public static List<OperationStatusBean> arrayOperationStatusBeanFromData(String str) {
                    Type listType = new TypeToken<ArrayList<OperationStatusBean>>() {
                    }.getType();
                    return new Gson().fromJson(str, listType);
                }

                /**
                 * Returns the number exactly as parsed; no range is checked when it is set.
                 */
                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }

            public static class DeviceInfoBean implements Serializable {

                /**
                 * dhcp is read as an int, while the address fields are kept as plain text with no
                 * format check. Gson turns a JSON number into its text for a String field, so a
                 * numeric value in an address key is still accepted.
                 */
                private int dhcp;
                private String ip;
                private String mac;
                private String netmask;
                private String dns;
                private String route_ip;

                /**
                 * Parses one network block on its own; keys missing from the fragment stay null or
                 * 0.
                 */
                public static DeviceInfoBean objectFromData(String str) {
                    return new Gson().fromJson(str, DeviceInfoBean.class);
                }

                public static List<DeviceInfoBean> arrayDeviceInfoBeanFromData(String str) {
                    Type listType = new TypeToken<ArrayList<DeviceInfoBean>>() {
                    }.getType();
                    return new Gson().fromJson(str, listType);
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

                public String getMac() {
                    return mac;
                }

                public void setMac(String mac) {
                    this.mac = mac;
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
            }

            public static class StorageBean implements Serializable {
                /**
                 * total_storage : 116254
                 * used_storage : 3146
                 * storage_status : 1
                 * storage_segmentation : 0
                 */

                private int total_storage;
                /**
                 * Nothing ties used_storage to total_storage. A usage fraction derived from them
                 * must be divided as floating point: for example, used 3 over total 10 gives 0 in
                 * int division but 0.3 as a double.
                 */
                private int used_storage;
                private int storage_status;
                private int storage_segmentation;

                /**
                 * Each call makes a new Gson and returns a new StorageBean; no parsed instance is
                 * shared between calls.
                 */
                public static StorageBean objectFromData(String str) {
                    return new Gson().fromJson(str, StorageBean.class);
                }

                public static List<StorageBean> arrayStorageBeanFromData(String str) {
                    Type listType = new TypeToken<ArrayList<StorageBean>>() {
                    }.getType();
                    return new Gson().fromJson(str, listType);
                }

                /**
                 * Returns the raw int; no unit conversion is applied when it is stored.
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

                public int getStorage_status() {
                    return storage_status;
                }

                public void setStorage_status(int storage_status) {
                    this.storage_status = storage_status;
                }

                public int getStorage_segmentation() {
                    return storage_segmentation;
                }

                public void setStorage_segmentation(int storage_segmentation) {
                    this.storage_segmentation = storage_segmentation;
                }
            }

            public static class DeviceVersionBean implements Serializable {
                /**
                 * edition : 2
                 * g_version : 1.0.0.2_1501728524
                 * h_version : 1.0.0.3_1493337292
                 */

                private int edition;
                /**
                 * Both versions are kept as whole strings; this class never splits or compares
                 * their parts.
                 */
                private String g_version;
                private String h_version;

                /**
                 * A non-integer edition value makes this parse throw rather than return a partly
                 * filled bean.
                 */
                public static DeviceVersionBean objectFromData(String str) {
                    return new Gson().fromJson(str, DeviceVersionBean.class);
                }

                public static List<DeviceVersionBean> arrayDeviceVersionBeanFromData(String str) {
                    Type listType = new TypeToken<ArrayList<DeviceVersionBean>>() {
                    }.getType();
                    return new Gson().fromJson(str, listType);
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

            public static class DeviceTimeBean implements Serializable {
                /**
                 * timestamp : 1501744644
                 * timezone : +8
                 * dst : 0
                 */

                private String timestamp;
                /**
                 * timezone, dst and timestamp are all strings, so a numeric JSON value such as a
                 * bare timestamp is stored as its text. Converting any of them to a time or an
                 * offset is left to the caller.
                 */
                private String timezone;
                private String dst;

                /**
                 * Parses one time block; a JSON boolean in one of these keys would also be stored
                 * as its text.
                 */
                public static DeviceTimeBean objectFromData(String str) {
                    return new Gson().fromJson(str, DeviceTimeBean.class);
                }

                public static List<DeviceTimeBean> arrayDeviceTimeBeanFromData(String str) {
                    Type listType = new TypeToken<ArrayList<DeviceTimeBean>>() {
                    }.getType();
                    return new Gson().fromJson(str, listType);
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

                public String getDst() {
                    return dst;
                }

                public void setDst(String dst) {
                    this.dst = dst;
                }
            }

            /**
             * One scanned network entry. ssid and sig are both text, so a numeric signal value in
             * the JSON arrives as its string form and callers must parse it before comparing.
             */
            public static class WifilistBean  implements Serializable{
                private static final long serialVersionUID = -115151035235372704L;

                private String ssid;
                private String sig;

                public static WifilistBean objectFromData(String str) {
                    return new Gson().fromJson(str, WifilistBean.class);
                }

                /**
                 * The input must be a JSON array of network objects; the result keeps the array
                 * order.
                 */
                public static List<WifilistBean> arrayWifilistBeanFromData(String str) {
                    Type listType = new TypeToken<ArrayList<WifilistBean>>() {
                    }.getType();
                    return new Gson().fromJson(str, listType);
                }

                public String getSsid() {
                    return ssid;
                }

                public void setSsid(String ssid) {
                    this.ssid = ssid;
                }

                public String getSig() {
                    return sig;
                }

                public void setSig(String sig) {
                    this.sig = sig;
                }
            }
        }
    }
}
