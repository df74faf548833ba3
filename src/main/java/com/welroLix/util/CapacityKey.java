package com.welroLix.util;

/**
 * 设备能力相关的键值
 */
public class CapacityKey {

    // 摄像机的 device_type，作为 JSON 数字直接拼进命令
    public static final String camera_type = "12";
}
