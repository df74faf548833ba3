/*
 * Connects a native RTSP client from the live555 library to a Java listener. The native methods
 * start and stop the stream, and the Resp methods forward frames and play status to the
 * LiveCallBack, which setCallBack must set before any of them runs. Frames are dropped until both
 * parameter sets are cached and a type-5 frame arrives.
 */
package com.brasario.ctl;

public class liveRtsp {

	static {
		System.loadLibrary("live555");
	}

	public LiveCallBack mSelf = null;
	private byte[] spsFream;
	private byte[] ppsFream;
	private int ifream = -1;
	private byte[] newByte;
	private final int mWidth = 1920;
	private final int mHeight = 1080;
	public liveRtsp() {
	}

	public void setCallBack(LiveCallBack mCallBack) {
		this.mSelf = mCallBack;
	}

	public void RespVideoDate(byte[] pdata, int nsize, int frameType, int nDaten) {
		if(ppsFream!=null&&spsFream!=null){
			// A type-5 frame gets SPS then PPS prepended and goes out as frameType 1. For example,
			// 12 + 8 + nDaten 5000 gives 5020 bytes.
			if((pdata[4]&0x1f)==5){
				ifream = 1;
				newByte = new byte[spsFream.length+ppsFream.length+nDaten];
				System.arraycopy(spsFream, 0, newByte, 0, spsFream.length);
				System.arraycopy(ppsFream, 0, newByte, spsFream.length, ppsFream.length);
				System.arraycopy(pdata, 0, newByte, spsFream.length+ppsFream.length, pdata.length);

				mSelf.RespVideoDate(newByte, 0, 1, newByte.length,mWidth,mHeight);
			}else{
				// Other frames pass as frameType 2, but only after a type-5 frame has been sent.
				if(ifream != 1){
					return;
				}
				mSelf.RespVideoDate(pdata, 0, 2, nDaten,mWidth,mHeight);
			}
			return;
		}
		if((pdata[4]&0x1f)==7){
			spsFream = pdata;
		} 
		if((pdata[4]&0x1f)==8){
			ppsFream = pdata;
		}
	}

	public void RespPlayFail(int nType) {
		System.out.println("RespPlayFail=" + nType);
		mSelf.RespPlayFail(nType);
	}

	public void RespPlaySuccess(int nType) {
		System.out.println("RespPlaySuccess=" + nType);
		mSelf.RespPlaySuccess(nType);
	}

	public void StopPlay() {
		StopVideo();
		// Clearing the cache and the flag makes the next stream wait again for new parameter sets.
		ppsFream = null;
		spsFream = null;
		ifream = -1;
	}

	public interface LiveCallBack {
		void RespVideoDate(byte[] pdata, int nsize, int frameType, int nDaten,int weight,int height);
		void RespPlayFail(int nType);
		void RespPlaySuccess(int nType);
	}

	public native void InitRTSP();

	public native int StartVideo(byte[] url);

	public native void StopVideo();

	private void decode(byte[] data,int i1,int i2,int length) {
	}
}
