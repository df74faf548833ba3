package com.welroLix.bean;

/**
 * 媒体帧：数据、帧类型、长度、时间戳
 */
public class MediaFrameBean {
    private byte[] pBuf;
    private int type;
    private int nBuflen;
    private int time;

    public byte[] getpBuf() {
        return pBuf;
    }

    public void setpBuf(byte[] pBuf) {
        this.pBuf = pBuf;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getnBuflen() {
        return nBuflen;
    }

    public void setnBuflen(int nBuflen) {
        this.nBuflen = nBuflen;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
