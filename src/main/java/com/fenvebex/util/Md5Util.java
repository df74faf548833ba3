package com.fenvebex.util;

import com.welroLix.util.MD5Util;

public class Md5Util {

    /**
     * UTF-8 字符串的 MD5，32位小写十六进制。
     */
    public static String md5(String str) {
        return MD5Util.string2MD5(str);
    }
}
