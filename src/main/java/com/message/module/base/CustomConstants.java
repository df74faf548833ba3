/*
 * Shared defaults: direction tags for requests, alarm time windows as HH:mm text, and the page
 * size for paged lists.
 */
package com.message.module.base;

/**
 * 安卓全局常量
 */
public class CustomConstants {
    public static final String DIRECTION_UP = "up";//向上，向设备发起请求
    public static final String DIRECTION_DOWN = "down";//向下，从服务器下载
    public static final String DEFAULT_START_TIME = "08:00";//警报时间默认开始时间
    public static final String DEFAULT_END_TIME = "12:00";//警报时间默认结束时间
    /**
     * A JSON array holding one window that covers the whole day, from 00:00 to 24:00.
     */
    public final static String DEFAULT_ALARM_TIME = "[{\"endTime\":\"24:00\",\"startTime\":\"00:00\"}]";//设备的默认警报时间

    public final static int DEFAULT_PAGER_SIZE = 10;//每页默认条数

}
