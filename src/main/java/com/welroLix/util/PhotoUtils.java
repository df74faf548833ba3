package com.welroLix.util;

import com.message.module.app.XIpcApplication;
import com.message.module.utils.PhotoUtil;

/**
 * 图片工具
 */
public class PhotoUtils {

    /**
     * 设备最后一帧画面的路径（和 PhotoUtil.getLastImage 相同）。
     */
    public static String getLastImage(String devId) {
        return PhotoUtil.getLastImage(XIpcApplication.getContext(), devId);
    }
}
