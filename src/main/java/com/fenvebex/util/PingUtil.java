/*
 * Two network checks. ping runs the system ping command twice against a fixed external host and
 * reports success only when the command exits with status 0. isAPDevice replaces the last octet of
 * the device's Wi-Fi address with 1 and checks it against three fixed private-network prefixes.
 */
package com.fenvebex.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PingUtil {

    /**
     * Blocks the calling thread until ping finishes; both exceptions yield false, and the process
     * is destroyed in every case.
     */
    public static final boolean ping(){

        String result = null;
        Process p = null;
        try {
            String ip = "www.baidu.com";// ping 的地址，可以换成任何一种可靠的外网
            p = Runtime.getRuntime().exec("ping -c 2 " + ip);// ping网址2次(在这里你可以自定义ping的次数)
            // ping的状态
            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer stringBuffer = new StringBuffer();
            String content = "";
            // Output is read to the end before waitFor so the process cannot stall on a full
            // output pipe.
            while ((content = in.readLine()) != null) {
                stringBuffer.append(content);
            }
            Log.d("------ping-----", "result content : " + stringBuffer.toString());
            // ping成功时返回0
            int status = p.waitFor();
            if (status == 0) {
                result = "success";
                // The finally block still logs and destroys the process before this value is
                // returned.
                return true;
            } else {
                result = "failed";
            }
        } catch (IOException e) {
            result = "IOException";
        } catch (InterruptedException e) {
            result = "InterruptedException";
        } finally {
            Log.d("----result---", "result = " + result);
            if (p != null) {
                p.destroy();
            }
        }
        return false;
    }

    public static final boolean isAPDevice(Context context){
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String ipAddress = Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());

        // An address a.b.c.d becomes a.b.c.1; only the first three octets affect the result.
        ipAddress = ipAddress.substring(0, ipAddress.lastIndexOf('.')) + "." + 1;
        System.out.println(ipAddress + "....");
        // Prefixes include the trailing dot, so only the exact third octet matches.
        return ipAddress.startsWith("192.168.100.") || ipAddress.startsWith("192.168.51.")|| ipAddress.startsWith("192.168.10.");
    }
}
