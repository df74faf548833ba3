package com.fenvebex.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtil {

    /**
     * 设备上报的告警时间（Unix秒）格式化成 "yyyy-MM-dd HH:mm:ss"。
     */
    public static String getFormatDate(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    public static String getFormatDate(String seconds) {
        return getFormatDate(Long.parseLong(seconds));
    }
}
