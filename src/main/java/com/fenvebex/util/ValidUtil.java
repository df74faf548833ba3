package com.fenvebex.util;

import java.util.regex.Pattern;

/**
 * 输入格式校验，长度由调用方检查。
 */
public class ValidUtil {

    /**
     * 密码只能是字母和数字。
     */
    public static boolean validPwd(String pwd) {
        return pwd != null && Pattern.matches("^[A-Za-z0-9]+$", pwd);
    }

    /**
     * 中国大陆手机号：1开头，11位。
     */
    public static boolean validPhone(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    public static boolean validEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }
}
