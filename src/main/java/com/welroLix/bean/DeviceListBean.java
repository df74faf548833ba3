package com.welroLix.bean;

import java.util.List;

/**
 * 局域网搜索应答 / device_info 应答：
 * {device_id, devices:[{device_id, services:{device_info:{ip,dns,mac}, device_version:{g_version}, operation_status:{status}}}]}
 * Jackson（LanDevListActivity）和 Gson（SettingInfoActivity）都用它解析。
 */
public class DeviceListBean {

    private String device_id;
    private List<DevicesBean> devices;

    public String getDevice_id() {
        return device_id;
    }

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public static class DevicesBean {
        private String device_id;
        private ServicesBean services;

        public String getDevice_id() {
            return device_id;
        }

        public ServicesBean getServices() {
            return services;
        }

        public static class ServicesBean {
            private DeviceInfoBean device_info;
            private DeviceVersionBean device_version;
            private OperationStatusBean operation_status;

            public DeviceInfoBean getDevice_info() {
                return device_info;
            }

            public DeviceVersionBean getDevice_version() {
                return device_version;
            }

            public OperationStatusBean getOperation_status() {
                return operation_status;
            }

            public static class DeviceInfoBean {
                private String ip;
                private String dns;
                private String mac;

                public String getIp() {
                    return ip;
                }

                public String getDns() {
                    return dns;
                }

                public String getMac() {
                    return mac;
                }
            }

            public static class DeviceVersionBean {
                private String g_version;

                public String getG_version() {
                    return g_version;
                }
            }

            public static class OperationStatusBean {
                private int status;

                public int getStatus() {
                    return status;
                }
            }
        }
    }
}
