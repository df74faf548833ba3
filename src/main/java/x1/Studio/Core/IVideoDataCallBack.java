package x1.Studio.Core;

import java.nio.ByteBuffer;

public interface IVideoDataCallBack
{
    public void OnCallbackFunForDataServer(String arg0, ByteBuffer arg1, int arg2, int arg3, int arg4, int arg5);

    public void OnCallbackFunForUnDecodeDataServer(String arg0, byte[] arg1, int arg2, int arg3, int arg4, int arg5, int arg6);

    public void OnCallbackFunForComData(int arg0, int arg1, int arg2, String arg3);

    public void OnCallbackFunForGetItem(byte[] arg0, int arg1);

    public void OnCallbackFunForRegionMonServer(int TocalNum);

    public void OnCallbackFunForIPRateData(String IPRate);

    /**
     * A LAN reply: its command ("301": the Wi-Fi scan list) and its content.
     */
    public void OnCallbackFunForLanDate(String cmd, String context, int arg2, int arg3, int arg4, String arg5);
}
