/*
 * Wraps one native CDK instance as a process-wide singleton that decodes queued compressed video
 * frames and hands the raw YUV output to a registered callback. initPlayer creates a decoder,
 * allocates four fixed-size frame buffers and starts a background thread. Producers push frames
 * with addToMediaQueue, and the thread drains the queue, decodes each frame into the buffer for
 * its stream id and calls the callback. The queue, the volatile stop flag and the frame size are
 * shared between the callers' threads and that thread. The rest are static YUV layout converters,
 * snapshot and bitmap helpers, and direct pass-throughs to other CDK calls.
 */
package com.fenvebex.util;

import Studio.Braretro.XLinkService.CDK;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.talvalia.tool.general.MyLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

import x1.Studio.Core.IVideoDataCallBackLb;
import x1.Studio.Core.VideoDataBuf;

public class HkLinkHelper {

    private static final String TAG = "HkLinkHelper";
    /**
     * Created lazily in getInstance under the class lock, so concurrent first callers still get
     * one instance.
     */
    private static HkLinkHelper mHkLinkHelper;
    /**
     * Each entry wraps the mPixel array of the same index, so the callback sees the memory the
     * decoder writes into; it is overwritten by the next decode for that stream id.
     */
    private ByteBuffer[] buff;
	private int mFrameHeight;
    private int mFrameWidth;
    /**
     * Volatile because callers set it while the decode thread reads it on every loop pass.
     */
    private volatile boolean isVideoStop = false;
    private int mPixelSize;
    private int mEncode;
    private int mTime;
    private int mFream;
    /**
     * Indexed by stream id, so only ids 0 to 3 fit; any other id throws inside the decode loop.
     */
    private byte[][] mPixel;
    private boolean videoInited = false;
    private boolean isDecode_ = true;
	private final int recordResult = 0;
    private final byte[] musicOutByte = new byte[1000];
    private IVideoDataCallBackLb videoDataOfCallBack;
	private final ConcurrentLinkedQueue<VideoDataBuf> videoQueue = new ConcurrentLinkedQueue<>();
    /**
     * Zero means no decoder; destroyVideoDecoder relies on this to avoid a second destroy.
     */
    private int nhDecodeHandle = 0;
    private final CDK cdk;

    private HkLinkHelper() {
        cdk = new CDK();
    }


    public static HkLinkHelper getInstance() {
        synchronized(HkLinkHelper.class) {
            if (mHkLinkHelper == null) {
                mHkLinkHelper = new HkLinkHelper();
            }
        }
        return mHkLinkHelper;
    }

    /**
     * A null argument only logs and keeps the previously set callback.
     */
    public void setCallBackData(IVideoDataCallBackLb iVideoDataCallBack) {
        if (iVideoDataCallBack != null) {
            videoDataOfCallBack = iVideoDataCallBack;
            MyLog.e("IVideoDataCallBack", "is init");
        }else{
            MyLog.e("IVideoDataCallBack", "is null");
        }
    }

    /**
     * Decoder ids are the stream id plus one, the same offset the decode thread passes to
     * VideoDecode.
     */
    public void closeVideoDecoder(int nSid) {
        cdk.DestoryVideoDecoder(nSid + 1);
    }

	/**
	 * The queue is cleared before the decoder is created so frames from an earlier session are not
	 * decoded, and the stop flag is reset before the thread starts so its loop does not exit at
	 * once. Each call starts another thread, and negative dimensions skip buffer allocation and
	 * thread start.
	 */
	public void initPlayer(int frameWidth, int frameHeight) {
        
        this.mFrameHeight = frameHeight;
        this.mFrameWidth = frameWidth;
        
        MyLog.e("initPlayer=====>", "is init");
        clearQueue();
        isDecode_ = true;
        // Id 1 is the decoder that stream id 0 decodes with (nSID + 1).
        nhDecodeHandle = cdk.CreateVideoDecoder(1, mFrameWidth, mFrameHeight);
        MyLog.e("initPlayer=====>", "is init--nhDecodeHandle:" + nhDecodeHandle);
        isVideoStop = false;
        if (mFrameWidth > -1 && mFrameHeight > -1) {
            videoInited = true;
            // 存储解码后YUV数据的buffer，固定为1920x1080的YUV420大小
            int bufferY = 3110400;
            mPixelSize = bufferY;
            mPixel = new byte[4][bufferY];
            buff = new ByteBuffer[4];
            for (int k = 0; k < 4; ++k) {
                buff[k] = ByteBuffer.wrap(mPixel[k]);
            }
            sendDataThread sendDataThread = new sendDataThread();
            sendDataThread.start();

    }
   }
	
	/**
	 * Writes each source column, top to bottom, as one destination row: for width 4 and height 2,
	 * des gets src[0], src[4], src[1], src[5] and so on. The two quarter-size chroma planes are
	 * transposed the same way, the first continuing at k and the second written uvWh bytes further
	 * on. des must hold width * height * 3 / 2 bytes.
	 */
	public static void rotateYUV240SP90(byte[] src, byte[] des, int width, int height) {
		int wh = width * height;
		int uvHeight = height / 2;
		int uvWidth = width / 2;
		int uvWh;
		int k = 0;

		// Y数据
		for (int i = 0; i < width; i++) {
			for (int j = 0; j < height; j++) {
				des[k] = src[width * j + i];
				k++;
			}
		}
		// U\V数据
		uvWh = wh / 4;
		for (int i = 0; i < uvWidth; i++) {
			for (int j = 0; j < uvHeight; j++) {
				des[k] = src[wh + uvWidth * j + i];
				des[k + uvWh] = src[wh * 5 / 4 + uvWidth * j + i];
				k++;

			}
		}
		
	}

 	// 视频数据队列开始播放
    public class sendDataThread extends Thread {
		@Override
        public void run() {
            // Backlog limit: 30 entries, raised to 120 once a frame with stream id above 1 is
            // seen, and never lowered for the life of this thread.
            int maxWaitCount_ = 30;
            try {
                // Loops without sleeping, so it spins while the queue is empty.
                while (!isVideoStop) {
                    if(!isEmpty()){
                        VideoDataBuf videoData = videoQueue.peek();
                        if (videoData != null) {
							if (videoData.getnSID() > 1) {
								maxWaitCount_ = 120;
							}
							// With a backlog, head entries are discarded until one whose
							// resolution value is 1; if the queue runs dry the pass restarts. For
							// example, with 31 entries queued and the head at resolution 0, the
							// head is dropped and the next one is examined.
							if (videoQueue.size() > maxWaitCount_) {
                          
                                while (true) {
                                    if (videoData.getResolution() == 1) {
                                        break; //跳出循环寻找关节帧
                                    }
                                    videoQueue.poll();//删除队头的数据
                                    videoData = videoQueue.peek();
                                    if (videoData == null) {
                                        break;
                                    }
                                }
                                if (videoData == null) {
                                    continue;
                                }

								// Removes the frame that the search stopped on; it is the one
								// decoded below.
								videoQueue.poll();

							} else {

								videoQueue.poll();
							}
                            if (videoData == null) {
                                return;
                            }
                            final byte[] videoData_ = videoData.getBuf();
							final int data_time_stamp = videoData.getTime();
                            final int nVideoDataSize_ = videoData.getSize();
                            
                            if (videoData_ != null && videoData_.length > 0) {
								if (isDecode_) {
									int nSid_ = videoData.getnSID();
									// Decodes into the stream's own buffer with decoder id nSid +
									// 1; a non-positive result drops only this frame.
									int dwRet1 = cdk.VideoDecode(videoData.getnSID() + 1, videoData_, videoData_.length, mPixel[nSid_]);
									if (dwRet1 <= 0) {
										MyLog.e("HkLinkHelper", "decode fail");
										continue;
                                    }
									// The frame size is refreshed from the decoder after each
									// frame and later read by byteBufferToBitmap and
									// saveYUVtoPicture.
									mFrameWidth = cdk.GetVideoWidth(videoData.getnSID() + 1);
									mFrameHeight = cdk.GetVideoHeight(videoData.getnSID() + 1);

									if (videoDataOfCallBack != null) {
										// Runs on the decode thread, passing the compressed size
										// and timestamp of the source frame, not of the decoded
										// output.
										videoDataOfCallBack.OnCallbackFunForDataServer(nSid_, buff[nSid_], mFrameWidth, mFrameHeight, nVideoDataSize_, data_time_stamp);
									}

								}
							}
						}
					}
                }
            } catch (Exception e) {
				// The try surrounds the whole loop, so any exception ends this thread; decoding
				// resumes only after another initPlayer.
				e.printStackTrace();
				MyLog.e("HkLinkHelper", "解码错误---------" + e.getMessage());
            }
        }
    }
    
    public int getQueueSize() {
        return videoQueue.size();
    }

    public void destroyVideoDecoder() {
        // A running thread keeps removing frames but skips decoding them while this is false.
        isDecode_ = false;
		if (nhDecodeHandle != 0) {
			cdk.DestoryVideoDecoder(nhDecodeHandle);
			nhDecodeHandle = 0;
        }
    }

    public int getVideoWidth() {
        // Queries by nhDecodeHandle, which is 0 after destroyVideoDecoder.
        return cdk.GetVideoWidth(nhDecodeHandle);
    }

    public int GetVideoHeight() {
        return cdk.GetVideoHeight(nhDecodeHandle);
    }

    public void addToMediaQueue(int resolution, int time, byte[] videoData, int nVideoDataSize, int nSid_) {

        // Arguments are reordered to the VideoDataBuf constructor's order: buffer, time, size,
        // resolution, stream id.
        VideoDataBuf videoDataBuf = new VideoDataBuf(videoData, time, nVideoDataSize, resolution, nSid_);

        videoQueue.add(videoDataBuf);
    }

    public void clearQueue() {
        if (videoQueue != null) {
            videoQueue.clear();
        }
    }

    public boolean isEmpty() {
        return videoQueue.isEmpty();
    }

    public void destroyWork() {
        // Stops the decode thread but leaves the decoder and queued frames in place.
        videoInited = false;
        isVideoStop = true;
    }

    // 释放资源
    public void releaseResources() {
        // Sets the stop flag, empties the queue, then destroys the decoder.
        isVideoStop = true;
        clearQueue();
        System.gc();
        destroyVideoDecoder();
    }

    /**
     * Copies the Y plane, then interleaves V before U. For width 4 and height 2, wh is 8 and
     * vStart is 10, so nv21[8] = i420[10] and nv21[9] = i420[8].
     */
    public static void I420ToNV21(byte[] i420, byte[] nv21, int width, int height) {
        int wh = width * height;
        int uvSize = wh / 4;
        int vStart = wh * 5 / 4;
        System.arraycopy(i420, 0, nv21, 0, wh);
        for (int i = 0; i < uvSize; i++) {
            nv21[wh + i * 2] = i420[vStart + i];
            nv21[wh + i * 2 + 1] = i420[wh + i];
        }
    }
	/**
	 * Here the plane at wh is copied first and the plane at wh * 5 / 4 second, so each pair takes
	 * one byte from each.
	 */
	public static void YV12toNV21(byte[] yv12, byte[] nv21, int width, int height) {
	int wh = width * height;
	int uvSize = wh / 4;
	int uStart = wh * 5 / 4;
	System.arraycopy(yv12, 0, nv21, 0, wh);
	for (int i = 0; i < uvSize; i++) {
	nv21[wh +i*2] = yv12[wh+i];
	nv21[wh+i*2+1] = yv12[uStart + i];
	}
	}
    /**
     * Uses the frame size from the last decode, not the two size parameters. The frame is
     * converted to NV21, JPEG-encoded, decoded to a Bitmap and re-encoded into
     * rootPath/SIPC/Photo/<current millis>.jpg.
     */
    public void saveYUVtoPicture(byte[] data, int mainVideoWidth, int mainVideoHeight) {
        MyLog.e(TAG,"saveYUVtoPicture");
        int nwidth = mFrameWidth;
        int nheight = mFrameHeight;
        String rootPath = FileUtil.getRootPath();
        File dir = new File(rootPath);
        File photoDir = new File(rootPath+"/SIPC/Photo/");
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            int size = nwidth * nheight * 3;
            byte[] nv21Data = new byte[size];
            I420ToNV21(data, nv21Data, nwidth, nheight);
            MyLog.e(TAG,"saveYUVtoPicture--I420ToNV21--data.length:"+size);
            YuvImage yuvimage = new YuvImage(
                    nv21Data,
                    ImageFormat.NV21,
                    nwidth,
                    nheight,
                    null);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            yuvimage.compressToJpeg(new Rect(0, 0, nwidth, nheight), 100, baos);
            byte[] rawImage = baos.toByteArray();
            Bitmap bmp = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);
            MyLog.e(TAG,"saveYUVtoPicture--bmp:"+bmp);
            out = new FileOutputStream(dir.getPath() + "/SIPC/Photo/" + System.currentTimeMillis() + ".jpg");
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                MyLog.e(TAG,"saveYUVtoPicture--FileNotFoundException-e.getMessage:"+e.getMessage());
            } catch (IOException e) {
                e.printStackTrace();
                MyLog.e(TAG,"saveYUVtoPicture--IOException-e.getMessage:"+e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public Bitmap byteBufferToBitmap(ByteBuffer yuvFrameData) {
        // Returns null until a frame size is known.
        if (yuvFrameData == null || mFrameWidth <= 0 || mFrameHeight <= 0) {
            return null;
        }
        Bitmap bitmap;
        byte[] rgbFrameData = new byte[mFrameWidth * mFrameHeight * 3];
        cdk.Yuv2Rgb(yuvFrameData.array(), rgbFrameData, mFrameWidth, mFrameHeight);
        // RGB_565 uses two bytes per pixel, so copyPixelsFromBuffer reads only the first width *
        // height * 2 bytes of the converted data.
        bitmap = Bitmap.createBitmap(mFrameWidth, mFrameHeight, Bitmap.Config.RGB_565);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(rgbFrameData));
        Bitmap rgbBitmap = Bitmap.createBitmap(bitmap);
        return rgbBitmap;
    }

    public void NoiseNsInit(int nSampleFreq, int mode){
        cdk.NoiseNsInit(nSampleFreq, mode);
    }
    public void NoiseNsDestroy(){
        cdk.NoiseNsDestroy();
    }
    public void NoiseSuppressionx8(byte[] in_data,int n_len,byte[] out_data){
        cdk.NoiseSuppressionx8(in_data, n_len, out_data);
    }
    public int encodeVideo(byte[] data, int offset, byte[] encoded_data, int encodedDataSize) {

        // Passes data.length as the input length, so the whole array is encoded; offset is not
        // used.
        return cdk.G711XEncode(data, data.length, encoded_data, encodedDataSize);
    }

	public int sendMediaDataXLink(int nMediaChannel, int nMediaTyper, int nIndex, byte[] data, int length) {
		// The first SendMediaData argument is always 0.
		return cdk.SendMediaData(0, nMediaChannel, nMediaTyper, nIndex, data, length);
    }
	
	public void clossSession(int nSessionID, int n){
		cdk.CloseSession(nSessionID, n);
	}
	public int convertBMP2RGB(byte[] pbBitmpMapBuf, byte[] pbYuvBuf, int nWidth, int nHeight){
		// Fills pbYuvBuf through ConvertRGB2YUV and returns its result.
		return cdk.ConvertRGB2YUV(pbBitmpMapBuf, pbYuvBuf, nWidth, nHeight);
	}

}
