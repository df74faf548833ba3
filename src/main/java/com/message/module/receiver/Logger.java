/*
 * Forwards tag and message to android.util.Log at five priority levels; each method checks the
 * constant LOG_ENABLE first, and since it is declared true every call reaches the system log.
 */
package com.message.module.receiver;

import android.util.Log;

/**
 * 日志打印类
 */
public class Logger {

    /**
     * 打开调试
     */
    private final static boolean LOG_ENABLE  = true;

    public static void i(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.i(tag,msg);
        }
    }

    public static void v(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.v(tag,msg);
        }
    }

    public static void d(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.d(tag,msg);
        }
    }

    public static void w(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.w(tag,msg);
        }
    }

    public static void e(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.e(tag,msg);
        }
    }

}
