package com.welroLix.util;

/**
 * XCloud 常量：云服务器、消息 id、资源类型
 */
public class Constant {

    // 云服务器地址、端口、SSL 类型（本机）
    public static String[] array = {"127.0.0.1"};
    public static int[] port = {7010};
    public static int[] poto = {0};

    // Firebase 推送 token
    public static String deviceToken = "";

    // 登录失败原因（消息 111 的 hParam）
    public static final int LOGINSTATUS_CONERR = 1;
    public static final int LOGINSTATUS_DBERR = 2;
    public static final int LOGINSTATUS_UNKNOWERR = 3;
    public static final int LOGINSTATUS_PSSWDERR = 4;

    // 消息 id（与 110~120 不同）
    public static final int XCLOUDMSG_SUBSCRIBESUCCESS = 130;
    public static final int XCLOUDMSG_SUBSCRIBEFAIL = 131;
    public static final int XCLOUDMSG_SESSION_WRITE_START = 132;
    public static final int XCLOUDMSG_SESSION_WRITE_STOP = 133;
    public static final int XCLOUDMSG_MODIFY_DEVICE_PASSWORD = 134;
    public static final int XCLOUDMSG_MESSAGE_PUSH = 135;
    public static final int XCLOUDMSG_lANONLINE = 136;
    public static final int XCLOUDMSG_LANOFFLINE = 137;

    // 资源类型
    public static final int AUDIO = 1;
    public static final int HIDEOVIDEO = 2;
    public static final int MIDDLEVIDEO = 3;
    public static final int _XCLOUDRES_FILE_VODVIDEO = 4;
    public static final int _XCLOUDRES_FILE_VODAUDIO = 5;
    public static final int _XCLOUDRES_FILE_1 = 6;
    public static final int _XCLOUDRES_FILE_IMAGE = 7;

    // 读写方式
    public static final int _XLOUDRES_OPT_READ = 1;
    public static final int _XLOUDRES_OPT_WRITE = 2;

    // 帧标志
    public static final int XCLOUDEFRM_YLOST = 1;

    // G.711 A 律
    public static final int alaw = 1;
}
