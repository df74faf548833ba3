/*
 * Dumps raw frame bytes, such as PCM or H.264 chunks, into one append-mode file per session under
 * a HWFrames folder on external storage, with a cap on frames per session. The constructor makes
 * sure the folder exists. start resets the counter and opens the stream. saveFrameData writes
 * frames up to the cap and then flushes and closes, while finish closes early. start must come
 * first: with no open stream, saveFrameData only logs and returns.
 */
package com.galnovik.fivesmart.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class HWFrameDataUtil {
	
	private static final String TAG = "HWPCMUtils->";
	public static final String FILE_TYPE_PCM = ".pcm";
	public static final String FILE_TYPE_H264 = ".h264";
	
	public static final int MAX_FRAMES_NUMBER_DEFAULT = 512;

	private File mFile;
	private FileOutputStream mFos;
	private static final String AECM_TEST_FOLDER = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "HWFrames";
	
	private int mMaxFramesNumber = MAX_FRAMES_NUMBER_DEFAULT;
	/**
	 * Frames written since the last start; compared against mMaxFramesNumber on every save.
	 */
	private int mFrameCout;

	public HWFrameDataUtil() {
		File path = new File(AECM_TEST_FOLDER);
		if(!path.exists()){
			path.mkdir();
		}
	}

	public HWFrameDataUtil(int maxFramesNumber) {
		this();
		mMaxFramesNumber = maxFramesNumber;
	}

	/**
	 * 创建对应的保存文件的流
	 * @param fileName
	 * @param endWith
	 */
	public void start(String fileName, String endWith){
		mFrameCout = 0;

		mFile = new File(AECM_TEST_FOLDER + File.separator + fileName + endWith);
		if(!mFile.exists()){
			try {
				mFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		try {
			// Append mode: frames from an earlier session that used the same name stay at the head
			// of the file.
			mFos = new FileOutputStream(mFile, true);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 保存数据
	 * @param frameData
	 */
	public void saveFrameData(byte[] frameData){

		if(mFos == null){
			HWLog.i(TAG + "mFos == null");
			return;
		}
		
		// With the default cap of 512, calls 1 to 512 write their frame. Call 513 writes nothing,
		// flushes and closes the stream. Later calls stop at the null check.
		if(mFrameCout < mMaxFramesNumber){

			HWLog.i(TAG + "(mFrameCout, frameData.length)(" + mFrameCout + ", " + (frameData == null ? 0 : frameData.length) + ")");

			try {
				mFos.write(frameData, 0, frameData.length);
			} catch (IOException e) {
				e.printStackTrace();
			}

			mFrameCout ++;

		}else if(mFrameCout == mMaxFramesNumber){
			HWLog.i(TAG + "mFrameCout reaeched max count");
			try {
				mFos.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}

			finish();
		}
	}

	/*
	 * 结束保存
	 * */

	public void finish() {

		// Clearing mFos after a successful close is what makes later saveFrameData calls return
		// early.
		if(mFos != null){
			try {
				mFos.close();
				mFos = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
