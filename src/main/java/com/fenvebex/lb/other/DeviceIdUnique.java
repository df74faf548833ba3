package com.fenvebex.lb.other;

import android.os.Build;

import java.util.UUID;

/**
 * 设备唯一标识：由系统Build信息和序列号生成，不需要任何权限
 */
public class DeviceIdUnique {

    /**
     * The high half hashes the digit string built from the Build field lengths, the low half
     * hashes the serial ("unknown" where the system hides it), e.g. "ffffffff-xxxx-xxxx-ffff-ffffef05ac4a".
     */
    public static String getUniquePsuedoID_1() {
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10)
                + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10)
                + (Build.PRODUCT.length() % 10);
        String serial;
        try {
            serial = Build.class.getField("SERIAL").get(null).toString();
        } catch (Exception e) {
            serial = "serial";
        }
        return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
    }
}
