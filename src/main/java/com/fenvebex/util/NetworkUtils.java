package com.fenvebex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.fenvebex.cam.R;

public class NetworkUtils {

    /**
     * 当前是否有可用网络。showTip 为 true 且没有网络时弹出提示。
     */
    public static boolean isNetworkAvailable(Context context, boolean showTip) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean available = info != null && info.isConnected();
        if (!available && showTip) {
            Toast.makeText(context, R.string.neterror, Toast.LENGTH_SHORT).show();
        }
        return available;
    }

    /**
     * 当前网络是否是wifi。
     */
    public static boolean isWifiActive(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
