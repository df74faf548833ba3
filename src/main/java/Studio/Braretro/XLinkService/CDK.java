/*
 * Declares the JNI bridge to a set of native libraries that are loaded once, when the class is
 * initialized. It covers cloud login and sessions, text and binary messaging, media send, video
 * decoding, echo cancellation, noise suppression, AAC and G711 coding, and MP4 recording. The two
 * public callback methods are the Java side of events coming back from C. xcloudMsgCallBack turns
 * the byte payload into a String and hands it to the listener set through setOrderBack.
 * xcloudMediaCallBack passes frames unchanged to the listener set through setCallback. Until a
 * listener is set, messages are only logged and media frames are dropped.
 */
package Studio.Braretro.XLinkService;

import android.util.Log;

import com.welroLix.util.Constant;
import com.welroLix.util.XlinkCallBack;
import com.welroLix.util.XlinkMediaCallBack;

public class CDK {


    static {

        // Each load runs once during class initialization. If any listed library is absent, an
        // UnsatisfiedLinkError aborts loading the class, and none of the native methods below can
        // be reached.
        System.loadLibrary("welrolix");
        System.loadLibrary("avutil-52");
        System.loadLibrary("swscale-2");
        System.loadLibrary("avcodec-55");
        System.loadLibrary("avformat-55");
        System.loadLibrary("xffcode");
        System.loadLibrary("xjniaecm");
        System.loadLibrary("xmp4");
        System.loadLibrary("xjniaac");

    }


    /**
     * Target for text messages from xcloudMsgCallBack. It is overwritten on every setOrderBack
     * call, null included.
     */
    private XlinkCallBack orderBack;
    /**
     * Target for media frames from xcloudMediaCallBack. setCallback only ever stores a non-null
     * value here.
     */
    private XlinkMediaCallBack callback;

    /**
     * Under default JNI lookup, each native method below binds by package, class and method name.
     * Renaming any of these breaks the link unless the library registers the methods itself.
     */
    public native int UNInitWelroLix();

    public native int InitWelroLix(int appid);

    public native int LogIn(String username, String password);

    public native int LogOut();

    public native int OpenSession(String uid, int timeout, int flag);

    public native int CloseSession(int sessionid, int flag);

    public native int OpenXCloudFile(String uid, String filetype, int timeout, int flag);

    public native int CloseXCloudFile(int sessionid, int flag);

    public native int SendMediaData(int sessionid, int frameid, int keyFrame, int pts, byte[] data, int frameLen);

    public native int Subscribe(String uid, String authorizedUnitList, int milliseconds);

    public native int PostXMessage(String uid, int msgid, String message);

    public native int PostXMessageEX(int sessionid, int msgid, String message);

    public native int PostBMessage(String uid, int msgid, byte[] message, int message_len);

    public native int PostBMessageEX(int sessionid, int msgid, byte[] message, int message_len);

    public native int GetVideoWidth(int decoderId);

    public native int GetVideoHeight(int decoderId);

    public native int GetDevNameByID(int deviceID,String DevName);

    // 视频解码器初始化
    public native int CreateVideoDecoder(int format, int videoWidth, int videoHeight);

    // 销毁视频解码器
    public native int DestoryVideoDecoder(int decoderHandle);

    // 视频解码
    public native int VideoDecode(int decoderHandle,byte []xvideoData,int xvideoData_Len,byte []dst);

    // RGB转YUV
    public native int ConvertRGB2YUV(byte[] xfullData, byte[] xbuf, int xw, int xh);

    public native int Yuv2Rgb(byte[] yuvData, byte[] rgbData, int width, int height);

    // 回声消除器销毁
    public native int EchoControlMobileDestroy();

    // 回声消除器初始化
    public native int EchoControlMobileInit(int format, int aecModel);

    // 使用回声消除器后的输出
    public native int EchoControlMobileAecm8(int a, byte[] xbuf, int xlen, byte[] yuvData, int yuvDataLen, byte[] out);

    // 噪音去除器初始化
    public native int NoiseNsInit(int nsLevel, int samplerate);

    //去噪音
    public native int NoiseSuppressionx8(byte[] xbuf, int xlen, byte[] out);

    //噪音去除器销毁
    public native int NoiseNsDestroy();

    // AAC 编码
    public native int AACEncoderInit(int SampleRate, int channel, int bits, int bitRate);

    public native int AACEncoderEncode(byte[] xldata, int xlen, byte[] SourceData);

    public native int AACEncoderDestroy();

    public native int XLANReset(int reserve);

    // MP4录制视频参数
    public native int XMP4RECSetVideoParam(int muxId, int videoWidth, int videoHeight);
    // MP4打开
    public native int XMP4Open(String filePath, int videoFormat);
    public native int XMP4RECClose();
    public native int XMP4RECWriteData(int muxId, byte[] videoData, int videoLen);
    public native int XBroadcastOpen(int sessionId,int reserve);
    public native int XBroadcastClose();
    public native int XBroadcast(String uid,String broadcastMsg,int timeOut);
    public native int AddXCloudHost(String IP,int port, int reserve);
    public native int XMSGEncode(byte []xMsg,int xLen,byte []xOut);
    public native int G711XEncode(byte []g711xdata, int xlen, byte[] outdata, int outLen);
    public native int G711XDecode(byte []xmp3Data, int xlen, byte[] outdata, int outLen);

    public native int HelloXMan(String hello);


    /**
     * 从c回调到java
     */
    public void xcloudMsgCallBack(int msg, int param1, int param2, byte[] msg2 , int respLen) {

        // Defaults to an empty string, so the listener never receives null even when there is no
        // payload.
        String result = "";

        // respLen only gates whether decoding happens. When it is nonzero the whole array is
        // decoded with the platform default charset, which is UTF-8 on Android. For example, a
        // 10-byte array with respLen 4 still yields all 10 characters.
        if (msg2 != null && respLen != 0) {
            result = new String(msg2);
        }
        if (orderBack != null) {
            orderBack.xcloudMsgCallBack(msg, param1, param2, result, respLen);
        }else {
            // With no listener registered, the message is written to the error log and then
            // discarded.
            Log.e("BOBO lost msg>>>msg2","nMsg:"+msg+",hParam:"+param1+",lParam:"+param2+",res:"+result+",nStringLen:"+respLen);
        }

    }

    public void xcloudMediaCallBack(int dType, int frameId, int recvLen, int size, byte[] bufAudio, int len) {

        // All six arguments are forwarded as received; the byte array is passed on, not copied
        // here.
        if(null != callback){
            callback.xcloudMediaCallBack(dType,frameId,recvLen,size,bufAudio,len);
        }

        if (dType == Constant.AUDIO) {

        }
    }

    public void setCallback(XlinkMediaCallBack callback) {
        // A null argument is only logged and leaves any earlier listener in place.
        if(callback==null){
            Log.e("BOBO setmediaCallback ","ooooonull");
        }else {
            Log.e("BOBO setmediaCallback ","ooooo");
            this.callback = callback;
        }

    }
    public void setOrderBack(XlinkCallBack orderBack) {

        if(orderBack==null){
            Log.e("BOBO setMessageBack ","null");
        }else {
            Log.e("BOBO setMessageBack ","ok");
        }

        // Stored even when null, which routes later messages to the log-and-drop path in
        // xcloudMsgCallBack.
        this.orderBack = orderBack;
    }

}
