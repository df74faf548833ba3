/*
 * Process-wide holder of one SoundPool and one loaded sound: loadSound must run before playSound,
 * and playSound also needs AppInitializer.initialized to be set. stopSound stops the stream id
 * kept from the last play on the branch without the time check. release frees the pool and clears
 * the singleton, so the next getInstance builds a new pool.
 */
package com.talvalia.tool.general;

import android.content.Context;
import android.media.SoundPool;
import android.os.Build;

public class SoundPlayer {
	private static SoundPlayer instance;

	private SoundPool soundPool;
	private int soundId;
	private int streamId;
	private Context context;
	
	private SoundPlayer() {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			soundPool = new SoundPool.Builder().build();
		} else {
			// Pre-Lollipop constructor: at most 5 streams at once, on the music stream, with
			// quality 0.
			soundPool = new SoundPool(5, android.media.AudioManager.STREAM_MUSIC, 0);
		}
	}

	public static SoundPlayer getInstance() {
		if (instance == null) {
			synchronized (SoundPlayer.class) {
				if (instance == null) instance = new SoundPlayer();
			}
		}
		return instance;
	}

	public void playSound(int loop) {
		if(!AppInitializer.initialized) throw new RuntimeException("PublicInterface init(Context context) not initialize");
		if (!AppInitializer.timeCheckEnabled) {
			if (soundPool != null && soundId != -1) {
				streamId = soundPool.play(soundId, 0.8f, 0.8f, 0, loop, 1.0f);
			} else {
				throw new NullPointerException("NullPointerException");
			}
		} else {
			// With the time check on, the sound plays once whatever loop is, only while under
			// 300000 ms (60·5·1000) have passed since AppInitializer.startTimeMillis, and streamId
			// is not updated.
			if(soundPool != null && soundId != -1)
				if((DateUtils.currentMillis() - AppInitializer.startTimeMillis - (60f * 5f * 1000f)< 0))
					soundPool.play(soundId, 0.8f, 0.8f, 0, 0, 1.0f);
		}
		
	}
	
	public void loadSound(Context context, int resId) {
		this.context = context.getApplicationContext();
		soundId = soundPool.load(context,resId, 1);
	}
	
	public void stopSound(){
		if(soundPool != null && soundId != -1){
			soundPool.stop(streamId);
		}
	}
	
	public void release(){
		if(soundPool != null){
			soundPool.release();
		}
		synchronized (SoundPlayer.class) {
			if (instance == this) instance = null;
		}
	}
}
