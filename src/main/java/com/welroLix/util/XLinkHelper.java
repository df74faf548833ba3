/*
 * Wraps one native CDK object so the app can start the platform link, log in, broadcast and post
 * messages, open and close media or file sessions, and run audio, echo, noise and MP4 helpers,
 * most of them by passing arguments straight through. Video frames arrive through addToMediaQueue
 * into a concurrent queue. initMediaPlayer creates a decoder, a shared output buffer and a
 * HandlerThread whose handler runs mediaPlay, which takes one frame, decodes it into that buffer
 * and hands the buffer to MediaCallBack. Session closes are posted to the same handler when it
 * exists, so they run in order with decoding. destoryWork only raises a flag, and resources are
 * freed on the handler thread at the next step.
 */
package com.welroLix.util;

import Studio.Braretro.XLinkService.CDK;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.talvalia.tool.general.MyLog;
import com.talvalia.tool.general.UniversalUtil;
import com.welroLix.bean.MediaFrameBean;
import com.welroLix.media.AudioRecordPlay;
import com.welroLix.media.AudioTrackPlay;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * XCloud 平台交互
 */
public class XLinkHelper {
    private static final String TAG = "XLinkHelper";
    private AudioTrackPlay player = null;
    private AudioRecordPlay recorder = null;
    //确定是否可以录音
    private boolean canRecord = false;
    /**
     * Native decoder handle from CreateVideoDecoder; 0 means none exists, and initMediaPlayer uses
     * that to decide whether an old decoder must be released first.
     */
    private int decodeHandler = 0;
    /**
     * Static, so one decode output array is shared by every instance; mideaBuffer wraps this same
     * array, so bytes VideoDecode writes here are what playMedia receives.
     */
    private static byte[] mideaOutByte;
    private static ByteBuffer mideaBuffer;
    /**
     * Audio write-session id stored by startRecord and used by stopRecord and the five-argument
     * sendMediaDataXLink; it stays 0 until startRecord runs.
     */
    private int recordResult = 0;
    /**
     * Reused output for G711 decoding in playAudio; only the first ret bytes are handed to the
     * player.
     */
    private final byte[] musicOutByte = new byte[1000];
    private MediaCallBack mediaCallBack;
    private XlinkCallBack firstOrderCallBack;
    private static XLinkHelper xlinkHelper;
    private HandlerThread mHandlerThread;
    private MediaFrameBean bean;
    private boolean isQuitVideo;
    /**
     * Volatile because closedMediaSession reads it from caller threads while initThread replaces
     * it; the handler compares itself with this field to ignore stale decode messages.
     */
    private volatile MyHandler mMyHandler;

    public enum ResolutionType {
        high, qualize, fluent
    }

    /**
     * Cycled by changeResolution; nWidth and nHight start at 1920×1080, are overwritten from the
     * decoder after each decode, and are read by XMP4RECSetVideoParam.
     */
    private ResolutionType type = ResolutionType.high;
    private int nWidth = 1920;
    private int nHight = 1080;
    private final ConcurrentLinkedQueue<MediaFrameBean> queue = new ConcurrentLinkedQueue<>();

    private final CDK cdk = new CDK();

    private XLinkHelper() {
    }

    public boolean isEmpty() {
        return queue.isEmpty();
    }

    /**
     * Creates the instance on first use and returns the same object afterwards, so every field
     * here is shared by all callers.
     */
    public static XLinkHelper getInstance() {
        if (xlinkHelper == null) {
            xlinkHelper = new XLinkHelper();
        }
        return xlinkHelper;
    }

    public int XLANReset(int type) {
        return cdk.XLANReset(type);
    }

    public int broadcastOpenXLink(int timeout, int nbeat) {
        return cdk.XBroadcastOpen(timeout, nbeat);
    }

    public int broadcastXLink(String hello, String reply) {
        return cdk.XBroadcast(hello, reply, reply.length());
    }

    public int broadcastCloseXLink() {
        return cdk.XBroadcastClose();
    }

    public void setCdkMediaCallBack(XlinkMediaCallBack xlinkMediaCallBack) {
        cdk.setCallback(xlinkMediaCallBack);
    }

    public void setCdkOrderCallBack(XlinkCallBack xlinkCallBack) {
        // A null callback hands the messages back to the first one set (P2PCallbackService).
        if (firstOrderCallBack == null) {
            firstOrderCallBack = xlinkCallBack;
        }
        cdk.setOrderBack(xlinkCallBack == null ? firstOrderCallBack : xlinkCallBack);
    }

    public void initXLink(String[] cSvr, int[] nPort, int[] nSSLType) {
        // The media callback is cleared right after native init, whatever init returned.
        int init = cdk.InitWelroLix(0);
        cdk.setCallback(null);
        // Hosts are added only when init returns 1, once per server, port and SSL type
        // combination: 2 servers, 2 ports and 1 type give 4 AddXCloudHost calls, and an empty
        // array gives none.
        if (init == 1) {
            for (int i = 0; i < cSvr.length; i++) {
                for (int j = 0; j < nPort.length; j++) {
                    for (int k = 0; k < nSSLType.length; k++) {
                        cdk.AddXCloudHost(cSvr[i], nPort[j], nSSLType[k]);
                    }
                }
            }
        }
    }

    public int loginXLink(String CID, String pass) {
        return cdk.LogIn(CID, pass);
    }

    public int subscribeXLink(String svr, String userName) {
        return cdk.Subscribe(svr, userName, 1);
    }

    public int helloXLink(String userName) {
        return cdk.HelloXMan(userName);
    }

    public int postXLinkMessage(String userName, String message) {
        return cdk.PostXMessage(userName, 0, message);
    }

    public int postXLinkMessageMsg(String userName, String message) {
        // Same as postXLinkMessage but with message type 119 instead of 0.
        return cdk.PostXMessage(userName, 119, message);
    }

    public int postXLinkMessageEX(String message) {
        return cdk.PostXMessageEX(0, Constant.XCLOUDMSG_MESSAGE_PUSH, message);
    }

    public int wakeup(String userName) {
        // Posts message type 1002 with an empty body.
        return cdk.PostXMessage(userName, 1002, "");
    }

    /**
     * 开启消息推送
     */
    public int addMessagePush(String gatewayUid, String message) {
        return cdk.PostXMessage(gatewayUid, Constant.XCLOUDMSG_MESSAGE_PUSH, message);
    }

    public int postXLinkByteMessage(String userName, byte[] message) {
        // Sends the whole array with type 0x83; a null message throws NullPointerException when
        // its length is read.
        return cdk.PostBMessage(userName, 0x83, message, message.length);
    }

    public int postXLinkMessagePush(String message) {
        return cdk.PostXMessageEX(0, Constant.XCLOUDMSG_MESSAGE_PUSH, message);
    }

    public int postXLinkMessageModifyPwd(String message, String pwd) {
        // Posts the password twice, first as type 119 and then as the modify-password type; only
        // the second call's result is returned.
        cdk.PostXMessage(message, 119, pwd);
        return cdk.PostXMessage(message, Constant.XCLOUDMSG_MODIFY_DEVICE_PASSWORD, pwd);
    }

    public int sendMediaDataXLink(int session, int timeStamp,
                                              int nFrameLength, byte[] pBuf, int nBufLength) {
        // Uses the stored recordResult as the first argument, so this overload depends on
        // startRecord having run.
        return cdk.SendMediaData(recordResult,session,timeStamp,
                nFrameLength,pBuf,nBufLength);
    }

    public int sendMediaDataXLink(int recordResult,int session, int timeStamp,
                                              int nFrameLength, byte[] pBuf, int nBufLength) {
        return cdk.SendMediaData(recordResult,session,timeStamp,
                nFrameLength,pBuf,nBufLength);
    }

    /**
     * @param media    媒体源ID
     * @param resType  资源类型
     */
    public int openMediaSession(String media, int resType, int sendTime) {
        int session = cdk.OpenSession(media, resType, sendTime);
        // The count-down starts for these two resource types regardless of the session value
        // OpenSession returned.
        if (resType == Constant.HIDEOVIDEO || resType == Constant.MIDDLEVIDEO) {
            if (mediaCallBack != null) {
                mediaCallBack.startCountDown();
            }
        }
        return session;
    }

    public int openMediaSessionByDownloadTfFile(String userName, String file, int mode, int param){
        return cdk.OpenXCloudFile(userName, file, mode, param);
    }

    public void closeMediaSessionByDownloadTfFile(int recordResult,int session){
        cdk.CloseSession(recordResult,session);
    }

    public int openMediaSessionByFile(String media, String file, int resType, int param) {
        int session = cdk.OpenXCloudFile(media, file, resType, param);
        if (resType == Constant._XCLOUDRES_FILE_VODVIDEO) {
            if (mediaCallBack != null) {
                mediaCallBack.startCountDown();
            }
        }
        return session;
    }

    public void closedMediaSession(int session, int result) {
        // With a handler thread running, the close is queued as what 1 behind pending decode work;
        // otherwise it runs at once on the caller's thread.
        if (mMyHandler != null) {
            Message message = new Message();
            message.arg1 = session;
            message.arg2 = result;
            message.what = 1;
            mMyHandler.sendMessage(message);
        } else {
            cdk.CloseSession(session, result);
        }
    }

    public void closedMediaSessionByFile(int session, int result) {
        if (mMyHandler != null) {
            Message message = new Message();
            message.arg1 = session;
            message.arg2 = result;
            // what 2 routes to CloseXCloudFile in the handler instead of CloseSession.
            message.what = 2;
            mMyHandler.sendMessage(message);
        } else {
            cdk.CloseXCloudFile(session, result);
        }
    }

    public byte[] encodeChinese(byte[] msg_in) {
        byte[] msg_out;
        // Output is twice the input size, so 10 input bytes give a 20-byte array, and the whole
        // array is returned whatever the encoder wrote.
        msg_out = new byte[msg_in.length * 2];
        cdk.XMSGEncode(msg_in, msg_in.length, msg_out);
        return msg_out;
    }

    public int unInitXLink() {
        return cdk.UNInitWelroLix();
    }

    public void initAudioPlayer() {
        if (player == null) {
            player = new AudioTrackPlay();
        }
        // Playback restarts on every call, even when the player already existed.
        player.starPlay();
        if (recorder == null) {
            recorder = new AudioRecordPlay();
        }
    }

    public void initMediaPlayer(int nWidth, int nHight) {
        // Synchronized on this, the same monitor as mediaPlay, so releasing the old decoder and
        // replacing the thread cannot overlap a decode step.
        synchronized (this) {
            if (decodeHandler != 0) {
                releaseResources();
            }
            // Cleared before the new thread starts so its first mediaPlay does not release at
            // once.
            isQuitVideo = false;
            initThread();
        }
        // The existing array is kept when it is at least width × height × 3 bytes.
        if (mideaOutByte == null || mideaBuffer == null || mideaOutByte.length < nWidth * nHight * 3) {
            // Sized at width × height × 3, for example 1920 × 1080 × 3 = 6,220,800 bytes. The
            // arrays are static and are reallocated when a later call needs a larger size.
            mideaOutByte = new byte[nWidth * nHight * 3];
            mideaBuffer = ByteBuffer.wrap(mideaOutByte);
        } else {
            // clear resets position and limit only; old pixel bytes stay until overwritten.
            mideaBuffer.clear();
        }
        // Drops frames left from an earlier session before the new decoder starts.
        queue.clear();
        decodeHandler = cdk.CreateVideoDecoder(1, nWidth, nHight);
        if (player == null) {
            player = new AudioTrackPlay();
        }
        player.starPlay();
        if (recorder == null) {
            recorder = new AudioRecordPlay();
        }
    }

    public void playAudio(byte[] pBuf, int nBufLength) {
        Log.e("playaudio", "pBuf.length1:" + (pBuf == null ? 0 : pBuf.length));
        if(player==null){
            return;
        }
        // Null or empty buffers are skipped; decoding reads nBufLength bytes, not pBuf.length.
        if (pBuf != null && pBuf.length != 0) {
            int ret = cdk.G711XDecode(pBuf, nBufLength, musicOutByte, Constant.alaw);
            Log.e("playaudio", "pBuf.length:" + pBuf.length);
            player.dealPcmData(musicOutByte, ret);
        }
    }

    public int encodeVideo(byte[] frameDate, int size, byte[] bytes, int size2) {
        // Input length comes from frameDate.length; size is not read.
        return cdk.G711XEncode(frameDate, frameDate.length, bytes, size2);
    }

    public int videoDecode(int decodeHandler, byte[] bytes, int size, byte[] bytes1) {
        return cdk.VideoDecode(decodeHandler, bytes, size, bytes1);
    }

    public int G711XEncode(byte[] in, int nInSize, byte[] out, int nOutSize) {
        return cdk.G711XEncode(in, nInSize, out, nOutSize);
    }

    public int G711XDecode(byte[] in, int nInSize, byte[] out, int nOutSize) {
        return cdk.G711XDecode(in, nInSize, out, nOutSize);
    }

    public int convertBMP2RGB(byte[] data_bmp, byte[] pRGB888, int bmpwidth, int bmpheight) {
        // Passes its arguments to ConvertRGB2YUV.
        return cdk.ConvertRGB2YUV(data_bmp, pRGB888, bmpwidth, bmpheight);
    }

    public void destoryWork() {
        // Only sets the flag; mediaPlay sees it on its next run and calls releaseResources.
        isQuitVideo = true;
    }

    public int xCloudLogout() {
        return cdk.LogOut();
    }

    public boolean isRecord() {
        return recorder.isRecord();
    }

    public boolean dealVoice() {
        // Returns true when there is no player or it was playing, false when it was stopped; every
        // path with a player clears the stop flag.
        if (player == null) {
            return true;
        }
        if (!player.isStop()) {
            player.setStop(false);
            return true;
        } else {
            player.setStop(false);
            return false;
        }
    }

    public void setVoice(boolean isClose) {
        if (player != null) {
            player.setStop(isClose);
        }
    }

    public synchronized void startRecord(String media) {
        // Opens an audio write session, and its id is what the recorder and later sends use.
        recordResult = cdk.OpenSession(media, Constant.AUDIO, Constant._XLOUDRES_OPT_WRITE);
        Log.e(TAG, "---startRecord audio out----"+recordResult);
        if (recorder!=null) {
            recorder.setRecord(true);
            recorder.startRecord(recordResult);
        }
    }

    public void stopRecord() {
        Log.e(TAG, "---stopRecord audio out----"+recordResult);
        // Closes with Constant.AUDIO as the second argument.
        clossSession(recordResult,Constant.AUDIO);
        if (recorder != null) {
            Log.e(TAG, "---stopRecord audio setRecord----"+recordResult);
            recorder.setRecord(false);
            Log.e(TAG, "---stopRecord audio stopRecord----"+recordResult);
            recorder.stopRecord();
        }
    }

    public void clossSession(int session, int result){
        cdk.CloseSession(session, result);
    }

    private void initThread() {
        // quitSafely lets the old looper finish messages already due, while the new handler
        // replaces mMyHandler so stale what 0 messages are ignored.
        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
        }
        mHandlerThread = new HandlerThread("handler_thread");
        mHandlerThread.start();
        mMyHandler = new MyHandler(mHandlerThread.getLooper());
        // Starts the first mediaPlay step on the new thread.
        mMyHandler.sendEmptyMessage(0);
    }

    public String changeResolution() {
        // Cycles high, qualize, fluent, then back to high, returning the new name; only this field
        // changes.
        if (type == ResolutionType.high) {
            type = ResolutionType.qualize;
            return "qualize";
        } else if (type == ResolutionType.qualize) {
            type = ResolutionType.fluent;
            return "fluent";
        } else {
            type = ResolutionType.high;
            return "high";
        }
    }

    public int getVideoWidth() {
        return cdk.GetVideoWidth(decodeHandler);
    }

    public int GetVideoHeight() {
        return cdk.GetVideoHeight(decodeHandler);
    }

    public void addToMediaQueue(int nFrameType, int timeStamp, byte[] pBuf, int nBufLength) {
        // Each call builds a new frame object and appends it; the queue has no size limit.
        bean = new MediaFrameBean();
        bean.setpBuf(pBuf);
        bean.setType(nFrameType);
        bean.setnBuflen(nBufLength);
        bean.setTime(timeStamp);
        queue.add(bean);
    }

    public void clearQueue() {
        queue.clear();
    }

    private class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the current handler runs decode steps; close messages run on any handler.
            if (msg.what == 0 && this == mMyHandler) {
                mediaPlay();
            } else if (msg.what == 1) {
                cdk.CloseSession(msg.arg1, msg.arg2);
            } else if (msg.what == 2) {
                cdk.CloseXCloudFile(msg.arg1, msg.arg2);
                Log.e(TAG, "---关闭文件流----");
            }
        }
    }

    private synchronized void mediaPlay() {
        try {
            // The quit flag is checked first so a stopped session frees its decoder without
            // decoding.
            if (isQuitVideo) {
                releaseResources();
                return;
            }
            if (queue.isEmpty()) {
                // Nothing to decode: try again in 100 ms.
                mMyHandler.sendEmptyMessageDelayed(0, 100);
                return;
            }
            Log.e("fangxianbo", "fangxianbo >>>>>>>>>media      Play");
            MediaFrameBean peek = queue.peek();
            if (peek == null) {
                mMyHandler.sendEmptyMessageDelayed(0, 300);
                return;
            }
            // A type 1 frame at the head is taken as it is.
            if (peek.getType() == 1) {
                peek = queue.poll();
            } else {
                // 队列积压过多时丢弃类型为2的帧
                if (queue.size() > 300) {
                    // With more than 300 queued, leading type 2 frames are discarded until the
                    // head has another type, which is then taken; with 2, 2, 1 at the head, two
                    // frames are dropped and the type 1 is decoded.
                    while (peek.getType() == 2) {
                        queue.poll();
                        peek = queue.peek();
                    }
                    peek = queue.poll();
                } else {
                    peek = queue.poll();
                }
            }

            // Decodes into the shared array; width and height are read back after every call,
            // successful or not.
            int ret = cdk.VideoDecode(decodeHandler, peek.getpBuf(), peek.getnBuflen(), mideaOutByte);
            nWidth = cdk.GetVideoWidth(decodeHandler);
            nHight = cdk.GetVideoHeight(decodeHandler);
            // 2 reports a size change before the frame is still shown; 0 or less means no picture,
            // so the next step is posted at once; other positive values go straight to display.
            if (ret == 2) {
                if (mediaCallBack != null) {
                    mediaCallBack.changeReso(nWidth, nHight);
                }
                Log.e(">>>>VideoDecode", ret + "");
            } else if (ret <= 0) {
                if (isQuitVideo) {
                    releaseResources();
                    return;
                }
                mMyHandler.sendEmptyMessage(0);
                return;
            }
            if (mediaCallBack != null) {
                // The next decode overwrites this same array, so the consumer must use the data
                // before the next step runs.
                mediaCallBack.playMedia(mideaBuffer);
            }
            // After a frame is shown, no next step is posted here; dealMediaDelay posts it.
            if (isQuitVideo) {
                releaseResources();
            }
        } catch (Exception e) {
            Log.e(TAG, "mediaPlay", e);
            // On any exception the loop keeps going unless quitting.
            if (!isQuitVideo) {
                mMyHandler.sendEmptyMessage(0);
            }
        }
    }

    private void releaseResources() {
        // Stops audio, drops queued frames, destroys the decoder and resets the handle to 0 so
        // initMediaPlayer will not release it again.
        player.stopPlay();
        queue.clear();
        cdk.DestoryVideoDecoder(decodeHandler);
        decodeHandler = 0;
        System.gc();
    }

    public void dealMediaDelay(MediaFrameBean bean, long currentTime) {
        // Elapsed time since currentTime is compared with the frame's timestamp. With timestamp
        // 200 and 100 elapsed, delay is 100: fewer than 5 queued waits 10, fewer than 10 waits 20,
        // otherwise the next step runs at once.
        int time = (int) (System.currentTimeMillis() - currentTime);
        if (time < bean.getTime()) {
            int delayTime = bean.getTime() - time;
            int size = queue.size();
            if (size < 5) {
                mMyHandler.sendEmptyMessageDelayed(0, (long) (0.1 * delayTime));
            } else if (size < 10) {
                mMyHandler.sendEmptyMessageDelayed(0, (long) (0.2 * delayTime));
            } else if (size < 25) {
                mMyHandler.sendEmptyMessage(0);
            } else if (size < 50) {
                mMyHandler.sendEmptyMessage(0);
            } else {
                mMyHandler.sendEmptyMessage(0);
            }
        } else {
            mMyHandler.sendEmptyMessage(0);
        }
    }

    public boolean isCanRecord() {
        return canRecord;
    }

    public void setCanRecord(boolean canRecord) {
        this.canRecord = canRecord;
    }

    public void setMediaCallBack(MediaCallBack mediaCallBack) {
        this.mediaCallBack = mediaCallBack;
    }

    public interface MediaCallBack {
        void showDialog();

        void playMedia(ByteBuffer videoData);

        void startCountDown();

        void changeReso(int nWidth, int nHight);
    }

    public void NoiseNsInit(int mode, int nSampleFreq) {
        cdk.NoiseNsInit(mode, nSampleFreq);
    }

    public void NoiseNsDestroy() {
        cdk.NoiseNsDestroy();
    }

    public void NoiseSuppressionx8(byte[] pMethod, int nSize, byte[] pResize) {
        cdk.NoiseSuppressionx8(pMethod, nSize, pResize);
    }

    public int EchoControlMobileInit(int NInChannel, int NOutChannel) {
        return cdk.EchoControlMobileInit(NInChannel, NOutChannel);
    }

    public int EchoControlMobileAecm8(int Method, byte[] farend, int farend_length, byte[] nearend_inframe, int inframe_length, byte[] nearend_outframe) {
        return cdk.EchoControlMobileAecm8(Method, farend, farend_length, nearend_inframe, inframe_length, nearend_outframe);
    }

    public int EchoControlMobileDestroy() {
        return cdk.EchoControlMobileDestroy();
    }

    public int XMP4RECWriteData(int handle, byte[] data, int size){
        return cdk.XMP4RECWriteData(handle, data, size);
    }

    public int XMP4Open(String handle, int size){
        return cdk.XMP4Open(handle, size);
    }

    public void XMP4RECClose(){
        cdk.XMP4RECClose();
    }

    public void AACEncoderDestroy(){
        cdk.AACEncoderDestroy();
    }

    public int XMP4RECSetVideoParam(int width, int nHight, int nPicType){
        // Caller values are used only while stored width is 0; after a decode the decoded size
        // wins, so passing 1280×720 still sends 1920×1080 if that was decoded.
        if(nWidth==0){
            this.nWidth = width;
            this.nHight = nHight;
        }
        return cdk.XMP4RECSetVideoParam(nWidth, this.nHight, nPicType);
    }

    public int AACEncoderInit(int nRate, int nChannels, int nBitrate, int type){
        return cdk.AACEncoderInit(nRate, nChannels, nBitrate, type);
    }

    public int addMessagePush(String gatewayUid, String terminalId, int enable) {
        // This code fills languageType in the request below.
        int languageCode = UniversalUtil.getChineseOrEnglishLanguageCode();
        MyLog.e("XLinkHelper", "addMessagePush---系统语言-code:" + languageCode);
        //构建参数
        String json = "{\n" +
                "    \"platformId\":\"zhizunbao\",\n" +
                "    \"terminalId\":\"" + terminalId + "\",\n" +
                "    \"terminalType\":1,\n" +
                "    \"languageType\":" + languageCode + ",\n" +
                "    \"gatewayUid\":\"" + gatewayUid + "\",\n" +
                "    \"enable\":" + enable + "\n" +
                "}";
        //直接调用底层
        return getInstance().addMessagePush(gatewayUid, json);
    }
}
