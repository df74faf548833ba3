package com.message.module.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;

import java.util.Locale;

/**
 * 通用工具
 */
public class CommonUtil {

    /**
     * 推送用的语言类型：中文 0，其它 1。
     */
    public static int getLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale.getLanguage().endsWith("zh") ? 0 : 1;
    }

    /**
     * dp 转 px
     */
    public static int convertDpToPixel(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * 颜色透明度乘以 factor，例如 0xFF112233 乘 0.5 得 0x80112233。
     */
    public static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * 当前是否横屏
     */
    public static boolean isScreenChange(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
