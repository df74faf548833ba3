package com.talvalia.tool.general;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 栈管理：LbBaseActivity 在 onCreate 加入，在 onDestroy 移除。
 */
public class AppManagerUtil {

    private static AppManagerUtil instance;
    private static Stack<Activity> activityStack = new Stack<Activity>();

    private AppManagerUtil() {
    }

    public static AppManagerUtil getAppManager() {
        if (instance == null) {
            synchronized (AppManagerUtil.class) {
                if (instance == null) instance = new AppManagerUtil();
            }
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从栈中移除，还没结束的就结束它。
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
