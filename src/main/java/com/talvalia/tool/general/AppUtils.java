package com.talvalia.tool.general;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {
    private AppUtils() {
        throw new UnsupportedOperationException("u can't fuck me...");
    }

    /**
     * 当前应用的版本名（versionName）。
     */
    public static String getAppVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
}
