package com.fenvebex.util;

/**
 * 全局状态和P2P系统的判断。
 */
public class Global {
    /**
     * 账号是否已登录。
     */
    public static boolean isLogin = false;

    /**
     * 设备id或二维码属于哪个P2P系统：带 "u=" 查询参数的链接（如 "http://host/?u=ID&a=PWD"）是 0，
     * 其他（XLink设备id，或 "{d=ID;s=PWD}" 形式的二维码）是 1。
     */
    public static int getP2PSystemUseID(String id) {
        if (id != null && id.contains("?") && id.contains("u=")) {
            return 0;
        }
        return 1;
    }
}
