package com.talvalia.tool.general;

import android.content.Context;

/**
 * PublicInterface.init 调用。SoundPlayer、ToastUtils、ViewAnimations 在 init 之前抛异常；
 * 时间检查一直开启：init 后五分钟内才生效。
 */
public class AppInitializer {

    public static boolean initialized = false;

    public static final boolean timeCheckEnabled = true;

    public static long startTimeMillis;

    public static void init(Context context) {
        // 只记录第一次初始化的时间，再次调用不会重新计时
        if (!initialized) {
            startTimeMillis = DateUtils.currentMillis();
            initialized = true;
        }
    }
}
