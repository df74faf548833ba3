package com.talvalia.tool.general;

import android.util.Log;

/**
 * 日志工具，debugMode 为 true 时才输出（XIpcApplication 启动时打开）。
 */
public class MyLog {
    private static final String TAG = "MyLog";

    public static boolean debugMode = false;

    public static void e(String msg) {
        if (debugMode) {
            Log.e(TAG, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (debugMode) {
            Log.e(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (debugMode) {
            Log.d(tag, msg);
        }
    }
}
