package com.welroLix.util;

/**
 * 设备能力相关的键值
 */
public class CapacityKey {

    // 摄像机的 device_type，作为 JSON 数字直接拼进命令
    public static final String camera_type = "12";

    // 订阅应答 product_capability 中列出的设备能力（以逗号分隔）
    public static final String temp_alarm = "temp_alarm";   //温度报警
    public static final String pir = "pir";   //PIR
    public static final String alarm_audio = "alarm_audio";   //报警声音
    public static final String alarm_clock = "alarm_clock";   //全彩灯闹钟
}
