/*
 * Stores and reads app settings through Android SharedPreferences, with most kinds of setting kept
 * in their own named preference file: stream type and flip per key, current and backup user name,
 * login password, per-device passwords in two files, device names, a push flag and a host address.
 * Each getter checks whether its file holds any entry at all and returns a fixed default when it
 * is empty. Each setter writes with commit, so the write finishes before the method returns. The
 * current and backup user names share one file, and each of their setters clears that file first,
 * so setting one erases the other.
 */
package com.fenvebex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvebex.cam.R;

public class SharedPreferencesMaganger {
    /**
     * These constants name preference files, not keys; the "user" file holds both the "username"
     * and "backusername" keys.
     */
    private static final String user_info = "user";
    private static final String wanpwd = "wanpwd";
    private static final String pwd_info = "pwd_info";
    private static final String login_pwd = "loginpwd";
    private static final String stream_type = "stream";
    private static final String key_flip = "flip";
    private static final String push = "push";
    private static final String host = "host";
    private static final String dev_name = "devname";
    /**
     * Returns 0 both when the file is empty and when the key is absent, because getInt uses the
     * same default.
     */
    public static int getStream(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(stream_type, Context.MODE_PRIVATE);
        if (!preferences.getAll().isEmpty()) {
            int p = preferences.getInt(key, 0);
            return p;
        }
        return 0;
    }

    public static void setStream(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences(stream_type, Context.MODE_PRIVATE);
        // The remove and the later put are two separate commits, so a non-empty file is written to
        // disk twice; putInt alone would already replace the old value.
        if (!preferences.getAll().isEmpty())
            preferences.edit().remove(key).commit();
        preferences.edit().putInt(key, value).commit();
    }

    public static boolean getFlip(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(key_flip, Context.MODE_PRIVATE);
        if (!preferences.getAll().isEmpty()) {
            boolean p = preferences.getBoolean(key, false);
            return p;
        }
        return false;
    }

    public static void setFlip(Context context, String key, boolean v) {
        SharedPreferences preferences = context.getSharedPreferences(key_flip, Context.MODE_PRIVATE);
        if (!preferences.getAll().isEmpty())
            preferences.edit().remove(key).commit();
        preferences.edit().putBoolean(key, v).commit();
    }

    public static String getBackUser(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(user_info, Context.MODE_PRIVATE);
        if (!preferences.getAll().isEmpty()) {
            // An empty file and a missing key both give "", unlike getUser, which gives null.
            String p = preferences.getString("backusername", "");
            return p;
        }
        return "";
    }

    public static void setDevName(Context context, String dev, String name) {
        SharedPreferences preferences = context.getSharedPreferences(dev_name, Context.MODE_PRIVATE);
        // Each device keeps its own key here and nothing is cleared, so names for many devices
        // live side by side.
        preferences.edit().putString(dev, name).commit();
    }

    public static String getDevName(Context context, String dev) {
        SharedPreferences preferences = context.getSharedPreferences(dev_name, Context.MODE_PRIVATE);
        if (!preferences.getAll().isEmpty()) {
            // The device id itself is the fallback, so getDevName(ctx, "ABC") with no stored name
            // returns "ABC".
            String p = preferences.getString(dev, dev);
            return p;
        }
        return dev;
    }

    public static void setBackUser(Context context, String dev) {
        SharedPreferences preferences = context.getSharedPreferences(user_info, Context.MODE_PRIVATE);
        if (!preferences.getAll().isEmpty()) {
            // Clearing the whole "user" file also deletes "username", so after this call only
            // "backusername" remains.
            preferences.edit().clear().commit();
        }
        preferences.edit().putString("backusername", dev).commit();
    }

    public static String getUser(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(user_info, Context.MODE_PRIVATE);
        if (!preferences.getAll().isEmpty()) {
            String p = preferences.getString("username", null);
            return p;
        }
        return null;
    }

    public static void setUser(Context context, String dev) {
        SharedPreferences preferences = context.getSharedPreferences(user_info, Context.MODE_PRIVATE);
        // This clear also removes "backusername", so the backup user is lost whenever the current
        // user is set.
        if (!preferences.getAll().isEmpty())
            preferences.edit().clear().commit();
        preferences.edit().putString("username", dev).commit();
    }


    public static void clearUser(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(user_info, Context.MODE_PRIVATE);
        preferences.edit().clear().commit();
    }

    public static String getLoginPwd(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(login_pwd, Context.MODE_PRIVATE);
        if (!preferences.getAll().isEmpty()) {
            // The file is cleared before each write, so a non-empty file holds only the "pwd"
            // entry; an empty file gives "" below rather than null.
            String dev = preferences.getString("pwd", null);
            return dev;
        }
        return "";
    }

    public static void setLoginPwd(Context context, String pwd) {
        SharedPreferences preferences = context.getSharedPreferences(login_pwd, Context.MODE_PRIVATE);
        if (!preferences.getAll().isEmpty())
            preferences.edit().clear().commit();
        preferences.edit().putString("pwd", pwd).commit();
    }


    public static void clearLoginPwd(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(login_pwd, Context.MODE_PRIVATE);
        preferences.edit().clear().commit();
    }


    public static String getPwd(Context context, String dev) {
        SharedPreferences preferences = context.getSharedPreferences(pwd_info, Context.MODE_PRIVATE);
        if (!preferences.getAll().isEmpty()) {
            // A device with no stored password gets "1", whether or not the file holds other
            // devices; getWanPwd uses the same default.
            String pwd = preferences.getString(dev, "1");
            return pwd;
        }
        return "1";
    }

    public static void setPwd(Context context, String dev, String pwd) {
        SharedPreferences preferences = context.getSharedPreferences(pwd_info, Context.MODE_PRIVATE);
        preferences.edit().putString(dev, pwd).commit();
    }


    //WAN
    public static String getWanPwd(Context context, String dev) {
        SharedPreferences preferences = context.getSharedPreferences(wanpwd, Context.MODE_PRIVATE);
        if (!preferences.getAll().isEmpty()) {
            String pwd = preferences.getString(dev, "1");
            return pwd;
        }
        return "1";
    }

    public static void setWanPwd(Context context, String dev, String pwd) {
        // A null context makes this a silent no-op, and the same holds for setPush and setHost.
        if (context != null)
            context.getSharedPreferences(wanpwd, Context.MODE_PRIVATE).edit().putString(dev, pwd).commit();
    }


    public static boolean getPush(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(push, Context.MODE_PRIVATE);
            if (!preferences.getAll().isEmpty()) {
                // A stored value wins and the key default is true, but a file that was never
                // written, or a null context, yields false.
                return preferences.getBoolean(push, true);
            }
        }
        return false;
    }


    public static void setPush(Context context, boolean push_flag) {
        if (context != null)
            context.getSharedPreferences(push, Context.MODE_PRIVATE).edit().putBoolean(push, push_flag).commit();
    }

    public static String getHost(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(host, Context.MODE_PRIVATE);
            if (!preferences.getAll().isEmpty()) {
                // When no "ip" has been stored, the host comes from the R.string.host resource.
                return preferences.getString("ip", context.getString(R.string.host));
            }
            return context.getString(R.string.host);
        }
        return context.getString(R.string.host);
    }


    public static void setHost(Context context, String ip) {
        if (context != null)
            context.getSharedPreferences(host, Context.MODE_PRIVATE).edit().putString("ip", ip).commit();
    }

}
