/*
 * Holds preference file names, key strings and typed read/write helpers. Three getters each open a
 * separate private preferences file (view, time and newest alarm number); callers choose the file
 * and pass it to the put/get helpers, so a key only has meaning together with the file it was
 * written to. Every put helper writes through apply(), which updates the in-memory values at once
 * and saves to disk in the background.
 */
package com.message.module.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class XIpcSharedPreferences {

    public static final String KEY = "XIpcSharedPreferences_Time";
    public static final String KEY_TWO_VIEW_DEVICE_ID = "twoViewDeviceId";
    public static final String KEY_THREE_VIEW_DEVICE_ID = "threeViewDeviceId";
    public static final String KEY_FOUR_VIEW_DEVICE_ID = "fourViewDeviceId";
    public static final String KEY_ONE_VIEW_DEVICE_ID = "oneViewDeviceId";
    /**
     * The same literal that MyFirebaseMessagingService writes into the view file when a new token
     * arrives.
     */
    public static final String KEY_GOOGLE_TOKEN_ID = "googleTokenId";
    public static final String KEY_REGISTER_ID = "registerId";
    public static final String KEY_IS_LARGE_MODE = "isLargeMode";

    //是否开启推送
    public static final String KEY_IS_OPEN_SWITCH = "isOpenSwitch";
    public static final String KEY_IS_LOGIN = "isLogin";

    public static SharedPreferences getSharedPreferencesView(Context context) {
        SharedPreferences sp = null;
        // Android caches SharedPreferences by name within a process, so repeated calls return the
        // same instance rather than reopening the file.
        sp = context.getSharedPreferences("com.xipc.message.view", Context.MODE_PRIVATE);
        return sp;
    }

    public static SharedPreferences getSharedPreferencesTime(Context context) {
        SharedPreferences sp = null;
        sp = context.getSharedPreferences("com.xipc.message.time", Context.MODE_PRIVATE);
        return sp;
    }

    //最新的报警数保存
    public static SharedPreferences getSharedPreferencesNewestAlarmNumber(Context context) {
        SharedPreferences sp = null;
        // Keys in this file are device ids and values are JSON strings saved by
        // MessageXLinkUtil.dealGetNewestAlarmAction.
        sp = context.getSharedPreferences("com.xipc.message.number", Context.MODE_PRIVATE);
        return sp;
    }

    /** 保存字符串类型的数据 */
    public static void putString(SharedPreferences sp, String key, String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // apply() returns before the data reaches disk, but a reader in the same process sees the
        // new value immediately.
        editor.apply();
    }

    /** 获取字符串类型的数据 */
    public static String getString(SharedPreferences sp, String key,
                                   String defValue) {
        // Returns defValue when the key is absent, and throws ClassCastException if a non-string
        // value was stored under that key.
        return sp.getString(key, defValue);
    }

    /** 保存整型的数据 */
    public static void putInt(SharedPreferences sp, String key, int value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /** 获取整型的数据 */
    public static int getInt(SharedPreferences sp, String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    /** 保存布尔类型的数据 */
    public static void putBoolean(SharedPreferences sp, String key,
                                  boolean value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /** 获取布尔类型的数据 */
    public static boolean getBoolean(SharedPreferences sp, String key,
                                     boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    /** 保存Long类型的数据 */
    public static void putLong(SharedPreferences sp, String key,
                                  long value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.apply();
    }
}
