package com.welroLix.util;

/**
 * XCloud 媒体数据回调（CDK.xcloudMediaCallBack 转发过来）
 */
public interface XlinkMediaCallBack {

    /**
     * @param nSID      会话 id（OpenSession / OpenXCloudFile 的返回值）
     * @param mediaType 资源类型（Constant.AUDIO、HIDEOVIDEO ...）
     * @param hParam    帧类型：1 关键帧，2 非关键帧
     * @param lParam    时间戳，文件会话时为进度 0~100
     * @param data      数据
     * @param nBuflen   数据长度
     */
    void xcloudMediaCallBack(int nSID, int mediaType, int hParam, int lParam, byte[] data, int nBuflen);
}
