package com.velrovel.lib.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
