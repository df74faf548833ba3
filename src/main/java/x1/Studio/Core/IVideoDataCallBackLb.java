/*
 * Receives a data buffer with its type, width, height, length and timestamp.
 */
package x1.Studio.Core;

import java.nio.ByteBuffer;

public interface IVideoDataCallBackLb
{
    public void OnCallbackFunForDataServer(int type,ByteBuffer data,int width,int height,int len,int ts);
}
