/*
 * Static logging facade that forwards to android.util.Log under one fixed tag, gated by a single
 * level threshold. Higher threshold values let more through: a method logs when mDebuggable is at
 * least its own level. So the default LEVEL_ERROR (5) lets all five methods log, and LEVEL_NONE
 * (0) silences them all.
 */
package com.galnovik.fivesmart.utils;

import android.util.Log;

public class HWLog {
    private static String mTag = "5-SMART";
    private static int mDebuggable = HWLog.LEVEL_ERROR;

    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_VERBOSE = 1;
    public static final int LEVEL_DEBUG = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_WARN = 4;
    public static final int LEVEL_ERROR = 5;

    public static void v(String info) {
        if (mDebuggable >= LEVEL_VERBOSE) {
            Log.v(mTag, info);
        }
    }

    public static void d(String info) {
        if (mDebuggable >= LEVEL_DEBUG) {
            Log.d(mTag, info);
        }
    }

    public static void i(String info) {
        if (mDebuggable >= LEVEL_INFO) {
            Log.i(mTag, info);
        }
    }

    public static void w(String info) {
        if (mDebuggable >= LEVEL_WARN) {
            Log.w(mTag, info);
        }
    }

    public static void e(String info) {
        if (mDebuggable >= LEVEL_ERROR) {
            Log.e(mTag, info);
        }
    }

}
