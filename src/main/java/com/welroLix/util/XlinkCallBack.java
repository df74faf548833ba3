package com.welroLix.util;

/**
 * XCloud 消息回调（CDK.xcloudMsgCallBack 转发过来）
 */
public interface XlinkCallBack {

    /**
     * @param nMsg       消息 id
     * @param hParam     参数 1
     * @param lParam     参数 2
     * @param pString    消息内容（JSON 等），没有内容时为 ""
     * @param nStringLen 内容长度
     */
    void xcloudMsgCallBack(int nMsg, int hParam, int lParam, String pString, int nStringLen);
}
