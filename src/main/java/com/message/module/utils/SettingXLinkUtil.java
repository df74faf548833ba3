package com.message.module.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.message.module.bean.DeviceSettingInfo;
import com.talvalia.tool.general.MyLog;
import com.welroLix.bean.CommonBean;
import com.welroLix.util.ParseJsonUtil;

import java.util.Map;

/**
 * 处理设备设置的应答（SettingXLinkHelper 发出的 get_attribute / storage 等命令）
 */
public class SettingXLinkUtil {

    private static final String TAG = "SettingXLinkUtil";

    /**
     * 把应答中各个 service 填进 DeviceSettingInfo：device_info、operation_status、motion_detection、
     * device_version、storage、storage_settings。没有的部分保持 null；应答无法解析时返回 null。
     */
    public static DeviceSettingInfo dealGetSettingInfoAction(Context context, String string) {
        CommonBean object = ParseJsonUtil.parseJson(string);
        if (object == null) {
            return null;
        }
        DeviceSettingInfo info = new DeviceSettingInfo();
        info.setDevice_id(object.device_id);
        for (int i = 0; i < object.devices.size(); i++) {
            Map<String, String> map = object.devices.get(i).services.map;
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String value = entry.getValue();
                if (TextUtils.isEmpty(value)) continue;
                try {
                    switch (entry.getKey()) {
                        case "device_info":
                            info.setDevice_info(JSON.parseObject(value, DeviceSettingInfo.DeviceInfo.class));
                            break;
                        case "operation_status":
                            info.setOperation_status(JSON.parseObject(value, DeviceSettingInfo.OperationStatus.class));
                            break;
                        case "motion_detection":
                            info.setMotion_detection(JSON.parseObject(value, DeviceSettingInfo.MotionDetection.class));
                            break;
                        case "device_version":
                            info.setDevice_version(JSON.parseObject(value, DeviceSettingInfo.DeviceVersion.class));
                            break;
                        case "storage":
                            info.setStorage(JSON.parseObject(value, DeviceSettingInfo.Storage.class));
                            break;
                        case "storage_settings":
                            info.setSettingsBean(JSON.parseObject(value, DeviceSettingInfo.StorageSettingsBean.class));
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    MyLog.e(TAG, "dealGetSettingInfoAction--" + entry.getKey() + ":" + e.getMessage());
                }
            }
        }
        return info;
    }
}
